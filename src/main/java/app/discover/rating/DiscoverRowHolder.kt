package app.discover.rating

/** The rating card row under the name its contact-us click handler uses. */
typealias DiscoverRowHolder = RatingCardView
