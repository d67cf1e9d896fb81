/*
 * A listener hears one of two outcomes: an error with a code and message, or the cookie of a
 * solved captcha.
 */
package co.ixbenia.sdk;

/**
 * Hears the captcha SDK's outcome.
 */
public interface IxbeNiaSDKListener {
    void onError(int code, String message);

    /** Called with the captcha cookie once the user solved the challenge. */
    void onCaptchaSolved(String cookie);
}
