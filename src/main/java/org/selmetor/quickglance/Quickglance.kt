/*
 * Server-side entry point that registers the clientbound FurnaceSyncPayload type with its codec,
 * then runs QuickglanceCommon.tick at the end of every server tick.
 */
package org.selmetor.quickglance

import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import org.selmetor.quickglance.network.FurnaceSyncPayload

object Quickglance : ModInitializer {
    override fun onInitialize() {
        PayloadTypeRegistry.clientboundPlay().register(FurnaceSyncPayload.TYPE, FurnaceSyncPayload.CODEC)
        ServerTickEvents.END_SERVER_TICK.register(ServerTickEvents.EndTick { server ->
            QuickglanceCommon.tick(server)
        })
    }
}
