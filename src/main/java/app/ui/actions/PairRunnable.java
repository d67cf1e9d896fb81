/*
 * Runs one action on a pair of objects, chosen by the kind code. Kind 1 stores a new email on the
 * current user. Kind 2 handles a failed request for the user: a 401 response logs them out, no
 * connection shows an offline message, and other errors show a busy-server message and are
 * reported. The default branch passes an event to the handler held as a map entry key. Kinds 0 and
 * 3 do nothing.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;

import app.auth.AppUtilsKt;

import retrofit2.HttpException;

public final class PairRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public PairRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    @Override
    public final void run() {
        switch (kind){
           case 0:
                break;
            case 1:
                EditDataActivity editDataActivity = (EditDataActivity)first;
                String string = (String)second;
                int p2 = EditDataActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(editDataActivity, "this$0");
                // Only changes the user object held by the view model's user manager; nothing here
                // saves or sends the change.
                editDataActivity.getViewModel().userManager.getUser().setEmail(string);
                break;
            case 2:
                Context context = (Context)first;
                Throwable t = (Throwable)second;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(t, "$throwable");
                // Connectivity is checked first, so when offline even an HTTP error only shows the
                // offline toast and is not reported.
                if (AppUtilsKt.isNetworkConnected(context)) {
                    if (t instanceof HttpException) {
                        int n = ((HttpException)t).code();
                        // A 401 means the session is no longer accepted, so the user is logged out
                        // without a toast or error report. Any other status code is shown and
                        // reported in the same way as non-HTTP errors.
                        if (n == 401) {
                            AppUtilsKt.logout(context);
                        }
                        else {
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(context, R.string.generic_error_servers_are_busy, 0).show();
                            AppUtilsKt.reportError(t);
                        }
                    }
                    else {
                        Toast.makeText(context, R.string.generic_error_servers_are_busy, 0).show();
                        AppUtilsKt.reportError(t);
                    }
                }
                else {
                    Toast.makeText(context, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, 0).show();
                }
                break;
            case 3:
                break;
            default: {
                // Every kind not listed above, including 4 and above, lands here and expects a map
                // entry whose key is an EventHandler, plus an Event.
                Map.Entry entry = (Map.Entry)first;
                Event event = (Event)second;
                ((EventHandler)entry.getKey()).handle(event);
                break;
            }
        }
    }
}
