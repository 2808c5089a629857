package com.elmedor

/**
 * What a game health report is about. The first three values key the aggregation of counters;
 * all of them are sent as attributes, with the time since [startTime] when one was given.
 */
class HealthReportData @JvmOverloads constructor(
    private val name: String,
    private val gameType: Any?,
    private val variant: Any?,
    private val vendor: Any?,
    private val platform: Any?,
    private val startTime: Long = 0L
) {
    fun firstKeyPart(): String = name
    fun secondKeyPart(): String = gameType?.toString() ?: ""
    fun thirdKeyPart(): String = variant?.toString() ?: ""

    fun attributes(): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        map["request"] = name
        gameType?.let { map["gameType"] = it }
        variant?.let { map["variant"] = it }
        vendor?.let { map["vendor"] = it }
        platform?.let { map["platform"] = it }
        if (startTime > 0L) map["time"] = System.currentTimeMillis() - startTime
        return map
    }
}
