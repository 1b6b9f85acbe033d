/*
 * An immutable wrapper for a session user's identifier, normally created by its builder. Two users
 * are equal when their identifiers are equal strings. The hash is 1000003 XOR the identifier's
 * hash, so equal identifiers give equal hashes.
 */
package com.google.firebase.crashlytics.internal.model;

import androidx.annotation.NonNull;
import androidx.compose.foundation.d_2;

final class AutoValue_CrashlyticsReport_Session_User extends CrashlyticsReport$Session$User {

  /**
   * Assumed non-null, since the builder checks it; equals and hashCode call methods on it
   * directly.
   */
  private final String identifier;

  public AutoValue_CrashlyticsReport_Session_User(
      String identifier) {
    this.identifier = identifier;
  }

  @NonNull
  @Override
  public final String getIdentifier() {
    return identifier;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("User{identifier=");
    return d_2.t(identifier, "}", builder);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CrashlyticsReport$Session$User) {
      AutoValue_CrashlyticsReport_Session_User that = (AutoValue_CrashlyticsReport_Session_User) o;
      return (this.identifier.equals(that.identifier));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Example: an empty identifier hashes to 0, giving 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= identifier.hashCode();
    return h$;
  }

}
