// Stand-in for Flutter's FlutterActivity (the Flutter engine can't be had here): it makes an engine
// in onCreate and hands it to configureFlutterEngine, as Flutter does, and destroys it in onDestroy.
package io.flutter.embedding.android

import android.app.Activity
import android.content.Context
import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor

open class FlutterActivity : Activity() {
	private var engine: FlutterEngine? = null

	val context: Context get() = this

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		engine = FlutterEngine(this).also { configureFlutterEngine(it) }
		engine?.dartExecutor?.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
	}

	/**
	 * Empty here, while Flutter's configureFlutterEngine registers the app's generated plugins.
	 */
	open fun configureFlutterEngine(flutterEngine: FlutterEngine) {}

	override fun onDestroy() {
		super.onDestroy()
		engine?.destroy()
		engine = null
	}
}
