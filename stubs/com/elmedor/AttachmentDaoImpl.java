// Stand-in for the messaging SDK's generated DAO of its DatabaseAttachment rows (the SDK is served by no
// registry).
package com.elmedor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class AttachmentDaoImpl extends AttachmentDao {
    private final RowWriter<AttachmentData> rows;

    public AttachmentDaoImpl(RoomDatabase database) {
        rows = new RowWriter<>(database, "DatabaseAttachment", new String[] {"id", "name", "mimeType", "url", "parentEntryId"}, new String[] {"id", "parentEntryId"}, null,
                (s, i, row) -> {
                    s.bindString(i, row.getId());
                    s.bindString(i + 1, row.getName());
                    s.bindString(i + 2, row.getMimeType());
                    bindNullable(s, i + 3, row.getUrl());
                    s.bindString(i + 4, row.getSource());
                },
                (s, i, row) -> {
                    s.bindString(i, row.getId());
                    s.bindString(i + 1, row.getSource());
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
