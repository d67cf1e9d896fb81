/*
 * Returns a new v_2 instance on every call, with no caching between calls.
 */
package com.app.tgtg.activities.checkout.viewmodels

import androidx.lifecycle.v_2

object PaymentHolderFactory : () -> v_2<Any> {
    override fun invoke() = v_2<Any>()
}
