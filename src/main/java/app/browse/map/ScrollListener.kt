package app.browse.map

/** The map carousel's scroll listener under the name BrowseMapGoogle creates it by. */
typealias ScrollListener = ItemScrollListener
