// Stand-in for MidnightLib's MidnightConfig: init sets a class's @Entry fields from config/<modid>.json
// where it exists, then writes every entry there; getScreen lists them.
package eu.midnightdust.lib.config

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.lang.reflect.Field
import java.nio.file.Files
import java.nio.file.Path
import net.minecraft.client.gui.Screen

abstract class MidnightConfig {
    @Target(AnnotationTarget.FIELD)
    annotation class Entry(val category: String = "default")

    class MidnightConfigScreen(val parent: Screen?, val modid: String, val entries: Map<String, Map<String, Any?>>) : Screen()

    companion object {
        private val configs = HashMap<String, List<Field>>()
        private val gson = GsonBuilder().setPrettyPrinting().create()

        fun init(modid: String, config: Class<out MidnightConfig>) {
            val fields = config.fields.filter { it.isAnnotationPresent(Entry::class.java) }
            configs[modid] = fields
            val file = Path.of("config", "$modid.json")
            if (Files.exists(file)) {
                val json = JsonParser.parseString(Files.readString(file)).asJsonObject
                fields.filter { json.has(it.name) }.forEach { it.set(null, gson.fromJson(json[it.name], it.type)) }
            }
            Files.createDirectories(file.parent)
            Files.writeString(file, gson.toJson(fields.associate { it.name to it.get(null) }))
        }

        /**
         * Unlike MidnightLib's screen, which builds editable widgets, this one only holds each
         * category's entry names and values as read when it is made.
         */
        fun getScreen(parent: Screen?, modid: String): Screen = MidnightConfigScreen(
            parent,
            modid,
            configs.getValue(modid).groupBy({ it.getAnnotation(Entry::class.java).category }, { it.name to it.get(null) })
                .mapValues { it.value.toMap() }
        )
    }
}
