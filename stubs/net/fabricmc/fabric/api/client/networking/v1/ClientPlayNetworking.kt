// Stand-in for Fabric API's ClientPlayNetworking: one receiver a payload type, to which receive() hands
// what the single-player connection delivers.
package net.fabricmc.fabric.api.client.networking.v1

import net.minecraft.network.protocol.common.custom.CustomPacketPayload

object ClientPlayNetworking {
    private val receivers = HashMap<CustomPacketPayload.Type<*>, PlayPayloadHandler<*>>()

    fun <T : CustomPacketPayload> registerGlobalReceiver(type: CustomPacketPayload.Type<T>, handler: PlayPayloadHandler<T>) {
        // Replaces an earlier receiver; Fabric keeps the first instead.
        receivers[type] = handler
    }

    fun receive(payload: CustomPacketPayload) {
        @Suppress("UNCHECKED_CAST")
        (receivers[payload.type()] as PlayPayloadHandler<CustomPacketPayload>?)?.receive(payload, Context())
    }

    fun interface PlayPayloadHandler<T : CustomPacketPayload> {
        fun receive(payload: T, context: Context)
    }

    class Context
}
