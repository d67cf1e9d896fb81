package ak;

import com.mikepenz.fastadapter.IItem;

/** The footer adapter of the past-orders list (its loading row) under its minified name. */
public class c_2<Item extends IItem> extends a<Item> {
}
