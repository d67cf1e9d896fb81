/*
 * Lists the bucket display types as enum constants; their order fixes each one's ordinal, so
 * CAROUSEL is 0 and RATE_ORDER is 13.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

/**
 * The ways the discover feed can show a bucket; the app tells the server which ones it can draw.
 */
enum class SupportedBucketsDisplayTypes {
    CAROUSEL,
    LOGO_ONLY,
    FAVORITES,
    RECOMMENDATIONS,
    ALMOST_SOLD_OUT,
    SOLD_OUT,
    NOTHING_NEARBY,
    NOT_LIVE_HERE,
    HOW_IT_WORKS,
    JOB_APPLICATION,
    DONATION,
    ENABLE_PREFERENCES,
    MANAGE_PREFERENCES,
    RATE_ORDER
}
