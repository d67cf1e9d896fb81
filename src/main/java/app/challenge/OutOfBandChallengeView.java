/*
 * Shows an out-of-band challenge with two buttons. One opens a URL the challenge supplies, and the
 * other continues. Clicks reach the UriCallbacks listener, and the pressed button is disabled
 * first. bind must run before any click, because it attaches the click listeners and stores the
 * URL on the app button's tag, which onClick reads back.
 */
package app.challenge;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import app.listener.UriCallbacks;
import atd.model.OutOfBandChallenge;

import com.adyen.threeds2.R;

/**
 * Displays buttons to launch the ACS app or continue.
 */
public final class OutOfBandChallengeView extends ChallengeView<OutOfBandChallenge, UriCallbacks> {

    private final Button appButton;
    private final Button continueButton;

    public OutOfBandChallengeView(final Context context) {
        this(context, null);
    }

    public OutOfBandChallengeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OutOfBandChallengeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appButton = findViewById(R.id.button_app);
        continueButton = findViewById(R.id.button_continue);
    }

    /**
     * An empty or null info text leaves the info area unchanged. Otherwise the text is set and the
     * indicator is hidden.
     */
    public void bindInfo(final OutOfBandChallenge challenge) {
        final String infoText = challenge.getInfoText();
        if (!TextUtils.isEmpty(infoText)) {
            setInfoTextOrHide(infoText);
            setInfoTextIndicatorVisibility(false);
        }
    }

    @Override
    public void bind(final OutOfBandChallenge challenge) {

        final String appUrlStr = challenge.getAppUrl();

        // Only null hides the app button. An empty string still produces a visible button whose
        // tag is the parsed empty Uri.
        if (appUrlStr != null) {
            final Uri appUrl = Uri.parse(appUrlStr);
            // The parsed Uri travels to onClick through the tag, so no separate field holds it.
            appButton.setTag(appUrl);
            appButton.setText(challenge.getAppButtonLabel());
            appButton.setOnClickListener(this);
        } else {
            appButton.setVisibility(GONE);
        }

        continueButton.setText(challenge.getContinueLabel());
        continueButton.setOnClickListener(this);
    }

    @Override
    public int getChallengeLayoutId() {
        return R.layout.a3ds2_view_challenge_out_of_band;
    }

    @Override
    public String getWhitelistStatus() {
        return super.getWhitelistStatus();
    }

    /**
     * With no listener set, nothing happens and both buttons stay enabled. Otherwise the pressed
     * button is disabled before the callback, so repeated taps cannot deliver twice.
     */
    @Override
    public void onClick(final View v) {
        super.onClick(v);

        if (null != getChallengeListener()) {
            if (v.equals(continueButton)) {
                continueButton.setEnabled(false);
                getChallengeListener().onStringSelected(this.getWhitelistStatus());
            } else if (v.equals(appButton)) {
                appButton.setEnabled(false);
                final Uri appUrl = (Uri) appButton.getTag();
                getChallengeListener().onUriSelected(appUrl);
            }
        }
    }
}
