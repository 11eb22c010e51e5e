/*
 * Returns the current moment, or a moment shifted by some days, as text in fixed patterns, and
 * gives millisecond values for scheduling. Each call reads the device clock and default time zone,
 * and builds its own SimpleDateFormat, so callers and threads never share a formatter.
 */
package com.tornerex.sign.json.online.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    const val FULL_FORMAT_DATE = "yyyy-MM-dd HH:mm:ss"
    const val FULL_FORMAT_DATE_WITH_DAYS = "EEEE, dd MMM yyyy, HH:mm"
    /**
     * These intervals are held as Int milliseconds; the largest, 12 * 60 * 60 * 1000 = 43,200,000,
     * fits easily.
     */
    const val INTERVAL_1_HOURS = 1 * 60 * 60 * 1000
    const val INTERVAL_2_HOURS = 2 * 60 * 60 * 1000
    const val INTERVAL_6_HOURS = 6 * 60 * 60 * 1000
    const val INTERVAL_12_HOURS = 12 * 60 * 60 * 1000
    const val INTERVAL_5_MINUTES = 5 * 60 * 1000
    const val INTERVAL_30_MINUTES = 30 * 60 * 1000

    fun getCurrentTimeInIndonesiaFormat(): String {
        // Day and month names come out in English: weekday, day, short month, year and 24-hour
        // time.
        val dateFormat = SimpleDateFormat(FULL_FORMAT_DATE_WITH_DAYS, Locale("en", "EN"))
        return dateFormat.format(Calendar.getInstance().time)
    }

    fun getCurrentFormattedDateTime(): String {
        val sdf = SimpleDateFormat(FULL_FORMAT_DATE, Locale.getDefault())
        val currentDateTime = Date(System.currentTimeMillis())
        return sdf.format(currentDateTime)
    }

    fun getCurrentTimeRegisterServer(): String {
        // Uses the same pattern as above, but with Indonesian day and month names.
        val locale = Locale.Builder().setLanguage("id").setRegion("ID").build()
        val dateFormat = SimpleDateFormat(FULL_FORMAT_DATE_WITH_DAYS, locale)
        return dateFormat.format(Calendar.getInstance().time)
    }

    fun getCurrentTimeForLog(): String {
        val dateFormat = SimpleDateFormat(FULL_FORMAT_DATE, Locale("en", "EN"))
        return dateFormat.format(Calendar.getInstance().time)
    }

    fun getCurrentTimeForTimeStamp(): String {
        val dateFormat = SimpleDateFormat(FULL_FORMAT_DATE, Locale("en", "EN"))
        return dateFormat.format(Calendar.getInstance().time)
    }

    /**
     * Moves the calendar back by days, so the defaults give the current time of day ten days
     * earlier in the full pattern. A negative value moves forward instead.
     */
    fun getTimestampLimit(days: Int = 10, dateFormat: String = FULL_FORMAT_DATE): String {
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -days)
        return sdf.format(calendar.time)
    }

    /**
     * Gives midnight at the start of today in the default time zone, as epoch milliseconds.
     */
    fun getStartOfDayMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    @JvmStatic
    fun getCurrentTime(): String {
        return try {
            val dateFormat = SimpleDateFormat(FULL_FORMAT_DATE, Locale.getDefault())
            dateFormat.format(Date())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getInitialDelay(hour: Int): Long {
        val calendar = Calendar.getInstance()
        val targetTime = Calendar.getInstance()

        // Set target time to the given hour
        if (targetTime[Calendar.HOUR_OF_DAY] >= hour) {
            targetTime.add(Calendar.DAY_OF_MONTH, 1) // Set for next day if the current time is past the given hour
        }
        targetTime[Calendar.HOUR_OF_DAY] = hour
        targetTime[Calendar.MINUTE] = 0
        targetTime[Calendar.SECOND] = 0
        // Worked case with hour 8: at 09:30 the target moves to 08:00 tomorrow and the delay is
        // about 22.5 hours. At 06:15 it stays today and the delay is about 1 hour 45 minutes.
        return targetTime.timeInMillis - calendar.timeInMillis
    }

    /**
     * Works like getTimestampLimit but adds the days, so positive values give a future time.
     */
    fun getTimestamp(days: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, days)
        val dateFormat = SimpleDateFormat(FULL_FORMAT_DATE, Locale.getDefault())
        return dateFormat.format(calendar.time)
    }
}
