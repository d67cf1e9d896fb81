/*
 * Web view download listener for MyStoreFragment that checks storage write permission before
 * passing the URL, content disposition and MIME type to the fragment's downloadFile. Without
 * permission, it stores those three values on the fragment. It then either shows a rationale
 * dialog whose positive button leads to app settings, or requests the permission directly.
 */
package app.morestuff;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.tgtg.R;

import activitycompat.PermissionHelper;
import androidx.core.content.ContextCompat;
import app.injection2.ClickHandler;

public final class FileDownloadListener implements DownloadListener {
    public final MyStoreFragment fragment;

    @Override
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        MyStoreFragment this$0 = this.fragment;
        int i = MyStoreFragment.DEFAULT_FLAGS;

        boolean granted = true;
        // Runtime permissions apply only from API 23, so older devices download at once.
        if (Build.VERSION.SDK_INT >= 23) {
            String storageState = "android.permission.WRITE_EXTERNAL_STORAGE";

            // Any result other than 0 from checkSelfPermission counts as not granted.
            if (ContextCompat.checkSelfPermission(this$0.getActivity(), storageState) != 0) {
                granted = false;
            }

            if (granted) {
                this$0.downloadFile(str, str3, str4);
            } else {
                // The pending download is kept on the fragment so it is still there after this
                // callback returns; the user agent and content length arguments are not kept.
                this$0.downloadUrl = str;
                this$0.contentDisposition = str3;
                this$0.mimeType = str4;
                Activity activity = this$0.getActivity();

                // When a rationale is due, a custom dialog explains the need instead of asking
                // again straight away.
                if (PermissionHelper.shouldShowRequestPermissionRationale(activity, storageState)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this$0.getActivity());
                    View inflate = LayoutInflater.from(this$0.getContext()).inflate(R.layout.alert_dialog_gps_promt_to_settings, null);
                    View findViewById = inflate.findViewById(com.appboy.R.id.title);
                    View findViewById2 = inflate.findViewById(R.id.content);
                    View findViewById3 = inflate.findViewById(R.id.btnPositive);
                    View findViewById4 = inflate.findViewById(R.id.btnNegative);
                    builder.setView(inflate);
                    Dialog create = builder.create();
                    Window window = create.getWindow();
                    ColorDrawable colorDrawable = new ColorDrawable(0);
                    window.setBackgroundDrawable(colorDrawable);
                    ((TextView) findViewById).setText(R.string.mystore_download_permission_title);
                    ((TextView) findViewById2).setText(R.string.mystore_download_permission_description);
                    ((Button) findViewById3).setOnClickListener(new ActionClickListener(this$0, create, 0));
                    ((Button) findViewById4).setOnClickListener(new ClickHandler(create, 3));
                    create.show();
                    return;
                }

                // Asks directly with request code 235, and the stored URL, disposition and type
                // stay on the fragment for whatever handles that result.
                PermissionHelper.requestPermissions(this$0.getActivity(), new String[]{storageState}, 235);
            }
        } else {
            this$0.downloadFile(str, str3, str4);
        }
    }

    public FileDownloadListener(MyStoreFragment myStoreFragment) {
        this.fragment = myStoreFragment;
    }
}
