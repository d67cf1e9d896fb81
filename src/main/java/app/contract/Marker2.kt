/*
 * Declares an empty interface with no members, which Flagged extends.
 */
package app.contract

interface Marker2 {
}
