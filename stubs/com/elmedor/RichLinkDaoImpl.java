// Stand-in for the messaging SDK's generated DAO of its DatabaseRichLink rows (the SDK is served by no
// registry).
package com.elmedor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class RichLinkDaoImpl extends RichLinkDao {
    private final RowWriter<RichLinkData> rows;

    public RichLinkDaoImpl(RoomDatabase database) {
        rows = new RowWriter<>(database, "DatabaseRichLink", new String[] {"imageId", "title", "url", "assetUrl", "mimeType", "description", "name", "parentEntryId"}, new String[] {"imageId"}, null,
                (s, i, row) -> {
                    s.bindString(i, row.getRichLinkId());
                    s.bindString(i + 1, row.getTitle());
                    s.bindString(i + 2, row.getUrl());
                    s.bindString(i + 3, row.getImageUrl());
                    s.bindString(i + 4, row.getMimeType());
                    bindNullable(s, i + 5, row.getMimeSlot());
                    s.bindString(i + 6, row.getMimeTag());
                    s.bindString(i + 7, row.getSource());
                },
                (s, i, row) -> {
                    s.bindString(i, row.getRichLinkId());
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
