/*
 * Runs one of several UI tasks on a stored target and argument, chosen by type. Type 1 opens a
 * fragment through the main view and sets that view as its delegate, type 2 starts an animation on
 * the order bottom sheet, and type 3 removes a carousel row's bucket from the discover adapter.
 * Types 0, 4 and any other value do nothing.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

import android.view.animation.TranslateAnimation;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderActivity;

import java.util.Objects;

import app.discover.rating.DiscoverCarouselView;
import app.discover.rating.DiscoverAdapter;
import app.discover.rating.DiscoverRowView;
import app.injection.MainNavigatorImpl;
import app.injection.MainView;
import app.morestuff.BaseFragment;
import app.session.UserSession;

public final class UiDispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    /**
     * Second value captured at construction; its required class depends on type.
     */
    public final Object argument;

    public UiDispatchRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                return;
            case 1:
                MainNavigatorImpl mainNavigatorImpl = (MainNavigatorImpl) this.target;
                BaseFragment baseFragment = (BaseFragment) this.argument;
                Intrinsics.checkNotNullParameter(mainNavigatorImpl, "this$0");
                Intrinsics.checkNotNullParameter(baseFragment, "$newFragment");
                // view is read twice and must be set both times. A null value at either read
                // throws UninitializedPropertyAccessException with the message naming "presenter",
                // the second one after the fragment has already been opened.
                MainView mainView = mainNavigatorImpl.view;
                if (mainView != null) {
                    mainView.openFragment(baseFragment);
                    MainView mainView2 = mainNavigatorImpl.view;
                    if (mainView2 != null) {
                        // The delegate is assigned only after openFragment returns, so code that
                        // runs inside openFragment does not yet see it.
                        baseFragment.fragmentDelegate = mainView2;
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            case 2:
                OrderActivity orderActivity = (OrderActivity) this.target;
                TranslateAnimation translateAnimation = (TranslateAnimation) this.argument;
                Intrinsics.checkNotNullParameter(orderActivity, "this$0");
                Intrinsics.checkNotNullParameter(translateAnimation, "$animation");
                ((CoordinatorLayout) orderActivity.findCachedView(R.id.orderBottomSheet)).startAnimation(translateAnimation);
                return;
            case 3:
                DiscoverAdapter discoverAdapter = (DiscoverAdapter) this.target;
                DiscoverRowView discoverRowView = (DiscoverRowView) this.argument;
                Objects.requireNonNull(discoverAdapter);
                // Same removal as the no-recommendation row, but the bucket comes from a carousel
                // row; -1 means it is already gone and nothing changes.
                int indexOfItemClass = discoverAdapter.items.indexOf(((DiscoverCarouselView) discoverRowView).getBucket());
                if (indexOfItemClass != -1) {
                    discoverAdapter.items.remove(indexOfItemClass);
                    discoverAdapter.notifyItemRemoved(indexOfItemClass);
                    UserSession.Companion companion = UserSession.Companion;
                    Objects.requireNonNull(UserSession.INSTANCE);
                    // lastRefresh is reset only when a bucket was actually removed.
                    UserSession.lastRefresh = 0;
                    return;
                }
                return;
            case 4:
                return;
            default:
                return;
        }
    }
}
