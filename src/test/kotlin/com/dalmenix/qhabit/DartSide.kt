package com.dalmenix.qhabit

import android.content.Context
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import repository.HabitSync

/** Plays the app's Dart side, through the Flutter stand-in's dartMessenger. */
object DartSide {
	val context: Context get() = RuntimeEnvironment.getApplication()

	/** What Dart's HabitSync handler was sent, one list of ids a call. */
	val syncedIds = mutableListOf<List<String>>()

	/** Runs on the Dart side after each sync message, before it answers. */
	var onSync: (FlutterEngine) -> Unit = {}

	/** A fresh WorkManager on the calling thread, no headless engine, and a Dart side that answers syncs. */
	fun reset() {
		WorkManagerTestInitHelper.initializeTestWorkManager(
			context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
		)
		HabitSync().destroyCachedEngine()
		syncedIds.clear()
		onSync = {}
		DartExecutor.onDartEntrypoint = { engine, _ ->
			BasicMessageChannel(engine.dartExecutor.dartMessenger, HabitSync.CHANNEL, PlatformApi.getCodec())
				.setMessageHandler { message, reply ->
					@Suppress("UNCHECKED_CAST")
					syncedIds.add((message as List<Any?>)[0] as List<String>)
					onSync(engine)
					reply.reply(listOf(null))
				}
		}
	}

	fun mainEngine(): FlutterEngine = FlutterEngineCache.getInstance().get("main")!!

	/** Calls PlatformApi's [method] on [engine] as Dart does, and returns the channel's reply. */
	fun call(engine: FlutterEngine, method: String, vararg args: Any?): Any? {
		var answer: Any? = "no reply"
		BasicMessageChannel(
			engine.dartExecutor.dartMessenger,
			"dev.flutter.pigeon.qhabit.PlatformApiHost.$method",
			PlatformApi.getCodec()
		).send(if (args.isEmpty()) null else args.toList()) { answer = it }
		return answer
	}
}
