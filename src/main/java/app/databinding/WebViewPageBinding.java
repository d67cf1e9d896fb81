/*
 * Builds the web page binding. mapBindings collects the root, toolbar, web view and loading
 * animation; the toolbar view is wrapped in its own binding, and everything goes to
 * WebViewPageBaseBinding. The binding then registers on its root and schedules a first pass; dirty
 * flags are its only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

public class WebViewPageBinding extends WebViewPageBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.loadingAnimation, 3);
    }

    public long mDirtyFlags = -1L;

    /**
     * 4 slots: the root plus three ids.
     */
    public WebViewPageBinding(DataBindingComponent bindingComponent, View root) {
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                4,
                null,
                sViewsWithIds
            )
        );
    }

    private WebViewPageBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // loadingAnimation (slot 3) becomes loadingView. The toolbar slot is wrapped by
        // ToolbarBinding2.bindToolbar only when present; otherwise the toolbar field is null, so
        // readers must check it.
        super(
            bindingComponent,
            root,
            0,
            (TGTGLoadingView) bindings[3],
            bindings[1] != null ? ToolbarBinding2.bindToolbar((View) bindings[1]) : null,
            (WebView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags; no view is written.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
