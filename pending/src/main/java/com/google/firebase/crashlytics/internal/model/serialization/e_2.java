/*
 * Implements the object-parser interface by passing the reader to CrashlyticsReportJsonTransform.a
 * and returning its result.
 */
package com.google.firebase.crashlytics.internal.model.serialization;

import android.util.JsonReader;

public final class e_2 implements CrashlyticsReportJsonTransform$ObjectParser {

  @Override
  public final Object parse(JsonReader jsonReader) {
    return CrashlyticsReportJsonTransform.a(jsonReader);
  }

}
