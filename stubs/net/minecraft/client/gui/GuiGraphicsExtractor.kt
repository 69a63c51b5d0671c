// Stand-in for Minecraft's GuiGraphicsExtractor, Font and Screen. It draws nothing: it records each call,
// with its coordinates mapped through pose().
package net.minecraft.client.gui

import net.minecraft.world.item.ItemStack
import org.joml.Matrix3x2fStack
import org.joml.Vector2f

class GuiGraphicsExtractor {
    private val pose = Matrix3x2fStack(16)
    val calls = mutableListOf<String>()

    fun pose() = pose

    fun fill(x1: Int, y1: Int, x2: Int, y2: Int, argb: Int) {
        calls += "fill ${at(x1, y1)} to ${at(x2, y2)} colour %08x".format(argb)
    }

    fun item(stack: ItemStack, x: Int, y: Int) {
        calls += "item $stack at ${at(x, y)}"
    }

    fun itemDecorations(font: Font, stack: ItemStack, x: Int, y: Int) {
        calls += "itemDecorations $stack at ${at(x, y)}"
    }

    private fun at(x: Int, y: Int) = pose.transformPosition(Vector2f(x.toFloat(), y.toFloat())).let { "(${it.x}, ${it.y})" }
}

class Font

open class Screen
