// Stand-in for Flutter's StandardMessageCodec (the Flutter engine can't be had here). It really encodes
// and decodes the standard types, little-endian: null, booleans, ints, longs, doubles, strings, lists
// and maps; subclasses add their own types through writeValue and readValueOfType.
package io.flutter.plugin.common

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

open class StandardMessageCodec : MessageCodec<Any?> {
	override fun encodeMessage(message: Any?): ByteBuffer? {
		if (message == null) return null
		val stream = ByteArrayOutputStream()
		writeValue(stream, message)
		return ByteBuffer.wrap(stream.toByteArray())
	}

	override fun decodeMessage(message: ByteBuffer?): Any? {
		if (message == null) return null
		val buffer = message.order(ByteOrder.LITTLE_ENDIAN)
		val value = readValue(buffer)
		require(!buffer.hasRemaining()) { "Message corrupted" }
		return value
	}

	protected open fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
		// Byte, int, long, float and double arrays and BigInteger values throw here, while
		// Flutter's codec writes them.
		when (value) {
			null -> stream.write(NULL)
			true -> stream.write(TRUE)
			false -> stream.write(FALSE)
			is Int, is Short, is Byte -> {
				stream.write(INT)
				writeBytes(stream, (value as Number).toLong(), 4)
			}
			is Long -> {
				stream.write(LONG)
				writeBytes(stream, value, 8)
			}
			is Double, is Float -> {
				stream.write(DOUBLE)
				while (stream.size() % 8 != 0) stream.write(0)
				writeBytes(stream, (value as Number).toDouble().toRawBits(), 8)
			}
			is String -> {
				stream.write(STRING)
				val bytes = value.toByteArray(Charsets.UTF_8)
				writeSize(stream, bytes.size)
				stream.write(bytes)
			}
			is List<*> -> {
				stream.write(LIST)
				writeSize(stream, value.size)
				value.forEach { writeValue(stream, it) }
			}
			is Map<*, *> -> {
				stream.write(MAP)
				writeSize(stream, value.size)
				value.forEach { (k, v) -> writeValue(stream, k); writeValue(stream, v) }
			}
			else -> throw IllegalArgumentException("Unsupported value: '$value' of type '${value.javaClass}'")
		}
	}

	protected fun readValue(buffer: ByteBuffer): Any? {
		require(buffer.hasRemaining()) { "Message corrupted" }
		return readValueOfType(buffer.get(), buffer)
	}

	/**
	 * Type codes for those arrays and big integers are rejected here as corrupted, whereas
	 * Flutter's codec reads them.
	 */
	protected open fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type.toInt()) {
		NULL -> null
		TRUE -> true
		FALSE -> false
		INT -> buffer.getInt()
		LONG -> buffer.getLong()
		DOUBLE -> {
			while (buffer.position() % 8 != 0) buffer.get()
			buffer.getDouble()
		}
		STRING -> ByteArray(readSize(buffer)).also { buffer.get(it) }.toString(Charsets.UTF_8)
		LIST -> List(readSize(buffer)) { readValue(buffer) }
		MAP -> (0 until readSize(buffer)).associate { readValue(buffer) to readValue(buffer) }
		else -> throw IllegalArgumentException("Message corrupted")
	}

	private fun writeBytes(stream: ByteArrayOutputStream, value: Long, count: Int) {
		for (i in 0 until count) stream.write((value shr (8 * i)).toInt() and 0xff)
	}

	private fun writeSize(stream: ByteArrayOutputStream, size: Int) = when {
		size < 254 -> stream.write(size)
		size <= 0xffff -> { stream.write(254); writeBytes(stream, size.toLong(), 2) }
		else -> { stream.write(255); writeBytes(stream, size.toLong(), 4) }
	}

	private fun readSize(buffer: ByteBuffer): Int = when (val b = buffer.get().toInt() and 0xff) {
		254 -> buffer.getChar().code
		255 -> buffer.getInt()
		else -> b
	}

	companion object {
		private const val NULL = 0
		private const val TRUE = 1
		private const val FALSE = 2
		private const val INT = 3
		private const val LONG = 4
		private const val DOUBLE = 6
		private const val STRING = 7
		private const val LIST = 12
		private const val MAP = 13
	}
}
