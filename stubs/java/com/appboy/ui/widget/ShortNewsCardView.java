// Stands in for the old Appboy ShortNewsCardView (com.appboy, not served); hands on to Braze's card view.
package com.appboy.ui.widget;

import android.content.Context;
import android.view.View;

import com.braze.models.cards.ShortNewsCard;

public class ShortNewsCardView extends com.braze.ui.widget.ShortNewsCardView {
    public ShortNewsCardView(Context context) {
        super(context);
    }

    /** A tap on the card: it is logged as clicked and its link is opened. */
    public static void b(ShortNewsCardView view, ShortNewsCard card, View clicked) {
        view.handleCardClick(view.getContext(), card, getUriActionForCard(card));
    }
}
