/*
 * Connects the Flutter engine to native code when the activity starts. It caches the engine under
 * "main" and binds the PlatformApi channels to a PlatformApiImpl. It then cancels two unique works
 * and destroys HabitSync's cached engine, logging any failure instead of rethrowing it.
 */
package com.dalmenix.qhabit

import androidx.work.WorkManager
import com.dalmenix.qhabit.platform_bindings.PlatformApiImpl
import repository.HabitSync
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

class MainActivity : FlutterActivity() {
	override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
		super.configureFlutterEngine(flutterEngine)
		FlutterEngineCache.getInstance().put("main", flutterEngine)

		PlatformApi.setUp(
			flutterEngine.dartExecutor.binaryMessenger,
			PlatformApiImpl(context)
		)
		try {
			WorkManager
				.getInstance(context)
				.also {
					it.cancelUniqueWork("update-widgets")
					it.cancelUniqueWork("update-wearos")
				 }

		} catch (e: Exception) {
			println("Error cancelling sync work: $e")
		}
		try {
			HabitSync().destroyCachedEngine()
		} catch (e: Exception) {
			println("Error destroying cached headless engine: $e")
		}
	}
	override fun onDestroy() {
		// Removing the entry before super keeps the cache from holding this activity's engine
		// after it is destroyed.
		FlutterEngineCache.getInstance().remove("main")
		super.onDestroy()
	}
}
