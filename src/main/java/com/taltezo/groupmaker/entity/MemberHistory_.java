/*
 * Describes the MemberHistory entity to ObjectBox: names, entity id 5, a Property per field,
 * cursor factory and id getter. MyObjectBox registers __INSTANCE with the store builder.
 * MemberHistoryCursor takes its property ids from the Property fields here.
 */
package com.taltezo.groupmaker.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MemberHistory_ implements EntityInfo<MemberHistory> {

    public final static String __DB_NAME = "MemberHistory";

    public final static int __ENTITY_ID = 5;

    public final static String __ENTITY_NAME = "MemberHistory";

    public final static Class<MemberHistory> __ENTITY_CLASS = MemberHistory.class;

    public static final CursorFactory<MemberHistory> __CURSOR_FACTORY = new MemberHistoryCursor.Factory();

    static final MemberHistoryIdGetter __ID_GETTER = new MemberHistoryIdGetter();

    public final static MemberHistory_ __INSTANCE = new MemberHistory_();

    public static final Property<MemberHistory> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Position 1 in the array but property id 4. This matches MyObjectBox, where type uses the
     * same pair as the entity's last property id. history and created keep ids 2 and 3.
     */
    public static final Property<MemberHistory> type = new Property<>(__INSTANCE, 1, 4, String.class, "type");

    public static final Property<MemberHistory> history = new Property<>(__INSTANCE, 2, 2, String.class, "history");

    public static final Property<MemberHistory> created = new Property<>(__INSTANCE, 3, 3, String.class, "created");

    /**
     * The array follows positions 0 to 3, not property ids, so type comes second here even though
     * its id is the highest.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MemberHistory>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            history,
            created
    };

    public static final Property<MemberHistory> __ID_PROPERTY = id;

    @Override
    public Property<MemberHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<MemberHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<MemberHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<MemberHistory> getIdGetter() {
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
    public Class<MemberHistory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the entity's own id; MemberHistoryCursor.getId delegates here.
     */
    static final class MemberHistoryIdGetter implements IdGetter<MemberHistory> {
        @Override
        public long getId(MemberHistory object) {
            return object.getId();
        }
    }
}
