package model

/** One day of a habit's journal, as PlatformApiImpl stores the ticks; day 0 is today. */
data class Record(val day: Long, val progress: Long, val frozen: Boolean)
