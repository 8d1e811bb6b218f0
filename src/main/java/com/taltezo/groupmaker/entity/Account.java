/*
 * Holds one account record as public fields, each tagged with a Gson key equal to the field name,
 * so Gson can write and read it as a flat JSON object. Every value is a String except timestamp,
 * which holds a Firestore FieldValue. The full constructor fills all fifteen fields at once. The
 * getters and setters only read or replace single fields, and because the fields are public,
 * callers can also reach them directly.
 */
package com.taltezo.groupmaker.entity;

import com.google.firebase.firestore.FieldValue;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Account {

    @SerializedName("count")
    @Expose
    public String count;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("fcm")
    @Expose
    public String fcm;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("onesignal")
    @Expose
    public String onesignal;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("photo")
    @Expose
    public String photo;
    @SerializedName("registered")
    @Expose
    public String registered;
    @SerializedName("seen")
    @Expose
    public String seen;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("timekey")
    @Expose
    public String timekey;
    /**
     * FieldValue is Firestore's type for write-time markers such as a server timestamp, so this
     * field holds an instruction for a write rather than a date this object can read.
     */
    @SerializedName("timestamp")
    @Expose
    public FieldValue timestamp;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("version")
    @Expose
    public String version;

    /**
     * Arguments follow the field order, which is alphabetical by key. Fourteen of them are
     * Strings, so swapping two of them still compiles and quietly stores values under the wrong
     * keys.
     */
    public Account(String count, String email, String fcm, String id, String name, String onesignal, String phone, String photo, String registered, String seen, String status, String timekey, FieldValue timestamp, String type, String version) {
        this.count = count;
        this.email = email;
        this.fcm = fcm;
        this.id = id;
        this.name = name;
        this.onesignal = onesignal;
        this.phone = phone;
        this.photo = photo;
        this.registered = registered;
        this.seen = seen;
        this.status = status;
        this.timekey = timekey;
        this.timestamp = timestamp;
        this.type = type;
        this.version = version;
    }

    public String getCount() {
        return count;
    }

    public String getEmail() {
        return email;
    }

    public String getFcm() {
        return fcm;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOnesignal() {
        return onesignal;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRegistered() {
        return registered;
    }

    public String getSeen() {
        return seen;
    }

    public String getStatus() {
        return status;
    }

    public String getTimekey() {
        return timekey;
    }

    public FieldValue getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFcm(String fcm) {
        this.fcm = fcm;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnesignal(String onesignal) {
        this.onesignal = onesignal;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRegistered(String registered) {
        this.registered = registered;
    }

    public void setSeen(String seen) {
        this.seen = seen;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimekey(String timekey) {
        this.timekey = timekey;
    }

    public void setTimestamp(FieldValue timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
