/*
 * Covers HabitSync's headless engine and PlatformUpdateWorker. One test counts engine starts
 * across syncs and destroys. The worker tests check that the work succeeds without the main thread
 * waiting on Dart, and that a failed sync reaches Sentry and fails the work.
 */
package com.dalmenix.qhabit

import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dalmenix.qhabit.platform_bindings.PlatformUpdateWorker
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.sentry.Sentry
import io.sentry.protocol.SentryId
import kotlinx.coroutines.runBlocking
import model.Record
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.HabitRepository
import repository.HabitSync

@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
	private val context get() = DartSide.context
	private val cache get() = FlutterEngineCache.getInstance()

	@Before
	fun setUp() = DartSide.reset()

	@After
	fun tearDown() = Sentry.close()

	@Test
	fun syncStartsOneHeadlessEngineAndReusesIt() {
		var started = 0
		val dart = DartExecutor.onDartEntrypoint!!
		// Wraps the hook installed by DartSide.reset, counting starts while keeping its sync
		// handler.
		DartExecutor.onDartEntrypoint = { engine, entrypoint -> started++; dart(engine, entrypoint) }
		// Saves a tick through the headless engine's own channels, which shows that PlatformApi is
		// registered there.
		DartSide.onSync = { headless -> DartSide.call(headless, "saveTicks", "a", listOf(PlatformTick(0, 1, true))) }

		runBlocking { HabitSync().sync(context, listOf("a")) }
		val engine = cache.get(HabitSync.ENGINE_ID)!!
		runBlocking { HabitSync().sync(context, listOf("b", "c")) }

		assertEquals(1, started)
		assertSame(engine, cache.get(HabitSync.ENGINE_ID))
		assertNull(cache.get("main"))
		assertEquals(listOf(listOf("a"), listOf("b", "c")), DartSide.syncedIds)
		assertEquals(listOf(Record(0, 1, true)), HabitRepository.getAllJournal(context, "a"))

		HabitSync().destroyCachedEngine()
		assertNull(cache.get(HabitSync.ENGINE_ID))
		// A second destroy with nothing cached must not throw.
		HabitSync().destroyCachedEngine()
		runBlocking { HabitSync().sync(context, listOf("d")) }
		// A sync after the destroy needs a fresh engine, so the start count reaches 2.
		assertEquals(2, started)
	}

	/**
	 * JUnit builds a new instance for each test, so each test enqueues its own request and looks
	 * it up by this id.
	 */
	private val request = OneTimeWorkRequest.Builder(PlatformUpdateWorker::class.java).build()
	private val workManager get() = WorkManager.getInstance(context)

	/** Lets the main looper run the work's steps, and returns the work's state. */
	private fun runWorker(): WorkInfo.State {
		shadowOf(Looper.getMainLooper()).idle()
		return workManager.getWorkInfoById(request.id).get()!!.state
	}

	@Test
	fun workerSyncsAllHabitsWithoutBlockingTheMainThreadAndSucceeds() {
		DartSide.answerLater = true
		workManager.enqueue(request).result.get()
		// RUNNING while the reply is still held shows the worker suspended. Had it blocked the
		// looper instead, idle() would have waited for the 5 s timeout, waitedFor would be set,
		// and answer() would fail.
		assertEquals(WorkInfo.State.RUNNING, runWorker())
		assertEquals(listOf(listOf("")), DartSide.syncedIds)
		DartSide.answer()
		assertEquals(WorkInfo.State.SUCCEEDED, runWorker())
	}

	@Test
	fun workerReportsAFailedSyncToSentryAndFails() {
		DartSide.onSync = { throw IllegalStateException("Dart side failed") }
		workManager.enqueue(request).result.get()
		assertEquals(WorkInfo.State.FAILED, runWorker())
		// An id other than EMPTY_ID means Sentry captured an event; tearDown closes Sentry so the
		// event does not carry into the next test.
		assertNotEquals(SentryId.EMPTY_ID, Sentry.getLastEventId())
	}
}
