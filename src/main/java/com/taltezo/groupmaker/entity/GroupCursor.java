/*
 * Writes Group objects into ObjectBox. put reads every field through the getters and hands them to
 * the store in two native collect calls: the first is flagged PUT_FLAG_FIRST and the second
 * PUT_FLAG_COMPLETE, so they must run in that order as one put. Property ids are copied from
 * Group_ into static fields when the class loads. Factory lets the store build a cursor for a
 * transaction.
 */
package com.taltezo.groupmaker.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GroupCursor extends Cursor<Group> {

    private final static Group_.GroupIdGetter ID_GETTER = Group_.__ID_GETTER;

    private final static int __ID_status = Group_.status.id;
    private final static int __ID_name = Group_.name.id;
    private final static int __ID_note = Group_.note.id;
    private final static int __ID_label = Group_.label.id;
    private final static int __ID_created = Group_.created.id;
    private final static int __ID_updated = Group_.updated.id;

    public GroupCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Group_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Group entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Group entity) {
        String name = entity.getName();
        // A property id of 0 marks the slot as empty, so a null string is left out rather than
        // written. The same check repeats for each string field.
        int __id1 = name != null ? __ID_name : 0;
        String note = entity.getNote();
        int __id2 = note != null ? __ID_note : 0;
        String label = entity.getLabel();
        int __id3 = label != null ? __ID_label : 0;
        String created = entity.getCreated();
        int __id4 = created != null ? __ID_created : 0;

        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, name, __id2, note, __id3, label, __id4, created);

        String updated = entity.getUpdated();
        int __id5 = updated != null ? __ID_updated : 0;

        // Passes the entity's current id, which is 0 for a new object, and sends status as 1 or 0.
        // The returned id is copied into the entity, so a later put targets the same record.
        long id = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, updated, 0, null, 0, null, 0, null,
                __ID_status, entity.isStatus() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<Group> {
        @Override
        public Cursor<Group> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GroupCursor(tx, cursor, boxStore);
        }
    }
}
