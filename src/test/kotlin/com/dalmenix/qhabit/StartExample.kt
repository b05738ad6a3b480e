/*
 * Runs the app start as a demo and prints the replies and stored preferences rather than asserting
 * anything.
 */
package com.dalmenix.qhabit

import android.content.Context
import androidx.startup.InitializationProvider
import com.dalmenix.qhabit.platform_bindings.PlatformApiImpl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.HabitRepository

/**
 * The start (README): Android, here Robolectric, starts the app and launches MainActivity as the launcher does; then this plays
 * the Dart side on the "main" engine: it saves two habits and their ticks through the PlatformApi channels,
 * asks for updatePlatformViews, and prints what the app answered and stored. The subscription is left alone.
 * Not part of the test run: `mvn -q test -Dtest=StartExample`.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
	@Test
	fun start() {
		// Android starts the app's providers first: androidx.startup initializes WorkManager
		Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dalmenix.qhabit.androidx-startup")
		// setup() takes the activity through create, start and resume, after which the engine is
		// cached as "main".
		val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
		val engine = DartSide.mainEngine()
		println("Launched ${activity.localClassName}; Flutter engine cached as \"main\"")

		// The targets are 8 and 1. Water's ticks put day 0 at 3 of 8 and day 1 at 8, and read's
		// only tick is a frozen day 0.
		val habits = listOf(PlatformHabit("water", "Drink water", "drop", 8), PlatformHabit("read", "Read", "book", 1))
		println("saveHabits -> " + DartSide.call(engine, "saveHabits", habits))
		println("saveTicks(water) -> " +
			DartSide.call(engine, "saveTicks", "water", listOf(PlatformTick(0, 3, false), PlatformTick(1, 8, false))))
		println("saveTicks(read) -> " + DartSide.call(engine, "saveTicks", "read", listOf(PlatformTick(0, 0, true))))
		println("updatePlatformViews -> " + DartSide.call(engine, "updatePlatformViews"))

		println("Stored in ${PlatformApiImpl.PREFERENCES_NAME}:")
		// Sorting the keys gives a stable print order for the habits key, each habit's ticks under
		// its id, and any other entries.
		activity.getSharedPreferences(PlatformApiImpl.PREFERENCES_NAME, Context.MODE_PRIVATE).all.toSortedMap()
			.forEach { (key, value) -> println("  $key = $value") }
		HabitRepository.getHabits(activity).forEach {
			// Prints the day 0 record, or null for a habit without one.
			println("  ${it.name}: today ${HabitRepository.getAllJournal(activity, it.id).firstOrNull { r -> r.day == 0L }}")
		}
	}
}
