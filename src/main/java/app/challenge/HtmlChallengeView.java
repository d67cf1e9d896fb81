/*
 * Renders a challenge's HTML in a web view with JavaScript turned off, and routes every resource
 * request the page makes through ChallengeWebViewClient. The HTML arrives Base64-encoded and is
 * decoded before loading. The challenge page and the result page share one web view, so showResult
 * replaces whatever showChallenge loaded. The client lets requests with one scheme load normally.
 * It turns requests to one scheme, host and path into onInput calls with the URL's query. It
 * answers every other request itself with a short generated body, so the page never fetches it
 * from the network.
 */
package app.challenge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import atd.codec.Base64Codec;
import app.listener.InputCallbacks;
import atd.model.HtmlChallenge;
import atd.strings.StringDecoder;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.Encoding;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

/**
 * Presents an html challenge with an embedded web view.
 */
public final class HtmlChallengeView extends ChallengeContainerView<HtmlChallenge, InputCallbacks> {

    /**
     * Encoding named both in the loadDataWithBaseURL call and in every intercepted response, and
     * used to turn response bodies into bytes.
     */
    public static final Charset charset;
    private final WebView webView;

    static {
        StringDecoder.decode(-840644022823488L);
        StringDecoder.decode(-840656907725376L);
        StringDecoder.decode(-840665497659968L);
        StringDecoder.decode(-840704152365632L);
        StringDecoder.decode(-841034864847424L);
        charset = Encoding.CHARSET;
    }

    public HtmlChallengeView(final Context context) {
        this(context, null);
    }

    public HtmlChallengeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtmlChallengeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The web view is looked up right after super returns, so it must already be in this
        // view's tree by then, or the following calls fail with a NullPointerException.
        webView = (WebView) findViewById(R.id.webView_htmlChallengeContainer);
        webView.getSettings().setJavaScriptEnabled(false);
        final WebViewClient client = new ChallengeWebViewClient();
        webView.setWebViewClient(client);
    }

    @Override
    public int getChallengeContainerLayoutId() {
        return R.layout.a3ds2_view_challenge_html_container;
    }

    public void showChallenge(final HtmlChallenge challenge) {
        loadHtmlData(challenge.getChallengeHtml());
    }

    public void showResult(final HtmlChallenge challenge) {
        loadHtmlData(challenge.getResultHtml());
    }

    /**
     * A null or empty string is skipped, so the web view keeps showing its previous page.
     * Otherwise the Base64 text is decoded and loaded with a fixed base URL and MIME type, using
     * the charset's name as the encoding.
     */
    private void loadHtmlData(final String data) {
        if (!TextUtils.isEmpty(data)) {
            final String htmlDecoded = Base64Codec.getInstance().decode(data);
            webView.loadDataWithBaseURL(StringDecoder.decode(-840790051711552L), htmlDecoded, StringDecoder.decode(-840785756744256L), charset.toString(), null);
        }
    }


    public final class ChallengeWebViewClient extends WebViewClient {

        /**
         * Returning null tells the web view to load the request itself, which only happens for the
         * first scheme. A match on the second check is compared case-insensitively on scheme, host
         * and path, and its query reaches the listener only if one is set. The fixed reply is
         * still returned either way.
         */
        private WebResourceResponse interceptUri(final Uri uri) {
            if (StringDecoder.decode(-841185188702784L).equals(uri.getScheme())) {
                return null;
            }

            if (StringDecoder.decode(-841198073604672L).equalsIgnoreCase(uri.getScheme())
                    && StringDecoder.decode(-841241023277632L).equalsIgnoreCase(uri.getHost())
                    && StringDecoder.decode(-841554555890240L).equalsIgnoreCase(uri.getPath())) {
                // Deliver input
                if (getChallengeListener() != null) {
                    getChallengeListener().onInput(uri.getQuery());
                }
                return buildResponse(StringDecoder.decode(-841576030726720L));
            }

            return buildResponse(StringDecoder.decode(-841606095497792L) + uri.toString());
        }

        /**
         * String-based callback. If parsing or interception throws, the reply is a generated body
         * that carries the raw URL.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
            try {
                return interceptUri(Uri.parse(url));
            } catch (Exception e) {
                return buildResponse(StringDecoder.decode(-841382757198400L) + url);
            }
        }

        /**
         * Request-based callback with the same routing, but exceptions here are not caught.
         */
        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
            return interceptUri(request.getUrl());
        }

        /**
         * Wraps the text in an in-memory stream encoded with the shared charset, so nothing is
         * read from the network.
         */
        private WebResourceResponse buildResponse(final String data) {
            return new WebResourceResponse(StringDecoder.decode(-841515901184576L), charset.toString()
                    , new ByteArrayInputStream(data.getBytes(charset)));
        }
    }
}
