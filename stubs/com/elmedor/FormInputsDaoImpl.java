// Stand-in for the messaging SDK's generated DAO of its DatabaseFormInputs rows (the SDK is served by no
// registry).
package com.elmedor;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class FormInputsDaoImpl extends FormInputsDao {
    private final RowWriter<DatabaseFormInputs> rows;

    public FormInputsDaoImpl(RoomDatabase database) {
        rows = new RowWriter<>(database, "DatabaseFormInputs", new String[] {"parentEntryId", "formTitle", "message"}, new String[] {"parentEntryId"}, null,
                (s, i, row) -> {
                    s.bindString(i, row.getParentEntryId());
                    s.bindString(i + 1, row.getFormTitle());
                    s.bindString(i + 2, row.getMessage());
                },
                (s, i, row) -> {
                    s.bindString(i, row.getParentEntryId());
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
