/*
 * Bundles three deferred actions in one Runnable, chosen by kind. Kind 0 restores a phone number
 * and its dialing code on the stored user, while kind 1 or any other value hands a feed update and
 * a list view to library fragment methods.
 */
package app.editdata.ui;

import android.widget.ListView;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.braze.events.FeedUpdatedEvent;
import com.appboy.ui.AppboyFeedFragment;
import com.appboy.ui.AppboyXamarinFormsFeedFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EditDataFeedRunnable implements Runnable {
	public final int kind;
	public final Object argument;
	public final Object target;
	public final Object extra;
	/**
	 * Arguments are stored as target, argument and extra. Each kind casts them to fixed types, so
	 * a mismatch throws ClassCastException when the runnable runs, not when it is built.
	 */
	public EditDataFeedRunnable(Object first, Object second, Object third, int kind) {
		this.kind = kind;
		this.target = first;
		this.argument = second;
		this.extra = third;
	}

	@Override
	public final void run() {
		switch(kind) {
			case 0:
				restorePhone((EditDataActivity)target, (String)argument, (String)extra);
				break;
			case 1:
				AppboyFeedFragment.h((AppboyFeedFragment)target, (FeedUpdatedEvent)argument, (ListView)extra);
				break;
			default:
				AppboyXamarinFormsFeedFragment.a((AppboyXamarinFormsFeedFragment)target, (FeedUpdatedEvent)argument, (ListView)extra);
				break;
		}
	}

	private static final void restorePhone(EditDataActivity this$0, String $fullNumber, String $dialingCode) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.getViewModel().userRepository.getUser().setPhoneNumber($fullNumber);
		this$0.getViewModel().userRepository.getUser().setPhoneCountryCode($dialingCode);
	}
}
