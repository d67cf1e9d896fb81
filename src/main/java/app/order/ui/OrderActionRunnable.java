/*
 * Dispatches one of five deferred actions by kind. Kind 0 animates the order bottom sheet and
 * records its height, 1 restores a user's name, 2 switches the Braze user, 3 passes an intent to a
 * handler, and any other value fetches the Firebase messaging token into a task source.
 */
package app.order.ui;

import android.content.Intent;
import android.view.animation.TranslateAnimation;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.braze.Braze;
import com.google.firebase.messaging.FirebaseMessaging;

import intents.IntentHandler;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class OrderActionRunnable implements Runnable {
	public final int kind;
	public final Object argument;
	public final Object target;
	public OrderActionRunnable(Object first, Object second, int kind) {
		this.kind = kind;
		this.target = first;
		this.argument = second;
	}

	@Override
	public final void run() {
		switch(kind) {
			case 0:
				startSheetAnimation((OrderActivity)target, (TranslateAnimation)argument);
				break;
			case 1:
				restoreName((EditDataActivity)target, (String)argument);
				break;
			case 2:
				((Braze) target).changeUser((String) argument);
				break;
			case 3:
				((IntentHandler) target).handle((Intent)argument);
				break;
			default:
				((FirebaseMessaging) target).getToken().addOnSuccessListener(((TaskCompletionSource<String>) argument)::setResult).addOnFailureListener(((TaskCompletionSource<String>) argument)::setException);
				break;
		}
	}

	private static final void startSheetAnimation(OrderActivity this$0, TranslateAnimation animation) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(animation, "$animation");
		((CoordinatorLayout) this$0.findCachedView(R.id.orderBottomSheet)).startAnimation(animation);
		// The height is read right after the animation starts. Before the sheet has been laid out,
		// getHeight returns 0.
		this$0.toolTipOffset = ((CoordinatorLayout) this$0.findCachedView(R.id.orderBottomSheet)).getHeight();
	}
	private static final void restoreName(EditDataActivity this$0, String $oldName) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter($oldName, "$oldName");
		this$0.getViewModel().userRepository.getUser().setName($oldName);
	}
}
