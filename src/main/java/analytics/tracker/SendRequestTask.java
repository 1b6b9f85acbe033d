package analytics.tracker;

import cl.d0_2;
import cl.h0_2;

import java.io.IOException;
import java.util.concurrent.Callable;

import utils.Logger2;

public class SendRequestTask implements Callable {

    public final Emitter owner;
    public final d0_2 request;

    public SendRequestTask(Emitter emt, d0_2 req) {
        owner = emt;
        request = req;
    }

    @Override
    public Object call() throws Exception {
        // -1 is returned when sending throws IOException, otherwise the value read from the
        // response.
        int statusCode = -1;

        try {
            Logger2.debug(owner.tag, "Sending request: %s", request);
            // httpClient.b must return a gl.e_2, or this cast throws ClassCastException outside
            // the catch.
            gl.e_2 c = (gl.e_2) owner.httpClient.b(request);
            h0_2 res = c.execute();
            Logger2.debug(owner.tag, "Request Sent Response: %s", res);
            statusCode = res.f;
            res.i.close();
        } catch (IOException e) {
            Logger2.error(owner.tag, "Request sending failed: %s", e.toString());
            statusCode = -1;
        }

        return statusCode ;
    }
}
