/*
 * Contract for panel layouts: report a panel size for a list, then pass each slot's position to a
 * callback.
 */
package org.selmetor.quickglance.client.display

import net.minecraft.world.item.ItemStack

interface ContainerDisplay {
    fun getDimensions(items: List<ItemStack>): DisplayDimensions

    fun renderSlots(
        items: List<ItemStack>,
        startX: Int,
        startY: Int,
        drawSlot: (ItemStack, Int, Int) -> Unit
    )
}
