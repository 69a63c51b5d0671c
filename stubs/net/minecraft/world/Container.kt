// Stand-in for Minecraft's Container.
package net.minecraft.world

import net.minecraft.world.item.ItemStack

interface Container {
    val containerSize: Int
    fun getItem(slot: Int): ItemStack
}
