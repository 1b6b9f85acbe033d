/*
 * An immutable wrapper for one session event log's content string, normally built by its builder.
 * Two logs are equal when their contents are equal. The hash is 1 × 1000003 XOR the content hash,
 * so equal contents give equal hashes.
 */
package com.google.firebase.crashlytics.internal.model;

import androidx.annotation.NonNull;
import androidx.compose.foundation.d_2;

final class AutoValue_CrashlyticsReport_Session_Event_Log extends CrashlyticsReport$Session$Event$Log {

  /**
   * Never null when built through the builder; equals and hashCode dereference it without a check.
   */
  private final String content;

  public AutoValue_CrashlyticsReport_Session_Event_Log(
      String content) {
    this.content = content;
  }

  @NonNull
  @Override
  public final String getContent() {
    return content;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("Log{content=");
    return d_2.t(content, "}", builder);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CrashlyticsReport$Session$Event$Log) {
      AutoValue_CrashlyticsReport_Session_Event_Log that = (AutoValue_CrashlyticsReport_Session_Event_Log) o;
      return (this.content.equals(that.content));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Example: content "" has hash 0, so this returns 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= content.hashCode();
    return h$;
  }

}
