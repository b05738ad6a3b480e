/*
 * Describes one habit as shown on the watch and turns a list of them into a Gson JSON array string
 * for the data layer.
 */
package com.dalmenix.qhabit.wear_shared

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
data class Habit(
    val id: String,
    val name: String,
    val icon: String,
    val max: Int,
    val current: Int,
    val fromPhone: Boolean,
    val frozen: Boolean,
    /// Creation time of this object, as from System.currentTimeMillis()
    val _timestamp: Long = 0
) {
    companion object {
        fun toJson (habits: List<Habit>): String {
            return Gson().toJson(habits)
        }
    }
}
