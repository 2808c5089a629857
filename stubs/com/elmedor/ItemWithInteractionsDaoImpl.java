// Stand-in for the messaging SDK's generated DAO of its DatabaseItemWithInteractions rows (the SDK is served by no
// registry).
package com.elmedor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class ItemWithInteractionsDaoImpl extends ItemWithInteractionsDao {
    private final RowWriter<DatabaseItemWithInteractions> rows;

    public ItemWithInteractionsDaoImpl(RoomDatabase database) {
        rows = new RowWriter<>(database, "DatabaseItemWithInteractions", new String[] {"parentEntryId", "title", "subTitle", "imageId", "itemId"}, new String[] {"itemId"}, "itemId",
                (s, i, row) -> {
                    s.bindString(i, row.getParentEntryId());
                    s.bindString(i + 1, row.getTitle());
                    bindNullable(s, i + 2, row.getSubTitle());
                    s.bindString(i + 3, row.getImageId());
                    s.bindLong(i + 4, row.getItemId());
                },
                (s, i, row) -> {
                    s.bindLong(i, row.getItemId());
                });
    }

    /** No type converters are needed for these columns. */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(Object row, Continuation continuation) {
        return rows.insert(row, continuation);
    }

    @Override
    public Object insertAll(List rows, Continuation continuation) {
        return this.rows.insertAll(rows, continuation);
    }

    @Override
    public Object update(Object row, Continuation continuation) {
        return rows.update(row, continuation);
    }

    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
