/*
 * Applies ad frequency rules: per-slot show counters, a failure cooldown for each ad unit, and a
 * daily show cap. The slot counters and daily data go through AdCounter under keys built from a
 * prefix, a group, unit or platform id, and a position. The cooldown methods share one packed Int
 * per ad unit id, held in a private SharedPreferences file. In that Int the top 5 bits are a count
 * and the low 27 bits are an expiry in minutes since the epoch. context must be set before any
 * method reaches getPrefs.
 */
package app.animation.shape

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Date;

import kotlin.jvm.JvmField;
import kotlin.jvm.JvmStatic;

object AdUtils {
    const val CLOSE = 2
    @JvmField
    var counterPrefix: String = StringDecoder.decode("")
    @JvmField
    var flagPrefix: String = StringDecoder.decode("")
    @JvmField
    var dailyPrefix: String = StringDecoder.decode("")
    @JvmField
    var datePrefix: String = StringDecoder.decode("")
    var adScene: String = StringDecoder.decode("")
    val prefsName: String = StringDecoder.decode("")
    private const val RATE_FACTOR = 32
    var context: Context? = null
    var max: Int = 12333

    @JvmStatic
    fun isUnderLimit(scene: String?, position: Int, unitId: String?, limit: Int): Boolean {
        // The check applies only when scene equals adScene; any other scene, null included, counts
        // as under the limit.
        if (adScene == scene) {
            val recordedPos: Int = AdCounter.getInt(
                counterPrefix + StringDecoder.decode("") + unitId + StringDecoder.decode("") + limit, 0
            )
            // The counter is read under a key built from unitId and limit, and the result is false
            // once it has reached position.
            if (recordedPos >= position) {
                Logger.log(
                    StringDecoder.decode("") + unitId + StringDecoder.decode("") + limit
                            + StringDecoder.decode("") + position
                )
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun isSwitchOn(closeType: Int): Boolean {
        // Only CLOSE is gated, and the switch is off only when the config extra parses to exactly
        // 0. A missing or empty value leaves it on, while a non-numeric value makes toInt throw
        // NumberFormatException.
        if (closeType == CLOSE) {
            val closeIncrease: String? = AdConfigManager.getCachedConfig()?.findExtraValue(StringDecoder.decode(""))
            if (!TextUtils.isEmpty(closeIncrease)) {
                val closeIncreaseValue: Int? = closeIncrease?.toInt()
                if (closeIncreaseValue != null && closeIncreaseValue == 0) {
                    return false
                }
            }
        }
        return true
    }

    @JvmStatic
    fun incrementCounter(groupId: String?, position: Int) {
        // With no cached config nothing is counted, and counting also needs adScene to equal the
        // config's extra value.
        if (AdConfigManager.getCachedConfig() == null) return
        if (adScene == AdConfigManager.getCachedConfig()!!.findExtraValue(StringDecoder.decode(""))) {
            val counterKey: String =
                counterPrefix + StringDecoder.decode("") + groupId + StringDecoder.decode("") + position
            val current: Int = AdCounter.getInt(counterKey, 0)
            // This is a plain read-then-write, so a stored 3 becomes 4.
            AdCounter.putInt(counterKey, current + 1)
            Logger.log(
                StringDecoder.decode("") + groupId + StringDecoder.decode("") + position
                        + StringDecoder.decode("") + current
            )
        }
    }

    @JvmStatic
    @SuppressLint("StaticFieldLeak")
    fun findMatchedIndex(
        scene: String?,
        configs: MutableList<AdConfigBean.AdUnit?>?,
        groupId: String?
    ): Int {
        // -1 means no slot matched or the scene is not the ad scene; configs!! throws when the
        // list is null.
        if (adScene != scene) {
            return -1
        }
        var firstMatch: Int = -1
        var matched: Boolean = false
        val itr: Int = configs!!.size
        for (i in 0 until itr) {
            val unit: AdConfigBean.AdUnit? = configs[i]
            val maxCount: Int? = unit?.getImpressions()
            val currentCount: Int = AdCounter.getInt(
                counterPrefix + StringDecoder.decode("") + groupId + StringDecoder.decode("") + i, 0
            )
            // A slot matches only when its counter equals its impressions exactly. For example,
            // counters [1,3,3] against impressions [2,3,3] give index 1.
            if (maxCount != null && currentCount == maxCount) {
                matched = true
                // 返回第一个匹配的 index
                if (firstMatch == -1) {
                    firstMatch = i
                }
            }
            // 每次操作后重置当前广告位计数
            AdCounter.putInt(counterPrefix + StringDecoder.decode("") + groupId + StringDecoder.decode("") + i, 0)
        }
        Logger.log(StringDecoder.decode("") + matched + StringDecoder.decode("") + firstMatch)
        if (matched) {
            // When any slot matched, the group's flag is cleared.
            if (AdCounter.getBoolean(flagPrefix + StringDecoder.decode("") + groupId, false)) {
                AdCounter.putBoolean(flagPrefix + StringDecoder.decode("") + groupId, false)
            }
        }
        return firstMatch
    }

    @JvmStatic
    fun recordShow(unit: AdConfigBean.AdUnit) {
        val adUnitId: String? = unit.adUnitId
        val max: Int = unit.adErrorNum
        val packed: Int = readRecord(adUnitId!!)
        // An adErrorNum below 5 turns cooldown tracking off for the unit.
        if (max < 5) return
        val prevErrorNum: Int = packed ushr 27
        var nextErrorNum: Int = prevErrorNum
        var nextExpireAt: Int = packed and 0x07FFFFFF

        // Below max-1 the count only rises and the stored expiry is kept.
        if (prevErrorNum < max - 1) {
            nextErrorNum = prevErrorNum + 1
        } else {
            // From here the cooldown doubles with each count past max. With max 5 and a previous
            // count of 4, the new count is 5, the extra is 0, and the wait is 32 minutes. A
            // previous count of 6 gives 7, an extra of 2, and 128 minutes.
            nextErrorNum++
            var successToFail: Int = nextErrorNum - max
            // 翻倍次数最多 8 次，超出时不再累加错误次数
            if (successToFail >= 8) {
                // The extra is capped at 8, which is 32 shl 8 = 8192 minutes, and the count then
                // stays at max+8.
                nextErrorNum--
                successToFail = 8
            }
            // 分钟数 = (1 shl successToFail) * 32
            val minute: Int = RATE_FACTOR shl successToFail
            nextExpireAt = (System.currentTimeMillis() / 60_000L).toInt() + minute
        }
        Logger.log(
            StringDecoder.decode("") + adUnitId + StringDecoder.decode("") + nextErrorNum
                    + StringDecoder.decode("") + nextExpireAt
        )
        // Packs the count into the top 5 bits and the expiry minute into the low 27.
        val next: Int = ((nextErrorNum and 0x1F) shl 27) + (nextExpireAt and 0x07FFFFFF)
        getPrefs().edit().putInt(adUnitId, next).apply()
    }

    @JvmStatic
    fun isInCooldown(unit: AdConfigBean.AdUnit): Boolean {
        val adUnitId: String? = unit.adUnitId
        val max: Int = unit.adErrorNum
        // A unit with adErrorNum below 5 is never in cooldown.
        if (max < 5) return false

        val packed: Int = readRecord(adUnitId!!)
        val expireAt: Int = packed and 0x07FFFFFF
        val now: Int = (System.currentTimeMillis() / 60_000L).toInt()
        // The unit stays in cooldown while the expiry minute is at or after the current minute. A
        // missing record reads as 0, so it gives no cooldown.
        return expireAt >= now
    }

    @JvmStatic
    fun clearExpired(unit: AdConfigBean.AdUnit) {
        val adUnitId: String? = unit.adUnitId
        val max: Int = unit.adErrorNum
        val packed: Int = readRecord(adUnitId!!)
        // 解析打包后的记录值
        val timeOutCount: Int = packed ushr 27
        val timeOutTime: Int = packed and 0x07FFFFFF
        if (max < 5) return // 5 次以下直接跳过
        if (packed == 0) return // 未记录直接跳过
        Logger.log(
            StringDecoder.decode("") + adUnitId + StringDecoder.decode("") + timeOutCount
                    + StringDecoder.decode("") + timeOutTime
        )
        if (timeOutCount != 0 || timeOutTime != 0) {
            // Removing the key resets both the count and the expiry, so the next recordShow starts
            // again from zero.
            getPrefs().edit().remove(adUnitId).apply()
        }
    }

    @JvmStatic
    fun readRecord(adUnitId: String): Int {
        return getPrefs().getInt(adUnitId, 0)
    }

    @JvmStatic
    fun getPrefs(): SharedPreferences {
        // context!! throws until context has been assigned.
        return context!!.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun checkDailyLimit(plat: String?, adphase: Int, dailyLimit: Int): Boolean {
        val dateKey: String = datePrefix + StringDecoder.decode("") + plat + StringDecoder.decode("") + adphase
        val today: String = AppUtil.dateFormat.format(Date())
        // 如果和当天日期一致
        if (AdCounter.getString(dateKey, "") == today) {
            val dailyCount: Int = AdCounter.getInt(
                dailyPrefix + StringDecoder.decode("") + plat + StringDecoder.decode("") + adphase, 0
            )
            if (dailyCount >= dailyLimit) {
                Logger.log(StringDecoder.decode("") + dailyCount + StringDecoder.decode("") + dailyLimit)
                EventTracker.track(
                    StringDecoder.decode("") + plat + StringDecoder.decode("") + adphase
                            + StringDecoder.decode("") + dailyCount + StringDecoder.decode("") + dailyLimit
                )
                // Returns false at the cap; this method only reads the count and never increments
                // it.
                return false
            }
        } else {
            val newDate: String = AppUtil.dateFormat.format(Date())
            try {
                // A failure to write the date is only printed, and the count reset below still
                // runs, so the first call of a day returns true.
                AdCounter.context!!.getSharedPreferences(AdCounter.prefsName, Context.MODE_PRIVATE)
                    .edit().putString(dateKey, newDate).apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AdCounter.putInt(dailyPrefix + StringDecoder.decode("") + plat + StringDecoder.decode("") + adphase, 0)
        }
        return true
    }
}
