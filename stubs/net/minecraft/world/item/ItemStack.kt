// Stand-in for Minecraft's ItemStack: an item id and a count.
package net.minecraft.world.item

import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.codec.ByteBufCodecs
import net.minecraft.network.codec.StreamCodec

data class ItemStack(val item: String, val count: Int) {
    /**
     * Only the count decides here, while Minecraft also treats an air item as empty.
     */
    val isEmpty get() = count <= 0

    override fun toString() = "$count $item"

    companion object {
        val EMPTY = ItemStack("minecraft:air", 0)
        val OPTIONAL_STREAM_CODEC = StreamCodec<RegistryFriendlyByteBuf, ItemStack>(
            { buf, stack ->
                buf.source.writeInt(stack.count)
                if (!stack.isEmpty) ByteBufCodecs.STRING_UTF8.encode(buf, stack.item)
            },
            { buf -> buf.source.readInt().let { if (it <= 0) EMPTY else ItemStack(ByteBufCodecs.STRING_UTF8.decode(buf), it) } }
        )
    }
}
