/*
 * Outside this package, instances can be made only through HttpRequestBuilder, because the
 * constructor is package-private; RequestTask reads the public fields directly.
 */
package app.network;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A POST request to send: its URL, headers and body. */
public final class HttpRequest {
    public final String url;
    public final Map<String, List<String>> headers;
    /**
     * The array is stored as given, so later changes by the caller show through.
     */
    public final byte[] body;

    HttpRequest(String url, Map<String, List<String>> headers, byte[] body) {
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public static final class HttpRequestBuilder {
        private String url;
        /**
         * With these defaults, a request given no headers or body sends no headers and writes zero
         * bytes.
         */
        private Map<String, List<String>> headers = Collections.emptyMap();
        private byte[] body = new byte[0];

        public HttpRequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public HttpRequestBuilder headers(Map<String, List<String>> headers) {
            this.headers = headers;
            return this;
        }

        public HttpRequestBuilder body(byte[] body) {
            this.body = body;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(url, headers, body);
        }
    }
}
