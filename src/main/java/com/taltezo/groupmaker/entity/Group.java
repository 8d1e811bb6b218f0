/*
 * Stores one group as an ObjectBox entity, keyed by the long id and written through GroupCursor
 * using the metadata in Group_. The three constructors that begin with name set status to true and
 * copy created into updated. Every constructor without an id parameter leaves id at 0. created and
 * updated are plain strings, so their format is whatever callers pass.
 */
package com.taltezo.groupmaker.entity;

import io.objectbox.annotation.Entity;

@Entity
public class Group {

    /**
     * An id of 0 marks an object that has not been stored yet. GroupCursor.put sends this value to
     * the store and writes the id it gets back into this field.
     */
    private long id;
    private boolean status;
    private String name;
    private String note;
    private String label;
    private String created;
    private String updated;

    public Group() {
    }

    public Group(long id, boolean status, String name, String note, String label, String created, String updated) {
        this.id = id;
        this.status = status;
        this.name = name;
        this.note = note;
        this.label = label;
        this.created = created;
        this.updated = updated;
    }

    /**
     * Example: new Group("A", t) yields status true, note "", label "", created and updated both
     * t, and id 0.
     */
    public Group(String name, String created) {
        this.status = true;
        this.name = name;
        this.note = "";
        this.label = "";
        this.created = created;
        this.updated = created;
    }

    public Group(String name, String note, String created) {
        this.status = true;
        this.name = name;
        this.note = note;
        this.label = "";
        this.created = created;
        this.updated = created;
    }

    public Group(String name, String note, String label, String created) {
        this.status = true;
        this.name = name;
        this.note = note;
        this.label = label;
        this.created = created;
        this.updated = created;
    }

    public Group(boolean status, String name, String note, String label, String created, String updated) {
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
