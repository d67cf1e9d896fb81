/*
 * Impression.source reports these constant names as strings, for example "FAVORITE_LIST".
 */
package analytics

/** Where an item was seen when its impression was recorded. */
enum class ContextType {
    DISCOVER,
    LIST,
    FAVORITE_LIST,
    BUCKET
}
