/*
 * Builds one new MutableLiveEvent per invocation, so each caller holds its own.
 */
package com.app.tgtg.activities.checkout.viewmodels

import events.MutableLiveEvent

object SelectionStateFactory : () -> MutableLiveEvent<Any> {
    override fun invoke() = MutableLiveEvent<Any>()
}
