/*
 * Each constant names the exception type that ended the request.
 */
package app.errors

/** What kind of failure ended a plain HTTP request (see app.network.HttpPostTask). */
enum class ErrorKind {
    PROTOCOL_EXCEPTION,
    MALFORMED_URL_EXCEPTION,
    SOCKET_TIMEOUT_EXCEPTION,
    IO_EXCEPTION
}
