package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NavType
import com.elmedor.EMPTY
import com.elmedor.NavRoute
import com.elmedor.NavRouteFactory
import com.elmedor.ReflectedClass
import com.elmedor.TypeReflectionFactory

/**
 * All possible navigation destinations for a chat feed. Values listed here will be reflectively
 * enumerated and navigation routes generated for navigation purposes.
 *
 * For class level documentation check the subclass javadoc.
 */
internal sealed interface ChatFeedDestination {
    val args: List<NavRoute>
        get() = emptyList()

    /**
     * Declared args default to null values, so the destination path renders them as "key=null".
     */
    val argsValueMap: Map<String, String?>
        get() = args.associate { it.routeValue to null }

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

        override val args: List<NavRoute> = listOf(
            NavRouteFactory.create("entryId") {
                it.b(true)
                it.c(NavType.StringType)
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

        override val args: List<NavRoute> = listOf(
            NavRouteFactory.create("mode") {
                it.b(true)
                it.c(NavType.StringType)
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

        override val args: List<NavRoute> = listOf(
            NavRouteFactory.create("entryId") {
                it.c(NavType.StringType)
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

        override val args: List<NavRoute> = listOf(
            NavRouteFactory.create("attachmentId") {
                it.c(NavType.StringType)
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

    private val argsMap: Map<String, NavRoute>
        get() = args.associateBy { it.routeValue }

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
        ) ?: String.EMPTY

    /**
     * Placeholders use each arg name, e.g. ChatFeed gives "ChatFeed?entryId={entryId}".
     */
    private fun toRouteQueryString(): String =
        toQueryParamString(args.associate { it.routeValue to "{${it.routeValue}}" })

    companion object {
        /**
         * All [ChatFeedDestination] route classes
         */
        val allRoutes: List<ReflectedClass> =
            TypeReflectionFactory.createKClass(ChatFeedDestination::class.java).subclasses()
    }
}
