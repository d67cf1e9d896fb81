/*
 * Holds the result of RequestTask.execute: the body is empty rather than null when no stream came
 * back, and the status may be an error code, because error replies are returned rather than
 * thrown.
 */
package app.network;

/** What came back for a request: status, content type and body. */
public final class HttpResponse {
    private final int status;
    private final String contentType;
    private final byte[] body;

    public HttpResponse(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getBody() {
        return body;
    }
}
