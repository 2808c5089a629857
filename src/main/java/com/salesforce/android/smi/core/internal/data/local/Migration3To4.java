package com.salesforce.android.smi.core.internal.data.local;

import com.elmedor.DatabaseMigration;
import com.elmedor.SqlDatabase;

final class Migration3To4 extends DatabaseMigration {
    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SqlDatabase database) {
        // The NOT NULL column needs a default, so existing fields become false.
        database.execSql("ALTER TABLE `DatabasePreChatField` ADD COLUMN `isHidden` INTEGER NOT NULL DEFAULT false");
    }
}
