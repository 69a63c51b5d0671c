// Stand-in for Fabric API's PayloadTypeRegistry and ServerPlayNetworking: send encodes a payload with the
// codec registered for its type, decodes the bytes, and hands the copy to the client's receiver, as the
// connection of a single-player game does in one process.
package net.fabricmc.fabric.api.networking.v1

import io.netty.buffer.Unpooled
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.codec.StreamCodec
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.server.level.ServerPlayer

object PayloadTypeRegistry {
    internal val codecs = HashMap<CustomPacketPayload.Type<*>, StreamCodec<RegistryFriendlyByteBuf, *>>()

    fun clientboundPlay() = this

    fun <T : CustomPacketPayload> register(type: CustomPacketPayload.Type<T>, codec: StreamCodec<RegistryFriendlyByteBuf, T>) {
        codecs[type] = codec
    }
}

object ServerPlayNetworking {
    fun send(player: ServerPlayer, payload: CustomPacketPayload) {
        @Suppress("UNCHECKED_CAST")
        val codec = PayloadTypeRegistry.codecs[payload.type()] as StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>?
            ?: error("No codec is registered for payload ${payload.type().id}")
        val buf = RegistryFriendlyByteBuf(Unpooled.buffer())
        codec.encode(buf, payload)
        ClientPlayNetworking.receive(codec.decode(buf))
    }
}
