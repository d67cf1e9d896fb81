/*
 * Turns window insets into an RxJava stream and applies published insets as padding on a fragment
 * container. onApplyWindowInsets records a nonzero top or bottom inset on the activity and emits
 * it, while accept receives such Insets values and pads the MoreStuff container so its content
 * clears the top inset and the bottom navigation.
 */
package app.ui.bootstrap;

import base.BaseActivity;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.app.tgtg.activities.main.MainActivity;

import io.reactivex.functions.Consumer;

import databinding.MoreStuffBinding;

import io.reactivex.ObservableEmitter;

import app.morestuff.MoreStuffFragment;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Reuses one pair of untyped fields across two interfaces; each method casts them to its own
 * types, so only the matching method may be called for a given pair.
 */
public final class DelegatingCallback implements OnApplyWindowInsetsListener, Consumer<Object> {
    public final Object first;
    public final Object second;

    public DelegatingCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        BaseActivity baseActivity = (BaseActivity) this.first;
        ObservableEmitter emitter = (ObservableEmitter) this.second;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        // Only insets with a nonzero top or bottom are recorded and emitted; with top 0 and bottom
        // 0 nothing is published, yet the insets are still consumed below.
        if (insetsCompat.getSystemWindowInsetTop() != 0 || insetsCompat.getSystemWindowInsetBottom() != 0) {
            // Chain the new insets onto the previous ones and publish them unless the stream is disposed.
            BaseActivity.Insets insets = baseActivity.insets = baseActivity.new Insets(insetsCompat.getSystemWindowInsetTop(), insetsCompat.getSystemWindowInsetBottom(), baseActivity.insets);
            if (!emitter.isDisposed()) {
                emitter.onNext(insets);
            }
        }
        // Returns the insets with the system window part marked consumed.
        return insetsCompat.consumeSystemWindowInsets();
    }

    @Override // consumers.ResultConsumer
    public void accept(Object obj) {
        MoreStuffFragment moreStuffFragment = (MoreStuffFragment) this.first;
        MainActivity mainActivity = (MainActivity) this.second;
        BaseActivity.Insets insets = (BaseActivity.Insets) obj;
        int i = MoreStuffFragment.defaultTab;
        Intrinsics.checkNotNullParameter(moreStuffFragment, "this$0");
        Intrinsics.checkNotNullParameter(mainActivity, "$it");
        Intrinsics.checkNotNullParameter(insets, "margins");
        MoreStuffBinding moreStuffBinding = moreStuffFragment.binding;
        // Keeps left and right padding, sets top padding to the top inset and bottom padding to
        // the bottom navigation height plus the bottom inset; a 56-pixel bar and a 24-pixel inset
        // give 80. A null binding throws UninitializedPropertyAccessException naming binding, so
        // this must run only while the view binding exists.
        if (moreStuffBinding != null) {
            ViewGroup viewGroup = moreStuffBinding.container;
            int paddingLeft = viewGroup.getPaddingLeft();
            int i2 = insets.topMargin;
            MoreStuffBinding moreStuffBinding2 = moreStuffFragment.binding;
            if (moreStuffBinding2 != null) {
                viewGroup.setPadding(paddingLeft, i2, moreStuffBinding2.container.getPaddingRight(), mainActivity.getView().getBottomNavViewHeight() + insets.bottomMargin);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
