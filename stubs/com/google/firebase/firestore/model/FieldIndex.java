// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// the index definition that the project's decompiled Firestore comparator orders (collection group, then segments).
package com.google.firebase.firestore.model;

import androidx.annotation.NonNull;
import java.util.List;

public abstract class FieldIndex {
    public static final IndexState INITIAL_STATE = new IndexState(0);

    @NonNull
    public abstract String getCollectionGroup();

    @NonNull
    public abstract List<Segment> getSegments();

    public static final class IndexState {
        private final long sequenceNumber;

        public IndexState(long sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        public long getSequenceNumber() {
            return sequenceNumber;
        }
    }

    public static final class Segment implements Comparable<Segment> {
        public enum Kind { ASCENDING, DESCENDING, CONTAINS }

        private final String fieldPath;
        private final Kind kind;

        public Segment(@NonNull String fieldPath, @NonNull Kind kind) {
            this.fieldPath = fieldPath;
            this.kind = kind;
        }

        @NonNull
        public String getFieldPath() {
            return fieldPath;
        }

        @NonNull
        public Kind getKind() {
            return kind;
        }

        @Override
        public int compareTo(@NonNull Segment other) {
            // Compares whole path strings; Firestore compares field paths segment by segment, so
            // "a.b" sorts before "a-b" there but after it here.
            int cmp = fieldPath.compareTo(other.fieldPath);
            return cmp != 0 ? cmp : kind.compareTo(other.kind);
        }
    }
}
