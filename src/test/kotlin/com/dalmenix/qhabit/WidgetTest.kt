/*
 * Tests the Glance habit widget under Robolectric by driving it from the Dart side. setUp binds a
 * fresh widget id, starts MainActivity to get the main FlutterEngine, and saves habit a over it.
 * Each test then sets the subscription, the ticks and the chosen habit before asking for a redraw.
 * Drawing is asynchronous, so awaitView steps the main looper and polls the view AppWidgetManager
 * holds for the id until a predicate holds. The GlanceId, resolved from that id, is used to write
 * the chosen habit and to read state back after a sync.
 */
package com.dalmenix.qhabit

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.WorkManager
import com.dalmenix.qhabit.widget.HabitPickerDialog
import com.dalmenix.qhabit.widget.HabitWidgetReceiver
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import repository.HabitSync
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
	/**
	 * A getter, so each use reads whatever DartSide.context holds at that moment.
	 */
	private val context get() = DartSide.context
	// Glance keeps widget sessions and state in memory across tests: each test places a new widget
	private val widgetId = ++placed
	/**
	 * Assigned in setUp; no test body runs before it.
	 */
	private lateinit var engine: FlutterEngine
	/**
	 * Lazy, so the lookup waits until setUp has bound widgetId to the provider.
	 */
	private val glanceId by lazy { runBlocking { GlanceAppWidgetManager(context).getGlanceIdBy(widgetId) } }

	@Before
	fun setUp() {
		DartSide.reset()
		// Binding the id lets getViewFor later return what the widget drew for it, and lets Glance
		// map it to a GlanceId.
		shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(widgetId, DartSide.widgetProvider)
		// MainActivity's onCreate builds a FlutterEngine and runs its entrypoint, which has to
		// happen before the next line reads DartSide.mainEngine().
		Robolectric.buildActivity(MainActivity::class.java).setup()
		engine = DartSide.mainEngine()
		DartSide.call(engine, "saveHabits", listOf(PlatformHabit("a", "Read", "book", 3)))
	}

	/**
	 * The ticks always go to habit a, whatever habitId is; habitId only sets which habit the
	 * widget shows.
	 */
	private fun subscribeAndChoose(habitId: String, ticks: List<PlatformTick> = emptyList()) {
		DartSide.call(engine, "setSubscriptionStatus", true)
		DartSide.call(engine, "saveTicks", "a", ticks)
		runBlocking {
			// Writes the widget's Glance preferences only; the tests call render or awaitView
			// afterwards to see the result.
			updateAppWidgetState(context, glanceId) { it[HabitWidgetReceiver.habitIdKey] = habitId }
		}
	}

	/** Redraws the widgets as the Dart side asks for it. */
	private fun render(ok: (View) -> Boolean): View {
		// Makes the same call the Dart side would make, then waits, because the redraw completes
		// later.
		DartSide.call(engine, "updatePlatformViews")
		return awaitView(ok)
	}

	/** Lets Glance's session (timers on the main looper, DataStore on IO) run until the view fits. */
	private fun awaitView(ok: (View) -> Boolean): View {
		// Wall-clock limit of 30 s, so a view that never matches fails the test instead of hanging
		// it.
		val deadline = System.currentTimeMillis() + 30_000
		while (true) {
			// Advances Robolectric's main-looper clock by 100 ms on each pass so Glance's timers
			// fire; the sleep below gives IO-thread work real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
			val view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId)
			// A view with no text at all is never accepted, so every predicate only sees a view
			// that shows something.
			if (view != null && texts(view).isNotEmpty() && ok(view)) return view
			// The message lists the last texts seen, or null if nothing was drawn yet.
			if (System.currentTimeMillis() > deadline) throw AssertionError("not rendered: ${view?.let { texts(it) }}")
			Thread.sleep(20)
		}
	}

	/**
	 * Depth-first, parent before children, children in index order.
	 */
	private fun all(v: View): List<View> =
		listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

	private fun texts(v: View) = all(v).filterIsInstance<TextView>().map { it.text.toString() }
	/**
	 * Null when the layout has no progress bar, as in the checkmark state.
	 */
	private fun bar(v: View) = v.findViewById<ProgressBar>(R.id.progress_bar)
	/**
	 * Gives the first content description found on an ImageView; the tests tell the checkmark and
	 * frozen images apart by it.
	 */
	private fun image(v: View) = all(v).filterIsInstance<ImageView>().firstNotNullOfOrNull { it.contentDescription?.toString() }
	/**
	 * The first view with a click listener in tree order; throws NoSuchElementException if there
	 * is none.
	 */
	private fun clickable(v: View) = all(v).first { it.hasOnClickListeners() }

	@Test
	fun lockedWidgetAsksToSubscribeAndOpensTheApp() {
		subscribeAndChoose("a")
		// Turning the subscription off after a habit is chosen must still give the locked layout.
		DartSide.call(engine, "setSubscriptionStatus", false)
		val view = render { texts(it) == listOf("Subscribe to use widgets") }
		clickable(view).performClick()
		// Robolectric records the started intent on the application shadow instead of launching
		// it.
		assertEquals(MainActivity::class.java.name, shadowOf(context as android.app.Application).nextStartedActivity.component!!.className)
	}

	@Test
	fun missingAndUnknownHabits() {
		DartSide.call(engine, "setSubscriptionStatus", true)
		// No habit id in Glance state gives "No habit selected"; an id not among the saved habits,
		// "gone" here, gives "Can't find habit".
		render { texts(it) == listOf("No habit selected") }
		subscribeAndChoose("gone")
		render { texts(it) == listOf("Can't find habit") }
	}

	@Test
	fun habitShowsProgressCheckmarkOrFrozen() {
		subscribeAndChoose("a", listOf(PlatformTick(1, 3, false), PlatformTick(0, 2, false)))
		// The expected 66 here and 33 later fit 2 and 1 of the 3 given to habit a in setUp, taken
		// from the tick whose first field is 0.
		render { texts(it) == listOf("Read", "book") && bar(it)?.progress == 66 }
		DartSide.call(engine, "saveTicks", "a", listOf(PlatformTick(0, 3, false)))
		// Reaching 3 replaces the bar with the checkmark image, so bar gives null.
		render { image(it) == "Checkmark" && bar(it) == null }
		DartSide.call(engine, "saveTicks", "a", listOf(PlatformTick(0, 3, true)))
		render { image(it) == "habit frozen" }
		DartSide.call(engine, "saveTicks", "a", emptyList<PlatformTick>())
		// With no ticks the bar is back at 0.
		render { bar(it)?.progress == 0 }
	}

	@Test
	fun clickShowsPendingProgressAndSyncsWithDart() {
		subscribeAndChoose("a")
		// Set before the click, so the widget can be seen between the click and DartSide.answer()
		// below.
		DartSide.answerLater = true
		clickable(render { bar(it)?.progress == 0 }).performClick()

		// Pending state: the bar has already moved one step from 0 to 33 but is drawn with alpha
		// below 1.
		awaitView { bar(it)?.progress == 33 && bar(it).alpha < 1f }
		awaitView { DartSide.syncedIds.isNotEmpty() }
		// Exactly one sync, carrying only habit a.
		assertEquals(listOf(listOf("a")), DartSide.syncedIds)
		// the Dart side answers the sync with the new ticks
		val headless = FlutterEngineCache.getInstance().get(HabitSync.ENGINE_ID)!!
		DartSide.call(headless, "saveTicks", "a", listOf(PlatformTick(0, 2, false)))
		DartSide.call(headless, "updatePlatformViews")
		DartSide.answer()
		// After the answer the bar shows the ticks from the headless engine, 66, at full alpha.
		awaitView { bar(it)?.progress == 66 && bar(it).alpha == 1f }
		val state = runBlocking { getAppWidgetState<Preferences>(context, PreferencesGlanceStateDefinition, glanceId) }
		// The changed flag is cleared, and a positive "currenttimestamp" is stored as a string.
		assertEquals(false, state[HabitWidgetReceiver.changedKey])
		assertTrue(state[stringPreferencesKey("currenttimestamp")]!!.toLong() > 0)
	}

	@Test
	fun pickerStoresTheCheckedHabitAndCancelsWithoutOne() {
		DartSide.call(engine, "setSubscriptionStatus", true)
		// Carries the widget id, so the result can name the widget it configured.
		val intent = Intent(context, HabitPickerDialog::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
		val cancelled = Robolectric.buildActivity(HabitPickerDialog::class.java, intent).setup().get()
		// Confirming with nothing checked leaves the dialog open; only back closes it, with
		// RESULT_CANCELED.
		cancelled.findViewById<View>(R.id.confirmButton).performClick()
		assertFalse(cancelled.isFinishing)
		@Suppress("DEPRECATION") cancelled.onBackPressed()
		assertTrue(cancelled.isFinishing)
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)

		val picker = Robolectric.buildActivity(HabitPickerDialog::class.java, intent).setup().get()
		val list = picker.findViewById<ListView>(R.id.habitList)
		// The row is built from habit a's name and its 3.
		assertEquals("Read 3", list.adapter.getItem(0))
		list.setItemChecked(0, true)
		picker.findViewById<View>(R.id.confirmButton).performClick()

		assertTrue(picker.isFinishing)
		assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
		assertEquals(widgetId, shadowOf(picker).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
		// get() blocks on the future; exactly one unique work named "update-platform-views" is
		// expected.
		assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("update-platform-views").get().size)
		// The widget redraws with habit a without the test calling render.
		awaitView { texts(it) == listOf("Read", "book") }
	}

	companion object {
		/**
		 * In the companion, so the counter outlives each per-test instance.
		 */
		private var placed = 0
	}
}
