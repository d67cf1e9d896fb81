// Stands in for the old Appboy TextAnnouncementCardView (com.appboy, not served); hands on to Braze's card view.
package com.appboy.ui.widget;

import android.content.Context;
import android.view.View;

import com.braze.models.cards.TextAnnouncementCard;

public class TextAnnouncementCardView extends com.braze.ui.widget.TextAnnouncementCardView {
    public TextAnnouncementCardView(Context context) {
        super(context);
    }

    /** A tap on the card: it is logged as clicked and its link is opened. */
    public static void b(TextAnnouncementCardView view, TextAnnouncementCard card, View clicked) {
        view.handleCardClick(view.getContext(), card, getUriActionForCard(card));
    }
}
