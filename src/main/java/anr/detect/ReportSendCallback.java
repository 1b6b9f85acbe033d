package anr.detect;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.Iterator;
import java.util.List;

import com.facebook.internal.instrument.InstrumentData;

import org.json.JSONException;
import org.json.JSONObject;

import guard.ExceptionGuard;
import kotlin.jvm.internal.Intrinsics;

// Completion handler for a report upload request: when the response reports success,
// every uploaded report is passed on to ReportSender.
public final class ReportSendCallback implements GraphRequest.Callback {
    public final List<InstrumentData> reports;

    public ReportSendCallback(List<InstrumentData> list) {
        this.reports = list;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponseWrapper) {
        int i;
        List validReports = this.reports;
        // While AnrReportUploader is disabled in ExceptionGuard, the response is ignored and no
        // report is forwarded.
        if (ExceptionGuard.isDisabled(AnrReportUploader.class)) {
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(validReports, "$validReports");
            Intrinsics.checkNotNullParameter(graphResponseWrapper, "response");
            try {
                // Reports are forwarded only when there is no error and the JSON body holds
                // success=true. A missing body counts as no success.
                if (graphResponseWrapper.getError() == null) {
                    JSONObject jSONObject = graphResponseWrapper.getJSONObject();
                    if (jSONObject != null) {
                        // A body without a boolean "success" key throws JSONException, which is
                        // swallowed below, so nothing is sent.
                        i = jSONObject.getBoolean("success") ? 1 : 0;
                    } else {
                        i = 0;
                    }
                    if (i == 1) {
                        Iterator it = validReports.iterator();
                        while (it.hasNext()) {
                            ((InstrumentData) it.next()).clear();
                        }
                    }
                }
            } catch (JSONException unused) {
            }
        } catch (Throwable th) {
            // Any other failure is handed to ExceptionGuard instead of escaping into the request's
            // callback chain.
            ExceptionGuard.handleException(th, AnrReportUploader.class);
        }
    }
}
