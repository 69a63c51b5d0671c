// Stand-in for Minecraft's Level and ClipContext: blocks by position, and clip as a ray walk from `from` to
// `to` that stops at the first block that is not air.
package net.minecraft.world.level

import kotlin.math.abs
import kotlin.math.floor
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.HitResult
import net.minecraft.world.phys.Vec3

class Level {
    private val blocks = HashMap<BlockPos, Pair<BlockState, BlockEntity?>>()

    fun setBlock(pos: BlockPos, id: String, blockEntity: BlockEntity? = null) {
        blocks[pos] = BlockState(Block(id)) to blockEntity
    }

    fun getBlockState(pos: BlockPos) = blocks[pos]?.first ?: BlockState(Block("minecraft:air"))

    fun getBlockEntity(pos: BlockPos) = blocks[pos]?.second

    fun clip(context: ClipContext): BlockHitResult {
        val (from, to) = context.from to context.to
        fun at(t: Double) = BlockPos(
            floor(from.x + (to.x - from.x) * t).toInt(),
            floor(from.y + (to.y - from.y) * t).toInt(),
            floor(from.z + (to.z - from.z) * t).toInt()
        )
        // 64 steps a block along each axis, so no block on the way is stepped over
        val steps = (64 * (abs(to.x - from.x) + abs(to.y - from.y) + abs(to.z - from.z))).toInt() + 1
        // Any set block stops the ray, even one set to air. Minecraft tests the block's shape
        // instead.
        val hit = (0..steps).asSequence().map { at(it.toDouble() / steps) }.firstOrNull { it in blocks }
        return BlockHitResult(if (hit != null) HitResult.Type.BLOCK else HitResult.Type.MISS, hit ?: at(1.0))
    }
}

class ClipContext(val from: Vec3, val to: Vec3, block: ClipContext.Block, fluid: ClipContext.Fluid, entity: Any?) {
    enum class Block { OUTLINE }
    enum class Fluid { NONE }
}
