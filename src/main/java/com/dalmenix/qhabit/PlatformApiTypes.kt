/*
 * Carries habits and ticks over the Flutter platform channel. Each record flattens to a positional
 * list through toList and is rebuilt by fromList. PlatformApiCodec writes that list after its own
 * type byte and leaves all other values to the standard codec.
 */
package com.dalmenix.qhabit

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** A habit as the Dart side sends it: toList()/fromList() give its wire form. */
data class PlatformHabit(
	val id: String,
	val name: String,
	val icon: String,
	val max: Long
) {
	/**
	 * fromList reads by position, so this order must match its indices.
	 */
	fun toList(): List<Any?> = listOf(id, name, icon, max)

	companion object {
		// Number accepts either an Int or a Long, so a small target such as 3 is read whichever
		// width it arrives in.
		fun fromList(list: List<Any?>) =
			PlatformHabit(list[0] as String, list[1] as String, list[2] as String, (list[3] as Number).toLong())
	}
}

/** One day of a habit's journal; day 0 is today. */
data class PlatformTick(
	val day: Long,
	val progress: Long,
	val frozen: Boolean
) {
	fun toList(): List<Any?> = listOf(day, progress, frozen)

	companion object {
		fun fromList(list: List<Any?>) =
			PlatformTick((list[0] as Number).toLong(), (list[1] as Number).toLong(), list[2] as Boolean)
	}
}

/** The standard codec, plus PlatformHabit (type 128) and PlatformTick (type 129). */
object PlatformApiCodec : StandardMessageCodec() {
	@Suppress("UNCHECKED_CAST")
	override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type) {
		// 128.toByte() is -128, the signed form of the byte that write(128) puts on the stream.
		128.toByte() -> PlatformHabit.fromList(readValue(buffer) as List<Any?>)
		129.toByte() -> PlatformTick.fromList(readValue(buffer) as List<Any?>)
		else -> super.readValueOfType(type, buffer)
	}

	override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
		when (value) {
			is PlatformHabit -> {
				stream.write(128)
				// This call goes through the overriding writeValue, so habits or ticks nested
				// inside a list also get their own type bytes.
				writeValue(stream, value.toList())
			}
			is PlatformTick -> {
				stream.write(129)
				writeValue(stream, value.toList())
			}
			else -> super.writeValue(stream, value)
		}
	}
}

/** The reply of a channel whose call threw: [class name, message, details]. */
fun wrapError(exception: Throwable): List<Any?> = listOf(
	exception.javaClass.simpleName,
	exception.toString(),
	"Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception)
)
