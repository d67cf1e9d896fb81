/*
 * Item adapter for FastAdapter lists, with short helpers for adding a list or varargs items and
 * for clearing. Because it is a FooterAdapter, its update() clears every row.
 */
package ak;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.List;

/** FastAdapter's ItemAdapter under its minified name: add a list or items, clear. */
public class a<Item extends IItem> extends ItemAdapter<Item> implements adapters.FooterAdapter {

    public void e(List<Item> items) {
        add(items);
    }

    @SafeVarargs
    public final void f(Item... items) {
        add(items);
    }

    public void g() {
        clear();
    }

    /** Redraws every row of the list this adapter belongs to. */
    public void notifyDataSetChanged() {
        getFastAdapter().notifyAdapterDataSetChanged();
    }
}
