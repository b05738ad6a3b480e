/*
 * Draws a Glance home-screen widget for one habit and handles taps on it. WidgetComponent shows
 * either a subscribe prompt or DayWidget. DayWidget reads the widget's habit id and pending flag
 * from Glance state, and reads the habit and its journal from HabitRepository. A tap stores the
 * pending flag and redraws at once, which shows the next progress value in a pending style, while
 * HabitSync passes the habit id to the Dart side on the main looper. The widget's own state holds
 * only the habit id and that flag, and the habit and its journal are read again on every render.
 */
package com.dalmenix.qhabit.widget

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.dalmenix.qhabit.MainActivity
import com.dalmenix.qhabit.R
import model.Record
import repository.HabitRepository
import repository.HabitSync
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Renders one of three things: a placeholder when no habit is assigned or found, an icon for a
 * frozen or completed day, or a progress bar embedded through RemoteViews.
 */
@Composable
fun DayWidget(
    modifier: GlanceModifier,
    context: Context,
    id: GlanceId
) {
    // Per-widget Glance state, the same preferences that the click handler writes the changed flag
    // into.
    val preferences = currentState<Preferences>()
    // A missing flag means no click is pending, so stored progress is shown as is.
    val isChanged = preferences[HabitWidgetReceiver.changedKey] ?: false
    // With no habit stored for this widget, only a placeholder is drawn and nothing below runs.
    val habitId = preferences[HabitWidgetReceiver.habitIdKey] ?: run {
        Box {
            Text(text = "No habit selected")
        }
        return
    }

    // Parses the whole stored habit list on every render, and is null when the id is not in the
    // saved list.
    val habit = HabitRepository.getHabitById(context, habitId)
    Log.d("widget", "habitId $habitId")
    if (habit == null) {
        Box {
            Text(text = "Can't find habit", modifier = modifier)
        }
        return
    }

    // An empty list when no ticks were saved for this id, which leads to the default record below.
    val journal = HabitRepository.getAllJournal(context, habitId)
    // Day 0 is matched as today. With no such entry, a default record is used instead.
    val todayRecord = journal.firstOrNull { it.day == 0L } ?: Record(0, 0, false)

    var progress = todayRecord.progress
    // A pending click advances the progress by one, wrapping to 0 once the target is reached
    if (isChanged) {
        // With target 3, progress 2 becomes 3 and shows the checkmark, while 3 (or anything above)
        // becomes 0.
        progress = if (progress < habit.max) progress + 1 else 0
    }
    val progressTarget = habit.max
    // For example, progress 1 of target 4 gives 25. The bar only uses this when progress is below
    // target, so the value stays under 100.
    val percents = ((progress.toDouble() / progressTarget) * 100).toInt()
    Log.d("widget", "Progress: $percents")

    // The whole widget is one tap target. The handler gets the habit id for the sync and the
    // GlanceId to mark and redraw this widget.
    Box(
        modifier = GlanceModifier.clickable(context.getClickHandler(habitId, id))
    ) {
        Column(
            modifier = modifier.padding(top = 2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = habit.name,
                modifier = modifier,
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                ),
            )
            Text(
                text = habit.icon,
                modifier = modifier,
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                ),
            )
            Box(
                modifier = modifier
                    .height(34.dp)
                    .padding(top = 2.dp),
            ) {
                // Frozen is checked first, so a frozen day shows the frozen icon even when the
                // target is met.
                when {
                    todayRecord.frozen -> Image(
                        provider = ImageProvider(R.drawable.ic_frozen),
                        contentDescription = "habit frozen",
                        colorFilter = ColorFilter.tint(
                            ColorProvider(Color.Black.copy(alpha = if (isChanged) 0.4f else 0.0f))
                        )
                    )
                    // Uses the advanced value, so the tap that reaches the target shows the
                    // checkmark at once, before the sync finishes.
                    progress >= habit.max -> Image(
                        provider = ImageProvider(R.drawable.ic_checkmark),
                        contentDescription = "Checkmark",
                        colorFilter = ColorFilter.tint(
                            ColorProvider(Color.Black.copy(alpha = if (isChanged) 0.4f else 0.0f))
                        )
                    )
                    else -> {
                        // The pending layout marks that the click is still being synced.
                        val layoutId =
                            if (!isChanged) R.layout.progress_bar else R.layout.progress_bar_pending
                        // The bar comes from an XML layout in this app's package, wrapped as
                        // RemoteViews and embedded by AndroidRemoteViews.
                        val views = RemoteViews(
                            LocalContext.current.packageName,
                            layoutId
                        )
                        // Max is 100 and percents is the position, so 2 of target 3 fills 66 of
                        // 100, since the division truncates 66.67.
                        views.setProgressBar(
                            R.id.progress_bar,
                            100,
                            percents,
                            false
                        )
                        AndroidRemoteViews(views, modifier)
                    }
                }
            }
        }
    }
}

/**
 * Shown instead of any habit; tapping it opens MainActivity.
 */
@Composable
fun NotSubscribed() {
    Box(
        modifier = GlanceModifier.clickable(actionStartActivity<MainActivity>()),
    ) {
        Text(text = "Subscribe to use widgets")
    }
}

/**
 * The widget's content root: a translucent black full-size background holding either the subscribe
 * prompt or the habit.
 */
@Composable
fun WidgetComponent(
    context: Context,
    glanceId: GlanceId,
    modifier: GlanceModifier
) {
    Box(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.4f))
            .fillMaxSize()
    ) {
        // The subscription is checked on every render before any habit lookup.
        if (!HabitRepository.hasActiveSubscription(context)) {
            NotSubscribed()
        } else {
            DayWidget(modifier, context, glanceId)
        }
    }
}

/**
 * Returns the lambda that Glance runs on a tap; building it during composition runs none of its
 * body.
 */
@Composable
fun Context.getClickHandler(habitId: String, id: GlanceId): () -> Unit = {
    Handler(Looper.getMainLooper()).post {
        // The sync is queued on the main looper, so it runs only after this handler returns, and
        // leaves that thread free while it waits for the Dart side.
        MainScope().launch {
            // Starts or reuses the cached headless engine, using the Context this handler was
            // built on.
            HabitSync().sync(this@getClickHandler, listOf(habitId))
        }
    }
    runBlocking {
        // runBlocking returns only after the changed flag is stored and the widget redrawn, so the
        // redraw shows the pending state.
        launch {
            updateAppWidgetState(
                context = this@getClickHandler,
                definition = PreferencesGlanceStateDefinition,
                glanceId = id
            ) {
                it.toMutablePreferences().apply {
                    // DayWidget reads this flag as isChanged and shows the progress one step
                    // ahead.
                    this[HabitWidgetReceiver.changedKey] = true
                }
            }

            // Re-renders only this widget, chosen by its GlanceId.
            HabitWidget().update(this@getClickHandler, id)
        }
    }
    Log.d("widget", "Habit $habitId clicked.")
}

/**
 * Opens the preferences file in which the channel tests find the saved habits and the subscription
 * flag.
 */
fun getWidgetPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("HabitsWidgetPreferences", Context.MODE_PRIVATE)
