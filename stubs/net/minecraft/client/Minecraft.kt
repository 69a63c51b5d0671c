// Stand-in for Minecraft's client: what the HUD reads of the game, which the host sets as the game would.
package net.minecraft.client

import net.minecraft.client.gui.Font
import net.minecraft.world.level.Level
import net.minecraft.world.phys.HitResult

class Minecraft {
    var hitResult: HitResult? = null
    var level: Level? = null
    /**
     * Fixed size, unlike the game's window.
     */
    val window = Window(427, 240)
    val font = Font()

    class Window(val guiScaledWidth: Int, val guiScaledHeight: Int)

    companion object {
        private val instance = Minecraft()

        fun getInstance() = instance
    }
}

class DeltaTracker
