package app.reports;

import com.facebook.GraphRequest;

import org.json.JSONException;
import org.json.JSONObject;

import app.graph.GraphResponseWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class InstrumentDataCallback implements GraphRequest.b_2 {

    public final InstrumentData instrumentData;

    @Override
    public final void a(GraphResponseWrapper graphResponseWrapper) {
        InstrumentData instrumentData = this.instrumentData;
        Intrinsics.checkNotNullParameter(instrumentData, "$instrumentData");
        Intrinsics.checkNotNullParameter(graphResponseWrapper, "response");

        try {
            if (graphResponseWrapper.error == null) {
                JSONObject jSONObject = graphResponseWrapper.jsonObject;
                // The report is deleted only when there is no error and success is true; otherwise
                // it is kept.
                if (jSONObject != null && jSONObject.getBoolean("success")) {
                    ReportSender.deleteReport(instrumentData.reportName);
                    return;
                }
            }

        } catch (JSONException jSONException) {
            // Reached when success is missing or not a boolean; the report is kept.
            return;
        }

    }

    public InstrumentDataCallback(InstrumentData instrumentData) {
        this.instrumentData = instrumentData;
    }
}
