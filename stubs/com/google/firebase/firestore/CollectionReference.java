// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// a collection, by path.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import java.util.ArrayList;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath, new ArrayList<Object[]>());
    }

    @NonNull
    public String getPath() {
        return collectionPath;
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        return new DocumentReference(firestore, collectionPath, documentPath);
    }
}
