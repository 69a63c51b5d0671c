/*
 * Holds the latest server payload on the client. Inactive payloads clear isServerActive but keep
 * lastData, so the HUD can still draw the last contents while fading out.
 */
package org.selmetor.quickglance.client

import org.selmetor.quickglance.network.FurnaceSyncPayload

object FurnaceClientCache {
    var lastData: FurnaceSyncPayload? = null
        private set
    var isServerActive: Boolean = false
        private set

    fun update(payload: FurnaceSyncPayload) {
        isServerActive = payload.active
        if (payload.active) {
            lastData = payload
        }
    }
}
