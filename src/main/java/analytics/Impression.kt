package analytics

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One item seen by the user (a row of the impressions table), posted to the server in batches.
 */
@Serializable
data class Impression(
    @JvmField val sessionId: String,
    @JvmField val timeStampUtc: String,
    @JvmField val timeStampLocal: String,
    @JvmField val itemId: String,
    @JvmField val contextType: ContextType,
    @JvmField val itemStock: Int,
    @JvmField val discoverBucketId: String? = null,
    @JvmField val itemPositionHorizontal: Int? = null,
    @JvmField val itemPositionVertical: Int? = null,
    @JvmField val coverPictureId: String? = null,
    @JvmField val logoPictureId: String? = null,
    @JvmField val deeplinkId: String? = null,
    @JvmField val platform: String? = null,
    @JvmField val version: String? = null,
    @JvmField val storeName: String? = null
) {
    /** Row id; 0 until the row is stored. */
    @Transient
    @JvmField
    var id: Long = 0

    /** Where the impression came from, as the server's tracking events name it. */
    val source: String
        get() = contextType.name
}
