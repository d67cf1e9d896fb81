/*
 * Creates a new MutableLiveEvent per call and never caches or reuses it.
 */
package com.app.tgtg.activities.checkout.viewmodels

import events.MutableLiveEvent

object LoadingStateFactory: () -> MutableLiveEvent<Any> {
    override fun invoke() = MutableLiveEvent<Any>()
}
