/*
 * Packs several unrelated deferred actions into one Runnable, picked by kind. Kind 0 writes a
 * country back onto the stored user, kind 1 passes a distance to a bottom sheet's listener and
 * dismisses the sheet, and kind 2 or any other value forwards to library calls.
 */
package app.editdata.ui;

import android.graphics.Bitmap;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.appboy.Appboy;
import com.appboy.lrucache.AppboyLruImageLoader;

import app.rating.DistanceBottomSheet;
import app.rating.DistanceItemView;
import kotlin.jvm.internal.Intrinsics;

public final class EditDataActionRunnable implements Runnable {
	public final int kind;
	public final Object argument;
	public final Object target;
	/**
	 * Arguments are stored as target, then argument. Their runtime types must match what the
	 * chosen kind casts to, or run throws ClassCastException.
	 */
	public EditDataActionRunnable(Object first, Object second, int kind) {
		this.kind = kind;
		this.target = first;
		this.argument = second;
	}

	@Override
	public final void run() {
		switch(kind) {
			case 0:
				restoreCountry((EditDataActivity)target, (String)argument);
				break;
			case 1:
				selectDistance((DistanceBottomSheet)target, (DistanceItemView)argument);
				break;
			case 2:
				Appboy.h((Appboy)target, (String)argument);
				break;
			default:
				AppboyLruImageLoader.c_2.a((AppboyLruImageLoader.c_2)target, (Bitmap)argument);
				break;
		}
	}

	private static final void restoreCountry(EditDataActivity this$0, String $CountryIso) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// Only the activity is null-checked; the country code is passed through as given, null
		// included.
		this$0.getViewModel().userRepository.getUser().setCountry($CountryIso);
	}
	private static final void selectDistance(DistanceBottomSheet this$0, DistanceItemView $item) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter($item, "$item");

		this$0.listener.accept($item.getDistance());
		this$0.dismiss();
	}
}
