package com.taltezo.groupmaker.entity;

import io.objectbox.c;
import io.objectbox.h_2;
import io.objectbox.j.a;
import io.objectbox.j.b;

/**
 * Describes MemberHistory. Its names and numbers must match buildEntityMemberHistory in
 * MyObjectBox, and 5 is its entity number there.
 */
public final class MemberHistory_ implements c<MemberHistory> {

    public final static String __DB_NAME = "MemberHistory";

    public final static int __ENTITY_ID = 5;

    public final static String __ENTITY_NAME = "MemberHistory";

    public final static Class<MemberHistory> __ENTITY_CLASS = MemberHistory.class;

    public static final a<MemberHistory> __CURSOR_FACTORY = new MemberHistoryCursor.Factory();

    static final MemberHistoryIdGetter __ID_GETTER = new MemberHistoryIdGetter();

    /**
     * This must precede the property fields, because statics initialise in textual order and each
     * property takes __INSTANCE.
     */
    public final static MemberHistory_ __INSTANCE = new MemberHistory_();

    public static final h_2<MemberHistory> id = new h_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * type comes first in the list but carries number 4, as in MyObjectBox. The numbers follow the
     * name, not the position, so reordering fields must not renumber them.
     */
    public static final h_2<MemberHistory> type = new h_2<>(__INSTANCE, 1, 4, String.class, "type");

    public static final h_2<MemberHistory> history = new h_2<>(__INSTANCE, 2, 2, String.class, "history");

    public static final h_2<MemberHistory> created = new h_2<>(__INSTANCE, 3, 3, String.class, "created");

    @SuppressWarnings("unchecked")
    public static final h_2<MemberHistory>[] __ALL_PROPERTIES = new h_2[]{
            id,
            type,
            history,
            created
    };

    public static final h_2<MemberHistory> __ID_PROPERTY = id;

    @Override
    public h_2<MemberHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public h_2<MemberHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public a<MemberHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public b<MemberHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        // These literals duplicate __ENTITY_NAME, __ENTITY_ID and __DB_NAME, so they must be kept
        // equal by hand.
        return "MemberHistory";
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    @Override
    public Class<MemberHistory> getEntityClass() {
        return MemberHistory.class;
    }

    @Override
    public String getDbName() {
        return "MemberHistory";
    }

    static final class MemberHistoryIdGetter implements b<MemberHistory> {
        @Override
        public long getId(MemberHistory object) {
            return object.getId();
        }
    }
}
