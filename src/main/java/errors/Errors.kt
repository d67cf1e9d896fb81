/*
 * Enumerates request failure kinds; only a connection error is defined.
 */
package errors

/** Kinds of failure a request can end in. */
enum class Errors {
    CONNECTION_ERROR
}
