/*
 * Lets the sheet's suspend loading function go wherever a coroutine block that takes a scope is
 * expected.
 */
package app.storeview

import kotlinx.coroutines.CoroutineScope

/** The sheet's loading work as the coroutine block it is launched with. */
class StoreLoadCoroutine(private val sheet: StorePreviewBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sheet.loadStoreCoroutine()
}
