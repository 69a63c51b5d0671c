/*
 * Drives the mod end to end against the stub game. The companion builds one shared level, player
 * and server, runs the main and client initializers, and gives the client that same level. Each
 * test places a block entity, turns the player toward it and fires one end-of-server-tick. It then
 * checks what FurnaceClientCache holds, or renders HUD frames and compares the recorded draw
 * calls. Blocks, cache state and config values set by one test persist into later ones.
 */
package org.selmetor.quickglance

import eu.midnightdust.lib.config.MidnightConfig
import java.io.File
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.core.BlockPos
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.phys.Vec3
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.selmetor.quickglance.client.*
import org.selmetor.quickglance.client.display.*
import org.selmetor.quickglance.network.FurnaceSyncPayload

class QuickglanceTest {
    companion object {
        val level = Level()
        val player = ServerPlayer(level, Vec3(0.5, 1.62, 0.5))
        val server = MinecraftServer().apply { playerList.players += player }
        val IRON = ItemStack("minecraft:raw_iron", 3)
        val COAL = ItemStack("minecraft:coal", 2)
        val INGOT = ItemStack("minecraft:iron_ingot", 1)
        val FURNACE = BlockPos(3, 1, 0)
        val SKY = BlockPos(0, 20, 0)

        /**
         * Runs once, when the companion is first loaded, before any test runs.
         */
        init {
            Quickglance.onInitialize()
            QuickglanceClient().onInitializeClient()
            Minecraft.getInstance().level = level
        }

        /**
         * Removes the file that MidnightConfig.init writes, then the folder; File.delete on a
         * folder succeeds only when it is empty.
         */
        @AfterAll
        @JvmStatic
        fun removeConfig() {
            File("config/quickglance.json").delete()
            File("config").delete()
        }
    }

    /**
     * Aims at the block's centre, then runs one end-of-server-tick so the registered listeners see
     * the new view.
     */
    private fun look(pos: BlockPos) {
        player.lookAt(Vec3(pos.x + 0.5, pos.y + 0.5, pos.z + 0.5))
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server)
    }

    /**
     * Picks with reach 5 as the client would, then renders one HUD frame into a fresh recorder and
     * returns its calls.
     */
    private fun frame(): List<String> {
        Minecraft.getInstance().hitResult = player.pick(5.0)
        return GuiGraphicsExtractor().also { HudElementRegistry.render(it) }.calls
    }

    /**
     * Replaces whatever stands at FURNACE; the stacks fill slots 0, 1, 2 in order, and with no
     * stacks every slot stays empty.
     */
    private fun lookAtFurnace(vararg items: ItemStack) {
        level.setBlock(FURNACE, "minecraft:furnace", AbstractFurnaceBlockEntity().apply { items.forEachIndexed(::setItem) })
        look(FURNACE)
    }

    /**
     * The first frame starts the panel, and the second is taken once animDurationMs plus a 20 ms
     * margin has passed.
     */
    private fun panel(): List<String> {
        lookAtFurnace(IRON, COAL, INGOT)
        frame()
        Thread.sleep(QuickglanceConfig.animDurationMs + 20L)
        return frame()
    }

    @Test
    fun `a furnace in view reaches the client`() {
        lookAtFurnace(IRON, COAL, INGOT)
        assertTrue(FurnaceClientCache.isServerActive)
        // The payload holds the active flag, the position and the three slots in slot order.
        assertEquals(FurnaceSyncPayload(true, FURNACE, IRON, COAL, INGOT), FurnaceClientCache.lastData)
    }

    @Test
    fun `a campfire's four slots reach the client`() {
        val pos = BlockPos(0, 1, 3)
        // Only slot 3 is filled, and the expected payload keeps all four slots with the empties in
        // place, under the type name campfire.
        level.setBlock(pos, "minecraft:campfire", CampfireBlockEntity().apply { items[3] = INGOT })
        look(pos)
        val items = listOf(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, INGOT)
        assertEquals(FurnaceSyncPayload(true, pos, "campfire", items), FurnaceClientCache.lastData)
    }

    @Test
    fun `row containers send small ones whole, large ones packed, untagged ones nothing`() {
        // A 5-slot hopper is sent slot by slot, empties included.
        val hopper = BlockPos(-3, 1, 0)
        level.setBlock(hopper, "minecraft:hopper", BaseContainerBlockEntity(5).apply { setItem(1, COAL) })
        look(hopper)
        val slots = List(5) { if (it == 1) COAL else ItemStack.EMPTY }
        assertEquals(FurnaceSyncPayload(true, hopper, "row", slots), FurnaceClientCache.lastData)

        // A 27-slot chest is packed: empties are dropped and items keep slot order, so IRON in
        // slot 4 comes before COAL in slot 20.
        val chest = BlockPos(3, 1, 3)
        level.setBlock(chest, "minecraft:chest", BaseContainerBlockEntity(27).apply { setItem(20, COAL); setItem(4, IRON) })
        look(chest)
        assertEquals(FurnaceSyncPayload(true, chest, "row", listOf(IRON, COAL)), FurnaceClientCache.lastData)

        // The test expects nothing for a shulker box: the flag turns false, and lastData still
        // holds the chest.
        val shulkerBox = BlockPos(-3, 1, 3)
        level.setBlock(shulkerBox, "minecraft:shulker_box", BaseContainerBlockEntity(27).apply { setItem(0, IRON) })
        look(shulkerBox)
        assertFalse(FurnaceClientCache.isServerActive)
        assertEquals(chest, FurnaceClientCache.lastData?.pos)
    }

    @Test
    fun `looking away sends one inactive payload, and a furnace out of reach is not seen`() {
        lookAtFurnace(IRON, COAL, INGOT)
        val last = FurnaceClientCache.lastData!!
        // Looking away clears the active flag but leaves lastData as it was.
        look(SKY)
        assertFalse(FurnaceClientCache.isServerActive)
        assertEquals(last, FurnaceClientCache.lastData)
        // Resetting the cache to active and looking away again proves that the second look sends
        // nothing, since the flag stays true.
        FurnaceClientCache.update(last)
        look(SKY)
        assertTrue(FurnaceClientCache.isServerActive, "a second inactive payload was sent")

        // This furnace's centre is about 6 blocks from the eyes, and the test expects it to go
        // unseen.
        level.setBlock(BlockPos(0, 1, -6), "minecraft:furnace", AbstractFurnaceBlockEntity().apply { setItem(0, COAL) })
        look(BlockPos(0, 1, -6))
        assertEquals(last, FurnaceClientCache.lastData)
    }

    @Test
    fun `the HUD draws the furnace panel, and nothing when empty or faded out`() {
        // Panel origin is the screen centre plus the offsets, with Y subtracted: 427 / 2 = 213 and
        // 240 / 2 = 120, so with zero offsets it is (213, 120).
        val x = 427 / 2 + QuickglanceConfig.offsetX
        val y = 240 / 2 - QuickglanceConfig.offsetY
        fun at(dx: Int, dy: Int) = "(${x + dx}.0, ${y + dy}.0)"
        // Expected draws are a 64 × 44 background, inputs at (4, 4) and (4, 24) and the output at
        // (40, 14); decoration calls are filtered out.
        val drawn = listOf("fill ${at(0, 0)} to ${at(64, 44)} colour 90000000",
            "item $IRON at ${at(4, 4)}", "item $COAL at ${at(4, 24)}", "item $INGOT at ${at(40, 14)}")
        assertEquals(drawn, panel().filterNot { it.startsWith("itemDecorations") })

        // An empty furnace draws nothing at all.
        lookAtFurnace()
        assertEquals(emptyList<String>(), frame())

        lookAtFurnace(IRON)
        // After looking away, the panel stays drawn until the grace period and then the animation
        // time have both passed.
        look(SKY)
        frame()
        Thread.sleep(QuickglanceConfig.gracePeriodMs + 20L)
        frame()
        Thread.sleep(QuickglanceConfig.animDurationMs + 20L)
        assertEquals(emptyList<String>(), frame())
    }

    @Test
    fun `rows wrap at 9 columns, and an unknown type falls back to rows`() {
        val placed = mutableListOf<Pair<Int, Int>>()
        // The callback gets each stack with its x and y. The ninth stack lands at column 8, x = 4
        // + 8 × 18 = 148, and the tenth wraps to (4, 22).
        ContainerDisplayRegistry.get("ROW").renderSlots(List(10) { COAL }, 0, 0) { _, x, y -> placed += x to y }
        assertEquals(listOf(4 + 8 * 18 to 4, 4 to 22), placed.subList(8, 10))
        // Lookups match regardless of case, as "ROW" and "Furnace" show.
        assertTrue(ContainerDisplayRegistry.get("Furnace") is FurnaceContainerDisplay)
        assertTrue(ContainerDisplayRegistry.get("Cauldron") is RowContainerDisplay)
    }

    @Test
    fun `the config file moves the panel once the client starts`() {
        // Written before the client initializer runs again, which reads it: the fill starts at
        // (213 + 30, 120 - 0) = (243, 120) and ends 64 × 44 further, at (307, 164).
        File("config/quickglance.json").writeText("""{ "offsetX": 30, "offsetY": 0 }""")
        QuickglanceClient().onInitializeClient()
        assertEquals("fill (243.0, 120.0) to (307.0, 164.0) colour 90000000", panel().first())
    }

    @Test
    fun `Mod Menu opens MidnightConfig's screen with the four entries`() {
        // Entries are grouped by category, and each maps a field name to the field's current
        // value.
        val screen = QuickglanceModMenu().getModConfigScreenFactory().create(null) as MidnightConfig.MidnightConfigScreen
        val names = mapOf("animation" to setOf("animDurationMs", "gracePeriodMs"), "position" to setOf("offsetX", "offsetY"))
        assertEquals(names, screen.entries.mapValues { it.value.keys })
        assertEquals(QuickglanceConfig.offsetX, screen.entries["position"]!!["offsetX"])
    }
}
