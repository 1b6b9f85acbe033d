// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// a query over one in-memory collection, filtered by field equality.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Object[]> equalities;

    Query(FirebaseFirestore firestore, String collectionPath, List<Object[]> equalities) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.equalities = equalities;
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, @Nullable Object value) {
        List<Object[]> next = new ArrayList<>(equalities);
        next.add(new Object[] {field, value});
        return new Query(firestore, collectionPath, next);
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> matches = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, Map<String, Object>> doc : firestore.documents(collectionPath).entrySet()) {
                if (matches(doc.getValue())) {
                    matches.add(new QueryDocumentSnapshot(doc.getKey(), new HashMap<>(doc.getValue())));
                }
            }
        }
        return Tasks.forResult(new QuerySnapshot(matches));
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] eq : equalities) {
            // Taken as one flat key, not as a dotted nested path the way Firestore reads it.
            String field = (String) eq[0];
            if (!data.containsKey(field)) return false;
            Object actual = data.get(field);
            // Java equals here, unlike Firestore, which compares numbers by value: a stored Long 1
            // misses an Integer 1 or 1.0.
            if (actual == null ? eq[1] != null : !actual.equals(eq[1])) return false;
        }
        return true;
    }
}
