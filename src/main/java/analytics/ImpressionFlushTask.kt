/*
 * Schedules an impression flush by launching an ImpressionFlushBlock on the manager whenever the
 * timer fires.
 */
package analytics

import java.util.TimerTask
import kotlinx.coroutines.launch

internal class ImpressionFlushTask(val manager: ItemImpressionManager) : TimerTask() {
    override fun run() {
        manager.launch(block = ImpressionFlushBlock(manager))
    }
}
