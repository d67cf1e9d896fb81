/*
 * Click listener that serves two handlers, chosen by action code. Code 0 opens a blog URL in a web
 * view from MoreStuffFragment when a network is available. Any other code toggles a reason tag on
 * a rating bottom sheet and keeps the sheet's label collection in step with it. The roles of
 * target and argument change between the cases, so callers must pass them in the order the chosen
 * case casts them.
 */
package app.morestuff;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.tgtg.R;

import java.util.Collection;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import app.auth.AppUtilsKt;
import launcher.ExternalAppLauncher;
import kotlin.jvm.internal.Intrinsics;
import app.rating.HappyRatingTagView;
import app.rating.RatingBottomSheet;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * The URL for code 0, and the bottom sheet for other codes.
     */
    public final Object argument;
    /**
     * The fragment for code 0, and the tag view for other codes.
     */
    public final Object target;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                final MoreStuffFragment this$0 = (MoreStuffFragment) target;
                String url = (String) argument;
                int i = MoreStuffFragment.defaultTab;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Context context = this$0.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

                // Connectivity is checked first, so an offline tap shows a toast instead of
                // opening the web view.
                if (AppUtilsKt.isNetworkConnected(context)) {
                    Analytics analytics = Analytics.INSTANCE;
                    AnalyticsEvent event = AnalyticsEvent.SCREEN_BLOG;
                    // The event is tracked only on the connected path, so offline taps are not
                    // counted.
                    analytics.trackEvent(event);

                    FragmentActivity fragmentActivity = this$0.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");

                    String blog = "blog";

                    String str = blog;
                    String str4 = url;
                    // Opens the URL with the fixed tag "blog" and the blog title string.
                    ExternalAppLauncher.openWebView(fragmentActivity, str, str4, R.string.webview_blog_title);
                    return;
                }
                this$0.showToast(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later);
                return;
            default:
                HappyRatingTagView reasonView = (HappyRatingTagView) target;
                RatingBottomSheet this$02 = (RatingBottomSheet) argument;
                int i2 = RatingBottomSheet.DEFAULT_STEP;
                Intrinsics.checkNotNullParameter(reasonView, "$reasonView");
                Intrinsics.checkNotNullParameter(this$02, "this$0");

                // Flips the checked state, then reads it back to decide whether to add or remove
                // the label.
                reasonView.setChecked(!reasonView.getChecked());

                boolean z = reasonView.getChecked();

                if (z) {
                    Collection reasonLabels = this$02.getReasonLabels();
                    String reasonLabel = reasonView.getReason().label;
                    // The label is added without checking for an existing entry, so any duplicate
                    // handling depends on the collection getReasonLabels returns.
                    reasonLabels.add(reasonLabel);
                    return;
                }

                // Removes one matching label, and does nothing if the label is absent.
                this$02.getReasonLabels().remove(reasonView.getReason().label);
                return;
        }
    }


    /**
     * Argument order is target, argument, action, the reverse of the field declarations.
     */
    public ClickActionListener(Object object1, Object object2, int action) {
        this.action = action;
        this.target = object1;
        this.argument = object2;
    }
}
