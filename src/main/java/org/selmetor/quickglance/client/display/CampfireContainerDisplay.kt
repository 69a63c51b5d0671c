/*
 * Lays out up to four item stacks as a fixed 2x2 grid inside a 44x44 panel, whatever the list
 * holds.
 */
package org.selmetor.quickglance.client.display

import net.minecraft.world.item.ItemStack

class CampfireContainerDisplay : ContainerDisplay {
    override fun getDimensions(items: List<ItemStack>): DisplayDimensions =
        DisplayDimensions(44, 44)

    override fun renderSlots(
        items: List<ItemStack>,
        startX: Int,
        startY: Int,
        drawSlot: (ItemStack, Int, Int) -> Unit
    ) {
        // Slots sit 18 pixels apart with a 4 pixel margin, so each side is 4 + 18 + 18 + 4 = 44;
        // stacks past the fourth are not drawn.
        val offsets = arrayOf(
            Pair(4, 4),
            Pair(22, 4),
            Pair(4, 22),
            Pair(22, 22)
        )
        val count = minOf(items.size, offsets.size)
        for (i in 0 until count) {
            val (dx, dy) = offsets[i]
            drawSlot(items[i], startX + dx, startY + dy)
        }
    }
}
