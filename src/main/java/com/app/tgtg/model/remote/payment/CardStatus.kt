/*
 * States a saved payment card can be in: active or expired.
 */
package com.app.tgtg.model.remote.payment

enum class CardStatus {
    ACTIVE,
    EXPIRED
}
