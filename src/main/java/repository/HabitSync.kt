/*
 * Sends a list of habit ids to the Dart side and suspends until Dart answers. The first call
 * builds a headless engine, registers PlatformApi on its messenger, runs Dart's default entrypoint
 * and caches the engine. Later calls reuse that engine until destroyCachedEngine drops it.
 */
package repository

import android.content.Context
import com.dalmenix.qhabit.PlatformApi
import com.dalmenix.qhabit.platform_bindings.PlatformApiImpl
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Hands habit ids to the Dart side through a headless engine, which is started once and then kept
 * in FlutterEngineCache under its own key.
 */
class HabitSync {
	suspend fun sync(context: Context, habitIds: List<String>) {
		val cache = FlutterEngineCache.getInstance()
		val engine = cache.get(ENGINE_ID) ?: FlutterEngine(context.applicationContext).also {
			// Registered before the entrypoint runs, so Dart's first PlatformApi calls find their
			// handlers.
			PlatformApi.setUp(it.dartExecutor.binaryMessenger, PlatformApiImpl(context.applicationContext))
			it.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
			cache.put(ENGINE_ID, it)
		}
		// Returns once the Dart side has answered: [null], or [code, message, details] when it failed.
		val reply = suspendCoroutine { continuation ->
			BasicMessageChannel(engine.dartExecutor.binaryMessenger, CHANNEL, PlatformApi.getCodec())
				.send(listOf(habitIds)) { continuation.resume(it) }
		}
		// A [null] reply has one element and passes, and so does a null reply.
		if (reply is List<*> && reply.size > 1) throw IllegalStateException("Sync failed on the Dart side: ${reply[1]}")
	}

	fun destroyCachedEngine() {
		val cache = FlutterEngineCache.getInstance()
		// With nothing cached, both steps do nothing, so a repeated call raises no error.
		cache.get(ENGINE_ID)?.destroy()
		cache.remove(ENGINE_ID)
	}

	companion object {
		const val ENGINE_ID = "habit_sync"
		const val CHANNEL = "dev.flutter.pigeon.qhabit.HabitSyncApi.sync"
	}
}
