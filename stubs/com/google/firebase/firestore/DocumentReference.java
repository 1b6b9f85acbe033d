// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// a document by collection and id: reads and updates the in-memory copy.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getPath() {
        return collectionPath + "/" + id;
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        synchronized (firestore) {
            Map<String, Object> data = firestore.documents(collectionPath).get(id);
            return Tasks.forResult(new DocumentSnapshot(id, data == null ? null : new HashMap<>(data)));
        }
    }

    /** Updates fields of an existing document; like Firestore, it fails when the document does not exist. */
    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> fields = firestore.documents(collectionPath).get(id);
            if (fields == null) {
                return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + getPath()));
            }
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof FieldValue.NumericIncrement) {
                    // Like Firestore, a missing or non-numeric field counts as 0.
                    Object current = fields.get(entry.getKey());
                    long base = current instanceof Number ? ((Number) current).longValue() : 0L;
                    value = base + ((FieldValue.NumericIncrement) value).operand;
                }
                fields.put(entry.getKey(), value);
            }
            return Tasks.forResult(null);
        }
    }
}
