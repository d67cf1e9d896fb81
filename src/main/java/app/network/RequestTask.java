/*
 * Subclasses supply only the two timeouts, in milliseconds. execute always sends a POST, writes
 * the whole body, and reads the reply fully into memory before it disconnects.
 */
package app.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** Sends requests over HttpURLConnection with the timeouts the subclass gives. */
public abstract class RequestTask {
    public abstract int getConnectTimeout();

    public abstract int getReadTimeout();

    protected HttpResponse execute(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(getConnectTimeout());
            connection.setReadTimeout(getReadTimeout());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // A header with several values is sent once per value; addRequestProperty keeps the
            // earlier values.
            for (Map.Entry<String, List<String>> header : request.headers.entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
            // The output stream is closed before the status is asked for.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.body);
            }
            int status = connection.getResponseCode();
            // A status of 400 or above reads the error stream, which can be null; the body then
            // stays empty.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            // An error status comes back inside the response instead of being thrown; only I/O
            // failures throw.
            return new HttpResponse(status, connection.getContentType(), body.toByteArray());
        } finally {
            connection.disconnect();
        }
    }
}
