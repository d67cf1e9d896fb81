/*
 * User impact figures: the magic bag count, zero by default, and whether the impact prompt was
 * clicked.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Impact(
    @SerialName("magic_bag_count") var magicBagCount: Int = 0,
    @SerialName("has_clicked_on_impact_prompt") var hasClickedOnImpactPrompt: Boolean = false
)
