/*
 * Packs stacks into rows of at most nine 18-pixel slots inside a 4 pixel margin, and sizes the
 * panel to fit.
 */
package org.selmetor.quickglance.client.display

import net.minecraft.world.item.ItemStack

class RowContainerDisplay : ContainerDisplay {
    override fun getDimensions(items: List<ItemStack>): DisplayDimensions {
        // Counting an empty list as one keeps at least one column and a 26x26 panel; 12 items give
        // 9 columns, 2 rows and 170x44.
        val count = maxOf(items.size, 1)
        val columnCount = if (count > 9) 9 else count
        val rowCount = (count + columnCount - 1) / columnCount
        val width = 8 + columnCount * 18
        val height = 8 + rowCount * 18
        return DisplayDimensions(width, height)
    }

    override fun renderSlots(
        items: List<ItemStack>,
        startX: Int,
        startY: Int,
        drawSlot: (ItemStack, Int, Int) -> Unit
    ) {
        // This must match getDimensions so that drawn slots land inside the reported panel.
        val count = maxOf(items.size, 1)
        val columnCount = if (count > 9) 9 else count
        for (i in items.indices) {
            val col = i % columnCount
            val row = i / columnCount
            val x = startX + 4 + col * 18
            val y = startY + 4 + row * 18
            drawSlot(items[i], x, y)
        }
    }
}
