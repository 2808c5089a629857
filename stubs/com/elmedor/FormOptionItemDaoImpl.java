// Stand-in for the messaging SDK's generated DAO of its DatabaseFormOptionItemCrossRef rows (the SDK is served by no
// registry).
package com.elmedor;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class FormOptionItemDaoImpl extends FormOptionItemDao {
    private final RowWriter<DatabaseFormOptionItemCrossRef> rows;

    public FormOptionItemDaoImpl(RoomDatabase database) {
        rows = new RowWriter<>(database, "DatabaseFormOptionItemCrossRef", new String[] {"parentSectionId", "parentId"}, new String[] {"parentSectionId", "parentId"}, null,
                (s, i, row) -> {
                    s.bindLong(i, row.getParentSectionId());
                    s.bindString(i + 1, row.getParentId());
                },
                (s, i, row) -> {
                    s.bindLong(i, row.getParentSectionId());
                    s.bindString(i + 1, row.getParentId());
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
