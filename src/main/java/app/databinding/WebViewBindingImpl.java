/*
 * Concrete binding for the web content screen. It maps the container, WebView, loading indicator
 * and OK button by id, tags the root with this binding, and runs binding passes that only clear
 * flags, because no view is bound to an expression.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

public class WebViewBindingImpl extends WebViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        // Slots 1 to 4 come from this id map. Slot 0 is the root ConstraintLayout, giving
        // mapBindings 5 slots.
        sViewsWithIds.put(R.id.webViewContainer, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.okBtn, 4);
    }

    public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The slots go in reverse: 4 (the OK button), 3 (the loading view), 2 (the WebView) and 1
        // (the container), matching the base constructor's parameter order.
        super(bindingComponent, root, 0, ((Button) objects[4]), ((TGTGLoadingView) objects[3]), ((WebView) objects[2]), ((FrameLayout) objects[1]));
        ((ConstraintLayout) objects[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // One pending bit keeps hasPendingBindings true until the queued pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field count is 0, so there is never an observed field to report.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only clears the flags; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the constructor's bit and queues a pass that only clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
