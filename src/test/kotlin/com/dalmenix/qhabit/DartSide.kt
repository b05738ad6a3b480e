/*
 * Answers, in tests, the HabitSync message that the app sends to Dart, and calls PlatformApi
 * methods on an engine the way Dart would. reset runs before each test and installs an entrypoint
 * hook that registers the sync handler on every engine started. Each sync's ids are recorded
 * first. Then onSync runs, and its outcome becomes the reply, sent either at once or from a held
 * thread.
 */
package com.dalmenix.qhabit

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import com.dalmenix.qhabit.widget.HabitWidgetReceiver
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import repository.HabitSync
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** Plays the app's Dart side, through the Flutter stand-in's dartMessenger. */
object DartSide {
	val context: Context get() = RuntimeEnvironment.getApplication()

	/** What Dart's HabitSync handler was sent, one list of ids a call. */
	val syncedIds = mutableListOf<List<String>>()

	/** Runs on the Dart side for each sync message; when it throws, Dart answers with the error. */
	var onSync: (FlutterEngine) -> Unit = {}

	/** When set, Dart answers each sync later on its own thread: once [answer] is called, or after 5 s. */
	var answerLater = false
	/**
	 * Threads that hold a reply; answer joins all of them, so no reply is still pending once it
	 * returns.
	 */
	private val answering = mutableListOf<Thread>()
	private var release = CountDownLatch(1)
	/**
	 * Set on an answering thread and read on the test thread, hence volatile.
	 */
	@Volatile private var waitedFor = false

	/** Lets Dart answer the syncs it holds; fails when the app's main thread sat waiting for them instead. */
	fun answer() {
		// If the main thread had blocked on a held reply, the test could not reach this call
		// within 5 s. The thread would then time out and set waitedFor, and this assertion fails.
		assertFalse("the main thread waited for Dart's answer", waitedFor)
		release.countDown()
		answering.forEach { it.join() }
	}

	/** The widget provider that Android reads from the manifest. */
	val widgetProvider = AppWidgetProviderInfo().apply {
		provider = ComponentName(context, HabitWidgetReceiver::class.java)
		initialLayout = androidx.glance.appwidget.R.layout.glance_default_loading_layout
	}

	/**
	 * The hosts as a new device has them: the widget provider installed, a fresh WorkManager on the calling
	 * thread, no engines, and a Dart side that answers syncs.
	 */
	fun reset() {
		// Registers the widget receiver with the AppWidgetManager shadow, so widget updates find
		// an installed provider.
		shadowOf(AppWidgetManager.getInstance(context)).addInstalledProvider(widgetProvider)
		// The synchronous executor runs enqueued work on the thread that enqueues it.
		WorkManagerTestInitHelper.initializeTestWorkManager(
			context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
		)
		HabitSync().destroyCachedEngine()
		FlutterEngineCache.getInstance().remove("main")
		syncedIds.clear()
		onSync = {}
		answerLater = false
		answering.clear()
		release = CountDownLatch(1)
		waitedFor = false
		DartExecutor.onDartEntrypoint = { engine, _ ->
			BasicMessageChannel(engine.dartExecutor.dartMessenger, HabitSync.CHANNEL, PlatformApi.getCodec())
				.setMessageHandler { message, reply ->
					@Suppress("UNCHECKED_CAST")
					syncedIds.add((message as List<Any?>)[0] as List<String>)
					val answer = {
						reply.reply(try {
							onSync(engine)
							listOf(null)
						} catch (e: Exception) {
							// A three-element error reply, which HabitSync turns into an
							// IllegalStateException.
							wrapError(e)
						})
					}
					if (!answerLater) answer()
					else answering += thread { if (!release.await(5, TimeUnit.SECONDS)) waitedFor = true; answer() }
				}
		}
	}

	fun mainEngine(): FlutterEngine = FlutterEngineCache.getInstance().get("main")!!

	/** Calls PlatformApi's [method] on [engine] as Dart does, and returns the channel's reply. */
	fun call(engine: FlutterEngine, method: String, vararg args: Any?): Any? {
		// Stays "no reply" if the callback has not run by the time send returns; every assertion
		// in the tests expects a real reply.
		var answer: Any? = "no reply"
		BasicMessageChannel(
			engine.dartExecutor.dartMessenger,
			"dev.flutter.pigeon.qhabit.PlatformApiHost.$method",
			PlatformApi.getCodec()
		).send(if (args.isEmpty()) null else args.toList()) { answer = it }
		return answer
	}
}
