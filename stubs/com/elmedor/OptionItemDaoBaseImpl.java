// Stand-in for the messaging SDK's generated DAO of its DatabaseDeployment rows (the SDK is served by no
// registry).
package com.elmedor;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class OptionItemDaoBaseImpl extends OptionItemDaoBase {
    private final RowWriter<DatabaseDeployment> rows;

    public OptionItemDaoBaseImpl(RoomDatabase database) {
        rows = new RowWriter<>(database, "DatabaseDeployment", new String[] {"developerName", "organizationId"}, new String[] {"developerName"}, null,
                (s, i, row) -> {
                    s.bindString(i, row.getDeveloperName());
                    s.bindString(i + 1, row.getOrganizationId());
                },
                (s, i, row) -> {
                    s.bindString(i, row.getDeveloperName());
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
