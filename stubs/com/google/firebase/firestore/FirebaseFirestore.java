// Stand-in for Cloud Firestore: a small in-memory document store, one per process (per
// application, so each Robolectric test has its own). Documents are field maps kept by path.
package com.google.firebase.firestore;

import android.app.ActivityThread;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseFirestore {

    private static final Map<Application, FirebaseFirestore> INSTANCES = new WeakHashMap<>();

    /** Document path to its fields. */
    final Map<String, Map<String, Object>> documents = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        Application application = ActivityThread.currentApplication();
        synchronized (INSTANCES) {
            FirebaseFirestore firestore = INSTANCES.get(application);
            if (firestore == null) {
                firestore = new FirebaseFirestore();
                INSTANCES.put(application, firestore);
            }
            return firestore;
        }
    }

    /** A collection path has an odd number of segments, e.g. "app/gm/account". */
    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty() || collectionPath.split("/", -1).length % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection path: " + collectionPath);
        }
        return new CollectionReference(this, collectionPath);
    }
}
