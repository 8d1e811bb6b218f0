/*
 * Describes the Member entity to ObjectBox: names, entity id 3, one Property per field, cursor
 * factory and id getter. MyObjectBox passes __INSTANCE to the store builder. The property ids here
 * match the ones given for Member in MyObjectBox.
 */
package com.taltezo.groupmaker.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Member_ implements EntityInfo<Member> {

    public final static String __ENTITY_NAME = "Member";

    public final static String __DB_NAME = "Member";

    /**
     * Must equal the Member entity id (3) set in MyObjectBox.
     */
    public final static int __ENTITY_ID = 3;

    public final static Class<Member> __ENTITY_CLASS = Member.class;

    public final static CursorFactory<Member> __CURSOR_FACTORY = new MemberCursor.Factory();

    /**
     * Has to come before the Property fields, which each take __INSTANCE during static
     * initialisation.
     */
    public final static Member_ __INSTANCE = new Member_();


    /**
     * For every field below, position and property id differ by one: id is 0 and 1, up to updated
     * at 6 and 7.
     */
    public static final Property<Member> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * status is a boolean. MyObjectBox marks it NOT_NULL, unlike the string fields.
     */
    public static final Property<Member> status = new Property<>(__INSTANCE, 1, 2, boolean.class, "status");

    public static final Property<Member> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public static final Property<Member> note = new Property<>(__INSTANCE, 3, 4, String.class, "note");

    public static final Property<Member> label = new Property<>(__INSTANCE, 4, 5, String.class, "label");

    public static final Property<Member> created = new Property<>(__INSTANCE, 5, 6, String.class, "created");

    public static final Property<Member> updated = new Property<>(__INSTANCE, 6, 7, String.class, "updated");

    /**
     * Array order matches the positions 0 to 6 passed to each Property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Member>[] __ALL_PROPERTIES = new Property[]{
            id,
            status,
            name,
            note,
            label,
            created,
            updated
    };

    public static final Property<Member> __ID_PROPERTY = id;

    /**
     * Declared after the properties, which is harmless because it does not read __INSTANCE.
     */
    static final MemberIdGetter __ID_GETTER = new MemberIdGetter();

    @Override
    public Property<Member>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Member> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Member> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Member> getIdGetter() {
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
    public Class<Member> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the entity's own id for ObjectBox to use.
     */
    static final class MemberIdGetter implements IdGetter<Member> {
        @Override
        public long getId(Member object) {
            return object.getId();
        }
    }
}
