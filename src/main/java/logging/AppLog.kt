package logging

import android.util.Log

object AppLog {
	fun debug(tag: String, message: String) {
		Log.d(tag, message)
	}

	fun error(tag: String, message: String) {
		Log.e(tag, message)
	}
}
