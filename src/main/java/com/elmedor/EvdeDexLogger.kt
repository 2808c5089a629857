package com.elmedor

/**
 * EvdeDexLogger is a logging utility class that provides functionality for logging messages at different levels (VERBOSE, DEBUG, INFO, WARNING, ERROR) with additional debugging information. It also handles log caching and dispatching to the configured logger, and allows dynamic masking of sensitive data in logs.
 *
 * The class supports:
 * - Logging messages at various log levels
 * - Caching logs in a queue created with a capacity of 100
 * - Masking sensitive data in logs using a global toggle
 * - Providing detailed error logging with optional throwable cause
 *
 * **Example usage:**
 * ```
 * EvdeDexLogger.logInfo("MyTag", "This is an info message")
 * ```
 *
 * **Note:** This class is implemented as a singleton `object`, ensuring a single instance across the application.
 */
 object EvdeDexLogger {
  private val logCache = BoundedEventQueue(100)
  private var logger: LogSink = AndroidLogger()
  private var minLevel: LogSeverity = LogSeverity.INFO
  private var enabled: Boolean = true

    // Initialize with a startup message
    init {
        // The startup marker is cached at the initial minLevel, which is INFO.
        logCache.offer(
            LogEntry(
                level = minLevel,
                tag = "EvdeDex",
                message = "== Start of EvdeDex Logs ==",
                cause = null
            )
        )
    }

    /**
     * Logs debug messages with an optional throwable cause.
     * Caches the logs and logs to the configured logger if the level is appropriate.
     */
    fun logDebugWithCause(tag: String, message: String,t: Throwable?){
        val level = LogSeverity.DEBUG
        logCache.offer(
            LogEntry(level, tag, message, t)
        )
        // Every entry is cached whatever its level; only dispatch to the logger depends on
        // comparing against minLevel.
        if (level <= minLevel) {
            // The logger always receives the fixed tag "EvdeDex"; the caller's tag is embedded
            // as "[[tag]]" before the message.
            logger.d("EvdeDex","[[$tag]]  $message", t)
        }
    }

    fun logDebug(tag:String, message:String){
        logDebugWithCause(tag ,message, null)
    }
    fun logApiDebug(tag:String, api: ApiEndpoint, message:String){
        // Tags are combined as "tag::apiName", so tag "Auth" with an API named "login" becomes
        // "Auth::login".
        logDebugWithCause("$tag::${api.apiName}" ,message, null)
    }

    /**
     * Logs informational messages with an optional throwable cause.
     */
    fun logInfoWithCause(tag: String, message: String, t: Throwable?) {
        val level = LogSeverity.INFO
        logCache.offer(
            LogEntry(level, tag, message, t)
        )
        if (level <= minLevel) {
            logger.i("EvdeDex","[[$tag]]  $message", t)
        }
    }

    fun logInfo(tag:String, message:String){
        logInfoWithCause(tag ,message, null)
    }

    fun logApiInfoWithCause(tag:String, api: ApiEndpoint, message:String, t: Throwable?){
        logInfoWithCause("$tag::${api.apiName}" ,message, t)
    }
    fun logApiInfo(tag:String, api: ApiEndpoint, message:String){
        logInfoWithCause("$tag::${api.apiName}" ,message, null)
    }


    /**
     * Logs warning messages with an optional throwable cause.
     */
    fun logWarningWithCause(tag: String,message: String,t: Throwable?){
        val level = LogSeverity.WARNING
        logCache.offer(
            LogEntry(level, tag, message, t)
        )
        if (level <= minLevel) {
            logger.w("EvdeDex","[[$tag]]  $message", t)
        }
    }

    fun logWarning(tag:String, message:String){
        logWarningWithCause(tag ,message, null)
    }

    fun logApiWarningWithCause(tag:String, api: ApiEndpoint, message:String, t: Throwable?){
        logWarningWithCause("$tag::${api.apiName}" ,message, t)
    }

    fun logApiWarning(tag:String, api: ApiEndpoint, message:String){
        logWarningWithCause("$tag::${api.apiName}" ,message, null)
    }



    /**
     * Logs verbose messages with an optional throwable cause.
     */
    fun logVerboseWithCause(tag:String,message: String, t: Throwable?){
        val level = LogSeverity.VERBOSE
        logCache.offer(
            LogEntry(level, tag, message, t)
        )
        if (level <= minLevel) {
            logger.v("EvdeDex","[[$tag]]  $message", t)
        }
    }

    fun logVerbose(tag:String, message:String){
        logVerboseWithCause(tag ,message, null)
    }



    /**
     * Logs error messages with details, including an error code and optional throwable cause.
     */
    fun logErrorDetailed(tag: String, code: ErrorCode, message: String, t: Throwable?){
        val level = LogSeverity.ERROR
        // The error code name is prefixed to the cached message too, giving "[NAME] message".
        logCache.offer(
            LogEntry(level, tag, "[${code.name}] $message", t)
        )
        if (level <= minLevel) {
            logger.e("EvdeDex","[[$tag]]  [${code.name}] $message", t)
        }
        // The error hook is skipped until InfraManager is initialized, so errors logged during
        // startup do not reach loggos.
        val infra = InfraManager.instance
        if (infra.isInitialized()) {
            infra.loggos.reportError()
        }
    }
    fun logError(tag:String, errorCode: ErrorCode,message: String) {
        logErrorDetailed(tag, errorCode, message, null)
    }

    fun logApiErrorDetailed(tag:String, api: ApiEndpoint, errorCode:ErrorCode,message: String,t: Throwable?){
        logErrorDetailed("$tag::${api.apiName}" ,errorCode,message, t)
    }
    fun logApiError(tag:String, api: ApiEndpoint,errorCode:ErrorCode, message:String){
        logErrorDetailed("$tag::${api.apiName}" ,errorCode,message, null)
    }



    /**
     * Returns a list of cached logs based on the provided log level.
     */
    fun getLogs(minLevel: LogSeverity = LogSeverity.INFO): List<LogEntry> {
        // The parameter shadows the object's minLevel, so the cached entries returned do not
        // depend on the dispatch threshold.
        @Suppress("UNCHECKED_CAST")
        return logCache.getEventsBefore(minLevel) as List<LogEntry>
    }

    /**
     * Returns a masked string based on the value provided if sensitive data masking is enabled.
     */
     fun maskSensitive(value: Any?): String? {
        return if (enabled) {
            // Null stays null and an empty string stays empty; any other value becomes eight
            // asterisks, hiding its length.
            val newValue = value?.toString()?.let { if (it == "") "" else "********" }
            newValue
        } else {
            value?.toString()
        }
    }
}
