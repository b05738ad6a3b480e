/*
 * Pushes the phone's habit list to the watch over the Wear data layer and tracks, in private
 * shared preferences, when a watch last got in touch. sendHabits sends only if that timestamp is
 * within 120 days, builds one Habit per repository habit from today's journal record, and writes
 * the list as JSON under "/state". Results arrive later through task listeners.
 */
package com.dalmenix.qhabit.wear

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.dalmenix.qhabit.wear_shared.Habit
import repository.HabitRepository
import kotlin.time.Duration.Companion.days

class WearOsApiBinding (private val context: Context) {
    /**
     * Created on first use, so a skipped or empty send never obtains a client.
     */
    private val client: DataClient by lazy { Wearable.getDataClient(context)  }

    companion object {
        private const val TAG = "WearOsApiBinding"
        private const val DATAPATH_HABITS = "/state"

        private fun onSendFailure(exception: Exception) {
            Log.d(TAG, "Habits send fail: $exception")
        }

        private fun onCanceled() {
            Log.d(TAG, "Data item request canceled")
        }

        fun isConnectedRecently(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences("WearOsPrefs", Context.MODE_PRIVATE)
            // A missing key reads as 0, so a device that never connected counts as not recent.
            val lastConnectionTime = sharedPreferences.getLong("device_last_connection_time", 0L)
            val currentTime = System.currentTimeMillis()
            // Example: a connection 121 days ago gives a gap above the 120-day limit, so false; 30
            // days ago gives true.
            return (currentTime - lastConnectionTime) < 120.days.inWholeMilliseconds // Check if connected within the last 120 days
        }

        fun markConnected(context: Context) {
            val sharedPreferences = context.getSharedPreferences("WearOsPrefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putLong("device_last_connection_time", System.currentTimeMillis())
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so an isConnectedRecently call right after already sees the new time.
            editor.apply()
        }
    }

    fun sendHabits() {
        if (!isConnectedRecently(context)) {
            Log.d(TAG, "Device was not connected recently, skipping update")
            return
        }

        val habits = HabitRepository.getHabits(context)
        // With no habits nothing is written, so the watch keeps its last state.
        if (habits.isEmpty()) return

        val wearHabits = habits.map {
            val records = HabitRepository.getAllJournal(context, it.id)
            // Today's record (day 0) supplies the progress. With no such record, the habit
            // is sent as count 0 and not frozen.
            val r = records.find { it.day == 0L }
            val count = r?.progress ?: 0L
            val frozen = r?.frozen ?: false

            Habit(it.id, it.name, it.icon, it.max.toInt(), count.toInt(), true, frozen, System.currentTimeMillis())
        }
        val request = PutDataMapRequest.create(DATAPATH_HABITS).apply {
            dataMap.putString("wearos.STATE", Habit.toJson(wearHabits))
        }.asPutDataRequest().setUrgent()

        // Only errors thrown while starting the write land here; later failures reach the
        // listeners.
        try {
            val task: Task<DataItem> = client.putDataItem(request)
            task.addOnSuccessListener {
                Log.d(TAG, "Habits send success : " + it.uri)
            }.addOnFailureListener {
                onSendFailure(it)
            }.addOnCanceledListener{
                onCanceled()
            }

        } catch (e: Exception) {
            Log.d(TAG, "Saving DataItem failed: $e")
            Log.d(TAG, e.stackTraceToString())
        }
    }
}
