/*
 * Sets the clear button's visibility after each text change. Null or empty text makes it GONE, so
 * deleting the last character hides it and typing one character shows it again. The other two
 * hooks are empty.
 */
package app.browse.filter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R

/** The clear button shows only while the search field holds text. */
class SearchTextWatcher(private val searchFilter: SearchFilterView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        searchFilter.findViewById<ConstraintLayout>(R.id.clearSearchButton).visibility =
            if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
