/*
 * Collects a key and a value for a custom attribute and builds the immutable
 * AutoValue_CrashlyticsReport_CustomAttribute from them. Each setter rejects null at once and
 * returns this builder, so calls can be chained. Only buildCustomAttribute checks that both fields
 * were set.
 */
package com.google.firebase.crashlytics.internal.model;

import util.Strings;

final class AutoValue_CrashlyticsReport_CustomAttribute$Builder extends CrashlyticsReport$Builder {

  private String key;
  private String value;

  public AutoValue_CrashlyticsReport_CustomAttribute$Builder() {
  }

  @Override
  public final CrashlyticsReport$Builder setKey(String key) {
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    return this;
  }

  @Override
  public final CrashlyticsReport$Builder setValue(String value) {
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
    return this;
  }

  @Override
  public final CrashlyticsReport$CustomAttribute buildCustomAttribute() {
    // Both missing names are gathered before throwing; with neither set, the list holds " key
    // value".
    if (this.key == null || this.value == null) {
      StringBuilder missing = new StringBuilder();
      if (this.key == null) {
        missing.append(" key");
      }
      if (this.value == null) {
        missing.append(" value");
      }
      throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
    }
    // Both fields are non-null here, which the value class relies on in equals and hashCode.
    return new AutoValue_CrashlyticsReport_CustomAttribute(
      this.key,
      this.value);
  }

}
