// Stand-in for Minecraft's ServerPlayer: a player standing with its eyes at one place, who looks where the
// host says, and picks the block in view as the client does.
package net.minecraft.server.level

import java.util.UUID
import kotlin.math.sqrt
import net.minecraft.world.level.ClipContext
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class ServerPlayer(private val level: Level, private val eyePosition: Vec3) {
    val uuid: UUID = UUID.randomUUID()
    private var viewVector = Vec3(0.0, 0.0, 1.0)

    fun level() = level

    fun getEyePosition(partialTick: Float) = eyePosition

    fun getViewVector(partialTick: Float) = viewVector

    fun lookAt(target: Vec3) {
        val (x, y, z) = Vec3(target.x - eyePosition.x, target.y - eyePosition.y, target.z - eyePosition.z)
        val length = sqrt(x * x + y * y + z * z)
        viewVector = Vec3(x / length, y / length, z / length)
    }

    fun pick(reach: Double) = level.clip(
        ClipContext(
            eyePosition,
            eyePosition.add(viewVector.x * reach, viewVector.y * reach, viewVector.z * reach),
            ClipContext.Block.OUTLINE,
            ClipContext.Fluid.NONE,
            this
        )
    )
}
