/*
 * Clears a piece of instrument data once the Graph request that carried it reports success; on any
 * other outcome the data is left in place.
 */
package app.reports;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class InstrumentDataCallback implements GraphRequest.Callback {

    public final InstrumentData instrumentData;

    @Override
    public final void onCompleted(GraphResponse graphResponseWrapper) {
        InstrumentData instrumentData = this.instrumentData;
        Intrinsics.checkNotNullParameter(instrumentData, "$instrumentData");
        Intrinsics.checkNotNullParameter(graphResponseWrapper, "response");

        try {
            if (graphResponseWrapper.getError() == null) {
                JSONObject jSONObject = graphResponseWrapper.getJsonObject();
                // Clearing needs three things: no response error, a non-null JSON body and a true
                // success field. getBoolean throws JSONException when that field is missing or is
                // not a boolean, and the catch below then also keeps the data.
                if (jSONObject != null && jSONObject.getBoolean("success")) {
                    instrumentData.clear();
                    return;
                }
            }

        } catch (JSONException jSONException) {
            return;
        }

    }

    public InstrumentDataCallback(InstrumentData instrumentData) {
        this.instrumentData = instrumentData;
    }
}
