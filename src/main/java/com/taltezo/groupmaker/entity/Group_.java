/*
 * Describes the Group entity to ObjectBox: its name, entity id 2, the seven Property objects with
 * their ids, and the id getter and cursor factory the store uses to read ids and create
 * GroupCursor instances. GroupCursor takes its per-property ids from the Property constants here,
 * so the two must agree. Every getter returns a static constant, so all Group_ instances report
 * the same values.
 */
package com.taltezo.groupmaker.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Group_ implements EntityInfo<Group> {

    public static final String __DB_NAME = "Group";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "Group";

    public static final Class<Group> __ENTITY_CLASS = Group.class;

    public static final CursorFactory<Group> __CURSOR_FACTORY = new GroupCursor.Factory();

    static final GroupIdGetter __ID_GETTER = new GroupIdGetter();

    /**
     * Must be initialised before the Property fields below, because each Property constructor
     * receives __INSTANCE. Java runs static initialisers from top to bottom, so moving this line
     * below them would hand null to every Property.
     */
    public final static Group_ __INSTANCE = new Group_();

    /**
     * After __INSTANCE come the ordinal, the property id that GroupCursor writes with, the Java
     * type and the name. Only id is marked as the key. For example, name has ordinal 2 and id 3.
     */
    public final static Property<Group> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Group> status =
            new Property<>(__INSTANCE, 1, 2, boolean.class, "status");

    public final static Property<Group> name =
            new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<Group> note =
            new Property<>(__INSTANCE, 3, 4, String.class, "note");

    public final static Property<Group> label =
            new Property<>(__INSTANCE, 4, 5, String.class, "label");

    public final static Property<Group> created =
            new Property<>(__INSTANCE, 5, 6, String.class, "created");

    public final static Property<Group> updated =
            new Property<>(__INSTANCE, 6, 7, String.class, "updated");

    public final static Property<Group>[] __ALL_PROPERTIES = new Property[]{
            id,
            status,
            name,
            note,
            label,
            created,
            updated
    };

    public final static Property<Group> __ID_PROPERTY = id;

    public Property<Group> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<Group>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<Group> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Group> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Group> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class GroupIdGetter implements IdGetter<Group> {
        @Override
        public long getId(Group object) {
            return object.getId();
        }
    }
}
