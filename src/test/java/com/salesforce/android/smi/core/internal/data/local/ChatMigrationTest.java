/*
 * Runs two schema migrations on an in-memory SQLite database wrapped as a SupportSQLiteDatabase,
 * after creating by hand only the tables and columns each migration uses. Migration1To2 adds
 * columns that read as defaults on existing rows. Migration8To9 gives participants a displayName
 * and creates DatabaseActiveParticipant. That table must reflect participant changes inserted
 * after the migration ran.
 */
package com.salesforce.android.smi.core.internal.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the app starts once a process: StartTest starts it
public class ChatMigrationTest {
    /**
     * SQLiteDatabase.create(null) opens a new in-memory database for each test instance.
     */
    private final SupportSQLiteDatabase db = new FrameworkSQLiteDatabase(SQLiteDatabase.create(null));

    /**
     * Joins the first row's first two columns with "|" and returns null when there is no row; a
     * SQL NULL prints as "null", and a single column leaves the second part empty.
     */
    private String one(String sql) {
        try (Cursor c = db.query(sql)) {
            return c.moveToFirst() ? c.getString(0) + "|" + (c.getColumnCount() > 1 ? c.getString(1) : "") : null;
        }
    }

    @Test
    public void migration1To2KeepsRowsAndDefaultsNewColumns() {
        db.execSQL("CREATE TABLE DatabaseConversationEntry (entryId TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE DatabaseRoutingResult (id TEXT PRIMARY KEY)");
        db.execSQL("INSERT INTO DatabaseConversationEntry VALUES ('e1')");
        db.execSQL("INSERT INTO DatabaseRoutingResult VALUES ('r1')");
        new Migration1To2().migrate(db);
        // The old entry row keeps its id, and errorCode reads NULL.
        assertEquals("e1|null", one("SELECT entryId, errorCode FROM DatabaseConversationEntry"));
        // "|null" means failureReason reads as an empty string and isEWTRequested as NULL; a NULL
        // first column would have printed "null|".
        assertEquals("|null", one("SELECT failureReason, isEWTRequested FROM DatabaseRoutingResult"));
    }

    /**
     * One participant change: a cross-reference tying unit to subject, the change with its
     * operation and entry "e"+unit, and a ParticipantChanged entry of conversation c1 at the given
     * time.
     */
    private void change(String unit, String subject, String op, long at) {
        db.execSQL("INSERT INTO DatabaseEntriesParticipantCrossRef VALUES (?, ?)", new Object[] {unit, subject});
        db.execSQL("INSERT INTO DatabaseEntries VALUES (?, ?, ?)", new Object[] {unit, op, "e" + unit});
        db.execSQL("INSERT INTO DatabaseConversationEntry VALUES (?, ?, ?, ?)",
                new Object[] {"c1", "e" + unit, at, "ParticipantChanged"});
    }

    @Test
    public void migration8To9ActiveParticipantFollowsLatestChange() {
        db.execSQL("CREATE TABLE DatabaseParticipant (subject TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE DatabaseEntriesParticipantCrossRef (unitId TEXT, subject TEXT)");
        db.execSQL("CREATE TABLE DatabaseEntries (unitId TEXT, operation TEXT, entryId TEXT)");
        db.execSQL("CREATE TABLE DatabaseConversationEntry (conversationId TEXT, entryId TEXT, "
                + "transcriptedTimestamp INTEGER, entryType TEXT)");
        db.execSQL("INSERT INTO DatabaseParticipant VALUES ('bot')");
        new Migration8To9().migrate(db);
        // The existing participant gets displayName "User".
        assertEquals("User|", one("SELECT displayName FROM DatabaseParticipant"));

        String active = "SELECT subject, entryId FROM DatabaseActiveParticipant";
        // Traced: bot is added at 10 and removed at 20, so it is not active; agent is added at 15
        // and is active with e3; bot is added again at 30 and becomes active with e4.
        change("1", "bot", "Add", 10);
        change("2", "bot", "Remove", 20);
        change("3", "agent", "Add", 15);
        assertEquals("agent|e3", one(active + " WHERE subject = 'agent'"));
        assertEquals(null, one(active + " WHERE subject = 'bot'"));
        change("4", "bot", "Add", 30);
        assertEquals("bot|e4", one(active + " WHERE subject = 'bot'"));
        // Agent and bot each appear once, with no row left over from bot's removed add.
        try (Cursor c = db.query(active)) {
            assertTrue(c.getCount() == 2);
        }
    }
}
