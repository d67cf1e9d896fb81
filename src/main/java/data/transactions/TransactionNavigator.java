/*
 * Maps the head of a destination list to a post-purchase activity class and starts that class by
 * name. The package prefix plus the mapped suffix gives the full class name.
 */
package data.transactions;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Moves the post-purchase flow on: opens the screen of the first remaining destination (with the
 * receipt id and the destinations), then closes the current screen. Each screen removes its own
 * destination before moving on; an unknown or missing destination ends the flow.
 */
public final class TransactionNavigator {
    private static final String PACKAGE = "com.app.tgtg.activities.postpurchase.";

    private TransactionNavigator() {
    }

    public static void startNextStep(Activity activity, String receiptId, ArrayList<String> destinations) {
        // A null or empty list means there is no next step. The list is only read, so its head
        // stays in the list that is passed on.
        String next = destinations == null || destinations.isEmpty() ? null : destinations.get(0);
        String screen = screenFor(next);
        if (screen != null) {
            // For example, PHONE_PROMPT starts the prefix plus phone.PhonePromptActivity. The
            // extra gets a copy of the list, so later changes to the caller's list do not reach
            // the next screen.
            Intent intent = new Intent().setClassName(activity, PACKAGE + screen)
                    .putExtra("RECEIPT_ID", receiptId)
                    .putStringArrayListExtra("DESTINATIONS", new ArrayList<>(destinations));
            activity.startActivity(intent);
        }
        // finish runs even when nothing was started, so an unknown head closes this screen and the
        // flow ends here.
        activity.finish();
    }

    private static String screenFor(String destination) {
        if (destination == null) return null;
        // Names must match exactly and with the same case. Any other string maps to null.
        switch (destination) {
            case "EMAIL_PROMPT":
                return "email.EmailPromptActivity";
            case "EMAIL_EXPLANATION":
                return "emailexplanation.EmailExplanationActivity";
            case "PHONE_PROMPT":
                return "phone.PhonePromptActivity";
            case "PHONE_EXPLANATION":
                return "phoneexplanation.PhoneExplanationActivity";
            default:
                return null;
        }
    }
}
