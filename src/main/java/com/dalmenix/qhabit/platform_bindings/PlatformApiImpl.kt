package com.dalmenix.qhabit.platform_bindings

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import android.util.Log
import androidx.annotation.Keep
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.dalmenix.qhabit.PlatformHabit
import com.dalmenix.qhabit.PlatformTick
import com.google.gson.Gson
import com.dalmenix.qhabit.PlatformApi
import com.dalmenix.qhabit.wear.WearOsApiBinding
import com.dalmenix.qhabit.widget.HabitWidget
import com.dalmenix.qhabit.widget.HabitWidgetReceiver
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Implementation of [PlatformApi].
 */
@Keep
class PlatformApiImpl(
    private val context: Context,
) : PlatformApi {


    /**
     * All habits go into one JSON string, so each call replaces the whole stored list rather than
     * merging with it.
     */
    override fun saveHabits(habits: List<PlatformHabit>) {
        // Convert the habits list to a JSON string using Gson.
        val habitsJson: String = Gson().toJson(habits)

        // Access SharedPreferences from the context.
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

        // Begin the edit operation on SharedPreferences.
        val editor: Editor = sharedPreferences.edit()

        // Store the JSON string associated with the "habits" key.
        editor.putString(habitsPrefsKey, habitsJson)

        // Apply the changes asynchronously.
        editor.apply()

    }

    /**
     * Ticks are keyed by the raw habitId in the same file as "habits" and "subscribed", so an id
     * equal to either of those keys would overwrite that entry.
     */
    override fun saveTicks(habitId: String, ticks: List<PlatformTick>) {
        // Convert the ticks list to a JSON string using Gson.
        val ticksJson: String = Gson().toJson(ticks)

        // Access SharedPreferences from the context.
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

        // Begin the edit operation on SharedPreferences.
        val editor: Editor = sharedPreferences.edit()

        // Store the JSON string associated with the provided habitId.
        editor.putString(habitId, ticksJson)

        // Apply the changes asynchronously.
        editor.apply()
    }
  // No-op.
    override fun debug() {

	    }

    override fun setSubscriptionStatus(isSubscribed: Boolean) {
        Log.d(TAG, "Subscription status: $isSubscribed")
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        val editor: Editor = sharedPreferences.edit()
        editor.putBoolean(isSubscribedKey, isSubscribed)
        editor.apply()
    }

	override fun startBackgroundPlatformUpdater() {
		BackgroundUpdate().enqueue(context)
	}
	override fun updatePlatformViews() {
		Log.d(TAG, "Updating platform views")
		try {
			// A Wear OS failure is logged and dropped so the widgets below still refresh.
			WearOsApiBinding(context).sendHabits()
		} catch (e: Throwable) {
			Log.e(TAG,"Error on updating wearos", e)
		}



		// runBlocking waits for the launched child, so this call returns only after every widget
		// state write and updateAll have finished.
		runBlocking {
			launch {
				// With no widgets placed this list is empty, and the loop does nothing.
				val glanceIds = GlanceAppWidgetManager(context).getGlanceIds(HabitWidget::class.java)
				glanceIds.forEach { glanceId ->
					// Stores the current timestamp in the widget state and clears the widget's flag
					updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) {
						it.toMutablePreferences().apply {
							this[stringPreferencesKey("currenttimestamp")] = System.currentTimeMillis().toString()
							this[HabitWidgetReceiver.changedKey] =
								false
						}
					}
				}

				HabitWidget().also {
					it.updateAll(context)
				}
			}
		}
	}
	 companion object{
         /**
          * These names locate data that is already saved; changing them leaves earlier values
          * unread.
          */
         const val PREFERENCES_NAME = "HabitsWidgetPreferences"

         const val habitsPrefsKey ="habits"
		 const val isSubscribedKey = "subscribed"
		 const val TAG ="PlatformApiImpl"

     }

}
