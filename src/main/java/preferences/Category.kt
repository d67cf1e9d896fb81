package preferences

/** The recommendation screen's name for the item categories. */
typealias Category = model.ItemCategory
