/*
 * Formats log lines from many entry points and sends them to one of two outputs. The …Log and
 * …Defaults forms go through dispatchLog, which checks the shared config and then calls writeLog
 * to write to the Android console with a padded level prefix, a module tag, an emoji and any extra
 * modules. The …IfEnabled forms check console logging instead and go through
 * logMessageOnMainThread to logDirect, which writes to Log.log and the crash reporter. Both paths
 * run the message lambda inline when the caller's thread has a Looper, and otherwise on a
 * coroutine on Dispatchers.Main. loadConfig replaces the config values the object starts with.
 */
package com.elmedor

import kotlinx.coroutines.Dispatchers
import android.os.Looper
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.getBooleanOr
import com.elmedor.mpsrv.impl.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object MfLogger {

    /**
     * Fixed at false, so config starts with internal off and toFile on, and the DEBUG_MODE
     * branches in the …IfEnabled forms do not run.
     */
    @JvmField
    val DEBUG_MODE: Boolean = false
    /**
     * One instance for the life of the object; loadConfig changes its fields in place rather than
     * replacing it, so every path reads the latest values.
     */
    private val config: LogConfig = if (DEBUG_MODE) {
        LogConfig(internal = true, toFile = true)
    } else {
        LogConfig(internal = false, toFile = true)
    }

    /**
     * Entry point for the console path. It returns at once when config reports logging as
     * disabled, before the lambda is touched, so a disabled logger does no work to build messages.
     */
    private fun dispatchLog(
        tag: Any,
        level: Log.Level,
        module: LogModule,
        emojiLevel: LogLevel,
        extraModules: Array<out LogModule>,
        messageBuilder: () -> Any
    ) {
        if (!config.isEnabled()) return

        if (isMainThread()) {
            writeLog(level, module, emojiLevel, messageBuilder, extraModules, tag)
        } else {
            // Each call made off a Looper thread launches a new scope on Dispatchers.Main. The
            // line then appears later and the lambda runs on the main thread, so the lambda should
            // not read state that the caller changes right after the call.
            CoroutineScope(Dispatchers.Main).launch {
                writeLog(level, module, emojiLevel, messageBuilder, extraModules, tag)
            }
        }
    }

    /**
     * Picks the android.util.Log priority and the matching LogPrefix from the level: DEBUG to d,
     * WARN to w, INFO to i and FAIL to e. Any other Log.Level writes nothing. The console tag
     * comes from LogTagFactory.tagFor(tag).
     */
    private fun writeLog(
        level: Log.Level,
        module: LogModule,
        emojiLevel: LogLevel,
        messageBuilder: () -> Any,
        extraModules: Array<out LogModule>,
        tag: Any
    ) {
        try {
            when (level) {
                Log.Level.DEBUG -> {
                    val message = buildMessageHeader(LogPrefix.DEBUG, module, emojiLevel, messageBuilder, extraModules)
                    android.util.Log.d(LogTagFactory.tagFor(tag), message)
                }

                Log.Level.WARN -> {
                    val message = buildMessageHeader(LogPrefix.WARN, module, emojiLevel, messageBuilder, extraModules)
                    android.util.Log.w(LogTagFactory.tagFor(tag), message)
                }

                Log.Level.INFO -> {
                    val message = buildMessageHeader(LogPrefix.INFO, module, emojiLevel, messageBuilder, extraModules)
                    android.util.Log.i(LogTagFactory.tagFor(tag), message)
                }

                Log.Level.FAIL -> {
                    val message = buildMessageHeader(LogPrefix.FAIL, module, emojiLevel, messageBuilder, extraModules)
                    android.util.Log.e(LogTagFactory.tagFor(tag), message)
                }

                else -> Unit
            }
        } catch (ex: Throwable) {
            // Any throw from building or writing the line ends here, including one from the
            // caller's lambda: it is printed, logged under the MfLogger tag and shown as a
            // developer warning, and it does not reach the caller.
            ex.printStackTrace()
            android.util.Log.e("MfLogger", "An error has occurred while trying to log to console: $ex")
            MessageBoxHelper.showDeveloperWarning("An error has occurred while trying to log to console", "MfLogger")
        }
    }

    /**
     * Only reorders the arguments for logMessageOnMainThread. Unlike dispatchLog, it does not
     * consult config.isEnabled.
     */
    private fun logAtLevel(
        module: LogModule,
        emojiLevel: LogLevel,
        level: Log.Level,
        extraModules: Array<out LogModule>,
        messageBuilder: () -> Any
    ) {
        logMessageOnMainThread(emojiLevel, module, extraModules, level, messageBuilder)
    }

    /**
     * Logs only when console logging is on, at FAIL level with the ERROR emoji by default, through
     * logMessageOnMainThread to Log.log and the crash reporter, using the module tag as the
     * Log.log tag.
     */
    fun failIfEnabled(
        owner: Any,
        module: LogModule = LogModule.GENERAL,
        level: LogLevel? = null,
        extras: Array<out LogModule>? = null,
        messageBuilder: () -> Any
    ) {
        // A null level falls back to ERROR and null extras to an empty array, which leaves the
        // module suffix out of the line.
        val emojiLevel = level ?: LogLevel.ERROR
        val extraModules = extras ?: emptyArray()
        if (config.isConsoleLogging()) {
            logAtLevel(module, emojiLevel, Log.Level.FAIL, extraModules, messageBuilder)
        } else if (DEBUG_MODE) {
            logMessageOnMainThread(emojiLevel, module, extraModules, Log.Level.FAIL, messageBuilder)
        }
    }

    /**
     * Shortcuts that fill in only the module, or nothing, leaving the emoji at ERROR and the
     * extras empty.
     */
    fun failWithModule(tag: Any, module: LogModule, messageBuilder: () -> Any) {
        failIfEnabled(tag, module = module, messageBuilder = messageBuilder)
    }

    fun failMessage(tag: Any, messageBuilder: () -> Any) {
        failIfEnabled(tag, messageBuilder = messageBuilder)
    }

    /**
     * Same gate and path as failIfEnabled, at INFO, with SUCCESS as the default emoji.
     */
    fun infoIfEnabled(
        owner: Any,
        module: LogModule = LogModule.GENERAL,
        level: LogLevel? = null,
        extras: Array<out LogModule>? = null,
        messageBuilder: () -> Any
    ) {
        val emojiLevel = level ?: LogLevel.SUCCESS
        val extraModules = extras ?: emptyArray()
        if (config.isConsoleLogging()) {
            logAtLevel(module, emojiLevel, Log.Level.INFO, extraModules, messageBuilder)
        } else if (DEBUG_MODE) {
            logMessageOnMainThread(emojiLevel, module, extraModules, Log.Level.INFO, messageBuilder)
        }
    }

    fun infoIfEnabledWithModule(tag: Any, module: LogModule, messageBuilder: () -> Any) {
        infoIfEnabled(tag, module = module, messageBuilder = messageBuilder)
    }

    fun infoIfEnabledMessage(tag: Any, messageBuilder: () -> Any) {
        infoIfEnabled(tag, messageBuilder = messageBuilder)
    }

    /**
     * Same as infoIfEnabled at WARN, with WARNING as the default emoji.
     */
    fun warnIfEnabled(
        owner: Any,
        module: LogModule = LogModule.GENERAL,
        level: LogLevel? = null,
        extras: Array<out LogModule>? = null,
        messageBuilder: () -> Any
    ) {
        val emojiLevel = level ?: LogLevel.WARNING
        val extraModules = extras ?: emptyArray()
        if (config.isConsoleLogging()) {
            logAtLevel(module, emojiLevel, Log.Level.WARN, extraModules, messageBuilder)
        } else if (DEBUG_MODE) {
            logMessageOnMainThread(emojiLevel, module, extraModules, Log.Level.WARN, messageBuilder)
        }
    }

    fun warnIfEnabledWithModule(tag: Any, module: LogModule, messageBuilder: () -> Any) {
        warnIfEnabled(tag, module = module, messageBuilder = messageBuilder)
    }

    fun warnMessage(tag: Any, messageBuilder: () -> Any) {
        warnIfEnabled(tag, messageBuilder = messageBuilder)
    }

    /**
     * Reads the ng_with_logs entry of cfg and copies its internal and toFile flags into config. A
     * missing flag counts as false, so after this call toFile is off unless the entry turns it on.
     * Calls made before this one use the starting values.
     */
    fun loadConfig() {
        val logCfg = MfLobbyServiceExt.getConfigValue("cfg", "ng_with_logs")
        val internal = logCfg.getBooleanOr("internal", default = false)
        val toFile = logCfg.getBooleanOr("toFile", default = false)
        config.setInternal(internal)
        config.setToFile(toFile)
    }

    /**
     * Console path at WARN: a null level becomes WARNING, null extras become an empty array, and
     * dispatchLog then applies the enabled check.
     */
    fun warnLog(
        owner: Any,
        module: LogModule = LogModule.GENERAL,
        level: LogLevel? = null,
        extras: Array<out LogModule>? = null,
        messageBuilder: () -> Any
    ) {
        val emojiLevel = level ?: LogLevel.WARNING
        val extraModules = extras ?: emptyArray()
        dispatchLog(owner, Log.Level.WARN, module, emojiLevel, extraModules, messageBuilder)
    }

    fun warnLogWithModule(tag: Any, module: LogModule, messageBuilder: () -> Any) {
        warnLog(tag, module = module, messageBuilder = messageBuilder)
    }

    fun warnLogMessage(tag: Any, messageBuilder: () -> Any) {
        warnLog(tag, messageBuilder = messageBuilder)
    }

    /**
     * Lets the caller choose the emoji while keeping the DEBUG priority.
     */
    fun debugWithEmoji(
        tag: Any,
        module: LogModule,
        emojiLevel: LogLevel,
        messageBuilder: () -> Any
    ) {
        debugLog(tag, module, emojiLevel, messageBuilder = messageBuilder)
    }

    /**
     * Console path at DEBUG, with SUCCESS as the default emoji.
     */
    fun debugLog(
        owner: Any,
        module: LogModule = LogModule.GENERAL,
        level: LogLevel? = null,
        extras: Array<out LogModule>? = null,
        messageBuilder: () -> Any
    ) {
        val emojiLevel = level ?: LogLevel.SUCCESS
        val extraModules = extras ?: emptyArray()
        dispatchLog(owner, Log.Level.DEBUG, module, emojiLevel, extraModules, messageBuilder)
    }

    fun debugWithModule(tag: Any, module: LogModule, messageBuilder: () -> Any) {
        debugLog(tag, module = module, messageBuilder = messageBuilder)
    }

    fun debugMessage(tag: Any, messageBuilder: () -> Any) {
        debugLog(tag, messageBuilder = messageBuilder)
    }

    fun failWithEmoji(
        tag: Any,
        module: LogModule,
        emojiLevel: LogLevel,
        messageBuilder: () -> Any
    ) {
        failLog(tag, module, emojiLevel, messageBuilder = messageBuilder)
    }

    /**
     * Console path at FAIL, written with android.util.Log.e, with ERROR as the default emoji.
     */
    fun failLog(
        owner: Any,
        module: LogModule = LogModule.GENERAL,
        level: LogLevel? = null,
        extras: Array<out LogModule>? = null,
        messageBuilder: () -> Any
    ) {
        val emojiLevel = level ?: LogLevel.ERROR
        val extraModules = extras ?: emptyArray()
        dispatchLog(owner, Log.Level.FAIL, module, emojiLevel, extraModules, messageBuilder)
    }

    fun failLogWithModule(tag: Any, module: LogModule, messageBuilder: () -> Any) {
        failLog(tag, module = module, messageBuilder = messageBuilder)
    }

    fun failLogMessage(tag: Any, messageBuilder: () -> Any) {
        failLog(tag, messageBuilder = messageBuilder)
    }

    /**
     * The ...Defaults forms, as Java callers use them: the owner, then a module and an emoji level
     * that fall back to GENERAL and the level's usual emoji when null, then the message.
     * extras and marker are not used.
     */
    @JvmStatic
    fun debugDefaults(logger: MfLogger, owner: Any, module: LogModule?, level: Any?, extras: Any?, messageBuilder: () -> Any, mask: Int, marker: Any?) =
        dispatchLog(owner, Log.Level.DEBUG, module ?: LogModule.GENERAL, level as? LogLevel ?: LogLevel.SUCCESS, emptyArray(), messageBuilder)

    /**
     * A level that is not a LogLevel, such as a String, becomes null through as? and gets the
     * default emoji rather than failing a cast.
     */
    @JvmStatic
    fun infoLogDefaults(logger: MfLogger, owner: Any, module: LogModule?, level: Any?, extras: Any?, messageBuilder: () -> Any, mask: Int, marker: Any?) =
        dispatchLog(owner, Log.Level.INFO, module ?: LogModule.GENERAL, level as? LogLevel ?: LogLevel.SUCCESS, emptyArray(), messageBuilder)

    @JvmStatic
    fun warnLogDefaults(logger: MfLogger, owner: Any, module: LogModule?, level: Any?, extras: Any?, messageBuilder: () -> Any, mask: Int, marker: Any?) =
        dispatchLog(owner, Log.Level.WARN, module ?: LogModule.GENERAL, level as? LogLevel ?: LogLevel.WARNING, emptyArray(), messageBuilder)

    /**
     * Same as warnLogDefaults under a short name.
     */
    @JvmStatic
    fun w(logger: MfLogger, owner: Any, module: LogModule?, level: Any?, extras: Any?, messageBuilder: () -> Any, mask: Int, marker: Any?) =
        warnLogDefaults(logger, owner, module, level, extras, messageBuilder, mask, marker)

    @JvmStatic
    fun failLogDefaults(logger: MfLogger, owner: Any, module: LogModule?, level: Any?, extras: Any?, messageBuilder: () -> Any, mask: Int, marker: Any?) =
        dispatchLog(owner, Log.Level.FAIL, module ?: LogModule.GENERAL, level as? LogLevel ?: LogLevel.ERROR, emptyArray(), messageBuilder)

    /**
     * Kotlin overload of the INFO defaults form; here the level cannot be null and defaults to
     * SUCCESS directly.
     */
    fun infoLogDefaults(owner: Any, module: LogModule = LogModule.GENERAL, level: LogLevel = LogLevel.SUCCESS, messageBuilder: () -> Any) =
        infoLog(owner, module, level, messageBuilder = messageBuilder)

    /**
     * Extension forms, for callers inside with(MfLogger) or that import these names: the receiver
     * is the tag.
     */
    @JvmName("infoLogExt")
    fun Any.infoLog(module: LogModule = LogModule.GENERAL, level: LogLevel? = null, extras: Array<out LogModule>? = null, messageBuilder: () -> Any) =
        infoLog(this, module, level, extras, messageBuilder)

    @JvmName("debugLogExt")
    fun Any.debugLog(module: LogModule = LogModule.GENERAL, level: LogLevel? = null, extras: Array<out LogModule>? = null, messageBuilder: () -> Any) =
        debugLog(this, module, level, extras, messageBuilder)

    @JvmName("failLogExt")
    fun Any.failLog(module: LogModule = LogModule.GENERAL, level: LogLevel? = null, extras: Array<out LogModule>? = null, messageBuilder: () -> Any) =
        failLog(this, module, level, extras, messageBuilder)

    /** The ...Lz forms: the message is built only when the line is written. */
    fun Any.infoLogLz(module: LogModule = LogModule.GENERAL, messageBuilder: () -> Any) = infoLog(this, module, messageBuilder = messageBuilder)

    fun Any.debugLogLz(module: LogModule = LogModule.GENERAL, messageBuilder: () -> Any) = debugLog(this, module, messageBuilder = messageBuilder)

    fun Any.failLogLz(module: LogModule = LogModule.GENERAL, messageBuilder: () -> Any) = failLog(this, module, messageBuilder = messageBuilder)

    /**
     * logDebug, e and log are short receiver forms for DEBUG, FAIL and INFO on the console path.
     */
    fun Any.logDebug(messageBuilder: () -> Any) = debugLog(this, messageBuilder = messageBuilder)

    fun Any.e(messageBuilder: () -> Any) = failLog(this, messageBuilder = messageBuilder)

    fun Any.log(module: LogModule = LogModule.GENERAL, level: LogLevel? = null, messageBuilder: () -> Any) = infoLog(this, module, level, messageBuilder = messageBuilder)

    @JvmName("infoLogWithModuleExt")
    fun Any.infoLogWithModule(module: LogModule, messageBuilder: () -> Any) = infoLog(this, module, messageBuilder = messageBuilder)

    /**
     * Calls the member debugMessage(tag, messageBuilder), with the receiver as the tag.
     */
    @JvmName("debugMessageExt")
    fun Any.debugMessage(messageBuilder: () -> Any) = debugMessage(this, messageBuilder)

    /**
     * Goes through the …IfEnabled path rather than dispatchLog.
     */
    @JvmName("failIfEnabledExt")
    fun Any.failIfEnabled(messageBuilder: () -> Any) = failIfEnabled(this, messageBuilder = messageBuilder)

    @JvmName("debugDefaultsExt")
    fun Any.debugDefaults(module: LogModule = LogModule.GENERAL, messageBuilder: () -> Any) =
        debugLog(this, module, messageBuilder = messageBuilder)

    @JvmName("warnLogDefaultsExt")
    fun Any.warnLogDefaults(module: LogModule = LogModule.GENERAL, messageBuilder: () -> Any) =
        warnLog(this, module, messageBuilder = messageBuilder)

    /**
     * Unlike warnIfEnabled, the level here is non-null and defaults to WARNING.
     */
    @JvmName("warnIfEnabledDefaultsExt")
    fun Any.warnIfEnabledDefaults(module: LogModule = LogModule.GENERAL, level: LogLevel = LogLevel.WARNING, messageBuilder: () -> Any) =
        warnIfEnabled(this, module, level, messageBuilder = messageBuilder)

    /**
     * Pads the prefix name to 5 characters and the module value to 4 so that columns line up. For
     * example, with WARN, a module whose value is UI, and extras with values A and B, the line
     * reads "WARN : UI   <emoji> text | (A,B)".
     */
    private fun buildMessageHeader(
        prefix: LogPrefix,
        module: LogModule,
        emojiLevel: LogLevel,
        messageBuilder: () -> Any,
        extraModules: Array<out LogModule>
    ): String {
        val sb = StringBuilder()
        sb.append("${prefix.name.padEnd(5)}: ${module.moduleTag()} ${formatEmojiMessage(emojiLevel, messageBuilder)}")
        if (extraModules.isNotEmpty()) {
            sb.append(" | ${extraModules.joinModules()}")
        }
        return sb.toString()
    }

    /**
     * The only place on either path where the caller's lambda is invoked, so its work and any
     * throw happen here, at write time and on the writing thread. Its result becomes text through
     * string templating.
     */
    private fun formatEmojiMessage(level: LogLevel, messageBuilder: () -> Any): String =
        "${level.emojiValue} ${messageBuilder()}"

    /**
     * Values longer than 4 characters are kept whole rather than cut.
     */
    private fun LogModule.moduleTag(): String = value.padEnd(4)

    /**
     * Two modules with values A and B give "(A,B)".
     */
    private fun Array<out LogModule>.joinModules(): String =
        joinToString(",", prefix = "(", postfix = ")") { it.value }

    @JvmStatic
    fun emojiForBoolean(success: Boolean?): String = resultForBoolean(success).emojiValue

    /**
     * Only true maps to SUCCESS; false and null both give ERROR.
     */
    @JvmStatic
    fun resultForBoolean(success: Boolean?): LogLevel =
        if (success == true) LogLevel.SUCCESS else LogLevel.ERROR

    fun infoWithEmoji(
        tag: Any,
        module: LogModule,
        emojiLevel: LogLevel,
        messageBuilder: () -> Any
    ) {
        infoLog(tag, module, emojiLevel, messageBuilder = messageBuilder)
    }

    /**
     * Console path at INFO, written with android.util.Log.i, with SUCCESS as the default emoji.
     */
    fun infoLog(
        owner: Any,
        module: LogModule = LogModule.GENERAL,
        level: LogLevel? = null,
        extras: Array<out LogModule>? = null,
        messageBuilder: () -> Any
    ) {
        val emojiLevel = level ?: LogLevel.SUCCESS
        val extraModules = extras ?: emptyArray()
        dispatchLog(owner, Log.Level.INFO, module, emojiLevel, extraModules, messageBuilder)
    }

    /** Forms without an owner: the logger itself stands as the tag. */
    fun infoLog(module: LogModule, level: LogLevel? = null, messageBuilder: () -> Any) = infoLog(this, module, level, messageBuilder = messageBuilder)

    fun infoLog(module: LogModule, messageBuilder: () -> Any) = infoLog(this, module, messageBuilder = messageBuilder)

    fun debugLog(module: LogModule, level: LogLevel? = null, messageBuilder: () -> Any) = debugLog(this, module, level, messageBuilder = messageBuilder)

    fun failLog(module: LogModule, level: LogLevel? = null, messageBuilder: () -> Any) = failLog(this, module, level, messageBuilder = messageBuilder)

    fun infoLogWithModule(tag: Any, module: LogModule, messageBuilder: () -> Any) {
        infoLog(tag, module = module, messageBuilder = messageBuilder)
    }

    fun infoLogMessage(tag: Any, messageBuilder: () -> Any) {
        infoLog(tag, messageBuilder = messageBuilder)
    }

    // True when the calling thread runs its own Looper.
    private fun isMainThread(): Boolean = Thread.currentThread() == Looper.myLooper()?.thread


    /**
     * Same thread routing as dispatchLog but without the config.isEnabled check; the …IfEnabled
     * callers check console logging before calling it.
     */
    private fun logMessageOnMainThread(
        emojiLevel: LogLevel,
        module: LogModule,
        extraModules: Array<out LogModule>,
        level: Log.Level,
        messageBuilder: () -> Any
    ) {
        if (isMainThread()) {
            logDirect(emojiLevel, messageBuilder, extraModules, level, module)
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                logDirect(emojiLevel, messageBuilder, extraModules, level, module)
            }
        }
    }

    /**
     * Builds the emoji and the message, then adds a suffix such as "text| (A,B)", with no level
     * prefix. The module tag becomes the Log.log tag. Nothing here catches a throw from the
     * lambda, as writeLog does.
     */
    private fun logDirect(
        emojiLevel: LogLevel,
        messageBuilder: () -> Any,
        extraModules: Array<out LogModule>,
        level: Log.Level,
        module: LogModule
    ) {
        val sb = StringBuilder()
        sb.append(formatEmojiMessage(emojiLevel, messageBuilder))
        if (extraModules.isNotEmpty()) {
            sb.append("| ${extraModules.joinModules()}")
        }
        val finalMessage = sb.toString()
        Log.log(level, module.moduleTag(), finalMessage)
        // The same text also goes to the crash reporter, after the Log.log call.
        CrashReporter.logMessage(finalMessage)
    }
}
