// The start: plays Fabric Loader and a single-player game around the mod, and prints what it does.
import com.google.gson.JsonParser
import com.terraformersmc.modmenu.api.ModMenuApi
import eu.midnightdust.lib.config.MidnightConfig
import net.fabricmc.api.*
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
import org.selmetor.quickglance.client.FurnaceClientCache
import org.selmetor.quickglance.client.QuickglanceConfig

fun main() {
    // As Fabric Loader: create each entrypoint that fabric.mod.json names, then initialize main and client.
    val modJson = Thread.currentThread().contextClassLoader.getResourceAsStream("fabric.mod.json")!!.reader()
    // Only the "entrypoints" object of fabric.mod.json is read, and each key there maps to an
    // array of entries.
    val entrypoints = JsonParser.parseReader(modJson).asJsonObject["entrypoints"].asJsonObject
    // An entry is a class name or an object with "value" and an optional "adapter", and only the
    // first entry per name is used. The kotlin adapter returns the class's static INSTANCE field;
    // any other entry gets a new instance from the no-argument constructor.
    fun create(name: String): Any {
        val entry = entrypoints[name].asJsonArray[0]
        val type = Class.forName(if (entry.isJsonObject) entry.asJsonObject["value"].asString else entry.asString)
        val kotlinObject = entry.isJsonObject && entry.asJsonObject["adapter"]?.asString == "kotlin"
        return if (kotlinObject) type.getField("INSTANCE").get(null) else type.getDeclaredConstructor().newInstance()
    }
    (create("main") as ModInitializer).onInitialize()
    (create("client") as ClientModInitializer).onInitializeClient()

    // As a single-player game: a level with a furnace, a campfire and a hopper around one player.
    val level = Level()
    level.setBlock(BlockPos(3, 1, 0), "minecraft:furnace", AbstractFurnaceBlockEntity().apply {
        setItem(0, ItemStack("minecraft:raw_iron", 3))
        setItem(1, ItemStack("minecraft:coal", 2))
        setItem(2, ItemStack("minecraft:iron_ingot", 1))
    })
    // The campfire's four-slot list is set directly, and slots 1 and 3 stay empty.
    level.setBlock(BlockPos(0, 1, 3), "minecraft:campfire", CampfireBlockEntity().apply {
        items[0] = ItemStack("minecraft:beef", 1)
        items[2] = ItemStack("minecraft:cod", 1)
    })
    level.setBlock(BlockPos(-3, 1, 0), "minecraft:hopper", BaseContainerBlockEntity(5).apply {
        setItem(0, ItemStack("minecraft:wheat", 12))
        setItem(3, ItemStack("minecraft:carrot", 5))
    })
    // The eyes stand at (0.5, 1.62, 0.5), about three blocks from each container, inside the pick
    // reach of 5.
    val player = ServerPlayer(level, Vec3(0.5, 1.62, 0.5))
    val server = MinecraftServer().apply { playerList.players += player }
    // Client and server share one Level object, as both sides run in one process here.
    val client = Minecraft.getInstance().apply { this.level = level }

    // Targets are block centres, such as (3.5, 1.5, 0.5) for the furnace at (3, 1, 0). The sky
    // point lies straight up and past the reach, so the pick misses.
    val targets = listOf("furnace" to Vec3(3.5, 1.5, 0.5), "campfire" to Vec3(0.5, 1.5, 3.5),
        "hopper" to Vec3(-2.5, 1.5, 0.5), "empty sky" to Vec3(0.5, 20.0, 0.5))
    for ((name, target) in targets) {
        player.lookAt(target)
        // One end-of-server-tick runs every registered listener once, and then the client cache is
        // printed.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server)
        println("Looking at the $name, the client holds active=${FurnaceClientCache.isServerActive} ${FurnaceClientCache.lastData}")
        // One frame is taken at once and one after animDurationMs milliseconds.
        for (wait in listOf(0, QuickglanceConfig.animDurationMs)) {
            Thread.sleep(wait.toLong())
            // The crosshair target is picked again before each frame, as the client does.
            client.hitResult = player.pick(5.0)
            // A new recorder is made per frame, so calls holds only this frame's draws.
            val graphics = GuiGraphicsExtractor().also { HudElementRegistry.render(it) }
            println("  HUD frame after $wait ms: " + graphics.calls.ifEmpty { listOf("nothing drawn") }.joinToString("\n    ", "\n    "))
        }
    }

    // As Mod Menu: open the config screen that the modmenu entrypoint's factory creates.
    val screen = (create("modmenu") as ModMenuApi).getModConfigScreenFactory().create(null) as MidnightConfig.MidnightConfigScreen
    println("Mod Menu's config screen for ${screen.modid}:")
    screen.entries.forEach { (category, values) -> println("  $category: $values") }
}
