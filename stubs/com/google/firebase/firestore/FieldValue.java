// Stand-in for Cloud Firestore: a placeholder value; serverTimestamp() is replaced by the time of
// the write when a document is set.
package com.google.firebase.firestore;

public final class FieldValue {

    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
