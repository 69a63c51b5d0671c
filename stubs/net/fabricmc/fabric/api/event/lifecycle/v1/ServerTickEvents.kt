// Stand-in for Fabric API's ServerTickEvents and Event: an event whose invoker calls every listener
// registered with it.
package net.fabricmc.fabric.api.event.lifecycle.v1

import net.minecraft.server.MinecraftServer

object ServerTickEvents {
    val END_SERVER_TICK = Event<EndTick> { listeners -> EndTick { server -> listeners.forEach { it.onEndTick(server) } } }

    fun interface EndTick {
        fun onEndTick(server: MinecraftServer)
    }
}

class Event<T>(private val combine: (List<T>) -> T) {
    private val listeners = mutableListOf<T>()

    fun register(listener: T) {
        listeners += listener
    }

    fun invoker() = combine(listeners)
}
