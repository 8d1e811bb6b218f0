/*
 * Writes MemberHistory objects into the ObjectBox store. put passes the three string fields with
 * property ids from MemberHistory_ to one native collect call, then stores the returned id on the
 * entity. Factory lets MemberHistory_ create cursors per transaction.
 */
package com.taltezo.groupmaker.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MemberHistoryCursor extends Cursor<MemberHistory> {

    private final static MemberHistory_.MemberHistoryIdGetter ID_GETTER = MemberHistory_.__ID_GETTER;

    private final static int __ID_type = MemberHistory_.type.id;
    private final static int __ID_history = MemberHistory_.history.id;
    private final static int __ID_created = MemberHistory_.created.id;

    public MemberHistoryCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, MemberHistory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MemberHistory entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MemberHistory entity) {
        String type = entity.getType();
        // Each null string goes with id 0 instead of its property id, so it is omitted from the
        // record. The same check follows for history and created.
        int __id2 = type != null ? __ID_type : 0;
        String history = entity.getHistory();
        int __id3 = history != null ? __ID_history : 0;
        String created = entity.getCreated();
        int __id4 = created != null ? __ID_created : 0;

        // All three used slots are strings. Every other slot is passed id 0 with null, 0L or zero
        // values. The returned id is set back on the entity.
        long __assignedId = collect313311(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id2, type, __id3, history, __id4, created, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<MemberHistory> {
        @Override
        public Cursor<MemberHistory> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MemberHistoryCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
