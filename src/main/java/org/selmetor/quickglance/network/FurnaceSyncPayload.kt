/*
 * Carries a container's active flag, block position, display kind and item slots as a custom
 * network payload. The item list is positional: the furnace constructor and the input, fuel and
 * result getters agree on slots 0, 1 and 2. CODEC rebuilds instances through the primary
 * constructor.
 */
package org.selmetor.quickglance.network

import net.minecraft.core.BlockPos
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.codec.ByteBufCodecs
import net.minecraft.network.codec.StreamCodec
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.resources.Identifier
import net.minecraft.world.item.ItemStack

data class FurnaceSyncPayload(
    val active: Boolean,
    val pos: BlockPos,
    val displayType: String,
    val items: List<ItemStack>
) : CustomPacketPayload {

    /**
     * Builds a three-slot furnace payload, and its slot order must match the index getters below.
     */
    constructor(
        active: Boolean,
        pos: BlockPos,
        input: ItemStack,
        fuel: ItemStack,
        result: ItemStack
    ) : this(active, pos, "furnace", listOf(input, fuel, result))

    /**
     * Out-of-range indexes yield an empty stack, so EMPTY, which has no items, reports empty
     * input, fuel and result.
     */
    val input: ItemStack
        get() = items.getOrElse(0) { ItemStack.EMPTY }
    val fuel: ItemStack
        get() = items.getOrElse(1) { ItemStack.EMPTY }
    val result: ItemStack
        get() = items.getOrElse(2) { ItemStack.EMPTY }

    override fun type(): CustomPacketPayload.Type<FurnaceSyncPayload> = TYPE

    companion object {
        val ID: Identifier = Identifier.fromNamespaceAndPath("quickglance", "container_sync")
        val TYPE = CustomPacketPayload.Type<FurnaceSyncPayload>(ID)

        val EMPTY = FurnaceSyncPayload(
            active = false,
            pos = BlockPos.ZERO,
            displayType = "furnace",
            items = emptyList()
        )

        /**
         * Fields go on the wire in this argument order, and the item list is capped at 36 entries
         * and accepts empty stacks.
         */
        val CODEC: StreamCodec<RegistryFriendlyByteBuf, FurnaceSyncPayload> = StreamCodec.composite(
            ByteBufCodecs.BOOL,
            FurnaceSyncPayload::active,
            BlockPos.STREAM_CODEC,
            FurnaceSyncPayload::pos,
            ByteBufCodecs.STRING_UTF8,
            FurnaceSyncPayload::displayType,
            ItemStack.OPTIONAL_STREAM_CODEC.apply(ByteBufCodecs.list(36)),
            FurnaceSyncPayload::items,
            ::FurnaceSyncPayload
        )
    }
}
