/*
 * Tests the phone's Wear OS data-layer link, with Play services' Wearable client replaced by
 * KeepingDataClient and the event buffer's constructor shadowed. setUp saves two habits, plus
 * ticks for one of them, through the main engine. The tests then check what sendHabits puts and
 * when it puts nothing. They also check how the listener service turns tick items into syncs on
 * the main looper, and how it handles a habits request from the watch.
 */
package com.dalmenix.qhabit

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.work.WorkManager
import com.dalmenix.qhabit.wear.DataLayerListenerSvc
import com.dalmenix.qhabit.wear.WearOsApiBinding
import com.dalmenix.qhabit.wear_shared.Habit
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.common.data.DataHolder
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemAsset
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Stands in for Play services on the phone: a data client that keeps what it is given. */
class KeepingDataClient(context: Context) : DataClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
	/**
	 * Every PutDataRequest in order, read by the tests as sent.
	 */
	val requests = mutableListOf<PutDataRequest>()

	override fun putDataItem(request: PutDataRequest): Task<DataItem> {
		requests.add(request)
		// The task is never completed, so any listener a caller adds never runs.
		return TaskCompletionSource<DataItem>().task
	}

	override fun addListener(listener: OnDataChangedListener): Task<Void> = TODO()
	override fun addListener(listener: OnDataChangedListener, uri: Uri, filter: Int): Task<Void> = TODO()
	override fun deleteDataItems(uri: Uri): Task<Int> = TODO()
	override fun deleteDataItems(uri: Uri, filter: Int): Task<Int> = TODO()
	override fun getDataItem(uri: Uri): Task<DataItem> = TODO()
	override fun getDataItems() = TODO()
	override fun getDataItems(uri: Uri) = TODO()
	override fun getDataItems(uri: Uri, filter: Int) = TODO()
	override fun getFdForAsset(asset: Asset): Task<GetFdForAssetResponse> = TODO()
	override fun getFdForAsset(asset: DataItemAsset): Task<GetFdForAssetResponse> = TODO()
	override fun removeListener(listener: OnDataChangedListener): Task<Boolean> = TODO()
}

@Implements(Wearable::class)
class ShadowWearable {
	companion object {
		/**
		 * Set in setUp before the activity launches, so every getDataClient call returns this
		 * test's client.
		 */
		lateinit var client: KeepingDataClient

		@JvmStatic
		@Implementation
		fun getDataClient(context: Context): DataClient = client
	}
}

/** Play services' DataHolder can't be loaded on a JVM: the events' buffer is built without one. */
@Implements(DataEventBuffer::class)
class ShadowDataEventBuffer {
	/**
	 * Does nothing, so no DataHolder is ever needed.
	 */
	@Implementation
	fun __constructor__(dataHolder: DataHolder?) {}
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWearable::class, ShadowDataEventBuffer::class])
class WearTest {
	private val context get() = DartSide.context
	private val sent get() = ShadowWearable.client.requests

	@Before
	fun setUp() {
		DartSide.reset()
		// A fresh client for each test, so sent starts empty.
		ShadowWearable.client = KeepingDataClient(context)
		Robolectric.buildActivity(MainActivity::class.java).setup()
		DartSide.call(DartSide.mainEngine(), "saveHabits", listOf(PlatformHabit("a", "Read", "book", 3), PlatformHabit("b", "Run", "shoe", 1)))
		// Habit a has target 3, with day 1 at progress 3 and day 0 at 2 and frozen; habit b has no
		// ticks.
		DartSide.call(DartSide.mainEngine(), "saveTicks", "a", listOf(PlatformTick(1, 3, false), PlatformTick(0, 2, true)))
	}

	/**
	 * Reads the JSON stored under wearos.STATE in the request's data map into Habit records.
	 */
	private fun sentHabits(request: PutDataRequest): List<Habit> =
		Gson().fromJson(DataMap.fromByteArray(request.data!!).getString("wearos.STATE"), Array<Habit>::class.java).toList()

	@Test
	fun sendHabitsPutsTodaysStateOfEveryHabit() {
		// Without a recent connection sendHabits puts nothing, as the next test shows.
		WearOsApiBinding.markConnected(context)
		WearOsApiBinding(context).sendHabits()
		val request = sent.single()
		assertEquals("/state", request.uri.path)
		assertTrue(request.isUrgent)
		val habits = sentHabits(request)
		// For a, the expected 2 and final true match its day 0 tick, not the day 1 tick saved
		// first; b has no ticks and expects 0 and false.
		assertEquals(listOf(Habit("a", "Read", "book", 3, 2, true, true), Habit("b", "Run", "shoe", 1, 0, true, false)),
			habits.map { it.copy(_timestamp = 0) })
		assertTrue(habits[0]._timestamp > 0)
	}

	@Test
	fun nothingIsSentUnlessTheWatchAskedWithin120DaysAndHabitsExist() {
		WearOsApiBinding(context).sendHabits()
		context.getSharedPreferences("WearOsPrefs", Context.MODE_PRIVATE).edit()
			.putLong("device_last_connection_time", System.currentTimeMillis() - 121L * 24 * 3600 * 1000).commit()
		assertTrue(!WearOsApiBinding.isConnectedRecently(context))
		WearOsApiBinding(context).sendHabits()
		WearOsApiBinding.markConnected(context)
		DartSide.call(DartSide.mainEngine(), "saveHabits", emptyList<PlatformHabit>())
		WearOsApiBinding(context).sendHabits()
		assertTrue(sent.isEmpty())
	}

	private fun item(path: String?, id: String?) = object : DataItem {
		val request = PutDataMapRequest.create("/x").apply { id?.let { dataMap.putString("id", it) } }.asPutDataRequest()
		// "wear:node" is an opaque URI, so its path is null.
		override fun getUri(): Uri = if (path == null) Uri.parse("wear:node") else Uri.parse("wear://node$path")
		override fun getData(): ByteArray = request.data!!
		override fun getAssets(): Map<String, DataItemAsset> = emptyMap()
		override fun setData(data: ByteArray?): DataItem = this
		override fun freeze(): DataItem = this
		override fun isDataValid() = true
	}

	@Test
	fun tickDataSyncsEachHabitOnTheMainLooper() {
		val events = listOf(item("/tick_inc/1", "a"), item("/other", "b"), item(null, null)).map {
			object : DataEvent {
				override fun getType() = DataEvent.TYPE_CHANGED
				override fun getDataItem() = it
				override fun freeze(): DataEvent = this
				override fun isDataValid() = true
			}
		}
		// Holds the replies so no sync finishes; answer() releases them at the end.
		DartSide.answerLater = true
		Robolectric.buildService(DataLayerListenerSvc::class.java).create().get().onDataChanged(ListDataEventBuffer(events))
		// onDataChanged only posts the syncs, so none has run before the looper idles.
		assertTrue(DartSide.syncedIds.isEmpty())
		shadowOf(Looper.getMainLooper()).idle()
		// The /tick_inc item syncs its id a, and the /other item syncs nothing. The item with no
		// path and no id produces the second entry.
		assertEquals(listOf(listOf("a"), listOf("")), DartSide.syncedIds)
		DartSide.answer()
	}

	private fun message(path: String) = object : MessageEvent {
		override fun getRequestId() = 1
		override fun getPath() = path
		override fun getSourceNodeId() = "watch"
		override fun getData() = ByteArray(0)
	}

	@Test
	fun habitsRequestMarksTheWatchSendsAndEnqueuesTheUpdate() {
		val service = Robolectric.buildService(DataLayerListenerSvc::class.java).create().get()
		service.onMessageReceived(message("/other"))
		// An unrelated path neither sends anything nor marks the watch as connected.
		assertTrue(sent.isEmpty() && !WearOsApiBinding.isConnectedRecently(context))

		service.onMessageReceived(message("/update_habits_request"))
		assertTrue(WearOsApiBinding.isConnectedRecently(context))
		assertEquals(2, sentHabits(sent.single()).size)
		// The request also enqueues the unique update-platform-views work.
		assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("update-platform-views").get().size)
		service.onMessageReceived(message("/update_habits_request"))
		// A second request right after adds no further put.
		assertEquals(1, sent.size)
	}
}
