/*
 * Maps lowercased layout names to ContainerDisplay instances; lookups ignore case, and unknown
 * names fall back to a row layout.
 */
package org.selmetor.quickglance.client.display

object ContainerDisplayRegistry {
    private val displays = LinkedHashMap<String, ContainerDisplay>()
    val DEFAULT: ContainerDisplay = RowContainerDisplay()

    init {
        register("furnace", FurnaceContainerDisplay())
        register("campfire", CampfireContainerDisplay())
        register("row", RowContainerDisplay())
        // "grid" resolves to the same row layout as "row".
        register("grid", RowContainerDisplay())
    }

    /**
     * Registering a name that already exists replaces its display.
     */
    fun register(type: String, display: ContainerDisplay) {
        displays[type.lowercase()] = display
    }

    fun get(type: String): ContainerDisplay {
        return displays[type.lowercase()] ?: DEFAULT
    }
}
