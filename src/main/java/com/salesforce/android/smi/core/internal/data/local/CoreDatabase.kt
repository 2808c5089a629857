package com.salesforce.android.smi.core.internal.data.local

import android.content.Context
import com.elmedor.AbstractAnalyticsBase
import com.elmedor.AbstractBaseComponent
import com.elmedor.AttachmentDao
import com.elmedor.AuthDatabaseMigrations
import com.elmedor.ChannelDao
import com.elmedor.ChoiceListDao
import com.elmedor.CitationDao
import com.elmedor.ConversationDao
import com.elmedor.ConversationEntryDao
import com.elmedor.ConversationEntryDataSource
import com.elmedor.ConversationMemberDao
import com.elmedor.DeliveryStatusDao
import com.elmedor.DraftMessageDao
import com.elmedor.EncryptedRoomDatabase
import com.elmedor.EntryPayloadDao
import com.elmedor.EventDao
import com.elmedor.FileAssetDao
import com.elmedor.FormDao
import com.elmedor.LinkPreviewDao
import com.elmedor.MessageDao
import com.elmedor.ModelBase
import com.elmedor.OptionItemDao
import com.elmedor.ParticipantDao
import com.elmedor.PreChatDao
import com.elmedor.ProgressIndicatorDao
import com.elmedor.QuickReplyDao
import com.elmedor.ReactionDao
import com.elmedor.RemoteConfigDao
import com.elmedor.RepositoryBase
import com.elmedor.RichLinkDao
import com.elmedor.RoutingResultDao
import com.elmedor.SessionDao
import com.elmedor.SettingsDao
import com.elmedor.StreamingTokenDao
import com.elmedor.TranscriptDao
import com.elmedor.TypingIndicatorDao
import kotlinx.coroutines.Dispatchers
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.withContext
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * A Room database is a wrapper of SQLite.
 */
internal abstract class CoreDatabase : RoomDatabase() {
    abstract val conversationDao: ConversationDao
    abstract val conversationEntryDao: ConversationEntryDao
    abstract val repository: RepositoryBase
    abstract val analytics: AbstractAnalyticsBase
    abstract val optionItemDao: OptionItemDao
    abstract val messageDao: MessageDao
    abstract val attachmentDao: AttachmentDao

    abstract val deliveryStatusDao: DeliveryStatusDao
    abstract val baseComponent: AbstractBaseComponent
    abstract val typingIndicatorDao: TypingIndicatorDao
    abstract val routingResultDao: RoutingResultDao
    abstract val preChatDao: PreChatDao
    abstract val formDao: FormDao
    abstract val choiceListDao: ChoiceListDao
    abstract val quickReplyDao: QuickReplyDao

    abstract val model: ModelBase
    abstract val participantDao: ParticipantDao
    abstract val conversationEntryDataSource: ConversationEntryDataSource
    abstract val conversationMemberDao: ConversationMemberDao
    abstract val reactionDao: ReactionDao
    abstract val linkPreviewDao: LinkPreviewDao
    abstract val fileAssetDao: FileAssetDao
    abstract val draftMessageDao: DraftMessageDao
    abstract val remoteConfigDao: RemoteConfigDao

    abstract val sessionDao: SessionDao
    abstract val eventDao: EventDao
    abstract val entryPayloadDao: EntryPayloadDao
    abstract val richLinkDao: RichLinkDao
    abstract val citationDao: CitationDao
    abstract val transcriptDao: TranscriptDao
    abstract val streamingTokenDao: StreamingTokenDao
    abstract val progressIndicatorDao: ProgressIndicatorDao

    abstract val channelDao: ChannelDao
    abstract val settingsDao: SettingsDao

    /**
     * Runs clearAllTables on the Dispatchers.IO dispatcher rather than on the caller's thread, and
     * returns this database so calls can be chained.
     */
    suspend fun clearAllTablesSuspend(): CoreDatabase {
        return withContext(Dispatchers.IO) {
            clearAllTables()
            this@CoreDatabase
        }
    }

    /**
     * Passes null as encryptedDatabaseName, where AuthorizationDatabase passes "auth"; what null
     * selects is decided by EncryptedRoomDatabase. Unlike the auth database, this one registers
     * the migrations from AuthDatabaseMigrations before d() builds it. Those migrations are looked
     * up with the context handed to buildFunction, while the builder itself gets
     * applicationContext, so the database never holds on to an Activity context.
     */
    companion object : EncryptedRoomDatabase(
        encryptedDatabaseName = null,
        buildFunction = { context: Context, password: String, supportOpenHelperFactory: SupportOpenHelperFactory ->
            Room.databaseBuilder(
                context.applicationContext,
                CoreDatabase::class.java,
                password
            )
                .openHelperFactory(supportOpenHelperFactory)
                .fallbackToDestructiveMigration()
                .addMigrations(*AuthDatabaseMigrations.getInstance(context).migrations)
                .build()
        },
    )
}
