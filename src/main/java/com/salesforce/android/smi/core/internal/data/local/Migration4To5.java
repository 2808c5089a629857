package com.salesforce.android.smi.core.internal.data.local;

import com.elmedor.DatabaseMigration;
import com.elmedor.SqlDatabase;

/**
 * Database Migration number 4 -> 5
 */
final class Migration4To5 extends DatabaseMigration {

    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(SqlDatabase database) {
        // SQLite adds a NOT NULL column only with a default, so every existing entry starts with
        // isDirty set to true.
        database.execSql("ALTER TABLE `DatabaseConversationEntry` ADD COLUMN `isDirty` INTEGER NOT NULL DEFAULT true");
    }
}
