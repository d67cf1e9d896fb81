package preferences

/** The recommendation screen's name for the parts of the day collection times fall in. */
typealias CollectionTime = filter.CollectionTimeRange
