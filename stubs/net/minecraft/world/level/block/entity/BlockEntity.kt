// Stand-in for Minecraft's block entities: slots that the host fills.
package net.minecraft.world.level.block.entity

import net.minecraft.world.Container
import net.minecraft.world.item.ItemStack

open class BlockEntity

open class BaseContainerBlockEntity(size: Int) : BlockEntity(), Container {
    private val items = MutableList(size) { ItemStack.EMPTY }
    override val containerSize get() = items.size
    override fun getItem(slot: Int) = items[slot]
    fun setItem(slot: Int, stack: ItemStack) {
        items[slot] = stack
    }
}

/**
 * This class can be instantiated here, while Minecraft's is abstract.
 */
class AbstractFurnaceBlockEntity : BaseContainerBlockEntity(3)

class CampfireBlockEntity : BlockEntity() {
    val items = MutableList(4) { ItemStack.EMPTY }
}
