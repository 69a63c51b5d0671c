/*
 * Client entry point. It feeds each received FurnaceSyncPayload into FurnaceClientCache, loads the
 * config under the quickglance id, and appends the HUD layer last in the HUD element order. That
 * layer then reads the cache on every frame.
 */
package org.selmetor.quickglance.client

import eu.midnightdust.lib.config.MidnightConfig
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry
import net.minecraft.resources.Identifier
import org.selmetor.quickglance.network.FurnaceSyncPayload

class QuickglanceClient : ClientModInitializer {
    override fun onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(FurnaceSyncPayload.TYPE) { payload, _ ->
            FurnaceClientCache.update(payload)
        }
        MidnightConfig.init("quickglance", QuickglanceConfig::class.java)
        val id = Identifier.fromNamespaceAndPath("quickglance", "furnace_hud")
        HudElementRegistry.addLast(id, QuickglanceHud.hudLayer())
    }
}
