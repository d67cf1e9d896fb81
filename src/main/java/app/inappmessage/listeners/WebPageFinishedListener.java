/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package app.inappmessage.listeners;

public interface WebPageFinishedListener {

    void onPageFinished();

}
