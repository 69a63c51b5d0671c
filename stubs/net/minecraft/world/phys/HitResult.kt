// Stand-in for Minecraft's Vec3, HitResult and BlockHitResult.
package net.minecraft.world.phys

import net.minecraft.core.BlockPos

data class Vec3(val x: Double, val y: Double, val z: Double) {
    fun add(x: Double, y: Double, z: Double) = Vec3(this.x + x, this.y + y, this.z + z)
}

open class HitResult(val type: Type) {
    /**
     * There is no ENTITY type here, unlike in Minecraft.
     */
    enum class Type { MISS, BLOCK }
}

class BlockHitResult(type: HitResult.Type, val blockPos: BlockPos) : HitResult(type)
