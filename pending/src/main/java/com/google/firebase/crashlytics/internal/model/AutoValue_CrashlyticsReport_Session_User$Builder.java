/*
 * Holds a session user's identifier until build wraps it in an immutable User value. The setter
 * rejects null immediately. Build throws IllegalStateException if the identifier was never set.
 */
package com.google.firebase.crashlytics.internal.model;

final class AutoValue_CrashlyticsReport_Session_User$Builder extends CrashlyticsReport$Builder {

  private String identifier;

  public AutoValue_CrashlyticsReport_Session_User$Builder() {
  }

  @Override
  public final CrashlyticsReport$Builder setUserIdentifier(String identifier) {
    if (identifier == null) {
      throw new NullPointerException("Null identifier");
    }
    this.identifier = identifier;
    return this;
  }

  @Override
  public final CrashlyticsReport$Session$User build() {
    // Only an unset identifier can be null here, since the setter rejects null.
    if (this.identifier == null) {
      throw new IllegalStateException("Missing required properties: identifier");
    }
    return new AutoValue_CrashlyticsReport_Session_User(
      this.identifier);
  }

}
