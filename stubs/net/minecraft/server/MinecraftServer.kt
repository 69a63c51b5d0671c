// Stand-in for Minecraft's server: the players that are on it.
package net.minecraft.server

import net.minecraft.server.level.ServerPlayer

class MinecraftServer {
    val playerList = PlayerList()

    class PlayerList {
        val players = mutableListOf<ServerPlayer>()
    }
}
