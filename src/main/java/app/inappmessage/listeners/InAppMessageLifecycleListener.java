package app.inappmessage.listeners;

import android.view.View;

import com.braze.models.inappmessage.IInAppMessage;
import com.braze.models.inappmessage.IInAppMessageImmersive;
import com.braze.models.inappmessage.MessageButton;

import com.braze.ui.inappmessage.InAppMessageCloser;

/**
 * Implementers can listen for certain events which occur during the lifetime of an in-app message.
 */
public interface InAppMessageLifecycleListener {

    /**
     * Called before the message is opened
     */
    void beforeOpened(View inAppMessageView, IInAppMessage inAppMessage);

    /**
     * Called after the message is opened
     */
    void afterOpened(View inAppMessageView, IInAppMessage inAppMessage);

    /**
     * Called before the message is closed
     */
    void beforeClosed(View inAppMessageView, IInAppMessage inAppMessage);

    /**
     * Called after the message is closed
     */
    void afterClosed(IInAppMessage inAppMessage);

    /**
     * Called when the message is clicked
     */
    void onClicked(InAppMessageCloser inAppMessageView, View clickedView, IInAppMessage inAppMessage);

    /**
     * Called when the message is dismissed
     */
    void onDismissed(View view, IInAppMessage inAppMessage);

    /**
     * Fires for a button press on an immersive message, with the tapped MessageButton.
     */
    void onButtonClicked(
        InAppMessageCloser inAppMessageView,
        MessageButton messageButton,
        IInAppMessageImmersive inAppMessageImmersive);
}
