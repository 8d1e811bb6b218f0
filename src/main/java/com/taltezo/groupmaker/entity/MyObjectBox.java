package com.taltezo.groupmaker.entity;

import io.objectbox.b;
import io.objectbox.f_2;

/**
 * Builds the store model and registers one descriptor per entity. Every number here has to agree
 * with the matching underscore classes.
 */
public class MyObjectBox {

    private static void buildEntityGroup(f_2 modelBuilder) {
        f_2.a entityBuilder = modelBuilder.c("Group");
        // The entity numbers 2 to 5 used in this file line up with __ENTITY_ID: Member_ 3,
        // MemberGroup_ 4, MemberHistory_ 5.
        entityBuilder.d(2, 5219663021289621891L);
        // This repeats the number and long given to the highest-numbered property, here updated
        // with 7, and the two must stay equal. The same holds in each entity below.
        entityBuilder.e(7, 2179773726699740063L);
        // The second argument of f is the same for every property of one Java type. The longs,
        // booleans and strings each share a value, so it must follow the field's type.
        f_2.b propertyBuilder = entityBuilder.f("id", 6);
        propertyBuilder.d(1, 8229150030663056417L);
        propertyBuilder.c(1);
        propertyBuilder = entityBuilder.f("status", 1);
        propertyBuilder.d(2, 5961102662981780888L);
        propertyBuilder.c(4);
        propertyBuilder = entityBuilder.f("name", 9);
        propertyBuilder.d(3, 7665780531202896479L);
        propertyBuilder = entityBuilder.f("note", 9);
        propertyBuilder.d(4, 3689408898722631990L);
        propertyBuilder = entityBuilder.f("label", 9);
        propertyBuilder.d(5, 3387190458081418432L);
        propertyBuilder = entityBuilder.f("created", 9);
        propertyBuilder.d(6, 1945780483302611045L);
        propertyBuilder = entityBuilder.f("updated", 9);
        propertyBuilder.d(7, 2179773726699740063L);
        entityBuilder.c();
    }

    private static void buildEntityMember(f_2 modelBuilder) {
        f_2.a entityBuilder = modelBuilder.c("Member");
        entityBuilder.d(3, 510264135538757665L);
        entityBuilder.e(7, 5578102223856918206L);
        f_2.b propertyBuilder = entityBuilder.f("id", 6);
        propertyBuilder.d(1, 3917469908151754626L);
        propertyBuilder.c(1);
        propertyBuilder = entityBuilder.f("status", 1);
        propertyBuilder.d(2, 5442548342925714653L);
        propertyBuilder.c(4);
        propertyBuilder = entityBuilder.f("name", 9);
        propertyBuilder.d(3, 8931136594802365905L);
        propertyBuilder = entityBuilder.f("note", 9);
        propertyBuilder.d(4, 6327685313724774606L);
        propertyBuilder = entityBuilder.f("label", 9);
        propertyBuilder.d(5, 2723006491996822999L);
        propertyBuilder = entityBuilder.f("created", 9);
        propertyBuilder.d(6, 6288894534670703080L);
        propertyBuilder = entityBuilder.f("updated", 9);
        propertyBuilder.d(7, 5578102223856918206L);
        entityBuilder.c();
    }

    private static void buildEntityMemberGroup(f_2 modelBuilder) {
        f_2.a entityBuilder = modelBuilder.c("MemberGroup");
        entityBuilder.d(4, 2863514841478468189L);
        // This pairs with status, number 6, even though status is built last. The match is on the
        // number, not the order of calls.
        entityBuilder.e(6, 3537949636189587863L);
        f_2.b propertyBuilder = entityBuilder.f("id", 6);
        propertyBuilder.d(1, 4576608400101801403L);
        propertyBuilder.c(1);
        propertyBuilder = entityBuilder.f("member", 6);
        propertyBuilder.d(2, 8182936433307230027L);
        propertyBuilder.c(4);
        propertyBuilder = entityBuilder.f("group", 6);
        propertyBuilder.d(3, 7430432905900590853L);
        propertyBuilder.c(4);
        propertyBuilder = entityBuilder.f("name", 9);
        propertyBuilder.d(4, 2609942651325280135L);
        propertyBuilder = entityBuilder.f("created", 9);
        propertyBuilder.d(5, 4421578917380048590L);
        propertyBuilder = entityBuilder.f("status", 1);
        propertyBuilder.d(6, 3537949636189587863L);
        propertyBuilder.c(4);
        entityBuilder.c();
    }

    private static void buildEntityMemberHistory(f_2 modelBuilder) {
        f_2.a entityBuilder = modelBuilder.c("MemberHistory");
        entityBuilder.d(5, 824777116362067263L);
        entityBuilder.e(4, 5421758429367584886L);
        f_2.b propertyBuilder = entityBuilder.f("id", 6);
        propertyBuilder.d(1, 3512376401657920201L);
        propertyBuilder.c(1);
        // type is built first but keeps number 4, which is the pair repeated in e above.
        propertyBuilder = entityBuilder.f("type", 9);
        propertyBuilder.d(4, 5421758429367584886L);
        propertyBuilder = entityBuilder.f("history", 9);
        propertyBuilder.d(2, 5987469594877488396L);
        propertyBuilder = entityBuilder.f("created", 9);
        propertyBuilder.d(3, 9113758763314325329L);
        entityBuilder.c();
    }

    /**
     * Each entity built in getModel has its descriptor registered here, in the same order.
     */
    public static b builder() {
        b builder = new b(getModel());
        builder.e(Group_.__INSTANCE);
        builder.e(Member_.__INSTANCE);
        builder.e(MemberGroup_.__INSTANCE);
        builder.e(MemberHistory_.__INSTANCE);
        return builder;
    }

    /**
     * The model is rebuilt on every call, and builder() is its only caller in this file.
     */
    private static byte[] getModel() {
        f_2 modelBuilder = new f_2();
        // This repeats the number and long passed to MemberHistory, the entity with the highest
        // number.
        modelBuilder.d(5, 824777116362067263L);
        modelBuilder.e(0, 0L);
        modelBuilder.f(0, 0L);
        buildEntityGroup(modelBuilder);
        buildEntityMember(modelBuilder);
        buildEntityMemberGroup(modelBuilder);
        buildEntityMemberHistory(modelBuilder);
        return modelBuilder.a();
    }
}
