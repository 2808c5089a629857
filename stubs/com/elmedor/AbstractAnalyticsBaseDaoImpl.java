// Stand-in for the messaging SDK's generated DAO of its DatabaseConversationParticipantCrossRef rows (the SDK is served by no
// registry).
package com.elmedor;

import androidx.room.RoomDatabase;
import androidx.room.util.UUIDUtil;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class AbstractAnalyticsBaseDaoImpl extends AbstractAnalyticsBase {
    private final RowWriter<DatabaseConversationParticipantCrossRef> rows;

    public AbstractAnalyticsBaseDaoImpl(RoomDatabase database) {
        rows = new RowWriter<>(database, "DatabaseConversationParticipantCrossRef", new String[] {"identifier", "subject"}, new String[] {"identifier", "subject"}, null,
                (s, i, row) -> {
                    s.bindBlob(i, UUIDUtil.convertUUIDToByte(row.getIdentifier()));
                    s.bindString(i + 1, row.getSubject());
                },
                (s, i, row) -> {
                    s.bindBlob(i, UUIDUtil.convertUUIDToByte(row.getIdentifier()));
                    s.bindString(i + 1, row.getSubject());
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
