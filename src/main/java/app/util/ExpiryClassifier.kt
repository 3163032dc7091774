/*
 * Sorts a future expiry time into a bucket by how far ahead of now it lies, with 180 days as the
 * limit. The time can be epoch millis or a yyyy-MM-dd date string.
 */
package app.util

import com.blankj.utilcode.util.TimeUtils
import java.text.SimpleDateFormat

/** 距给定时间戳超过 180 天返回 2，0 到 180 天之间返回 3，否则返回 4。 */
fun classifyTimestamp(time: Long): Int {
    val diff = time - System.currentTimeMillis()
    return when {
        // For example, a time 200 days ahead leaves 20 days after 180 are subtracted, so the
        // result is 2. A time 10 days ahead is 3, and a past time is 4.
        diff - (180L * 24 * 60 * 60 * 1000) > 0L -> 2
        diff in 1..(180L * 24 * 60 * 60 * 1000 - 1) -> 3
        else -> 4
    }
}

/** 按 yyyy-MM-dd 解析日期，距今超过 180 天返回 2，0 到 180 天之间返回 3，为空或其他情况返回 4。 */
fun classifyDate(time: String): Int {
    if (time.isEmpty()) return 4
    // SimpleDateFormat parses the date as midnight in the device's default time zone.
    val diff = TimeUtils.string2Millis(time, SimpleDateFormat("yyyy-MM-dd")) - System.currentTimeMillis()
    return when {
        diff > 180L * 24 * 60 * 60 * 1000 -> 2
        diff in 1..(180L * 24 * 60 * 60 * 1000 - 1) -> 3
        else -> 4
    }
}
