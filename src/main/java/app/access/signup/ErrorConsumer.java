/*
 * Applies callbacks for several screens through one class. The constructor pairs a target with an
 * integer selector, and accept casts both the target and the argument to the types that selector
 * expects. onCameraMove ignores the selector and always treats the target as a location picker.
 * Most accept branches push window-inset margins onto a screen's views, while selector 5 reports a
 * failure to a wrapped consumer as a false result.
 */
package app.access.signup;

import androidx.core.util.Consumer;

import kotlin.jvm.internal.Intrinsics;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;
import consumers.ResultConsumer;
import app.locationpicker.googleplay.GooglePlayLocationPickerView;
import maps.GoogleMapWrapper;
import network.ApiUtils;
import app.auth.AppUtilsKt;
import app.rating.MessageToast;

import com.app.tgtg.R;
import com.app.tgtg.activities.access.EmailCodeAccessActivity;
import com.app.tgtg.activities.donations.DonationActivity;
import com.app.tgtg.customview.LocationpickerOverlayGoogle;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * Shared callback; {@code type} selects which behaviour {@link #accept(Object)} runs for {@code target}.
 */
public final class ErrorConsumer implements ResultConsumer, GoogleMapWrapper.OnCameraMoveListener {
    public final int type;
    public final Object target;

    public ErrorConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onCameraMove() {
        // This works only when target is a GooglePlayLocationPickerView, whatever the type. Each
        // camera move updates the cached overlay view.
        GooglePlayLocationPickerView pickerView = (GooglePlayLocationPickerView) target;
        Intrinsics.checkNotNullParameter(pickerView, "this$0");
        ((LocationpickerOverlayGoogle) pickerView.findCachedView(R.id.locationOverLayGoogle)).update();
    }

    @Override
    public void accept(Object insets) {
        // Selectors 0, 2 and 5 have their own branches. Every other value, including 1, 3 and 4,
        // reaches default and treats target as a MessageToast. Java still tests the numbered cases
        // first, even though default is written before two of them.
        switch (type) {
            case 0:
                EmailCodeAccessActivity activity = (EmailCodeAccessActivity) target;
                BaseActivity.Insets margins = (BaseActivity.Insets) insets;
                int flags = EmailCodeAccessActivity.FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(margins, "margins");
                ConstraintLayout header = (ConstraintLayout) activity.findCachedView(R.id.header);
                Intrinsics.checkNotNullExpressionValue(header, "header");
                // The top inset goes to the header and the bottom inset goes to the scroll
                // content. A missing cached view throws at the not-null checks before any margin
                // changes.
                AppUtilsKt.addTopMargin(header, margins.topMargin);
                ScrollView content = (ScrollView) activity.findCachedView(R.id.content);
                Intrinsics.checkNotNullExpressionValue(content, "content");
                AppUtilsKt.addBottomMargin(content, margins.bottomMargin);
                return;
            default:
                MessageToast toast = (MessageToast) target;
                BaseActivity.Insets in = (BaseActivity.Insets) insets;
                Intrinsics.checkNotNullParameter(toast, "this$0");
                Intrinsics.checkNotNullParameter(in, "margins");
                // The bottom margin comes from bottomPadding, not bottomMargin. The margin is set
                // before dismissDelayed is called.
                toast.setBottomMargin(in.bottomPadding);
                toast.dismissDelayed();
                return;
            case 5:
                Consumer consumer = (Consumer) target;
                // The Throwable is never inspected. Any error reaches the wrapped consumer as
                // Boolean.FALSE.
                Throwable th = (Throwable) insets;
                Intrinsics.checkNotNull(consumer);
                consumer.accept(Boolean.FALSE);
                return;
            case 2:
                DonationActivity activity2 = (DonationActivity) target;
                BaseActivity.Insets in2 = (BaseActivity.Insets) insets;
                int no_result = DonationActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                LinearLayout backContainer = (LinearLayout) activity2.findCachedView(R.id.ibBackContainer);
                Intrinsics.checkNotNullExpressionValue(backContainer, "ibBackContainer");
                // The back container and the end title both receive the top inset through
                // identical updateMargins calls. Only the positive button receives the bottom
                // inset.
                ApiUtils.updateMargins(backContainer, 0, in2.topMargin, 0, 0, 13);
                TextView titleEnd = (TextView) activity2.findCachedView(R.id.titleEnd);
                Intrinsics.checkNotNullExpressionValue(titleEnd, "titleEnd");
                ApiUtils.updateMargins(titleEnd, 0, in2.topMargin, 0, 0, 13);
                Button positiveButton = (Button) activity2.findCachedView(R.id.btnPositive);
                Intrinsics.checkNotNullExpressionValue(positiveButton, "btnPositive");
                AppUtilsKt.addBottomMargin(positiveButton, in2.bottomMargin);
                return;
        }
    }
}
