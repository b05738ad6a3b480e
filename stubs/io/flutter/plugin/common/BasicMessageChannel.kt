// Stand-in for Flutter's BasicMessageChannel (the Flutter engine can't be had here): messages and
// replies are encoded and decoded with the channel's codec.
package io.flutter.plugin.common

class BasicMessageChannel<T>(
	private val messenger: BinaryMessenger,
	val name: String,
	private val codec: MessageCodec<T>
) {
	fun send(message: T?, callback: Reply<T>?) {
		messenger.send(name, codec.encodeMessage(message), callback?.let { c ->
			BinaryMessenger.BinaryReply { c.reply(codec.decodeMessage(it)) }
		})
	}

	fun setMessageHandler(handler: MessageHandler<T>?) {
		// Exceptions thrown by the handler propagate here, while Flutter's channel catches them,
		// logs them and replies null.
		messenger.setMessageHandler(name, handler?.let { h ->
			BinaryMessenger.BinaryMessageHandler { message, reply ->
				h.onMessage(codec.decodeMessage(message), Reply { reply.reply(codec.encodeMessage(it)) })
			}
		})
	}

	fun interface MessageHandler<T> {
		fun onMessage(message: T?, reply: Reply<T>)
	}

	fun interface Reply<T> {
		fun reply(reply: T?)
	}
}
