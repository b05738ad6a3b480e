/*
 * Runs a HabitSync pass as WorkManager's periodic job. startWork runs the sync in a main-thread
 * coroutine and returns it as a Guava future. On success, the future yields Result.success. On an
 * Exception, the error goes to Sentry with the device brand and model attached and is then
 * rethrown.
 */
package com.dalmenix.qhabit.platform_bindings

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.annotation.Keep
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import repository.HabitSync
import io.sentry.Hint
import io.sentry.Sentry
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.guava.future
import androidx.work.ListenableWorker.Result

@Keep
class PlatformUpdateWorker(
	applicationContext: Context,
	private val workerParams: WorkerParameters
	) : ListenableWorker(applicationContext, workerParams){

	/**
	 * The sync runs on the main thread, which startWork is called on, without blocking it: the
	 * returned future completes once the Dart side has answered.
	 */
	override fun startWork(): ListenableFuture<Result> = MainScope().future {

		try {
			Log.d("platform-view-bg-work", "Updating platform-view status in background")
			HabitSync().sync(
				applicationContext,
				listOf("")
			)
			Result.success()
		} catch (e:Exception){
			Sentry.init("https://YOUR_SENTRY_KEY@glitchtip.example/1")
			val hint = Hint().apply {
				set("platform-view-bg-work",
					"Updating platform-views status in background failed" )
				set("device", "${Build.BRAND} ${Build.MODEL}")
			}

			Sentry.captureException(e, hint)
			// Rethrowing makes the returned future complete exceptionally, so WorkManager treats
			// this run as failed.
			throw e
		}

	}
}
