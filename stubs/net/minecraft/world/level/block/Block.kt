// Stand-in for Minecraft's Block: a block by its id.
package net.minecraft.world.level.block

class Block(val id: String)
