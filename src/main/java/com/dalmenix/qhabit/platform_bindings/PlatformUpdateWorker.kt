package com.dalmenix.qhabit.platform_bindings

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.annotation.Keep
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import repository.HabitSync
import io.sentry.Hint
import io.sentry.Sentry
import kotlinx.coroutines.runBlocking
import androidx.work.ListenableWorker.Result

@Keep
class PlatformUpdateWorker(
	applicationContext: Context,
	private val workerParams: WorkerParameters
	) : ListenableWorker(applicationContext, workerParams){

	/**
	 * runBlocking makes the sync finish on the thread that calls startWork, so the returned future
	 * is already complete.
	 */
	override fun startWork(): ListenableFuture<Result> {

		return try {
			Log.d("platform-view-bg-work", "Updating platform-view status in background")
			runBlocking {
				HabitSync().sync(
					applicationContext,
					listOf("")
				)
			}
			Futures.immediateFuture(Result.success())
		} catch (e:Exception){
			Sentry.init("https://YOUR_SENTRY_KEY@glitchtip.example/1")
			val sentryEvent = Hint().apply {
				set("platform-view-bg-work",
					"Updating platform-views status in background failed" )
				set("device", "${Build.BRAND} ${Build.MODEL}")
			}

			Sentry.captureException(e, sentryEvent)
			Futures.immediateFailedFuture(e)
		}

	}
}
