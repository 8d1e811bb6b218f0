/*
 * Writes Member objects into ObjectBox in the same two steps as GroupCursor. put first collects
 * the four leading strings in a native call flagged PUT_FLAG_FIRST, then finishes with
 * PUT_FLAG_COMPLETE, carrying updated, status and the id. Property ids are read from Member_ once,
 * when the class loads. Factory gives the store a way to create a cursor bound to a transaction.
 */
package com.taltezo.groupmaker.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MemberCursor extends Cursor<Member> {

    private final static Member_.MemberIdGetter ID_GETTER = Member_.__ID_GETTER;

    private final static int __ID_status = Member_.status.id;
    private final static int __ID_name = Member_.name.id;
    private final static int __ID_note = Member_.note.id;
    private final static int __ID_label = Member_.label.id;
    private final static int __ID_created = Member_.created.id;
    private final static int __ID_updated = Member_.updated.id;

    public MemberCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Member_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Member entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Member entity) {
        String name = entity.getName();
        // Pairing a null value with slot id 0 marks the slot as empty, so null strings are left
        // out rather than stored. Each string field repeats this check.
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

        long id = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, updated, 0, null, 0, null, 0, null,
                __ID_status, entity.isStatus() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0);
        // Writing the returned id back means that after the first put of a new object, which has
        // id 0, the object holds its assigned id.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<Member> {
        @Override
        public Cursor<Member> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MemberCursor(tx, cursor, boxStore);
        }
    }
}
