/*
 * Every server tick, for each online player, casts a 5-block ray along the view direction. If it
 * hits a furnace-, campfire- or row-style container, the block's display type and item stacks are
 * packed into a FurnaceSyncPayload and sent to that player. The wasActive map remembers per player
 * whether the previous tick sent data, so EMPTY goes out once when the player looks away rather
 * than every tick. While a container stays targeted, a payload is sent every tick even if its
 * contents are unchanged.
 */
package org.selmetor.quickglance

import java.util.UUID
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.Container
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ClipContext
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.CampfireBlockEntity
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.HitResult
import org.selmetor.quickglance.compat.QuickglanceTags
import org.selmetor.quickglance.network.FurnaceSyncPayload

object QuickglanceCommon {

    /**
     * Keyed by player UUID; a player with no entry counts as inactive.
     */
    private val wasActive = mutableMapOf<UUID, Boolean>()

    fun tick(server: MinecraftServer) {
        server.playerList.players.forEach { player ->
            val hit = getTargetBlockServer(player, 5.0)
            val pos = hit?.blockPos

            val level = player.level()
            val state = pos?.let { level.getBlockState(it) }
            val blockEntity = pos?.let { level.getBlockEntity(it) }

            val containerInfo = if (hit != null && state != null) {
                extractContainerInfo(blockEntity, state)
            } else null

            // containerInfo being non-null already implies hit is non-null, and the extra check
            // lets hit.blockPos compile without a non-null assertion.
            if (containerInfo != null && hit != null) {
                wasActive[player.uuid] = true
                sendPayload(
                    player,
                    FurnaceSyncPayload(
                        active = true,
                        pos = hit.blockPos,
                        displayType = containerInfo.first,
                        items = containerInfo.second
                    )
                )
            } else if (wasActive.getOrDefault(player.uuid, false)) {
                // Cleared before sending, so later untargeted ticks skip both branches and send
                // nothing.
                wasActive[player.uuid] = false
                sendPayload(player, FurnaceSyncPayload.EMPTY)
            }
        }
    }

    /**
     * Categories are tried in the order furnace, campfire, row, and the first match wins, so a
     * block tagged both furnace-like and row-like reports as furnace. Returns null when nothing
     * matches or the block entity lacks the needed type.
     */
    fun extractContainerInfo(blockEntity: BlockEntity?, state: BlockState): Pair<String, List<ItemStack>>? {
        if ((state.`is`(QuickglanceTags.FURNACE_LIKE) || blockEntity is AbstractFurnaceBlockEntity) && blockEntity is Container) {
            // Always three entries, padded with EMPTY when the container is smaller; for example,
            // size 2 gives [slot0, slot1, EMPTY].
            val items = arrayOf(
                if (blockEntity.containerSize > 0) blockEntity.getItem(0) else ItemStack.EMPTY,
                if (blockEntity.containerSize > 1) blockEntity.getItem(1) else ItemStack.EMPTY,
                if (blockEntity.containerSize > 2) blockEntity.getItem(2) else ItemStack.EMPTY
            )
            return "furnace" to items.toList()
        }
        // A campfire-tagged block whose entity is neither a CampfireBlockEntity nor a Container
        // falls through to the row check.
        if (state.`is`(QuickglanceTags.CAMPFIRE_LIKE) || blockEntity is CampfireBlockEntity) {
            if (blockEntity is CampfireBlockEntity) {
                return "campfire" to blockEntity.items.toList()
            }
            if (blockEntity is Container) {
                // Capped at four slots, so a 6-slot container yields slots 0 to 3.
                val items = (0 until minOf(blockEntity.containerSize, 4)).map { blockEntity.getItem(it) }
                return "campfire" to items
            }
        }
        if (state.`is`(QuickglanceTags.ROW_LIKE) && blockEntity is Container) {
            val size = blockEntity.containerSize
            // Containers of up to nine slots keep empty stacks so positions stay fixed; larger
            // ones keep only occupied stacks, so a 27-slot container holding 3 items gives a
            // 3-item list.
            val items = if (size <= 9) {
                (0 until size).map { blockEntity.getItem(it) }
            } else {
                (0 until size).map { blockEntity.getItem(it) }.filter { !it.isEmpty }
            }
            return "row" to items
        }
        return null
    }

    fun sendPayload(player: ServerPlayer, payload: FurnaceSyncPayload) {
        ServerPlayNetworking.send(player, payload)
    }

    /**
     * Uses block outline shapes and ignores fluids, so the ray passes through water; a MISS result
     * becomes null.
     */
    fun getTargetBlockServer(player: ServerPlayer, reachDistance: Double): BlockHitResult? {
        val eyePos = player.getEyePosition(1.0f)
        val lookVec = player.getViewVector(1.0f)
        val endPos = eyePos.add(lookVec.x * reachDistance, lookVec.y * reachDistance, lookVec.z * reachDistance)
        val clipContext = ClipContext(eyePos, endPos, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player)
        val result = player.level().clip(clipContext)
        return if (result.type == HitResult.Type.BLOCK) result else null
    }
}
