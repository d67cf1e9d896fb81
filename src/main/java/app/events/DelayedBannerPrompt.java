/*
 * Packs eight unrelated actions into one Runnable. The constructor stores a kind number and a
 * target object, and run casts the target to the type that kind expects before acting on it. A
 * target of the wrong type for its kind throws ClassCastException. For kinds 1 to 8, a null target
 * throws NullPointerException. The actions resume either map fragment, reload an order, open the
 * newsletter opt-in, reset the contact form, start an Instagram share, invoke a callback, and
 * measure on-screen bounds.
 */
package app.events;

import android.graphics.Rect;
import android.widget.LinearLayout;

import app.browse.map.BrowseMapGoogle;
import app.browse.map.BrowseMapHuawei;
import app.injection.MainPresenter;
import app.locationpicker.LocationPickerView;
import app.rating.RatingBottomSheet;
import app.share.ShareInstagramFeedCoroutineKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel;

import contactus.ContactUsPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;

// Runs one of several deferred actions, selected by kind.
public final class DelayedBannerPrompt implements Runnable {
    /**
     * Fixed at construction. Together with target, it decides the single action run performs.
     */
    public final int kind;
    /**
     * Held as Object, so the caller must pass the type the chosen kind casts to.
     */
    public final Object target;

    public DelayedBannerPrompt(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void run() {
        // Any kind not listed here, including negatives and values above 8, does nothing.
        switch (this.kind) {
            default: {
                return;
            }
            case 8: {
                Function0 onEnd = (Function0) this.target;
                Intrinsics.checkNotNullParameter(onEnd, "$onEnd");
                // Kind 8 just invokes the stored callback with no arguments.
                onEnd.invoke();
                return;
            }
            case 7: {
                ContactUsPresenter presenter = (ContactUsPresenter) this.target;
                // Kind 7 restores the general helper box title and description, then clears the
                // form inputs.
                presenter.view.setHelperBoxTitle(R.string.contact_us_helper_box_general_title);
                presenter.view.setHelperBoxDescription(R.string.contact_us_helper_box_general_description);
                presenter.view.clearInputs();
                return;
            }
            case 6: {
                PurchaseSuccessActivity activity = (PurchaseSuccessActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PurchaseSuccessViewModel model = activity.getViewModel();
                // Loading is turned on unless it is already true, and a null value counts as not
                // loading. For example, null or false becomes TRUE, while TRUE is left as is.
                if (model.loading.getValue() != null) {
                    Object value = model.loading.getValue();
                    Intrinsics.checkNotNull(value);
                    if (!(Boolean) value) {
                        model.loading.setValue(Boolean.TRUE);
                    }
                } else {
                    model.loading.setValue(Boolean.TRUE);
                }
                // Marks the share as started, calls shareInstagramFeed, then records a share event
                // labelled Instagram.
                model.shareStarted.setValue(Boolean.TRUE);
                ShareInstagramFeedCoroutineKt.shareInstagramFeed(model);
                model.trackShare("Instagram");
                return;
            }
            case 5: {
                OrderActivity activity = (OrderActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Kind 5 asks the order screen to load the order again.
                activity.reloadOrder();
                return;
            }
            case 4: {
                BrowseMapHuawei fragment = (BrowseMapHuawei) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kinds 4 and 3 call onResume directly on the Huawei or Google map fragment,
                // re-running its resume logic outside the normal lifecycle.
                fragment.onResume();
                return;
            }
            case 3: {
                BrowseMapGoogle fragment = (BrowseMapGoogle) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onResume();
                return;
            }
            case 2: {
                MainPresenter presenter = (MainPresenter) this.target;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // Kind 2 asks the presenter's router to open the newsletter opt-in screen.
                presenter.getRouter().openNewsletterOptIn();
                return;
            }
            case 1: {
                LocationPickerView view = (LocationPickerView) this.target;
                Intrinsics.checkNotNullParameter(view, "this$0");
                // Kind 1 stores the distance selector button's visible bounds, in global
                // coordinates, into the view's distanceSelectorRect.
                Rect rect = new Rect();
                ((LinearLayout) view.findCachedViewById(R.id.bottomSheetBehaviorLayout)).getGlobalVisibleRect(rect);
                ((LinearLayout) view.findCachedViewById(R.id.btnDistanceSelector)).getGlobalVisibleRect(view.distanceSelectorRect);
                return;
            }
        }
    }
}
