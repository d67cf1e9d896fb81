// Stand-in for Play services' OssLicensesMenuActivity (play-services-oss-licenses is not served): a
// screen with the set title that lists the open-source notices.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {
    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) setTitle(activityTitle);
        // Shows one fixed line, whereas the Play services screen lists each bundled library's
        // license.
        TextView text = new TextView(this);
        text.setText("Open-source licenses");
        setContentView(text);
    }
}
