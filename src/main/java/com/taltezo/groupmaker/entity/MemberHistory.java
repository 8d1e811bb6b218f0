/*
 * Plain ObjectBox entity for one history record: an id plus type, history and created strings.
 * MemberHistoryCursor stores it, and the store's assigned id comes back through setId.
 */
package com.taltezo.groupmaker.entity;

import io.objectbox.annotation.Entity;

@Entity
public class MemberHistory {

    private long id;
    private String type;
    private String history;
    private String created;

    /**
     * Leaves every field at its default: id 0 and null strings.
     */
    public MemberHistory() {
    }

    public MemberHistory(long id, String type, String history, String created) {
        this.id = id;
        this.type = type;
        this.history = history;
        this.created = created;
    }

    /**
     * Leaves id at 0. On put, MemberHistoryCursor replaces it with the id the store returns.
     */
    public MemberHistory(String type, String history, String created) {
        this.type = type;
        this.history = history;
        this.created = created;
    }

    public String getCreated() {
        return created;
    }

    public String getHistory() {
        return history;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
