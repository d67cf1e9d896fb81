/*
 * Declares click callbacks for the same four kinds of in-app message action; all but the close
 * callback return a boolean to their caller.
 */
package app.inappmessage.listeners;

import android.os.Bundle;

import com.braze.models.inappmessage.IInAppMessage;

public interface InAppMessageClickListener {

    boolean onNewsfeedClicked(IInAppMessage inAppMessage, String clickedNewsfeedItemString, Bundle optionalMessageData);

    void onCloseClicked(IInAppMessage inAppMessage, String url, Bundle optionalMessageData);

    boolean onCustomEventFired(IInAppMessage inAppMessage, String url, Bundle optionalMessageData);

    boolean onOtherUrlAction(IInAppMessage inAppMessage, String url, Bundle optionalMessageData);

}
