/*
 * Schedules PlatformUpdateWorker to run every 30 minutes under the unique name
 * "update-platform-views". The UPDATE policy makes a repeated enqueue replace the existing
 * schedule's request instead of adding a second job.
 */
package com.dalmenix.qhabit.platform_bindings

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

@Keep
class BackgroundUpdate {

	fun enqueue(context: Context) {
		val tag = "update-platform-views"
		val work =
			PeriodicWorkRequest.Builder(
				PlatformUpdateWorker::class.java,
				30,
				TimeUnit.MINUTES
				)
				.build()
		WorkManager.getInstance(context).enqueueUniquePeriodicWork(
			tag,
			ExistingPeriodicWorkPolicy.UPDATE,
			work
			)
		Log.d("platform-view-update-bg-work", "Created $tag")
	}
}
