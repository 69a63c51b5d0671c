// Stand-in for Minecraft's CustomPacketPayload.
package net.minecraft.network.protocol.common.custom

import net.minecraft.resources.Identifier

interface CustomPacketPayload {
    fun type(): Type<out CustomPacketPayload>

    /**
     * Compared by identity here, unlike Minecraft's record, which is equal by id.
     */
    class Type<T : CustomPacketPayload>(val id: Identifier)
}
