/*
 * A Runnable whose action on target is picked by kind; only kind 0 does anything.
 */
package itemmodules

import android.view.View
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

/** Work on an item-screen module run on the UI thread; kind 0 shows ([flag]) or hides the sold-out module. */
class ModuleRunnable(private val target: Any, private val flag: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // GONE rather than INVISIBLE, so the hidden module takes up no layout space.
            0 -> (target as SoldOutStateModuleView).visibility = if (flag) View.VISIBLE else View.GONE
        }
    }
}
