/*
 * Declares the calls the Dart side can make into the host and binds each one to its own named
 * BasicMessageChannel. setUp registers one handler per call, and all of them share the codec from
 * getCodec. Each handler reads its arguments by position from the incoming list and calls the
 * matching PlatformApi method. It then replies with a one-element list holding null on success, or
 * with wrapError's result on any Throwable. Passing a null api clears every handler instead.
 */
package com.dalmenix.qhabit

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Synchronizes the data with the widget and Wear OS.
 */
interface PlatformApi {
	fun saveHabits(habits: List<PlatformHabit>)
	fun saveTicks(habitId: String, ticks: List<PlatformTick>)
	fun setSubscriptionStatus(isSubscribed: Boolean)
	fun startBackgroundPlatformUpdater()
	fun updatePlatformViews()
	fun debug()

	/**
	 * The casts in the handlers run before each try block, so only exceptions thrown by the api
	 * call itself are wrapped into the reply.
	 */
	@Suppress("UNCHECKED_CAST")
	companion object PlatformApiSetup {

		/** The codec used by PlatformApi */
		private val lazyCodec
			by lazy {
				// Resolved on the first getCodec call and then reused for every channel that setUp
				// creates.
				PlatformApiCodec
			}
			fun getCodec(): MessageCodec<Any?> = lazyCodec
		/**
		 * Sets up an instance of `PlatformApi` to handle messages through the `binaryMessenger`.
		 */
		fun setUp(binaryMessenger: BinaryMessenger, api: PlatformApi?) {

			run {
				// The channel name must match the one the Dart caller uses, or this handler never
				// receives the message.
				val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.qhabit.PlatformApiHost.updatePlatformViews", getCodec())
				if (api != null) {
					channel.setMessageHandler { _, reply ->
						val wrapped: List<Any?> = try {
							api.updatePlatformViews()
							// For a call that returns nothing, a list holding only null marks
							// success.
							listOf(null)
						} catch (exception: Throwable) {
							wrapError(exception)
						}
						reply.reply(wrapped)
					}
				} else {
					// With no api, the handler is cleared, so this channel no longer answers.
					channel.setMessageHandler(null)
				}
			}
			run {
				val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.qhabit.PlatformApiHost.startBackgroundPlatformUpdater", getCodec())
				if (api != null) {
					channel.setMessageHandler { _, reply ->
						val wrapped: List<Any?> = try {
							api.startBackgroundPlatformUpdater()
							listOf(null)
						} catch (exception: Throwable) {
							wrapError(exception)
						}
						reply.reply(wrapped)
					}
				} else {
					channel.setMessageHandler(null)
				}
			}
			run {
				val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.qhabit.PlatformApiHost.saveHabits", getCodec())
				if (api != null) {
					channel.setMessageHandler { message, reply ->
						val args = message as List<Any?>
						// Index 0 carries the full habits list.
						val habitsArg = args[0] as List<PlatformHabit>
						val wrapped: List<Any?> = try {
							api.saveHabits(habitsArg)
							listOf(null)
						} catch (exception: Throwable) {
							wrapError(exception)
						}
						reply.reply(wrapped)
					}
				} else {
					channel.setMessageHandler(null)
				}
			}
			run {
				val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.qhabit.PlatformApiHost.saveTicks", getCodec())
				if (api != null) {
					channel.setMessageHandler { message, reply ->
						val args = message as List<Any?>
						// saveTicks takes two positional arguments: index 0 is the habit id and
						// index 1 is that habit's ticks.
						val habitIdArg = args[0] as String
						val ticksArg = args[1] as List<PlatformTick>
						val wrapped: List<Any?> = try {
							api.saveTicks(habitIdArg, ticksArg)
							listOf(null)
						} catch (exception: Throwable) {
							wrapError(exception)
						}
						reply.reply(wrapped)
					}
				} else {
					channel.setMessageHandler(null)
				}
			}
			run {
				val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.qhabit.PlatformApiHost.setSubscriptionStatus", getCodec())
				if (api != null) {
					channel.setMessageHandler { message, reply ->
						val args = message as List<Any?>
						// Index 0 carries the flag; a non-Boolean value throws here, before the
						// try block.
						val isSubscribedArg = args[0] as Boolean
						val wrapped: List<Any?> = try {
							api.setSubscriptionStatus(isSubscribedArg)
							listOf(null)
						} catch (exception: Throwable) {
							wrapError(exception)
						}
						reply.reply(wrapped)
					}
				} else {
					channel.setMessageHandler(null)
				}
			}
			run {
				val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.qhabit.PlatformApiHost.debug", getCodec())
				if (api != null) {
					channel.setMessageHandler { _, reply ->
						val wrapped: List<Any?> = try {
							api.debug()
							listOf(null)
						} catch (exception: Throwable) {
							wrapError(exception)
						}
						reply.reply(wrapped)
					}
				} else {
					channel.setMessageHandler(null)
				}
			}
		}
	}
}
