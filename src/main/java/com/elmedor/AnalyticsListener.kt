package com.elmedor

import android.webkit.WebView

/**
 * A behavioural-analytics tracker (SnowplowTracker) that AnalyticsTracker forwards events to and
 * that the consent code pauses, resumes and anonymizes.
 */
interface AnalyticsListener {
    fun setUserId(userId: String)
    fun getUserId(): String
    fun trackError(errorCode: String, errorReason: String?, errorContext: String?, fieldName: String?)
    fun trackAppInstall()
    fun trackAppOpen()
    fun trackButtonClick(buttonName: String, contexts: List<Pair<String, Map<String, Any?>>>?)
    fun trackInputFill(fieldName: String, type: InputField.InputType?, field: InputField)
    fun trackInputFocus(fieldName: String, type: InputField.InputType?)
    fun trackLinkClick(url: String)
    fun trackTab(tabName: String)
    fun trackResults(inputField: InputField)
    fun trackWebViewEvents(view: WebView?)
    fun trackScreen(screenName: String, context: Pair<String, Map<String, Any?>>?)
    fun pause()
    fun resume()
    fun add(context: String)
    fun remove(name: String)
    fun setDisabled(disabled: Boolean)
    fun setAnonymous(anonymous: Boolean)
}
