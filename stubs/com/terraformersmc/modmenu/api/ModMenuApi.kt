// Stand-in for Mod Menu's API: what a mod hands Mod Menu for its config screen.
package com.terraformersmc.modmenu.api

import net.minecraft.client.gui.Screen

interface ModMenuApi {
    fun getModConfigScreenFactory(): ConfigScreenFactory<*>
}

fun interface ConfigScreenFactory<S : Screen> {
    fun create(parent: Screen?): S
}
