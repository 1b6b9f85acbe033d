/*
 * An immutable key/value pair for a custom attribute, normally created by its builder, which has
 * already rejected nulls. Equality compares key and value with String.equals. The hash mixes the
 * key hash and then the value hash, so swapping key and value usually changes it.
 */
package com.google.firebase.crashlytics.internal.model;

import androidx.annotation.NonNull;
import androidx.compose.foundation.d_2;

final class AutoValue_CrashlyticsReport_CustomAttribute extends CrashlyticsReport$CustomAttribute {

  private final String key;
  private final String value;

  /**
   * No null checks here; callers must pass non-null strings, since equals and hashCode dereference
   * both fields.
   */
  public AutoValue_CrashlyticsReport_CustomAttribute(
      String key,
      String value) {
    this.key = key;
    this.value = value;
  }

  @NonNull
  @Override
  public final String getKey() {
    return key;
  }

  @NonNull
  @Override
  public final String getValue() {
    return value;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("CustomAttribute{key=").append(key).append(", value=");
    return d_2.t(value, "}", builder);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CrashlyticsReport$CustomAttribute) {
      AutoValue_CrashlyticsReport_CustomAttribute that = (AutoValue_CrashlyticsReport_CustomAttribute) o;
      return (this.key.equals(that.key)) &&
           (this.value.equals(that.value));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Start at 1, multiply by 1000003 and XOR in each field hash in turn; overflow wraps silently.
    // With an empty key and value, both hashes are 0, so the result is 1000003 × 1000003 wrapped
    // to int.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= key.hashCode();
    h$ *= 1000003;
    h$ ^= value.hashCode();
    return h$;
  }

}
