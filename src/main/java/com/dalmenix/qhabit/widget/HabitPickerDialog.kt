/*
 * Lets the user pick one habit for a home-screen widget instance, in the manner of an app-widget
 * configuration screen. onCreate reads the widget id from the launching intent and sets a
 * cancelled result up front. It then lists habits from HabitRepository as single-choice rows that
 * line up by position with a parallel id array. On confirm, saveHabitSelection stores the checked
 * id in the widget's Glance Preferences state, enqueues a background update, redraws the widget
 * and finishes with an OK result.
 */
package com.dalmenix.qhabit.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.dalmenix.qhabit.R
import com.dalmenix.qhabit.platform_bindings.BackgroundUpdate
import kotlinx.coroutines.runBlocking
import repository.HabitRepository

class HabitPickerDialog : Activity() {

    /**
     * Widget id from the launching intent; saveHabitSelection uses it to look up the GlanceId and
     * to fill both results.
     */
    private var appWidgetId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Setting the cancelled result first means leaving without confirming still reports back
        // for this widget id.
        setResult(RESULT_CANCELED, resultValue)

        setContentView(R.layout.habit_picker)
        val habitListView: ListView = findViewById(R.id.habitList)
        val confirmButton: Button = findViewById(R.id.confirmButton)

        // habitIdList and habitList are filled in the same order, so row i of the list maps to
        // habitIdList[i].
        var habitIdList: Array<String> = arrayOf()
        var habitList: Array<String> = arrayOf()

        val context = habitListView.context
        val habits = HabitRepository.getHabits(context)

        Log.d("widget", "habitsFormPrefs: $habits")

        // A habit named "Water" with max 8 shows as the row "Water 8".
        habits.forEach { habit ->
            habitList = habitList.plus("${habit.name} ${habit.max}")
            habitIdList = habitIdList.plus(habit.id)
        }

        habitListView.adapter = ArrayAdapter(
            habitListView.context,
            android.R.layout.simple_list_item_single_choice,
            habitList
        )

        habitListView.choiceMode = ListView.CHOICE_MODE_SINGLE
        habitListView.itemsCanFocus = false

        confirmButton.setOnClickListener {
            // Saves every checked row it finds; single choice mode lets only one row be checked at
            // a time.
            for (i in 0..habitListView.count) {
                if (habitListView.isItemChecked(i)) {
                    val selectedHabitId = habitIdList[i]
                    Log.e("widget", "Save: " + selectedHabitId)
                    // runBlocking waits for the suspend save, which ends by finishing the
                    // activity.
                    runBlocking { saveHabitSelection(selectedHabitId, context) }
                }
            }
        }
    }

    suspend private fun saveHabitSelection(habitId: String, context: Context) {
        val manager = GlanceAppWidgetManager(context)
        val glanceId = manager.getGlanceIdBy(appWidgetId)
        BackgroundUpdate().enqueue(context)

        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, resultValue)

        // Writes the chosen habit id, the current time in milliseconds as a string, and changed
        // reset to false into this widget's Preferences state.
        updateAppWidgetState(
            context = context,
            definition = PreferencesGlanceStateDefinition,
            glanceId = glanceId,
            updateState = { preferences ->
                preferences.toMutablePreferences()
                    .apply {
                        this[HabitWidgetReceiver.habitIdKey] = habitId
                        this[stringPreferencesKey("currenttimestamp")] = System.currentTimeMillis().toString()
                        this[HabitWidgetReceiver.changedKey] = false
                    }
            }
        )

        // Redraws the widget so it reads the state just written.
        HabitWidget().update(context, glanceId)
        finish()
    }
}
