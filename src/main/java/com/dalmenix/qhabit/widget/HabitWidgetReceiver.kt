/*
 * Connects the habit widget to app-widget broadcasts through HabitWidget and defines the shared
 * Preferences keys: habitIdKey for the chosen habit id and changedKey for a flag, both written by
 * HabitPickerDialog.
 */
package com.dalmenix.qhabit.widget

import androidx.annotation.Keep
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

@Keep
class HabitWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = HabitWidget()

    companion object {
        val habitIdKey = stringPreferencesKey("habitId")
        val changedKey = booleanPreferencesKey("changed")
    }
}
