/*
 * Keeps one process-wide ObjectBox store. initBoxStore must run before getBoxStore, which returns
 * null until then. The application context is used so the store does not hold on to an Activity.
 */
package com.taltezo.groupmaker.util;

import android.content.Context;

import com.taltezo.groupmaker.entity.MyObjectBox;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

public class BoxStoreHolder {
    private static BoxStore boxStore;

    public static void initBoxStore(Context context) {
        BoxStoreBuilder builder = MyObjectBox.builder();
        builder.androidContext(context.getApplicationContext());
        boxStore = builder.build();
    }

    public static BoxStore getBoxStore() {
        return boxStore;
    }
}
