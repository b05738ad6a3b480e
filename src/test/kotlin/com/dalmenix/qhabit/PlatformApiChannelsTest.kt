/*
 * Calls each PlatformApi channel on the "main" engine that launching MainActivity starts. The
 * stored result is then checked through HabitRepository or the raw preferences. The tests also
 * cover the reply of a throwing call, the removal of handlers by a null API, and the codec's byte
 * layout for the two custom types.
 */
package com.dalmenix.qhabit

import android.content.Context
import androidx.work.WorkManager
import com.dalmenix.qhabit.platform_bindings.PlatformApiImpl
import com.dalmenix.qhabit.platform_bindings.PlatformUpdateWorker
import io.flutter.embedding.engine.FlutterEngine
import model.Record
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.HabitRepository

@RunWith(RobolectricTestRunner::class)
class PlatformApiChannelsTest {
	private val context get() = DartSide.context
	private lateinit var engine: FlutterEngine
	private val habitA = PlatformHabit("a", "Read", "book", 3)
	private val habitB = PlatformHabit("b", "Run", "shoe", 1)

	@Before
	fun setUp() {
		DartSide.reset()
		Robolectric.buildActivity(MainActivity::class.java).setup()
		engine = DartSide.mainEngine()
	}

	private fun prefs() = context.getSharedPreferences("HabitsWidgetPreferences", Context.MODE_PRIVATE)

	@Test
	fun saveHabitsReplacesTheStoredList() {
		assertEquals(listOf(null), DartSide.call(engine, "saveHabits", listOf(habitA, habitB)))
		// The habits are stored as JSON with field names such as name.
		assertTrue(prefs().getString("habits", "")!!.contains("\"name\":\"Read\""))
		// Saving habitB alone leaves only habitB, so a save replaces the list rather than adding
		// to it.
		DartSide.call(engine, "saveHabits", listOf(habitB))
		assertEquals(listOf(habitB), HabitRepository.getHabits(context))
		assertEquals(habitB, HabitRepository.getHabitById(context, "b"))
	}

	@Test
	fun saveTicksAreReadBackAsRecords() {
		val ticks = listOf(PlatformTick(0, 2, false), PlatformTick(1, 3, true))
		assertEquals(listOf(null), DartSide.call(engine, "saveTicks", "a", ticks))
		assertEquals(listOf(Record(0, 2, false), Record(1, 3, true)), HabitRepository.getAllJournal(context, "a"))
	}

	@Test
	fun subscriptionStatusIsStoredAndFalseWhenUnset() {
		assertFalse(HabitRepository.hasActiveSubscription(context))
		assertEquals(listOf(null), DartSide.call(engine, "setSubscriptionStatus", true))
		assertTrue(prefs().getBoolean("subscribed", false))
		assertTrue(HabitRepository.hasActiveSubscription(context))
		DartSide.call(engine, "setSubscriptionStatus", false)
		assertFalse(HabitRepository.hasActiveSubscription(context))
	}

	@Test
	fun backgroundUpdaterIsOneUniquePeriodicWork() {
		DartSide.call(engine, "startBackgroundPlatformUpdater")
		// Even when started twice, the work appears once, and the second call still answers
		// success.
		assertEquals(listOf(null), DartSide.call(engine, "startBackgroundPlatformUpdater"))
		val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("update-platform-views").get().single()
		// 30 minutes is 1,800,000 ms.
		assertEquals(30 * 60 * 1000L, work.periodicityInfo!!.repeatIntervalMillis)
		assertTrue(work.tags.contains(PlatformUpdateWorker::class.java.name))
	}

	@Test
	fun aThrowingCallAnswersWrapErrorAndANullApiRemovesTheHandlers() {
		val other = FlutterEngine(context)
		// Delegates every method to PlatformApiImpl except debug, which throws.
		PlatformApi.setUp(other.dartExecutor.binaryMessenger, object : PlatformApi by PlatformApiImpl(context) {
			override fun debug() = throw IllegalStateException("boom")
		})
		val error = DartSide.call(other, "debug") as List<*>
		assertEquals("IllegalStateException", error[0])
		// The message is the exception's toString, class name included; the cause is null because
		// none was set.
		assertEquals("java.lang.IllegalStateException: boom", error[1])
		assertTrue((error[2] as String).startsWith("Cause: null, Stacktrace: "))
		// One throwing method leaves the other methods on the same engine working.
		assertEquals(listOf(null), DartSide.call(other, "setSubscriptionStatus", true))

		PlatformApi.setUp(other.dartExecutor.binaryMessenger, null)
		// A null reply means no handler answered.
		assertEquals(null, DartSide.call(other, "debug"))
	}

	@Test
	fun codecRoundTripsHabitsAndTicksAsTypes128And129() {
		val message = listOf(habitA, PlatformTick(-1, 5, true), mapOf("k" to 1.5), "x")
		val bytes = PlatformApiCodec.encodeMessage(message)!!
		// The message is a list, so byte 0 is the standard codec's list tag 12 and byte 1 is its
		// size of 4. The first element's type byte therefore sits at index 2.
		assertEquals(12, bytes.get(0).toInt())
		// The mask with 0xff turns the signed byte -128 back into 128.
		assertEquals(128, bytes.get(2).toInt() and 0xff)
		assertEquals(message, PlatformApiCodec.decodeMessage(bytes))
	}
}
