// Stand-in for Fabric API's HudElementRegistry and HudElement: a frame of the HUD calls each registered
// element in order.
package net.fabricmc.fabric.api.client.rendering.v1.hud

import net.minecraft.client.DeltaTracker
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.resources.Identifier

object HudElementRegistry {
    private val elements = LinkedHashMap<Identifier, HudElement>()

    fun addLast(id: Identifier, element: HudElement) {
        elements[id] = element
    }

    fun render(graphics: GuiGraphicsExtractor) = elements.values.forEach { it.render(graphics, DeltaTracker()) }
}

fun interface HudElement {
    fun render(graphics: GuiGraphicsExtractor, deltaTracker: DeltaTracker)
}
