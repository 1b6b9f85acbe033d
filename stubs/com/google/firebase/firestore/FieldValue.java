// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// the numeric increment sentinel that DocumentReference.update applies to the stored field.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public abstract class FieldValue {
    FieldValue() {
    }

    @NonNull
    public static FieldValue increment(long l) {
        return new NumericIncrement(l);
    }

    static final class NumericIncrement extends FieldValue {
        final long operand;

        NumericIncrement(long operand) {
            this.operand = operand;
        }
    }
}
