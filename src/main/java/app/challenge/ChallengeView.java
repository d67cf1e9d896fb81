/*
 * The second layer of the challenge-screen hierarchy. The parent constructor inflates the fixed
 * native container layout, and this constructor then finds the container's challenge area and
 * inflates the subclass layout into it. Subclasses supply that layout and bind the challenge to
 * their views. The helpers here read the whitelisting switch and set the shared info text, its
 * indicator and its accessibility label.
 */
package app.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.listener.ChallengeCallbacks;
import com.adyen.threeds2.R;

/**
 * A native challenge screen: the common container (info text, whitelisting switch) with the
 * subclass's own layout inflated into its challenge area.
 *
 * @param <C> the challenge shown
 * @param <L> the callbacks told about the answer
 */
public abstract class ChallengeView<C, L extends ChallengeCallbacks> extends ChallengeContainerView<C, L>
        implements View.OnClickListener {

    public ChallengeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This works only after super() has inflated the container, because the challenge area is
        // one of the container's views. getChallengeLayoutId is also called during construction,
        // before subclass fields are set.
        final ViewGroup challengeContainer = findViewById(R.id.linearLayout_challengeContainer);
        LayoutInflater.from(context).inflate(getChallengeLayoutId(), challengeContainer, true);
    }

    @Override
    public int getChallengeContainerLayoutId() {
        return R.layout.a3ds2_view_challenge_native_container;
    }

    public abstract int getChallengeLayoutId();

    public abstract void bind(C challenge);

    /**
     * The whitelisting answer: "Y" or "N" by the switch, or null when the switch is not shown.
     */
    public String getWhitelistStatus() {
        final CompoundButton whitelistSwitch = findViewById(R.id.switch_whitelist);
        // A missing switch and a switch that is not VISIBLE are treated alike, so an INVISIBLE
        // switch also yields null.
        if (whitelistSwitch == null || whitelistSwitch.getVisibility() != VISIBLE) {
            return null;
        }
        return whitelistSwitch.isChecked() ? "Y" : "N";
    }

    @Override
    public void onClick(final View v) {
        // Subclasses handle their own buttons; the container has no clickable part of its own.
    }

    public void setInfoTextOrHide(final String infoText) {
        final TextView infoTextView = findViewById(R.id.textView_infoText);
        infoTextView.setText(infoText);
        // Null or empty text hides the view so no empty row remains. Any other string, even one of
        // spaces, shows it.
        infoTextView.setVisibility(infoText == null || infoText.isEmpty() ? GONE : VISIBLE);
    }

    public void setInfoTextIndicatorVisibility(final boolean visible) {
        findViewById(R.id.imageView_infoTextIndicator).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setInfoLabelFor(final int viewId) {
        final TextView infoLabel = findViewById(R.id.textView_infoLabel);
        // setLabelFor ties the info label to the given view id for accessibility, so screen
        // readers announce the label with that view.
        infoLabel.setLabelFor(viewId);
    }
}
