/*
 * Checks what launching MainActivity does to engines, channels and queued work. Before the launch,
 * the test queues two named works and leaves a cached sync engine. After the launch, only the
 * "main" engine is cached, every PlatformApi method answers success, and both works are cancelled.
 * Destroying the activity then removes "main" as well.
 */
package com.dalmenix.qhabit

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dalmenix.qhabit.platform_bindings.PlatformUpdateWorker
import io.flutter.embedding.engine.FlutterEngineCache
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.HabitSync
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
	@Before
	fun setUp() = DartSide.reset()

	@Test
	fun launchCachesMainEngineWithEveryChannelAndCleansUp() {
		val workManager = WorkManager.getInstance(DartSide.context)
		for (name in listOf("update-widgets", "update-wearos")) {
			// A one-day delay keeps each work enqueued, so a later CANCELLED state comes from the
			// app.
			workManager.enqueueUniqueWork(name, ExistingWorkPolicy.KEEP,
				OneTimeWorkRequest.Builder(PlatformUpdateWorker::class.java).setInitialDelay(1, TimeUnit.DAYS).build())
		}
		// Leaves a habit_sync engine in the cache, which the launch is expected to remove.
		runBlocking { HabitSync().sync(DartSide.context, listOf("h")) }

		val activity = Robolectric.buildActivity(MainActivity::class.java).setup()

		assertNull(FlutterEngineCache.getInstance().get(HabitSync.ENGINE_ID))
		val engine = DartSide.mainEngine()
		for (method in listOf("debug", "updatePlatformViews", "startBackgroundPlatformUpdater")) {
			// [null] is the success reply; an error would be the three-element list from
			// wrapError.
			assertEquals(method, listOf(null), DartSide.call(engine, method))
		}
		assertEquals(listOf(null), DartSide.call(engine, "saveHabits", emptyList<Any>()))
		assertEquals(listOf(null), DartSide.call(engine, "saveTicks", "h", emptyList<Any>()))
		assertEquals(listOf(null), DartSide.call(engine, "setSubscriptionStatus", false))
		for (name in listOf("update-widgets", "update-wearos")) {
			assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfosForUniqueWork(name).get().single().state)
		}

		activity.destroy()
		assertNull(FlutterEngineCache.getInstance().get("main"))
	}
}
