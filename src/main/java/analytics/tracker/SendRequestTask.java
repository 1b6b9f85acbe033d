/*
 * Sends one prepared HTTP request synchronously through the emitter's OkHttp client and returns
 * the response status code, or -1 when the call throws an IOException.
 */
package analytics.tracker;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.Callable;

import utils.TrackerLogger;

public class SendRequestTask implements Callable {

    public final Emitter owner;
    public final Request request;

    public SendRequestTask(Emitter emt, Request req) {
        owner = emt;
        request = req;
    }

    @Override
    public Object call() throws Exception {
        int statusCode = -1;

        try {
            TrackerLogger.debug(owner.tag, "Sending request: %s", request);
            Call c = owner.httpClient.newCall(request);
            Response res = c.execute();
            TrackerLogger.debug(owner.tag, "Request Sent Response: %s", res);
            statusCode = res.code();
            // The status code has already been read, so closing the body only releases the
            // response's resources and leaves the result unchanged.
            res.body().close();
        } catch (IOException e) {
            TrackerLogger.error(owner.tag, "Request sending failed: %s", e.toString());
            statusCode = -1;
        }

        return statusCode ;
    }
}
