/*
 * Declares three block tag keys in the quickglance namespace; create only builds the key, and
 * which blocks belong comes from loaded tag data.
 */
package org.selmetor.quickglance.compat

import net.minecraft.core.registries.Registries
import net.minecraft.resources.Identifier
import net.minecraft.tags.TagKey
import net.minecraft.world.level.block.Block

object QuickglanceTags {
    /**
     * Each key pairs the block registry with an identifier, so the block registry is the one it
     * refers to.
     */
    val FURNACE_LIKE: TagKey<Block> = TagKey.create(
        Registries.BLOCK,
        Identifier.fromNamespaceAndPath("quickglance", "furnace_like")
    )

    val CAMPFIRE_LIKE: TagKey<Block> = TagKey.create(
        Registries.BLOCK,
        Identifier.fromNamespaceAndPath("quickglance", "campfire_like")
    )

    val ROW_LIKE: TagKey<Block> = TagKey.create(
        Registries.BLOCK,
        Identifier.fromNamespaceAndPath("quickglance", "row_like")
    )
}
