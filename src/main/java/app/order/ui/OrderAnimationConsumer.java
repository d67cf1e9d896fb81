/*
 * Routes an animation-end or text-change event to one of four handlers by kind. Kind 0 reveals
 * order info for redemption, 1 swaps an order-status icon and fades it in, 2 makes an email field
 * focusable, and any other value toggles the profile save button from the name and surname inputs.
 * Target and argument are fixed at construction, while the event object arrives in accept.
 */
package app.order.ui;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.orderview.OrderRedeemer;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;

import app.auth.AnimatorCallbacks;
import app.auth.AppUtilsKt;
import app.editdata.ui.ProfileField;
import app.order.reminder.OrderStatusView;
import kotlin.jvm.internal.Intrinsics;
import app.postpurchase.EmailPromptView;
import ui.debounce.ViewClicksKt;
import androidx.core.util.Consumer;
import databinding.EditDataBinding;

public final class OrderAnimationConsumer implements Consumer {
	public final int kind;
	public final Object target;
 	public final Object argument;

	/**
	 * Casts happen in accept, so target and argument must match the kind's expected types, or
	 * accept throws ClassCastException.
	 */
	public OrderAnimationConsumer(Object first, Object second, int kind) {
		this.kind = kind;
		this.target = first;
		this.argument = second;
	}

	@Override
	public final void accept(Object obj) {
		switch(kind) {
			case 0:
				showOrderInfo((OrderActivity)target, (String)argument, (Animator)obj);
				break;
			case 1:
				loadAnimator((OrderStatusView)target, (Drawable)argument, (Animator)obj);
				break;
			case 2:
				enableInputFocus((EmailPromptView)target, (AnimatorCallbacks)argument, (Animator)obj);
				break;
			default:
				updateSaveButton((EditDataBinding)target, (EditDataActivity)argument, (Editable)obj);
				break;
		}
	}

	private static final void showOrderInfo(final OrderActivity this$0, final String $text, Animator it) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter($text, "$text");

		ImageView imClose = (ImageView) this$0.findCachedView(R.id.imClose);
		Intrinsics.checkNotNullExpressionValue(imClose, "imClose");
		ViewClicksKt.setDebouncedClickListener(imClose, new CloseClickAction(this$0));
		TextView bigOrderIdRedeem = (TextView) this$0.findCachedView(R.id.bigOrderIdRedeem);
		Intrinsics.checkNotNullExpressionValue(bigOrderIdRedeem, "bigOrderIdRedeem");
		ViewClicksKt.setDebouncedClickListener(bigOrderIdRedeem, new OrderIdClickAction($text, this$0));
		((LinearLayout) this$0.findCachedView(R.id.tapToCollectView)).setVisibility(8);
		// Example: an id of "123456" shows "3456", while "42" is shown whole.
		TextView bigOrderIdRedeem1 = (TextView) this$0.findCachedView(R.id.bigOrderIdRedeem);

		// Only the last four characters of the order id are shown
		bigOrderIdRedeem1.setText($text.length() > 4 ? $text.substring($text.length() - 4) : $text);

		RelativeLayout orderInfoView = (RelativeLayout) this$0.findCachedView(R.id.orderInfoView);
		orderInfoView.setAlpha(0.0f);
		orderInfoView.setVisibility(0);
		orderInfoView.animate().alpha(1.0f).setDuration(250L).start();

		OrderRedeemer orderRedeemer = (OrderRedeemer) this$0.findCachedView(R.id.orderRedeemer);
		orderRedeemer.setAlpha(0.0f);
		orderRedeemer.setVisibility(0);
		orderRedeemer.animate().alpha(1.0f).setDuration(250L).start();

		OrderRedeemer orderRedeemer2 = (OrderRedeemer) this$0.findCachedView(R.id.orderRedeemer);
		Intrinsics.checkNotNullExpressionValue(orderRedeemer2, "orderRedeemer");
		// The listener is registered after the redeemer turns VISIBLE, so the next layout pass
		// measures it at its shown size.
		orderRedeemer2.getViewTreeObserver().addOnGlobalLayoutListener(new RedeemerLayoutListener(orderRedeemer2, this$0));
	}
	private static final void loadAnimator(OrderStatusView this$0, Drawable $drawable, Animator animator) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		((ImageView) this$0.findViewCached(R.id.imStatus)).setImageDrawable($drawable);
		((ImageView) this$0.findViewCached(R.id.imStatus)).animate().alpha(1.0f);
	}
	private static final void enableInputFocus(EmailPromptView this$0, AnimatorCallbacks $animListener, Animator animation) {
		this$0.binding.emailField.setFocusable(true);
		this$0.binding.emailField.setFocusableInTouchMode(true);
		// A Handler built without a Looper uses the current thread's, so this must run on a thread
		// that has one, such as the main thread.
		Handler handler = new Handler();
		// Two delayed actions are queued; the 200 ms one runs before the 500 ms one, even though
		// it is posted second.
		handler.postDelayed(new androidx.biometric.k_2(this$0, 5), 500L);
		handler.postDelayed(new androidx.emoji2.text.l_2(this$0, 6), 200L);
		// Detaching the listener keeps this handler from running again if the same animator is
		// started later.
		animation.removeListener($animListener);
	}
	private static final void updateSaveButton(EditDataBinding this_with, EditDataActivity this$0, Editable it) {
		Intrinsics.checkNotNullParameter(this_with, "$this_with");
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this_with.errorView.setVisibility(8);

		String replace = this_with.nameInput.getText().toString();
		String originalName = this$0.getViewModel().originalName;
		String replace2 = this_with.surnameInput.getText().toString();
		String originalSurname = this$0.getViewModel().originalSurname;

		ProfileField profileField = this$0.getViewModel().getProfileField();
		boolean result;

		// fieldIndex only takes -1, 0 or 1; the value 1 means the NAME field.
		int fieldIndex = profileField == null ? -1 : (profileField == ProfileField.NAME ? 1 : 0);
		// Example: with the NAME field, name "Ann" against original "Ann" gives false and hides
		// the button. For any other field, an empty name also hides it, as does one equal to the
		// original.
		if (fieldIndex != 1) {
			result = fieldIndex != 3 ?
					!getValue(AppUtilsKt.isNullOrEmpty(replace), replace, originalName) :
					!(AppUtilsKt.isNullOrEmpty(replace) || AppUtilsKt.isNullOrEmpty(replace2)
							|| Intrinsics.areEqual(replace, originalName) && Intrinsics.areEqual(replace2, originalSurname));
		}
		else {
			// For NAME, an empty input still counts as a change when the original was non-empty.
			result = !Intrinsics.areEqual(replace, originalName);
		}
		if (result) {
			this_with.saveButton.getRoot().setVisibility(0);
		} else {
			this_with.saveButton.getRoot().setVisibility(8);
		}
	}
	/**
	 * True when the name is empty or unchanged, meaning there is nothing to save.
	 */
	private static boolean getValue(boolean isEmpty, String name, String original) {
		return isEmpty || Intrinsics.areEqual(name, original);
	}
}
