// Stand-in for the messaging SDK's generated DAO of its DatabaseOptionItemCrossRef rows (the SDK is served by no
// registry).
package com.elmedor;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class OptionItemCrossRefDaoImpl extends OptionItemCrossRefDao {
    private final RowWriter<DatabaseOptionItemCrossRef> rows;

    public OptionItemCrossRefDaoImpl(RoomDatabase database) {
        rows = new RowWriter<>(database, "DatabaseOptionItemCrossRef", new String[] {"entryId", "optionId"}, new String[] {"entryId", "optionId"}, null,
                (s, i, row) -> {
                    s.bindString(i, row.getEntryId());
                    s.bindString(i + 1, row.getOptionId());
                },
                (s, i, row) -> {
                    s.bindString(i, row.getEntryId());
                    s.bindString(i + 1, row.getOptionId());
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
}
