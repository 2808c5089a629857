package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import kotlin.reflect.KClass

/**
 * All possible navigation destinations for a chat feed. Values listed here will be reflectively
 * enumerated and navigation routes generated for navigation purposes.
 *
 * For class level documentation check the subclass javadoc.
 */
internal sealed interface ChatFeedDestination {
    val args: List<NamedNavArgument>
        get() = emptyList()

    /**
     * Declared args default to null values, so the destination path renders them as "key=null".
     */
    val argsValueMap: Map<String, String?>
        get() = args.associate { it.name to null }

    /**
     * Destination that pops the back stack
     */
    object PopBackStack : ChatFeedDestination {
        val index: Int = 0
    }


    /**
     * Chat feed destinations that provide a chat feed view
     */
    open class ChatFeed(
        override val argsValueMap: Map<String, String?> = emptyMap()
    ) : ChatFeedDestination {
        /**
         * A null entryId still adds the key: ChatFeed(null as String?) gives
         * "ChatFeed?entryId=null", while ChatFeed() with its empty map gives just "ChatFeed".
         */
        constructor(entryId: String?) : this(
            mapOf("entryId" to entryId)
        )

        val index: Int = 1

        override val args: List<NamedNavArgument> = listOf(
            navArgument("entryId") {
                nullable = true
                type = NavType.StringType
            }
        )
    }

    /**
     * Chat feed destination without an entry, routed under the [ChatFeed] name
     */
    class Start : ChatFeed(null as String?) {
        /**
         * Reusing the ChatFeed name makes Start's path "ChatFeed?entryId=null", identical to
         * ChatFeed(null as String?), so navigate treats the two as the same route.
         */
        override val name: String
            get() = ChatFeed::class.java.simpleName
    }

    class PreChat(
        override val argsValueMap: Map<String, String?> = emptyMap()
    ) : ChatFeedDestination {
        constructor(mode: PreChatMode?) : this(
            mapOf("mode" to mode?.value)
        )

        val index: Int = 2

        override val args: List<NamedNavArgument> = listOf(
            navArgument("mode") {
                nullable = true
                type = NavType.StringType
            }
        )

        enum class PreChatMode(val value: String) {
            ConversationStart("0"),
            SessionStart("1"),
            SubmissionReceipt("2");

            companion object {
                /**
                 * Null or unmatched values fall back to SubmissionReceipt, e.g. "7" or null.
                 */
                fun fromString(value: String?) =
                    values().firstOrNull { it.value == value }
                        ?: SubmissionReceipt
            }
        }
    }

    /**
     * Chat feed options destinations
     */
    object OptionsDestination : ChatFeedDestination {
        val index: Int = 4

        class Options(
            override val argsValueMap: Map<String, String?> = emptyMap()
        ) : ChatFeedDestination {
            val index: Int = 1
        }

        class TranscriptViewer(
            override val argsValueMap: Map<String, String?> = emptyMap()
        ) : ChatFeedDestination {
            val index: Int = 2
        }
    }

    /**
     * Form destinations
     */
    class Form(
        override val argsValueMap: Map<String, String?> = emptyMap()
    ) : ChatFeedDestination {
        constructor(
            entryId: String
        ) : this(
            mapOf("entryId" to entryId)
        )

        val index: Int = 3

        override val args: List<NamedNavArgument> = listOf(
            navArgument("entryId") {
                type = NavType.StringType
            }
        )
    }

    /**
     * Attachment viewer destinations
     */
    class AttachmentViewer(
        override val argsValueMap: Map<String, String?> = emptyMap()
    ) : ChatFeedDestination {
        constructor(attachmentId: String?) : this(
            mapOf("attachmentId" to attachmentId)
        )

        val index: Int = 5

        override val args: List<NamedNavArgument> = listOf(
            navArgument("attachmentId") {
                type = NavType.StringType
            }
        )
    }

    /**
     * Java simple names drop the outer class, so OptionsDestination.Options is named "Options";
     * names must stay unique across nesting.
     */
    val name: String
        get() = javaClass.simpleName

    /**
     * Navigation route string with the argument values. This should be used for navigating; arguments
     * without a value appear as null.
     */
    val toDestinationPath: String get() = name + toQueryParamString()

    /**
     * Navigation route string with placeholder values for arguments in the form
     * `{argName}`.
     */
    val toRoutePath: String get() = name + toRouteQueryString()

    private val argsMap: Map<String, NamedNavArgument>
        get() = args.associateBy { it.name }

    /**
     * An empty map yields no query, so PopBackStack's path is just "PopBackStack". Pairs follow
     * map iteration order and values are inserted as given.
     */
    private fun toQueryParamString(argsMap: Map<String, String?> = argsValueMap): String =
        argsMap.toList().takeIf { it.isNotEmpty() }?.joinToString(
            separator = "&",
            prefix = "?",
            transform = { (key, value) ->
                "$key=$value"
            }
        ) ?: ""

    /**
     * Placeholders use each arg name, e.g. ChatFeed gives "ChatFeed?entryId={entryId}".
     */
    private fun toRouteQueryString(): String =
        toQueryParamString(args.associate { it.name to "{${it.name}}" })

    companion object {
        /**
         * All [ChatFeedDestination] route classes
         */
        val allRoutes: List<KClass<out ChatFeedDestination>> =
            ChatFeedDestination::class.sealedSubclasses
    }
}
