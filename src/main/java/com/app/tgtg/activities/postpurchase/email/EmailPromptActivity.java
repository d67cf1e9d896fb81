/*
 * Runs the post-purchase e-mail prompt screen. onCreate builds the view, restores the shared
 * UserSession.entryUser if the activity is being recreated, wires an EmailPromptPresenter to a
 * navigator, an updater and the intent's RECEIPT_ID and DESTINATIONS extras, then shows the view's
 * root. onResume calls start on the presenter each time the screen comes back to the foreground.
 * onSaveInstanceState writes the session user under the same "entryUser" key that onCreate reads
 * back.
 */
package com.app.tgtg.activities.postpurchase.email;

import app.session.UserSession;

import android.os.Bundle;
import android.os.Parcelable;

import base.BaseActivity;

import com.app.tgtg.R;
import com.app.tgtg.model.local.EntryUser;

import emailprompt.EmailNavigator;
import emailprompt.EmailPromptInteractor;
import emailprompt.EmailPromptPresenter;
import app.postpurchase.EmailPromptView;
import app.postpurchase.EmailUpdater;

public class EmailPromptActivity extends BaseActivity {
    public EmailPromptInteractor presenter;
    public EmailPromptView view;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The left-to-right slide plays after super.onBackPressed has started closing the screen.
        overridePendingTransition(R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new EmailPromptView(this);

        // Only a recreated activity has a saved bundle, and a missing parcel leaves the current
        // session user as it is.
        if (savedInstanceState != null) {
            Parcelable parcelable = savedInstanceState.getParcelable("entryUser");
            if (parcelable != null) {
                UserSession.entryUser = (EntryUser) parcelable;
            }
        }

        presenter = new EmailPromptPresenter(
                view,
                new EmailNavigator(this),
                new EmailUpdater(this,
                        getIntent().getStringExtra("RECEIPT_ID")
                ),
                getIntent().getStringExtra("RECEIPT_ID"),
                getIntent().getStringArrayListExtra("DESTINATIONS"),
                this
        );

        // The view takes the concrete presenter type, so this cast holds only while presenter is
        // built as an EmailPromptPresenter above.
        view.setPresenter((EmailPromptPresenter) presenter);
        setContentView(view.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outSate) {
        outSate.putParcelable("entryUser",
                UserSession.entryUser);
        super.onSaveInstanceState(outSate);
    }
}
