// FastAdapter's core types under their minified names.
package zj

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem

/** FastAdapter. */
typealias b = FastAdapter<*>

/** IAdapter. */
typealias c = IAdapter<*>

/**
 * The generic form of c, for callers that need the item type kept instead of a star projection.
 */
typealias c_2<Item> = IAdapter<Item>

/** IItem. */
typealias l = IItem<*, *>

/**
 * The generic form of l, keeping both type arguments.
 */
typealias l_2<T, VH> = IItem<T, VH>
