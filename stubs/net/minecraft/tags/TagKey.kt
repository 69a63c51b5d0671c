// Stand-in for Minecraft's TagKey: a tag's registry and id.
package net.minecraft.tags

import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey

data class TagKey<T>(val registry: ResourceKey<T>, val location: Identifier) {
    companion object {
        fun <T> create(registry: ResourceKey<T>, location: Identifier) = TagKey(registry, location)
    }
}
