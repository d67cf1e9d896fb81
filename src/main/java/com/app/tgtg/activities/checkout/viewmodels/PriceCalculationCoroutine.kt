/*
 * A suspending block that ignores the scope it is given and returns whatever the model's
 * fetchPriceCalculations yields.
 */
package com.app.tgtg.activities.checkout.viewmodels

import kotlinx.coroutines.CoroutineScope

class PriceCalculationCoroutine(private val model: EmbeddedCheckoutViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = model.fetchPriceCalculations()
}
