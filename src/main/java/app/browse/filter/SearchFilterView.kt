/*
 * Shows a search pill that widens into a text field and shrinks back to an icon. When it is built,
 * it copies the stored query from FilterManager.filterState into the field and wires the clear,
 * editor-action and text-change listeners, each given this view. The expanded setter then switches
 * the pill's visibility, width and focus, and searchText reads the field back.
 */
package app.browse.filter

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.dpToPx
import app.biodata.FilterManager
import com.app.tgtg.R
import ui.debounce.setDebouncedClickListener

class SearchFilterView(context: Context, val onUpdate: (SearchFilterView) -> Unit, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, null, defStyleAttr) {

    init {
        inflate(context, R.layout.browse_search_filter_item, this)
        (findViewById<ConstraintLayout>(R.id.clearSearchButton)).setDebouncedClickListener(ClearSearchClickListener(this))
        findViewById<EditText>(R.id.searchText).clearFocus()
        findViewById<EditText>(R.id.searchText).setText(FilterManager.filterState.searchQuery)
        // Reads searchText, so it must come after the query is set; an empty stored query keeps
        // the clear button hidden.
        findViewById<ConstraintLayout>(R.id.clearSearchButton).visibility = if (searchText.isNotEmpty()) View.VISIBLE else View.GONE
        findViewById<EditText>(R.id.searchText).setOnEditorActionListener(SearchEditorActionListener(this))

        // Added after the first setText, so the stored query filled in during construction does
        // not reach the watcher, whereas the setText in the expanded setter does.
        findViewById<EditText>(R.id.searchText).addTextChangedListener(SearchTextWatcher(this))


    }

    /**
     * Starting at false does not run the setter, so the inflated layout stays as it is until
     * expanded is first assigned; every assignment runs the setter again, even when the value is
     * unchanged.
     */
    var expanded = false
        set(value) {
            field = value
            if (value) {
                findViewById<ConstraintLayout>(R.id.content).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.closeIcon).visibility = View.VISIBLE
                findViewById<EditText>(R.id.searchText).setText(FilterManager.filterState.searchQuery)
                // Width follows the whole screen rather than the parent: if dpToPx(60) returns 180
                // on a 1080-pixel screen, the box becomes 900 pixels wide, and its height is kept.
                findViewById<ConstraintLayout>(R.id.search).layoutParams = LinearLayout.LayoutParams(Resources.getSystem().displayMetrics.widthPixels - dpToPx(60), findViewById<ConstraintLayout>(R.id.search).layoutParams.height)
                findViewById<EditText>(R.id.searchText).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.searchText).isFocusable = true
                findViewById<EditText>(R.id.searchText).requestFocus()
                val imm: InputMethodManager? = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            } else {
                findViewById<ConstraintLayout>(R.id.content).visibility = View.GONE
                findViewById<ImageButton>(R.id.closeIcon).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.search).layoutParams = LinearLayout.LayoutParams(dpToPx(48), findViewById<ConstraintLayout>(R.id.search).layoutParams.height)
            }
        }

    val searchText: String
        get() = findViewById<EditText>(R.id.searchText).text.toString()

}
