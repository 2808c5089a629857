// Stand-in for the messaging SDK's generated DAO of its DatabaseWebView rows (the SDK is served by no
// registry).
package com.elmedor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class WebViewDaoImpl extends WebViewDao {
    private final RowWriter<WebViewData> rows;

    public WebViewDaoImpl(RoomDatabase database) {
        rows = new RowWriter<>(database, "DatabaseWebView", new String[] {"id", "title", "url", "queryParams", "pathParams", "parentEntryId", "formattedUrl"}, new String[] {"id"}, null,
                (s, i, row) -> {
                    s.bindString(i, row.getId());
                    s.bindString(i + 1, row.getTitle());
                    bindNullable(s, i + 2, UrlConverter.fromUrl(row.getUrl()));
                    s.bindString(i + 3, MapConverter.mapToString(row.getParameters()));
                    s.bindString(i + 4, MapConverter.mapToString(row.getExtraParameters()));
                    s.bindString(i + 5, row.getParentEntryId());
                    bindNullable(s, i + 6, UrlConverter.fromUrl(row.getFormattedUrl()));
                },
                (s, i, row) -> {
                    s.bindString(i, row.getId());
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
