package com.elmedor

import com.elmedor.mpbba.api.MfBusinessEventsWebViewDelegate

/**
 * A behavioural-analytics tracker (SnowplowTracker) that AnalyticsTracker forwards events to and
 * that the consent code pauses, resumes and anonymizes. It is also the web views' business-events
 * delegate.
 */
interface AnalyticsListener : MfBusinessEventsWebViewDelegate {
    fun setUserId(userId: String)
    fun getUserId(): String
    /** The tracker's own id of this device, sent to Google Tag Manager. */
    fun trackerId(): String
    fun trackError(errorCode: String, errorReason: String?, errorContext: String?, fieldName: String?)
    fun trackAppInstall()
    fun trackAppOpen()
    fun trackButtonClick(buttonName: String, contexts: List<Pair<String, Map<String, Any?>>>?)
    fun trackInputFill(fieldName: String, type: InputField.InputType?, field: InputField)
    fun trackInputFocus(fieldName: String, type: InputField.InputType?)
    fun trackLinkClick(url: String)
    fun trackTab(tabName: String)
    fun trackResults(inputField: InputField)
    fun trackScreen(screenName: String, context: Pair<String, Map<String, Any?>>?)
    fun pause()
    fun resume()
    fun add(context: String)
    fun remove(name: String)
    fun setDisabled(disabled: Boolean)
    fun setAnonymous(anonymous: Boolean)
}
