/*
 * Abstract binding for a web content screen that keeps an OK button, a loading indicator and the
 * WebView. The container passed to the constructor is not stored.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.TGTGLoadingView;

public abstract class WebViewBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final Button okButton;

    @NonNull
    public final TGTGLoadingView progressBar;

    @NonNull
    public final WebView webView;

    static {
        DEFAULT_VALUE = 0;
    }

    public WebViewBinding(
        @Nullable Object _bindingComponent,
        @NonNull View _root,
        int _localFieldCount,
        @NonNull Button okButton,
        @NonNull TGTGLoadingView progressBar,
        @NonNull WebView webView,
        @NonNull FrameLayout webViewContainer
    ) {
        // Each kept view is assigned once, here. The base class receives only the component, root
        // and observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.progressBar = progressBar;
        this.webView = webView;
    }

}
