// Stand-in for Minecraft's BlockPos: a block's coordinates.
package net.minecraft.core

import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.codec.StreamCodec

data class BlockPos(val x: Int, val y: Int, val z: Int) {
    companion object {
        val ZERO = BlockPos(0, 0, 0)
        /**
         * Writes three ints here, while Minecraft packs the position into one long.
         */
        val STREAM_CODEC = StreamCodec<RegistryFriendlyByteBuf, BlockPos>(
            { buf, pos -> buf.source.writeInt(pos.x).writeInt(pos.y).writeInt(pos.z) },
            { buf -> BlockPos(buf.source.readInt(), buf.source.readInt(), buf.source.readInt()) }
        )
    }
}
