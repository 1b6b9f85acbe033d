/*
 * Logs each HTTP call through the shared log sink: the request URL, headers and up to 500
 * characters of body before proceeding, then the response status, URL and body. The response body
 * is buffered in full, gunzipped into a separate buffer when the response is gzip-encoded, and
 * read only through clones or copies, so the caller still receives the complete, unconsumed body.
 * Bodies over 4096 bytes are shortened to their first and last 2048 bytes.
 */
package app.net.gzip;

import app.lantevia.LanteVia;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class LoggingInterceptor implements Interceptor {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public final HttpLoggingInterceptor.Logger logger;

    public LoggingInterceptor() {
        logger = HttpLoggingInterceptor.Logger.DEFAULT;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String curlCmd = "curl";

        curlCmd += " -X " + request.method();

        Headers headers = request.headers();
        for (int i = 0, count = headers.size(); i < count; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            if ("Accept-Encoding".equalsIgnoreCase(name) && "gzip".equalsIgnoreCase(value)) {
                ;
            }
            curlCmd += " -H \"" + name + ": " + value + "\"";
        }

        RequestBody requestBody = request.body();
        String body = "";
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            // Copies the request body into a local buffer so its text can be read for the log; the
            // charset comes from the content type, with UTF-8 as the fallback.
            requestBody.writeTo(buffer);

            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            body = buffer.readString(charset);
            // Escapes line breaks so the body's own newlines do not split its part of the log
            // entry.
            body = body.replace("\n", "\\n");
        }
        // Math.min keeps bodies shorter than 500 characters whole and cuts longer ones at 500.
        LanteVia.INSTANCE.log("Request: " + request.url()
                + "\nheaders: " + request.headers()
                + "\nbody: " + body.substring(0, Math.min(body.length(), 500)));
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        LanteVia.INSTANCE.log("Response: " + response.code() + " " + response.request().url());
        if (responseBody != null) {

            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            // This is the source's own buffer, so everything below reads clones or copies of it
            // and leaves the body intact for the caller.
            Buffer buffer = source.getBuffer();
            // Only a Content-Encoding value of gzip, in any letter case, triggers decompression.
            if ("gzip".equalsIgnoreCase(response.headers().get("Content-Encoding"))) {
                // A clone is decompressed into a new buffer, so the compressed bytes stay in the
                // source.
                GzipSource gz = new GzipSource(buffer.clone());
                buffer = new Buffer();
                try {
                    buffer.writeAll(gz);
                } finally {
                    gz.close();
                }
            }
            String bodyString;
            MediaType contentType = responseBody.contentType();
            Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
            try {
                // Example: a 10000-byte body logs bytes 0 to 2047, then " ... ", then bytes 7952
                // to 9999.
                if (buffer.size() > 4096) {
                    String head = buffer.clone().readString(2048, charset);
                    Buffer bufferB = new Buffer();
                    buffer.copyTo(bufferB, (buffer.size() - 2048), 2048);
                    String tail = bufferB.readString(charset);

                    bodyString = head + " ... " + tail;
                } else bodyString = buffer.clone().readString(charset);
                LanteVia.INSTANCE.log(bodyString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
