// Stand-in for the messaging SDK's Loggos report builder (the evdedex SDK is served by no
// registry): turns a cached log line or an analytics event into the JSON object that is uploaded.
package com.elmedor

import org.json.JSONObject

class ReportBuilder(private val targetId: String) {
    fun build(entry: LogEntry): JSONObject = JSONObject()
        .put("targetId", targetId)
        .put("level", entry.level.name)
        .put("tag", entry.tag)
        .put("message", entry.message)
        .put("cause", entry.cause?.toString() ?: JSONObject.NULL)

    /** The user properties, then the event's key and its own values. */
    fun buildAnalytics(userProperties: Map<String, Any?>, event: UserEvent): JSONObject {
        val report = JSONObject().put("targetId", targetId)
        userProperties.forEach { (key, value) -> report.put(key, value ?: JSONObject.NULL) }
        report.put("eventKey", event.eventKey?.name ?: JSONObject.NULL)
        event.properties.forEach { report.put(it.key, it.value?.toString() ?: JSONObject.NULL) }
        return report
    }
}
