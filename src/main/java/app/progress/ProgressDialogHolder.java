/*
 * Wraps a single non-cancelable progress dialog built from a custom layout and theme. show and
 * hide act on that dialog. When it is dismissed, the holder drops its reference and forwards the
 * event to the listener given at construction. After one dismissal, later show and hide calls do
 * nothing.
 */
package app.progress;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.adyen.threeds2.ProgressDialog;
import com.adyen.threeds2.R;

/**
 * Shows a progress dialog while an operation is running.
 */
public final class ProgressDialogHolder implements ProgressDialog, DialogInterface.OnDismissListener {

    private final DialogInterface.OnDismissListener dismissListener;
    private AlertDialog dialog;

    /**
     * Construct a progressDialog instance.
     *
     * @param activity        The current {@link Activity}.
     * @param dismissListener The {@link DialogInterface.OnDismissListener}.
     */
    public ProgressDialogHolder(final Activity activity, final DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        final View view = LayoutInflater.from(activity)
                .inflate(R.layout.a3ds2_widget_progress_dialog, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.ThreeDS2Theme_ProgressDialog);

        builder.setView(view);
        // Being non-cancelable, the dialog does not close on back press or an outside touch. Only
        // hide dismisses it.
        builder.setCancelable(false);

        this.dialog = builder.create();
        this.dialog.setOnDismissListener(this);

    }

    @Override
    public void hide() {
        // An IllegalStateException from dismiss is swallowed, so calling hide at a bad moment
        // never propagates an error.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalStateException e) {
                // Ignored.
            }
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // The reference is cleared before forwarding, so the dialog cannot be shown again once
        // dismissed. The listener must not be null.
        this.dialog = null;
        dismissListener.onDismiss(dialog);
    }

    @Override
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
