/*
 * Holds the text of one session event log entry until buildLog wraps it in an immutable Log value.
 * The setter rejects null immediately, and buildLog fails if content was never set.
 */
package com.google.firebase.crashlytics.internal.model;

final class AutoValue_CrashlyticsReport_Session_Event_Log$Builder extends CrashlyticsReport$Builder {

  private String content;

  public AutoValue_CrashlyticsReport_Session_Event_Log$Builder() {
  }

  @Override
  public final CrashlyticsReport$Builder setContent(String content) {
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
    return this;
  }

  @Override
  public final CrashlyticsReport$Session$Event$Log buildLog() {
    // Reached only when setContent was never called, because the setter already blocks null.
    if (this.content == null) {
      throw new IllegalStateException("Missing required properties: content");
    }
    return new AutoValue_CrashlyticsReport_Session_Event_Log(
      this.content);
  }

}
