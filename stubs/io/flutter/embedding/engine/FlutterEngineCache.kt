// Stand-in for Flutter's FlutterEngineCache (the Flutter engine can't be had here): engines by id.
package io.flutter.embedding.engine

class FlutterEngineCache private constructor() {
	private val engines = HashMap<String, FlutterEngine>()

	/**
	 * Unlike Flutter's, this put cannot take null to remove.
	 */
	fun put(engineId: String, engine: FlutterEngine) {
		engines[engineId] = engine
	}

	fun get(engineId: String): FlutterEngine? = engines[engineId]

	fun remove(engineId: String) {
		engines.remove(engineId)
	}

	companion object {
		private val instance = FlutterEngineCache()

		@JvmStatic
		fun getInstance(): FlutterEngineCache = instance
	}
}
