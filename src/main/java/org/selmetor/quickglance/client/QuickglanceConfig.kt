/*
 * Declares the HUD settings as static fields managed by MidnightConfig, which QuickglanceHud
 * rereads on every frame.
 */
package org.selmetor.quickglance.client

import eu.midnightdust.lib.config.MidnightConfig

class QuickglanceConfig : MidnightConfig() {

    companion object {
        /**
         * Duration in milliseconds of both the appear and disappear animation.
         */
        @Entry(category = "animation")
        @JvmField
        var animDurationMs: Int = 150

        /**
         * Milliseconds the panel stays up after the crosshair leaves the block.
         */
        @Entry(category = "animation")
        @JvmField
        var gracePeriodMs: Int = 100

        /**
         * Pixel offset to the right of screen center; offsetY below is subtracted, so positive
         * values raise the panel.
         */
        @Entry(category = "position")
        @JvmField
        var offsetX: Int = 14

        @Entry(category = "position")
        @JvmField
        var offsetY: Int = 22
    }
}
