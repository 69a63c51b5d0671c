// Stand-in for Minecraft's BlockState: its block's tags are read from
// data/<namespace>/tags/<registry>/<path>.json on the classpath, as a data pack loads them.
package net.minecraft.world.level.block.state

import com.google.gson.JsonParser
import net.minecraft.tags.TagKey
import net.minecraft.world.level.block.Block

class BlockState(val block: Block) {
    fun `is`(tag: TagKey<Block>): Boolean = block.id in tags.getOrPut(tag) {
        val file = "/data/${tag.location.namespace}/tags/${tag.registry.location.path}/${tag.location.path}.json"
        BlockState::class.java.getResourceAsStream(file)?.reader()?.use { reader ->
            JsonParser.parseReader(reader).asJsonObject["values"].asJsonArray.map { it.asString }.toSet()
        } ?: emptySet()
    }

    companion object {
        private val tags = HashMap<TagKey<Block>, Set<String>>()
    }
}
