/*
 * When run, writes a given phone number and country code back onto the repository's user, reached
 * through the activity's view model.
 */
package app.editdata.ui;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditDataPhoneRunnable implements Runnable {
	public final String phoneNumber;
	public final EditDataActivity activity;
	public final String countryCode;

	public EditDataPhoneRunnable(EditDataActivity editDataActivity, String phoneNumber, String countryCode) {
		this.activity = editDataActivity;
		this.phoneNumber = phoneNumber;
		this.countryCode = countryCode;
	}

	@Override
	public final void run() {
		// The user is fetched separately for each setter. Only the activity is null-checked;
		// neither string is.
		EditDataActivity this$0 = activity;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.getViewModel().userRepository.getUser().setPhoneNumber(phoneNumber);
		this$0.getViewModel().userRepository.getUser().setPhoneCountryCode(countryCode);
	}
}
