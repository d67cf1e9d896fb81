package bk;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.EventHook;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import java.util.Collections;
import java.util.List;

/**
 * FastAdapter's FastItemAdapter under its minified name: a FastAdapter over one item adapter
 * ({@link #o}), with its event hooks ({@code e}) and item click listener ({@code i}).
 */
public class a<Item extends IItem> extends FastAdapter<Item> {
    public final ak.a<Item> o = new ak.a<>();

    /** The same item adapter under its long name. */
    public final ak.a<Item> itemAdapter = o;

    public a() {
        addAdapter(0, o);
        // Recomputes FastAdapter's cached adapter sizes now that o is added, so adapter positions
        // map onto o's items.
        cacheSizes();
    }

    /** The event hooks bound to each new view holder; created when first asked for. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<Object> getE() {
        // With no hooks set yet, an empty list is installed first, and that list is what gets
        // returned.
        if (getEventHooks() == null) {
            withEventHooks(Collections.<EventHook<Item>>emptyList());
        }
        // The raw cast lets FastAdapter's typed hook list pass as a List<Object>.
        return (List) getEventHooks();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setE(List<Object> hooks) {
        withEventHooks((List) hooks);
    }

    public OnClickListener<Item> getI() {
        return getOnClickListener();
    }

    public void setI(OnClickListener<Item> listener) {
        withOnClickListener(listener);
    }

    /**
     * The payload travels with the change notice to the bind call's payloads, so an item can
     * update only part of its view.
     */
    public void j(int position, int count, Object payload) {
        notifyAdapterItemRangeChanged(position, count, payload);
    }

    /** The item at this position. */
    public Item f(int position) {
        return getItem(position);
    }

    /**
     * Counts o's items only, unlike itemCount().
     */
    public int p() {
        return o.getAdapterItemCount();
    }

    public void q(int position) {
        o.remove(position);
    }

    /** All rows, the footer's included. */
    public int itemCount() {
        return getItemCount();
    }

    public void addItemAt(int position, Item item) {
        o.add(position, item);
    }
}
