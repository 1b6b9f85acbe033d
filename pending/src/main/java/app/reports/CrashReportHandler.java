/*
 * Has three methods with separate roles, because the class serves as several callback kinds at
 * once. onCompleted gathers stored error report files, keeps the usable ones, sorts them and
 * passes them to ReportSender under "error_reports". then turns an App Check token task into a
 * task holding just the token string. run only writes a debug log line. The four static instances
 * keep no state and behave identically; each name only reflects the role in which a caller passes
 * it.
 */
package app.reports;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.Utility;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appcheck.AppCheckTokenResult;

import app.async.CompletionAction;
import app.async.TaskQueue;
import app.helpers.AppHelpers;
import app.reports.error.ReportFile;
import app.reports.error.ReportFileFilter;
import app.reports.error.ReportUploadCallback;
import app.util.CollectionUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

import kotlin.jvm.internal.Intrinsics;

public final class CrashReportHandler implements FeatureManager.Callback, Continuation, CompletionAction, TaskQueue.Task {

    @Override
    public void onCompleted(boolean z) {
        // Nothing is sent when z is false, or when auto-logging is off or data processing is restricted.
        if (z) {
            if (FacebookSdk.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {
                // A null directory gives an empty file array, so no reports are added, but
                // sendReports below is still called with an empty array; if listFiles itself
                // returns null, the not-null check below throws.
                File reportDir = ReportSender.getReportDir();
                File[] files;
                if (reportDir == null) {
                    files = new File[]{};
                } else {
                    files = reportDir.listFiles(ReportFileFilter.INSTANCE);
                    Intrinsics.checkNotNullExpressionValue(files, "reportDir.listFiles { di…OR_REPORT_PREFIX)))\n    }");
                }

                ArrayList validReports = new ArrayList<ReportFile>();

                for (File file: files) {
                    ReportFile reportFile = new ReportFile(file);
                    // Files whose parsed ReportFile lacks a message or a timestamp are dropped,
                    // and the rest are ordered by ReportFile's own compareTo.
                    if (reportFile.message != null && reportFile.timestamp != null) {
                        validReports.add(reportFile);
                    }
                }

                CollectionUtils.sort(validReports, (first, second) -> ((ReportFile) first).compareTo((ReportFile) second));
                // At most 1000 reports are sent at once
                JSONArray reports = new JSONArray();
                int i = 0;

                int length;
                // The loop stops at whichever limit comes first: with 1500 valid reports, indices
                // 0 to 999 are put and the loop ends once the array holds 1000.
                for(length = validReports.size(); i < length && reports.length() < 1000; ++i) {
                    reports.put(validReports.get(i));
                }

                ReportUploadCallback uploadCallback = new ReportUploadCallback(validReports);
                ReportSender.sendReports("error_reports", reports, uploadCallback);
            }
        }
    }

    @Override
    public void run() {
        AppHelpers.logDebug("Rate limiter client write success");
    }

    @Override
    public Object then(Task task) {
        // A failed task becomes a failed task carrying the same exception; on success the result
        // must be an AppCheckTokenResult, or the cast throws.
        return task.isSuccessful() ? Tasks.forResult(((AppCheckTokenResult)task.getResult()).getToken()) : Tasks.forException(task.getException());
    }

    public static final CrashReportHandler SETTINGS_LISTENER = new CrashReportHandler();
    public static final CrashReportHandler TOKEN_CONTINUATION = new CrashReportHandler();
    public static final CrashReportHandler WRITE_LISTENER = new CrashReportHandler();
    public static final CrashReportHandler RUNNABLE_TASK = new CrashReportHandler();

}
