/*
 * Receives Wear data-layer traffic from the watch. Data items whose path carries "/tick_inc" each
 * become a HabitSync run for one habit id, posted to the main thread and launched in a coroutine.
 * An "/update_habits_request" message refreshes the shared last-connection time, pushes current
 * habits through WearOsApiBinding when that time had lapsed, and enqueues a BackgroundUpdate.
 */
package com.dalmenix.qhabit.wear

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.dalmenix.qhabit.platform_bindings.BackgroundUpdate
import repository.HabitSync
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DataLayerListenerSvc : WearableListenerService() {
    override fun onDataChanged(dataEvents: DataEventBuffer) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "onDataChanged: $dataEvents")
        }

        try {
            for (event in dataEvents) {
                val path = event.dataItem.uri.path
                // A data item with no path is not skipped and is read as a tick.
                if (path != null && !path.contains("/tick_inc")) {
                    continue
                }
                val map = DataMapItem.fromDataItem(event.dataItem).dataMap
                Log.d(TAG, "received tick: ${map.getString("id")}")
                // A missing id becomes an empty string, which is still passed on to the sync.
                val habitId = map.getString("id") ?: ""

                // Only the id string is captured, not the event. Each tick is posted as its own
                // sync and runs later on the main thread, which it leaves free while Dart answers.
                Handler(Looper.getMainLooper()).post { syncTick(this, habitId) }
            }
        } catch (t: Throwable) {
            // Any failure stops the loop, so events after the failing one in the same buffer are
            // not handled.
            Log.e(TAG, "Error getting update from wearos", t)
        }
    }

    companion object {
        private const val TAG = "DataLayerListenerSvc"

        private fun syncTick(svc: DataLayerListenerSvc, habitId: String) {
            MainScope().launch { HabitSync().sync(svc, listOf(habitId)) }
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        if (messageEvent.path == "/update_habits_request") {
            if (!WearOsApiBinding.isConnectedRecently(this)) {
                // sendHabits() skips devices that were not connected recently
                WearOsApiBinding.markConnected(this)
                WearOsApiBinding(this).sendHabits()
            }
            WearOsApiBinding.markConnected(this)
            BackgroundUpdate().enqueue(this)
            Log.d(TAG, "Updating wearos")
        }
    }    
}
