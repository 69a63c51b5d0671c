/*
 * Hooks the mod into Mod Menu, so its config button opens the MidnightConfig screen registered
 * under "quickglance", with the calling screen as parent.
 */
package org.selmetor.quickglance.client

import com.terraformersmc.modmenu.api.ConfigScreenFactory
import com.terraformersmc.modmenu.api.ModMenuApi
import eu.midnightdust.lib.config.MidnightConfig

class QuickglanceModMenu : ModMenuApi {
    override fun getModConfigScreenFactory(): ConfigScreenFactory<*> {
        return ConfigScreenFactory { parent -> MidnightConfig.getScreen(parent, "quickglance") }
    }
}
