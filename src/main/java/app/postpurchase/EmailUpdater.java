/*
 * Holds two untyped slots, first and second, whose contents depend on the constructor used. They
 * can be a Hashtable and a Vector, a layout root and its country TextView, an item provider and a
 * synchronized map, or a transaction alone. The static bind method finds the country view inside a
 * given view.
 */
package app.postpurchase;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import data.transactions.Transaction;

import com.app.tgtg.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import androidx.viewbinding.ViewBindings;

import common.ItemProvider;

public class EmailUpdater {
    public Object first;
    public Object second;

    public EmailUpdater() {
        Hashtable hashtable = new Hashtable<>();
        Vector vector = new Vector<>();
        first = hashtable;
        second = vector;
    }

    public static EmailUpdater bind(View view) {
        TextView countryView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCountry);
        // A missing child raises NullPointerException whose message names the ID's resource name.
        if (countryView == null) {
            String resourceName = view.getResources().getResourceName(R.id.tvCountry);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The bound view itself is cast to ConstraintLayout and stored as first.
        return new EmailUpdater((ConstraintLayout) view, countryView);
    }

    public EmailUpdater(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public EmailUpdater(ItemProvider itemProvider) {
        second = Collections.synchronizedMap(new HashMap<>());
        this.first = itemProvider;
    }

    public EmailUpdater(Transaction transaction) {
        // first stays null with this constructor.
        second = transaction;
    }
}
