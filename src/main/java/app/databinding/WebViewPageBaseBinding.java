/*
 * Holds a page's loading view, web view and toolbar; the toolbar is a nested ToolbarBinding2
 * rather than a view. No fields are observed, so LOCAL_FIELD_COUNT is 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

public abstract class WebViewPageBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TGTGLoadingView loadingView;
    /**
     * Null when the subclass found no toolbar view.
     */
    public final ToolbarBinding2 toolbar;
    public final WebView webView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public WebViewPageBaseBinding(Object bindingComponent, View root, int localFieldCount,
        TGTGLoadingView loadingView, ToolbarBinding2 toolbar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
