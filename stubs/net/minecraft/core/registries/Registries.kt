// Stand-in for Minecraft's Registries: the block registry's key.
package net.minecraft.core.registries

import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.block.Block

object Registries {
    val BLOCK = ResourceKey<Block>(Identifier.fromNamespaceAndPath("minecraft", "block"))
}
