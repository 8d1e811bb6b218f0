/*
 * Describes the MemberGroup entity to ObjectBox: its names, its entity id, one Property per stored
 * field, the cursor factory and the id getter. Property objects and __ALL_PROPERTIES tie each
 * field to the numbers declared for MemberGroup in MyObjectBox. MyObjectBox registers __INSTANCE
 * with the store builder, and MemberGroupCursor reads its property ids from here.
 */
package com.taltezo.groupmaker.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MemberGroup_ implements EntityInfo<MemberGroup> {

    public final static String __DB_NAME = "MemberGroup";

    /**
     * Must equal the id that MyObjectBox gives the MemberGroup entity (4), or the class and the
     * stored model would not match.
     */
    public final static int __ENTITY_ID = 4;

    public final static String __ENTITY_NAME = "MemberGroup";

    public final static Class<MemberGroup> __ENTITY_CLASS = MemberGroup.class;

    public static final CursorFactory<MemberGroup> __CURSOR_FACTORY = new MemberGroupCursor.Factory();

    static final MemberGroupIdGetter __ID_GETTER = new MemberGroupIdGetter();

    /**
     * Must be initialised before the Property fields below, since each passes __INSTANCE. Java
     * runs static initialisers top to bottom, so moving this line lower would hand them null.
     */
    public final static MemberGroup_ __INSTANCE = new MemberGroup_();

    /**
     * The first number is the position in __ALL_PROPERTIES. The second is the property id used in
     * MyObjectBox, here 1 for id. The true marks this as the id property.
     */
    public static final Property<MemberGroup> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<MemberGroup> member = new Property<>(__INSTANCE, 1, 2, long.class, "member");

    public static final Property<MemberGroup> group = new Property<>(__INSTANCE, 2, 3, long.class, "group");

    public static final Property<MemberGroup> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public static final Property<MemberGroup> created = new Property<>(__INSTANCE, 4, 5, String.class, "created");

    public static final Property<MemberGroup> status = new Property<>(__INSTANCE, 5, 6, boolean.class, "status");

    /**
     * Order follows the first number of each Property, 0 to 5.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MemberGroup>[] __ALL_PROPERTIES = new Property[]{
            id,
            member,
            group,
            name,
            created,
            status
    };

    public static final Property<MemberGroup> __ID_PROPERTY = id;

    @Override
    public Property<MemberGroup>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<MemberGroup> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<MemberGroup> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<MemberGroup> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<MemberGroup> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the id straight from the entity. MemberGroupCursor.getId delegates here.
     */
    static final class MemberGroupIdGetter implements IdGetter<MemberGroup> {
        @Override
        public long getId(MemberGroup object) {
            return object.getId();
        }
    }
}
