/*
 * Uses Gson to read back what the platform channel stored in one preferences file. The habit list
 * sits under one key, each habit's ticks sit under that habit's id, and a subscription flag is
 * kept alongside. Every read parses the data again, and a missing entry yields an empty list or
 * false.
 */
package repository

import android.content.Context
import com.dalmenix.qhabit.PlatformHabit
import com.dalmenix.qhabit.platform_bindings.PlatformApiImpl
import com.google.gson.Gson
import model.Record

/**
 * Reads what PlatformApiImpl stores: the habits list, each habit's ticks and the subscription flag.
 */
object HabitRepository {
	private fun preferences(context: Context) =
		context.getSharedPreferences(PlatformApiImpl.PREFERENCES_NAME, Context.MODE_PRIVATE)

	fun getHabits(context: Context): List<PlatformHabit> =
		preferences(context).getString(PlatformApiImpl.habitsPrefsKey, null)
			?.let { Gson().fromJson(it, Array<PlatformHabit>::class.java).toList() } ?: emptyList()

	/**
	 * Null when no saved habit has this id.
	 */
	fun getHabitById(context: Context, id: String): PlatformHabit? = getHabits(context).find { it.id == id }

	fun getAllJournal(context: Context, habitId: String): List<Record> =
		preferences(context).getString(habitId, null)
			?.let { Gson().fromJson(it, Array<Record>::class.java).toList() } ?: emptyList()

	fun hasActiveSubscription(context: Context): Boolean =
		preferences(context).getBoolean(PlatformApiImpl.isSubscribedKey, false)
}
