// Stand-in for Flutter's FlutterEngine (the engine and its Dart app can't be had here): it holds a
// DartExecutor whose messenger links the platform side to a Dart side that a test or example plays.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * The context goes unused here.
 */
class FlutterEngine(context: Context) {
	val dartExecutor = DartExecutor(this)

	/** Nothing native to release in the stand-in. */
	fun destroy() {}
}
