/*
 * A Room database that stores conversation data: messages, participants, attachments, forms,
 * pre-chat fields, menus and related entries. It exposes one abstract accessor for each DAO, and
 * Room implements these on the instance it builds. clearAllTablesSuspend empties every table from
 * a background dispatcher. The companion hands the EncryptedRoomDatabase base a build function,
 * which sets up the builder with a SQLCipher open-helper factory, destructive fallback and the
 * migrations from AuthDatabaseMigrations.
 */
package com.salesforce.android.smi.core.internal.data.local

import android.content.Context
import com.elmedor.CarouselDao
import com.elmedor.ChoicesResponseDao
import com.elmedor.ClientMenuDao
import com.elmedor.ConversationEntryParticipantDao
import com.elmedor.DatePickerInputDao
import com.elmedor.EntriesDao
import com.elmedor.FormErrorDao
import com.elmedor.FormInputValueDao
import com.elmedor.FormInputsDao
import com.elmedor.FormOptionItemDao
import com.elmedor.FormOptionItemSelectionDao
import com.elmedor.FormResponseDao
import com.elmedor.ItemWithInteractionsDao
import com.elmedor.OptionItemCrossRefDao
import com.elmedor.OptionItemDaoBase
import com.elmedor.ParticipantCrossRefDao
import com.elmedor.ParticipantDaoContract
import com.elmedor.PreChatFieldDao
import com.elmedor.RecordResultDao
import com.elmedor.RoutingWorkResultDao
import com.elmedor.SelectInputDao
import com.elmedor.SingleInputSectionDao
import com.elmedor.TextInputDao
import com.elmedor.WebViewDao
import com.elmedor.AbstractAnalyticsBase
import com.elmedor.AbstractBaseComponent
import com.elmedor.AttachmentDao
import com.elmedor.AuthDatabaseMigrations
import com.elmedor.ConversationDao
import com.elmedor.ConversationEntryDataSource
import com.elmedor.EncryptedRoomDatabase
import com.elmedor.MessageDao
import com.elmedor.ModelBase
import com.elmedor.OptionItemDao
import com.elmedor.NotificationTokenDao
import com.elmedor.RichLinkDao
import kotlinx.coroutines.Dispatchers
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.withContext
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * A Room database is a wrapper of SQLite.
 */
internal abstract class CoreDatabase : RoomDatabase() {
    /**
     * Each abstract function here is backed by Room for the built database. Callers reach a DAO
     * only through these accessors, so adding a DAO means adding a function here.
     */
    abstract fun participantCrossRefDao(): ParticipantCrossRefDao
    abstract fun messageDao(): MessageDao
    abstract fun notificationTokenDao(): NotificationTokenDao
    abstract fun participantMenuDao(): AbstractAnalyticsBase
    /**
     * This accessor returns OptionItemDao. optionItemDao further down returns OptionItemDaoBase,
     * so pick the accessor by the type you need.
     */
    abstract fun deploymentDao(): OptionItemDao
    abstract fun participantDao(): ParticipantDaoContract
    abstract fun preChatFieldDao(): PreChatFieldDao
    abstract fun formInputsDao(): FormInputsDao
    abstract fun routingResultDao(): AbstractBaseComponent
    abstract fun routingWorkResultDao(): RoutingWorkResultDao
    abstract fun selectInputDao(): SelectInputDao
    abstract fun singleInputSectionDao(): SingleInputSectionDao
    abstract fun textInputDao(): TextInputDao
    abstract fun choicesResponseDao(): ChoicesResponseDao
    abstract fun optionItemCrossRefDao(): OptionItemCrossRefDao
    abstract fun attachmentDao(): AttachmentDao
    abstract fun optionItemDao(): OptionItemDaoBase
    abstract fun clientMenuDao(): ClientMenuDao
    abstract fun conversationDao(): ConversationDao
    abstract fun conversationEntryDao(): ConversationEntryDataSource
    abstract fun itemWithInteractionsDao(): ItemWithInteractionsDao
    abstract fun carouselDao(): CarouselDao
    abstract fun datePickerInputDao(): DatePickerInputDao
    abstract fun richLinkDao(): RichLinkDao
    abstract fun webViewDao(): WebViewDao
    abstract fun entriesDao(): EntriesDao
    abstract fun formErrorDao(): FormErrorDao
    abstract fun formInputValueDao(): FormInputValueDao
    abstract fun conversationEntryParticipantDao(): ConversationEntryParticipantDao
    abstract fun formOptionItemDao(): FormOptionItemDao
    abstract fun formOptionItemSelectionDao(): FormOptionItemSelectionDao
    abstract fun recordResultDao(): RecordResultDao
    abstract fun formResponseDao(): FormResponseDao
    abstract fun unknownEntryDao(): ModelBase

    /**
     * Runs clearAllTables on the Dispatchers.IO dispatcher rather than on the caller's thread, and
     * returns this database so calls can be chained.
     */
    suspend fun clearAllTablesSuspend(): CoreDatabase {
        // Room rejects clearAllTables on the main thread, so it runs on Dispatchers.IO and the
        // caller only suspends.
        return withContext(Dispatchers.IO) {
            clearAllTables()
            this@CoreDatabase
        }
    }

    /**
     * The builder gets the application context rather than the context passed in, so the database
     * does not hold on to an Activity. Migrations added with addMigrations are used for the
     * version steps they cover. For any other version change, fallbackToDestructiveMigration drops
     * and recreates the tables, and the stored data is lost.
     */
    companion object : EncryptedRoomDatabase<CoreDatabase>(
        encryptedDatabaseName = null,
        buildFunction = { context: Context, password: String, supportOpenHelperFactory: SupportOpenHelperFactory ->
            Room.databaseBuilder(
                context.applicationContext,
                CoreDatabase::class.java,
                password
            )
                .openHelperFactory(supportOpenHelperFactory)
                .fallbackToDestructiveMigration()
                .addMigrations(*AuthDatabaseMigrations.getInstance(context).getMigrations())
                .build()
        },
    )
}
