// Stand-in for Flutter's DartExecutor (the Dart VM and the app's Dart code can't be had here).
// binaryMessenger is the platform's side; dartMessenger is the Dart side, which a test or the start
// example plays: it answers what the platform sends and sends to the handlers the platform set.
// onDartEntrypoint tells them when an engine runs its Dart entrypoint.
package io.flutter.embedding.engine.dart

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import java.nio.ByteBuffer

class DartExecutor(private val engine: FlutterEngine) {
	private val platformHandlers = HashMap<String, BinaryMessenger.BinaryMessageHandler>()
	private val dartHandlers = HashMap<String, BinaryMessenger.BinaryMessageHandler>()

	val binaryMessenger: BinaryMessenger = Side(dartHandlers, platformHandlers)
	val dartMessenger: BinaryMessenger = Side(platformHandlers, dartHandlers)

	var isExecutingDart = false
		private set

	fun executeDartEntrypoint(dartEntrypoint: DartEntrypoint) {
		if (isExecutingDart) return
		isExecutingDart = true
		onDartEntrypoint?.invoke(engine, dartEntrypoint)
	}

	/** One side of the link: sends to the other side's handlers and sets its own. */
	private class Side(
		private val peer: Map<String, BinaryMessenger.BinaryMessageHandler>,
		private val own: MutableMap<String, BinaryMessenger.BinaryMessageHandler>
	) : BinaryMessenger {
		/**
		 * The handler and the reply run at once on the sender's thread, while Flutter delivers
		 * both asynchronously across threads.
		 */
		override fun send(channel: String, message: ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
			val handler = peer[channel]
			if (handler == null) {
				callback?.reply(null)
				return
			}
			handler.onMessage(message?.asReadOnlyBuffer(), BinaryMessenger.BinaryReply { callback?.reply(it) })
		}

		override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
			if (handler == null) own.remove(channel) else own[channel] = handler
		}
	}

	class DartEntrypoint(val pathToBundle: String, val dartEntrypointFunctionName: String) {
		companion object {
			@JvmStatic
			fun createDefault() = DartEntrypoint("flutter_assets", "main")
		}
	}

	companion object {
		/** Called, on the caller's thread, each time an engine starts running its Dart entrypoint. */
		@JvmStatic
		var onDartEntrypoint: ((FlutterEngine, DartEntrypoint) -> Unit)? = null
	}
}
