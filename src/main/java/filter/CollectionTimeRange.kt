package filter

/** Parts of the day a user can filter collection times by. */
enum class CollectionTimeRange {
    MORNING,
    AFTERNOON,
    EVENING
}
