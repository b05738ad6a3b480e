/*
 * Renders the habit widget by filling a Box with WidgetComponent, which gets the context and this
 * widget's GlanceId so it can draw that instance.
 */
package com.dalmenix.qhabit.widget

import android.content.Context
import androidx.annotation.Keep
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize

@Keep
class HabitWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            Box {
                WidgetComponent(context, id, GlanceModifier.fillMaxSize())
            }
        }
    }
}
