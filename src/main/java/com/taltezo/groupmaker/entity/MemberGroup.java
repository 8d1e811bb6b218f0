/*
 * Stores one pairing record as an ObjectBox entity: two long values named member and group, plus a
 * name, a created string and a status flag, with id as the key. Constructors without an id leave
 * it at 0. Constructors without a status set it to false, unlike the name-based constructors of
 * Group and Member, which default status to true.
 */
package com.taltezo.groupmaker.entity;

import io.objectbox.annotation.Entity;

@Entity
public class MemberGroup {

    private long id;
    /**
     * member and group are plain long fields, not ObjectBox relations, so nothing here checks that
     * they match any stored record. Keeping them in step when records are removed is up to the
     * caller.
     */
    private long member;
    private long group;
    private String name;
    private String created;
    private boolean status;

    public MemberGroup() {
    }

    public MemberGroup(long id, long member, long group, String name, String created) {
        this.id = id;
        this.member = member;
        this.group = group;
        this.name = name;
        this.created = created;
        this.status = false;
    }

    public MemberGroup(long id, long member, long group, String name, String created, boolean status) {
        this.id = id;
        this.member = member;
        this.group = group;
        this.name = name;
        this.created = created;
        this.status = status;
    }

    public MemberGroup(long member, long group, String name, String created) {
        this.member = member;
        this.group = group;
        this.name = name;
        this.created = created;
        this.status = false;
    }

    public MemberGroup(long member, long group, String name, String created, boolean status) {
        this.member = member;
        this.group = group;
        this.name = name;
        this.created = created;
        this.status = status;
    }

    public String getCreated() {
        return created;
    }

    public long getGroup() {
        return group;
    }

    public long getId() {
        return id;
    }

    public long getMember() {
        return member;
    }

    public String getName() {
        return name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setGroup(long group) {
        this.group = group;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMember(long member) {
        this.member = member;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
