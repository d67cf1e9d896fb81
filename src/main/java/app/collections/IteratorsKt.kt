/*
 * Walks an IndexedCollection by index, returning elements 0 up to size minus one in order.
 */
package app.collections

fun <T> IndexedCollection<T>.iterator(): Iterator<T> {
	val result = object : Iterator<T> {
		var index = 0;
		override fun hasNext(): Boolean {
			return index < size;
		}

		override fun next(): T {
			return this@iterator[index++];
		}
	};
	return result;
}
