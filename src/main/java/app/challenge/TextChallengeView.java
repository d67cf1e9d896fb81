/*
 * Shows a text challenge with an input field and a continue button. Pressing continue delivers the
 * typed text and the whitelist status to a PairCallbacks listener, or reports onError when nothing
 * was typed.
 */
package app.challenge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.listener.PairCallbacks;
import atd.model.TextChallenge;

import com.adyen.threeds2.R;

/**
 * Presents a text challenge, inviting the user to enter a value.
 */
public final class TextChallengeView extends ChallengeView<TextChallenge, PairCallbacks> {

    private final EditText textInput;
    private final Button continueButton;

    public TextChallengeView(final Context context) {
        this(context, null);
    }

    public TextChallengeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextChallengeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.textInput = (EditText) findViewById(R.id.editText_text);
        this.continueButton = (Button) findViewById(R.id.button_continue);
    }

    @Override
    public void bind(final TextChallenge challenge) {
        // Links the info label to the input field by id, so the label describes that field.
        this.setInfoLabelFor(this.textInput.getId());

        continueButton.setText(challenge.getContinueLabel());
        continueButton.setOnClickListener(this);
    }

    @Override
    public int getChallengeLayoutId() {
        return R.layout.a3ds2_view_challenge_text;
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        // Does nothing without a listener. Otherwise the button is disabled before delivery and
        // stays disabled. The text is not trimmed, so input made only of spaces still counts and
        // is delivered.
        if (getChallengeListener() != null && v.equals(continueButton)) {
            continueButton.setEnabled(false);

            final String userInput = textInput.getText().toString();
            if (TextUtils.isEmpty(userInput)) {
                getChallengeListener().onError();
            } else {
                // Deliver text value
                getChallengeListener().onPairSelected(userInput, this.getWhitelistStatus());
            }
        }
    }
}
