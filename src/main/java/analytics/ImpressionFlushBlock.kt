package analytics

import kotlinx.coroutines.CoroutineScope

/** The timer's work: post the impressions collected so far. */
internal fun ImpressionFlushBlock(manager: ItemImpressionManager): suspend CoroutineScope.() -> Unit = {
    manager.post()
}
