// Stand-in for Minecraft's Identifier and ResourceKey: plain ids.
package net.minecraft.resources

data class Identifier(val namespace: String, val path: String) {
    companion object {
        /**
         * No character check, unlike Minecraft's.
         */
        fun fromNamespaceAndPath(namespace: String, path: String) = Identifier(namespace, path)
    }
}

class ResourceKey<T>(val location: Identifier)
