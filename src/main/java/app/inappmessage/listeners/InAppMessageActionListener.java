/*
 * Declares void callbacks for four kinds of in-app message action: news feed, close, custom event
 * and other URL, each receiving the message, a string and optional data.
 */
package app.inappmessage.listeners;

import android.os.Bundle;

import com.braze.models.inappmessage.IInAppMessage;

public interface InAppMessageActionListener {

    void onNewsfeedAction(IInAppMessage inAppMessage, String clickedNewsfeedItemString, Bundle optionalMessageData);

    void onCloseAction(IInAppMessage inAppMessage, String url, Bundle optionalMessageData);

    void onCustomEventAction(IInAppMessage inAppMessage, String url, Bundle optionalMessageData);

    void onOtherUrlAction(IInAppMessage inAppMessage, String url, Bundle optionalMessageData);

}
