package app.browse.filter

import android.view.View

// kind is the numeric filter type handed to the base class by each subclass
sealed class FilterAction(val kind: Int, val onClick: (View) -> Unit) {
    /**
     * ActionOnly and ActionReset carry kinds 0 and 1, which FilterItemView treats the same way,
     * drawing the reset icon.
     */
    class ActionOnly(onAction: (View) -> Unit) : FilterAction(0, onAction)
    class ActionReset(onAction: (View) -> Unit) : FilterAction(1, onAction)
    class LabelAltAction(val label: String, action: ((View) -> Unit)) : FilterAction(3, action)
    /**
     * Kind 2 equals FilterItemView.TYPE_ACTION and kind 3 equals TYPE_LABEL, so passing kind as
     * the item type selects that style.
     */
    class LabelAction(val label: String, onAction: ((View) -> Unit)) : FilterAction(2, onAction)
    /**
     * The label is var so the text can be changed after creation, unlike LabelAction.
     */
    class MutableLabelAction(var label: String, onAction: ((View) -> Unit)) : FilterAction(4, onAction)
}
