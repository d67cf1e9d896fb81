/*
 * Turns an OrderState into and out of a JSON string holding its constant name, declared as a
 * primitive string kind.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads an order state by its name; a name this app does not know reads as UNKNOWN instead of
 * failing the whole response.
 */
object OrderStateSerializer : KSerializer<OrderState> {
    override val descriptor = PrimitiveSerialDescriptor("OrderState", PrimitiveKind.STRING)

    /**
     * Writes the constant's name, so a value read in as UNKNOWN is written back as "UNKNOWN", not
     * as the string that came in.
     */
    override fun serialize(encoder: Encoder, value: OrderState) = encoder.encodeString(value.name)

    override fun deserialize(decoder: Decoder): OrderState {
        val name = decoder.decodeString()
        // Matching is exact and case-sensitive, so a constant's name written in lower case also
        // reads as UNKNOWN.
        return OrderState.values().firstOrNull { it.name == name } ?: OrderState.UNKNOWN
    }
}
