package app.rating

/** The rating sheet under the name its close and next handlers and layout listener use. */
typealias BottomSheetFragment = RatingBottomSheet
