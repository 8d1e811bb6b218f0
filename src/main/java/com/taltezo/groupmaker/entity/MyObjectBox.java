/*
 * Builds the ObjectBox model for the four entities and returns a store builder that knows them.
 * getModel fills a ModelBuilder with the last entity, index and relation ids, then adds each
 * entity through its buildEntity method and serialises the result. builder passes those bytes to
 * BoxStoreBuilder and registers each entity's EntityInfo instance. The entity and property numbers
 * here must match those in the Member_, MemberGroup_ and MemberHistory_ classes.
 */
package com.taltezo.groupmaker.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    /**
     * Declares the Group entity with id 2 and seven properties, numbered 1 to 7.
     */
    private static void buildEntityGroup(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Group");
        // Each id call pairs a small number with a long; the number is what the EntityInfo and
        // Property classes refer to.
        entityBuilder.id(2, 5219663021289621891L);
        // Repeats the exact pair given to the highest property, updated, below.
        entityBuilder.lastPropertyId(7, 2179773726699740063L);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", PropertyType.Long);
        propertyBuilder.id(1, 8229150030663056417L);
        // Only the id property gets the ID flag in each entity.
        propertyBuilder.flags(PropertyFlags.ID);
        propertyBuilder = entityBuilder.property("status", PropertyType.Bool);
        propertyBuilder.id(2, 5961102662981780888L);
        // The boolean gets NOT_NULL; string properties get no flags.
        propertyBuilder.flags(PropertyFlags.NOT_NULL);
        propertyBuilder = entityBuilder.property("name", PropertyType.String);
        propertyBuilder.id(3, 7665780531202896479L);
        propertyBuilder = entityBuilder.property("note", PropertyType.String);
        propertyBuilder.id(4, 3689408898722631990L);
        propertyBuilder = entityBuilder.property("label", PropertyType.String);
        propertyBuilder.id(5, 3387190458081418432L);
        propertyBuilder = entityBuilder.property("created", PropertyType.String);
        propertyBuilder.id(6, 1945780483302611045L);
        propertyBuilder = entityBuilder.property("updated", PropertyType.String);
        propertyBuilder.id(7, 2179773726699740063L);
        entityBuilder.entityDone();
    }

    /**
     * Same layout as Group, under entity id 3. The numbers match Member_.
     */
    private static void buildEntityMember(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Member");
        entityBuilder.id(3, 510264135538757665L);
        entityBuilder.lastPropertyId(7, 5578102223856918206L);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", PropertyType.Long);
        propertyBuilder.id(1, 3917469908151754626L);
        propertyBuilder.flags(PropertyFlags.ID);
        propertyBuilder = entityBuilder.property("status", PropertyType.Bool);
        propertyBuilder.id(2, 5442548342925714653L);
        propertyBuilder.flags(PropertyFlags.NOT_NULL);
        propertyBuilder = entityBuilder.property("name", PropertyType.String);
        propertyBuilder.id(3, 8931136594802365905L);
        propertyBuilder = entityBuilder.property("note", PropertyType.String);
        propertyBuilder.id(4, 6327685313724774606L);
        propertyBuilder = entityBuilder.property("label", PropertyType.String);
        propertyBuilder.id(5, 2723006491996822999L);
        propertyBuilder = entityBuilder.property("created", PropertyType.String);
        propertyBuilder.id(6, 6288894534670703080L);
        propertyBuilder = entityBuilder.property("updated", PropertyType.String);
        propertyBuilder.id(7, 5578102223856918206L);
        entityBuilder.entityDone();
    }

    /**
     * MemberGroup, entity id 4. Its last property id (6) is status, which is declared last here,
     * while name and created hold 4 and 5.
     */
    private static void buildEntityMemberGroup(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MemberGroup");
        entityBuilder.id(4, 2863514841478468189L);
        entityBuilder.lastPropertyId(6, 3537949636189587863L);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", PropertyType.Long);
        propertyBuilder.id(1, 4576608400101801403L);
        propertyBuilder.flags(PropertyFlags.ID);
        // member and group are plain NOT_NULL longs, not relations; lastRelationId stays 0 in
        // getModel.
        propertyBuilder = entityBuilder.property("member", PropertyType.Long);
        propertyBuilder.id(2, 8182936433307230027L);
        propertyBuilder.flags(PropertyFlags.NOT_NULL);
        propertyBuilder = entityBuilder.property("group", PropertyType.Long);
        propertyBuilder.id(3, 7430432905900590853L);
        propertyBuilder.flags(PropertyFlags.NOT_NULL);
        propertyBuilder = entityBuilder.property("name", PropertyType.String);
        propertyBuilder.id(4, 2609942651325280135L);
        propertyBuilder = entityBuilder.property("created", PropertyType.String);
        propertyBuilder.id(5, 4421578917380048590L);
        propertyBuilder = entityBuilder.property("status", PropertyType.Bool);
        propertyBuilder.id(6, 3537949636189587863L);
        propertyBuilder.flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();
    }

    /**
     * MemberHistory, entity id 5, with four properties whose numbers are not in declaration order.
     */
    private static void buildEntityMemberHistory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MemberHistory");
        entityBuilder.id(5, 824777116362067263L);
        entityBuilder.lastPropertyId(4, 5421758429367584886L);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", PropertyType.Long);
        propertyBuilder.id(1, 3512376401657920201L);
        propertyBuilder.flags(PropertyFlags.ID);
        // type is built first but keeps number 4, which is the pair repeated in lastPropertyId above.
        propertyBuilder = entityBuilder.property("type", PropertyType.String);
        propertyBuilder.id(4, 5421758429367584886L);
        propertyBuilder = entityBuilder.property("history", PropertyType.String);
        propertyBuilder.id(2, 5987469594877488396L);
        propertyBuilder = entityBuilder.property("created", PropertyType.String);
        propertyBuilder.id(3, 9113758763314325329L);
        entityBuilder.entityDone();
    }

    /**
     * The four entity registrations give the store the cursor factories and id getters matching
     * the model from getModel.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Group_.__INSTANCE);
        builder.entity(Member_.__INSTANCE);
        builder.entity(MemberGroup_.__INSTANCE);
        builder.entity(MemberHistory_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Points at MemberHistory, the entity with the highest id, using the same pair as its id
        // call.
        modelBuilder.lastEntityId(5, 824777116362067263L);
        // Zero pairs here mean the model declares no indexes or relations.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // Each call adds one finished entity before build serialises the whole model into bytes.
        buildEntityGroup(modelBuilder);
        buildEntityMember(modelBuilder);
        buildEntityMemberGroup(modelBuilder);
        buildEntityMemberHistory(modelBuilder);
        return modelBuilder.build();
    }
}
