/*
 * Mirrors a configuration JSON document for Gson. The fields are private and there is no explicit
 * constructor, so Gson creates the object and fills the fields by reflection. points and store
 * hold lists of nested objects, and each of those wraps one more list of strings. Keys missing
 * from the JSON leave the lists and strings null and the two int fields at 0, so callers must
 * check them before use.
 */
package com.taltezo.groupmaker.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Config {

    @SerializedName("app")
    @Expose
    private String app;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("points")
    @Expose
    private List<Points> points = null;
    @SerializedName("store")
    @Expose
    private List<Store> store = null;
    /**
     * support and version are ints, so the JSON values for these keys have to be whole numbers for
     * Gson to bind them.
     */
    @SerializedName("support")
    @Expose
    private int support;
    @SerializedName("update")
    @Expose
    private String update;
    @SerializedName("version")
    @Expose
    private int version;

    public String getApp() {
        return app;
    }

    public String getMessage() {
        return message;
    }

    public List<Points> getPoints() {
        return points;
    }

    public List<Store> getStore() {
        return store;
    }

    public int getSupport() {
        return support;
    }

    public String getUpdate() {
        return update;
    }

    public int getVersion() {
        return version;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPoints(List<Points> points) {
        this.points = points;
    }

    public void setStore(List<Store> store) {
        this.store = store;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Declared static so it can be created on its own, without an enclosing Config instance.
     * getPoint returns the stored list itself, so changes made through it alter this object.
     */
    public static class Points {

        @SerializedName("point")
        @Expose
        private List<String> point = null;

        public List<String> getPoint() {
            return point;
        }

        public void setPoint(List<String> point) {
            this.point = point;
        }

    }

    public static class Store {

        @SerializedName("productId")
        @Expose
        private List<String> productId = null;

        public List<String> getProductId() {
            return productId;
        }

        public void setProductId(List<String> productId) {
            this.productId = productId;
        }

    }
}
