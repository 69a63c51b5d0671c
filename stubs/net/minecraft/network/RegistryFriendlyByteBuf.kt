// Stand-in for Minecraft's RegistryFriendlyByteBuf: Netty's buffer.
package net.minecraft.network

import io.netty.buffer.ByteBuf

class RegistryFriendlyByteBuf(val source: ByteBuf)
