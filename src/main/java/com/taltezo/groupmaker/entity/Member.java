/*
 * Persists one member as an ObjectBox entity, keyed by its long id and written by MemberCursor
 * using the property ids read from Member_. Its fields and constructors match Group's. The three
 * constructors that begin with name set status to true and copy created into updated, and any
 * constructor without an id parameter leaves id at 0. Dates are held as plain strings in whatever
 * form callers supply.
 */
package com.taltezo.groupmaker.entity;

import io.objectbox.annotation.Entity;

@Entity
public class Member {

    /**
     * Stays 0 until the object is stored. MemberCursor.put sends this value to the store and
     * replaces it with the id it returns.
     */
    private long id;
    private boolean status;
    private String name;
    private String note;
    private String label;
    private String created;
    private String updated;

    public Member() {
    }

    public Member(long id, boolean status, String name, String note, String label, String created, String updated) {
        this.id = id;
        this.status = status;
        this.name = name;
        this.note = note;
        this.label = label;
        this.created = created;
        this.updated = updated;
    }

    public Member(String name, String created) {
        this.status = true;
        this.name = name;
        this.note = "";
        this.label = "";
        this.created = created;
        this.updated = created;
    }

    /**
     * Example: new Member("A", "n", t) gives note "n", label "", status true, created and updated
     * both t, and id 0.
     */
    public Member(String name, String note, String created) {
        this.status = true;
        this.name = name;
        this.note = note;
        this.label = "";
        this.created = created;
        this.updated = created;
    }

    public Member(String name, String note, String label, String created) {
        this.status = true;
        this.name = name;
        this.note = note;
        this.label = label;
        this.created = created;
        this.updated = created;
    }

    public Member(boolean status, String name, String note, String label, String created, String updated) {
        this.status = status;
        this.name = name;
        this.note = note;
        this.label = label;
        this.created = created;
        this.updated = updated;
    }

    public String getCreated() {
        return created;
    }

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getUpdated() {
        return updated;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
