/*
 * Runs the post-purchase phone prompt screen. It follows the same lifecycle as the e-mail prompt:
 * onCreate restores UserSession.entryUser from saved state and wires a PhonePromptPresenter to the
 * view, a PhonePromptModel, a PhoneUpdater for the intent's RECEIPT_ID, and the DESTINATIONS
 * extra. onResume starts the presenter and onSaveInstanceState saves the session user under
 * "entryUser". Leaving with the back button also records in AppSettings2 that the prompt was
 * skipped.
 */
package com.app.tgtg.activities.postpurchase.phone;

import app.biodata.AppSettings2;
import app.session.UserSession;

import android.os.Bundle;
import android.os.Parcelable;

import base.BaseActivity;

import com.app.tgtg.R;
import com.app.tgtg.model.local.EntryUser;

import app.postpurchase.phoneprompt.PhonePromptActions;
import app.postpurchase.phoneprompt.PhonePromptModel;
import app.postpurchase.phoneprompt.PhonePromptPresenter;
import app.postpurchase.phoneprompt.PhonePromptView2;
import app.postpurchase.phoneprompt.PhoneUpdater;

public class PhonePromptActivity extends BaseActivity {
    public PhonePromptActions presenter;
    public PhonePromptView2 view;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The skipped flag is set on every back press, after the screen has started closing and
        // before the exit animation is chosen.
        AppSettings2.setSkippedPhonePrompt(true);
        overridePendingTransition(R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new PhonePromptView2(this);

        // The bundle is non-null only on recreation, and a null parcel keeps the existing session
        // user.
        if (savedInstanceState != null) {
            Parcelable parcelable = savedInstanceState.getParcelable("entryUser");
            if (parcelable != null) {
                UserSession.entryUser = (EntryUser) parcelable;
            }
        }

        // RECEIPT_ID goes only to the PhoneUpdater here, not to the presenter itself.
        presenter = new PhonePromptPresenter(
                view,
                new PhonePromptModel(this),
                new PhoneUpdater(this, getIntent().getStringExtra("RECEIPT_ID")),
                getIntent().getStringArrayListExtra("DESTINATIONS"),
                this
        );

        // The cast depends on presenter having just been built as a PhonePromptPresenter.
        view.setPresenter((PhonePromptPresenter) presenter);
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
