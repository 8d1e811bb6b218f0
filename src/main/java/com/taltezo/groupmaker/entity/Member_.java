package com.taltezo.groupmaker.entity;

import io.objectbox.c;
import io.objectbox.h_2;
import io.objectbox.j.a;
import io.objectbox.j.b;

/**
 * Describes Member. The entity number 3 and every property number must match buildEntityMember in
 * MyObjectBox.
 */
public final class Member_ implements c<Member> {

    public final static String __ENTITY_NAME = "Member";

    public final static String __DB_NAME = "Member";

    public final static int __ENTITY_ID = 3;

    public final static Class<Member> __ENTITY_CLASS = Member.class;

    public final static a<Member> __CURSOR_FACTORY = new MemberCursor.Factory();

    /**
     * This has to come before the property fields. Java runs static initialisers top to bottom,
     * and the properties are built with __INSTANCE.
     */
    public final static Member_ __INSTANCE = new Member_();


    public static final h_2<Member> id = new h_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Each property's third argument is one more than its position in __ALL_PROPERTIES. These
     * values must equal the numbers passed for the same names in MyObjectBox.
     */
    public static final h_2<Member> status = new h_2<>(__INSTANCE, 1, 2, boolean.class, "status");

    public static final h_2<Member> name = new h_2<>(__INSTANCE, 2, 3, String.class, "name");

    public static final h_2<Member> note = new h_2<>(__INSTANCE, 3, 4, String.class, "note");

    public static final h_2<Member> label = new h_2<>(__INSTANCE, 4, 5, String.class, "label");

    public static final h_2<Member> created = new h_2<>(__INSTANCE, 5, 6, String.class, "created");

    public static final h_2<Member> updated = new h_2<>(__INSTANCE, 6, 7, String.class, "updated");

    @SuppressWarnings("unchecked")
    public static final h_2<Member>[] __ALL_PROPERTIES = new h_2[]{
            id,
            status,
            name,
            note,
            label,
            created,
            updated
    };

    public static final h_2<Member> __ID_PROPERTY = id;

    /**
     * This does not use __INSTANCE, so it can sit after the properties.
     */
    static final MemberIdGetter __ID_GETTER = new MemberIdGetter();

    @Override
    public h_2<Member>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public h_2<Member> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public a<Member> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public b<Member> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * These getters return the constants, so a change to a field is picked up here as well.
     */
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

    static final class MemberIdGetter implements b<Member> {
        @Override
        public long getId(Member object) {
            return object.getId();
        }
    }
}
