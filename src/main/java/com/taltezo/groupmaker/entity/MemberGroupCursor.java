/*
 * Writes MemberGroup objects into the ObjectBox store. put reads the entity's fields, packs them
 * with property ids from MemberGroup_ into one native collect call, and writes the returned id
 * back onto the object. Factory is how MemberGroup_ creates these cursors for a transaction.
 */
package com.taltezo.groupmaker.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MemberGroupCursor extends Cursor<MemberGroup> {

    private final static MemberGroup_.MemberGroupIdGetter ID_GETTER = MemberGroup_.__ID_GETTER;

    private final static int __ID_member = MemberGroup_.member.id;
    private final static int __ID_group = MemberGroup_.group.id;
    private final static int __ID_status = MemberGroup_.status.id;
    private final static int __ID_name = MemberGroup_.name.id;
    private final static int __ID_created = MemberGroup_.created.id;

    public MemberGroupCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, MemberGroup_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MemberGroup entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MemberGroup entity) {
        String name = entity.getName();
        // A null string is passed with property id 0 instead of its real id, so that field is left
        // out of the record rather than written.
        int __id3 = name != null ? __ID_name : 0;
        String created = entity.getCreated();
        int __id5 = created != null ? __ID_created : 0;

        // Unused slots get id 0 with null or zero values. The boolean status travels as 1L or 0L
        // in a long slot. The id the store returns is set back on the entity.
        long __assignedId = collect313311(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id3, name, __id5, created, 0, null, 0, null, __ID_member, entity.getMember(), __ID_group, entity.getGroup(), __ID_status, entity.isStatus() ? 1L : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<MemberGroup> {
        @Override
        public Cursor<MemberGroup> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MemberGroupCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
