/*
 * Shows a single- or multi-select list and reports the chosen item names to a ListCallbacks
 * listener when the next button is pressed. The selectedItems set is the model. Row view holders
 * write to it from checkbox callbacks and read from it when bound. checkItem and uncheckAll push
 * it back onto the rows currently on screen. The set is saved into a SelectState parcel and
 * restored from it. bind must run first, because it installs the adapter and the next-button
 * listener.
 */
package app.challenge;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import app.listener.ListCallbacks;
import atd.model.SelectChallenge;
import atd.model.SelectItem;
import atd.strings.StringDecoder;

import com.adyen.threeds2.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Presents a select challenge (single or multi-select) by displaying a scrollable list
 * of items to be selected.
 */
public final class SelectChallengeView extends ChallengeView<SelectChallenge, ListCallbacks> {

    /**
     * LinkedHashSet keeps insertion order, so names are delivered in the order the items were
     * selected. Items that are equal are held only once.
     */
    private final Set<SelectItem> selectedItems = new LinkedHashSet<>();
    private final ListView listView;
    private final Button nextButton;


    public SelectChallengeView(final Context context) {
        this(context, null);
    }

    public SelectChallengeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectChallengeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A fixed id lets the framework call onSaveInstanceState and onRestoreInstanceState for
        // this view, because state is only saved for views with an id.
        this.setId(R.id.selectChallengeView);
        this.listView = (ListView) findViewById(R.id.listView_selectInfoItems);
        this.nextButton = (Button) findViewById(R.id.button_next);
    }

    @Override
    public void bind(final SelectChallenge challenge) {
        // Any select type other than the two handled ones throws a RuntimeException, so bind never
        // finishes without an adapter.
        switch (challenge.getSelectType()) {
            case SINGLE_SELECT:
                setupSingleSelect(challenge);
                break;
            case MULTI_SELECT:
                setupMultiSelect(challenge);
                break;
            default:
                throw new RuntimeException(StringDecoder.decode(-840875951057472L) + challenge.getSelectType());
        }

        nextButton.setText(challenge.getNextLabel());
        nextButton.setOnClickListener(this);
    }

    @Override
    public int getChallengeLayoutId() {
        return R.layout.a3ds2_view_challenge_select;
    }

    /**
     * The next button is disabled before delivery and is not re-enabled on either path. An empty
     * selection, for example a multi-select with nothing checked, reports onError instead of a
     * list.
     */
    @Override
    public void onClick(final View v) {
        super.onClick(v);

        if (null != getChallengeListener() && v.equals(nextButton)) {
            nextButton.setEnabled(false);
            // Deliver selected
            final List<String> selectedNames = toSelectedNames(selectedItems);
            if (selectedNames.isEmpty()) {
                getChallengeListener().onError();
            } else {
                getChallengeListener().onListSelected(selectedNames, this.getWhitelistStatus());
            }
        }
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // The cast assumes the parcelable came from onSaveInstanceState. The selection is rebuilt
        // before the superclass restores its part.
        setState((SelectState) state);
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The saved state holds a reference to the live selectedItems set. Its contents are copied
        // only when writeToParcel runs.
        final Parcelable parcelable = super.onSaveInstanceState();
        final SelectState state = new SelectState(parcelable);
        state.setSelected(selectedItems);
        return state;
    }

    /**
     * Sets the state to the provided SelectState object
     *
     * @param state The SelectState object.
     */
    private void setState(final SelectState state) {
        // Clear our selectedItems set.
        clearSelection();
        // Rebuilds the set first, then aligns the checkboxes of the rows currently on screen. Rows
        // off screen pick up the selection through isSelected when bound.
        for (final SelectItem item : state.getSelected()) {
            selectItem(item);
        }

        // Synchronize the listView.
        uncheckAll();
        for (final SelectItem item : selectedItems) {
            checkItem(item);
        }
    }

    /**
     * Returns whether the item is part of the current selection.
     */
    public boolean isSelected(final SelectItem item) {
        return selectedItems.contains(item);
    }

    public void clearSelection() {
        selectedItems.clear();
    }

    public void selectItem(final SelectItem item) {
        selectedItems.add(item);
    }

    public void deselectItem(final SelectItem item) {
        selectedItems.remove(item);
    }

    /**
     * Maps each item to its name, keeping the set's iteration order. An empty set gives an empty
     * list.
     */
    private List<String> toSelectedNames(final Set<SelectItem> items) {
        final List<String> names = new ArrayList<>();
        for (final SelectItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    /**
     * Checks the checkbox of every visible row bound to the item.
     */
    public void checkItem(final SelectItem item) {
        // Only rows currently attached to the list view are visited. A row matches when the tag
        // set in ItemViewHolder.bind equals the item.
        for (int i = 0; i < listView.getChildCount(); i++) {
            final ViewGroup child = (ViewGroup) listView.getChildAt(i);
            final CompoundButton checkBox = child.findViewById(R.id.checkBox_selected);
            if (checkBox.getTag().equals(item)) {
                checkBox.setChecked(true);
            }
        }
    }

    /**
     * Unchecking fires each row's checked-change listener. Multi-select rows respond by removing
     * their item from the set, and single-select rows ignore it.
     */
    public void uncheckAll() {
        for (int i = 0; i < listView.getChildCount(); i++) {
            final ViewGroup child = (ViewGroup) listView.getChildAt(i);
            final CompoundButton checkBox = child.findViewById(R.id.checkBox_selected);
            if (checkBox.isChecked()) {
                // Change the checkbox, triggering the view's listener.
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * The first item is preselected, so a single select always submits something. An empty item
     * list fails in items.get(0) before the adapter is set.
     */
    private void setupSingleSelect(final SelectChallenge challenge) {
        final List<SelectItem> items = challenge.getItems();
        clearSelection();
        selectItem(items.get(0));
        listView.setAdapter(new ItemAdapter(items) {
            @Override
            public ItemViewHolder createViewHolder(final ViewGroup parent) {
                final int resId = R.layout.a3ds2_view_single_select_item;
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(resId, parent, false);
                return new SingleSelectViewHolder(view);
            }
        });
    }

    /**
     * Starts with nothing selected, so pressing next straight away leads to onError.
     */
    private void setupMultiSelect(final SelectChallenge challenge) {
        final List<SelectItem> items = challenge.getItems();
        clearSelection();
        listView.setAdapter(new ItemAdapter(items) {
            @Override
            public ItemViewHolder createViewHolder(final ViewGroup parent) {
                final int resId = R.layout.a3ds2_view_multi_select_item;
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(resId, parent, false);
                return new MultiSelectViewHolder(view);
            }
        });
    }

    /**
     * In multi-select, a tap on a row toggles its checkbox, and the checkbox callback adds or
     * removes its item in the shared set.
     */
    public final class MultiSelectViewHolder extends ItemViewHolder {

        public MultiSelectViewHolder(final View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(final View v) {
            // Change the checkbox, triggering the view's listener.
            checkBox.setChecked(!checkBox.isChecked());
        }

        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            final SelectItem item = (SelectItem) buttonView.getTag();
            if (isChecked) {
                selectItem(item);
            } else {
                deselectItem(item);
            }
        }
    }

    /**
     * In single-select, tapping an already checked row does nothing, so the selection can move to
     * another row but never becomes empty. When a row becomes checked, the set is reduced to that
     * item, every on-screen row is unchecked, and only the matching row is checked again.
     */
    public final class SingleSelectViewHolder extends ItemViewHolder {

        public SingleSelectViewHolder(final View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(final View v) {

            if (!checkBox.isChecked()) {
                // Change the checkbox, triggering the view's listener.
                checkBox.setChecked(true);
            }
        }

        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            if (isChecked) {
                final SelectItem item = (SelectItem) buttonView.getTag();
                clearSelection();
                selectItem(item);
                uncheckAll();
                checkItem(item);
            }
        }
    }

    /**
     * Each holder owns one inflated row and acts as both the row's click listener and its checkbox
     * listener, so subclasses decide what a tap and a check change mean.
     */
    public abstract class ItemViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        public final View itemView;
        public final TextView valueView;
        public final CompoundButton checkBox;

        public ItemViewHolder(final View itemView) {
            this.itemView = itemView;
            itemView.setOnClickListener(this);
            this.valueView = (TextView) itemView.findViewById(R.id.textView_value);
            this.checkBox = itemView.findViewById(R.id.checkBox_selected);
            checkBox.setOnCheckedChangeListener(this);
        }

        /**
         * The tag is set before the checked state, because the checked-change listener reads the
         * tag.
         */
        public void bind(final SelectItem item) {
            valueView.setText(item.getText());
            checkBox.setTag(item);
            // Changing the checked state triggers the listener, which reads the tag set above.
            checkBox.setChecked(isSelected(item));
        }
    }

    /**
     * Adapter creating a new view holder for each item of the list.
     */
    public abstract class ItemAdapter extends BaseAdapter {

        private final List<SelectItem> items;

        public ItemAdapter(final List<SelectItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public SelectItem getItem(final int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // The position doubles as the id, since items carry no id of their own.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            final ItemViewHolder viewHolder = createViewHolder(parent);
            viewHolder.bind(getItem(position));
            return viewHolder.itemView;
        }

        public abstract ItemViewHolder createViewHolder(final ViewGroup parent);
    }

    /**
     * Contains the selection data of a SelectChallengeView
     */
    public static final class SelectState extends BaseSavedState {

        public static final Parcelable.Creator<SelectState> CREATOR =
                new Parcelable.Creator<SelectState>() {

                    @Override
                    public SelectState createFromParcel(Parcel in) {
                        return new SelectState(in);
                    }

                    @Override
                    public SelectState[] newArray(int size) {
                        return new SelectState[size];
                    }
                };
        private Set<SelectItem> selectedSet;

        public SelectState(final Parcelable superState) {
            super(superState);
            selectedSet = new LinkedHashSet<>();
        }

        public SelectState(final Parcel source) {
            super(source);
            selectedSet = new LinkedHashSet<>();

            // The items are read back in the same order they were written after the super state. A
            // null array leaves the set empty.
            final Parcelable[] selected = source.readParcelableArray(SelectItem.class.getClassLoader());
            if (selected != null) {
                for (Parcelable parcelable : selected) {
                    selectedSet.add((SelectItem) parcelable);
                }
            }
        }

        /**
         * Stores the given set itself, not a copy, so later changes to it are what get written.
         */
        public void setSelected(final Set<SelectItem> selectedSet) {
            this.selectedSet = selectedSet;
        }

        public Set<SelectItem> getSelected() {
            return this.selectedSet;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The superclass data is written first, because the Parcel constructor reads it back
            // first.
            super.writeToParcel(dest, flags);

            // Save all the selected items so that we can mark them as checked when the state is restored.
            dest.writeParcelableArray(selectedSet.toArray(new SelectItem[selectedSet.size()]), flags);
        }

    }

}
