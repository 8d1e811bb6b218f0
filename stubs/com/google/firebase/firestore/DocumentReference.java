// Stand-in for Cloud Firestore: a document, by path. set() turns the data into a field map (a Map
// as it is, or the public fields of an object, named by @SerializedName when present; nested
// objects, maps and lists alike; FieldValue.serverTimestamp() becomes the write time as a Date)
// and replaces the document, or with SetOptions.merge() merges into it, keeping the other fields.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> fields;
        try {
            // Timestamps take the local clock at set(), whereas Firestore fills serverTimestamp()
            // in on its server.
            Object value = toValue(data, new Date());
            if (!(value instanceof Map)) throw new IllegalArgumentException("Invalid data: " + data);
            fields = asFields(value);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        synchronized (firestore.documents) {
            Map<String, Object> old = firestore.documents.get(path);
            if (options.merge && old != null) {
                merge(old, fields);
            } else {
                firestore.documents.put(path, fields);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        synchronized (firestore.documents) {
            Map<String, Object> fields = firestore.documents.get(path);
            // Numbers come back in their written type, where Firestore gives Long or Double.
            return Tasks.forResult(new DocumentSnapshot(fields == null ? null : asFields(copy(fields))));
        }
    }

    private static Object toValue(Object value, Date now) {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Date) {
            return value;
        }
        if (value instanceof FieldValue) return now;
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys become text through String.valueOf, while Firestore rejects keys that are
                // not strings.
                map.put(String.valueOf(entry.getKey()), toValue(entry.getValue(), now));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) list.add(toValue(item, now));
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        // Firestore's mapper ignores Gson's @SerializedName, using getters and its own
        // @PropertyName.
        for (Field field : value.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) continue;
            SerializedName name = field.getAnnotation(SerializedName.class);
            try {
                field.setAccessible(true);
                map.put(name != null ? name.value() : field.getName(), toValue(field.get(value), now));
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map;
    }

    private static void merge(Map<String, Object> into, Map<String, Object> fields) {
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object old = into.get(entry.getKey());
            if (old instanceof Map && entry.getValue() instanceof Map) {
                merge(asFields(old), asFields(entry.getValue()));
            } else {
                into.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : asFields(value).entrySet()) {
                map.put(entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(copy(item));
            return list;
        }
        return value instanceof Date ? new Date(((Date) value).getTime()) : value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asFields(Object map) {
        return (Map<String, Object>) map;
    }
}
