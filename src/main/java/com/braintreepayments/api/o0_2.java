/*
 * Callback that receives a response body string together with an exception.
 */
package com.braintreepayments.api;

/**
 * Callback with a response body or an error (minified name).
 */
public interface o0_2 {
    void a(String responseBody, Exception error);
}
