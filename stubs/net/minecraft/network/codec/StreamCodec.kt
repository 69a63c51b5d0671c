// Stand-in for Minecraft's StreamCodec and ByteBufCodecs: codecs that write values to a byte buffer and
// read them back.
package net.minecraft.network.codec

import net.minecraft.network.RegistryFriendlyByteBuf

class StreamCodec<B, V>(val encode: (B, V) -> Unit, val decode: (B) -> V) {
    fun <O> apply(operation: (StreamCodec<B, V>) -> StreamCodec<B, O>) = operation(this)

    companion object {
        fun <B, C, T1, T2, T3, T4> composite(
            codec1: StreamCodec<B, T1>, getter1: (C) -> T1,
            codec2: StreamCodec<B, T2>, getter2: (C) -> T2,
            codec3: StreamCodec<B, T3>, getter3: (C) -> T3,
            codec4: StreamCodec<B, T4>, getter4: (C) -> T4,
            factory: (T1, T2, T3, T4) -> C
        ) = StreamCodec<B, C>(
            { buf, value ->
                codec1.encode(buf, getter1(value))
                codec2.encode(buf, getter2(value))
                codec3.encode(buf, getter3(value))
                codec4.encode(buf, getter4(value))
            },
            { buf -> factory(codec1.decode(buf), codec2.decode(buf), codec3.decode(buf), codec4.decode(buf)) }
        )
    }
}

object ByteBufCodecs {
    val BOOL = StreamCodec<RegistryFriendlyByteBuf, Boolean>({ buf, value -> buf.source.writeBoolean(value) }, { it.source.readBoolean() })

    /**
     * The length prefix here is an int; Minecraft writes a VarInt and caps the length.
     */
    val STRING_UTF8 = StreamCodec<RegistryFriendlyByteBuf, String>(
        { buf, value -> value.toByteArray().let { buf.source.writeInt(it.size).writeBytes(it) } },
        { buf -> buf.source.readCharSequence(buf.source.readInt(), Charsets.UTF_8).toString() }
    )

    /**
     * Decoding accepts any count here, unlike Minecraft, which rejects a decoded count above max.
     */
    fun <V> list(max: Int) = { codec: StreamCodec<RegistryFriendlyByteBuf, V> ->
        StreamCodec<RegistryFriendlyByteBuf, List<V>>(
            { buf, list ->
                require(list.size <= max) { "List too big: ${list.size} > $max" }
                buf.source.writeInt(list.size)
                list.forEach { codec.encode(buf, it) }
            },
            { buf -> List(buf.source.readInt()) { codec.decode(buf) } }
        )
    }
}
