// Stand-in for Flutter's MessageCodec (the Flutter engine can't be had here).
package io.flutter.plugin.common

import java.nio.ByteBuffer

interface MessageCodec<T> {
	fun encodeMessage(message: T?): ByteBuffer?

	fun decodeMessage(message: ByteBuffer?): T?
}
