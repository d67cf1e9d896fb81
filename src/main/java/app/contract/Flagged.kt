/*
 * Declares an empty interface that extends Marker2 and adds no members.
 */
package app.contract

interface Flagged : Marker2{
}
