// Stand-in for Minecraft's Mth.
package net.minecraft.util

object Mth {
    /**
     * Throws when min > max; Minecraft's does not.
     */
    fun clamp(value: Float, min: Float, max: Float) = value.coerceIn(min, max)

    fun clamp(value: Int, min: Int, max: Int) = value.coerceIn(min, max)

    fun lerp(delta: Float, start: Float, end: Float) = start + delta * (end - start)
}
