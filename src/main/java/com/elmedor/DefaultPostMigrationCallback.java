package com.elmedor;

import androidx.room.migration.AutoMigrationSpec;

/**
 * Migration spec with no step of its own after the schema change.
 */
public final class DefaultPostMigrationCallback implements AutoMigrationSpec {
}
