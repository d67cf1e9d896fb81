/*
 * Lists what a customer may or must bring for packaging; ItemInformation falls back to UNKNOWN.
 */
package com.app.tgtg.model.remote.item.response

enum class PackagingOptions {
    UNKNOWN,
    BAG_ALLOWED,
    MUST_BRING_BAG,
    MUST_BRING_PACKAGING,
    CANT_BRING_ANYTHING,
    ADDITIONAL_CHARGES_MAY_APPLY,
    ADDITIONAL_CHARGES_MANDATED;

    /** The name the item-view event reports. */
    val trackingName: String
        get() = name
}
