/*
 * Exercises WelcomeMessageContentProvider through a ContentResolver, with Robolectric registering
 * it under the package name plus ".welcomemessage". One insert stores every key of its
 * ContentValues. A query reads one value, named by the last path segment, and a delete clears one
 * key or, through "/key", all of them.
 */
package com.evdedex.messaging.wm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the app starts once a process: StartTest starts it
public class WelcomeMessageContentProviderTest {

    /**
     * Returns the first column of the first row and expects a cursor; a path that yields no cursor
     * is queried directly, as the last assertion does.
     */
    private String read(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void storesReadsAndClearsWelcomeMessageValues() {
        String authority = ApplicationProvider.getApplicationContext().getPackageName() + ".welcomemessage";
        Robolectric.setupContentProvider(WelcomeMessageContentProvider.class, authority);
        ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        Uri greeting = Uri.parse("content://" + authority + "/greeting");
        ContentValues values = new ContentValues();
        values.put("greeting", "Welcome back");
        values.put("shown", "yes");
        // Both keys come from a single insert on the greeting path, so the path does not limit
        // which keys are stored.
        resolver.insert(greeting, values);

        assertEquals("Welcome back", read(resolver, greeting));
        // "/text/shown" reads the same value as "/shown" does further down: only the last segment
        // picks the key.
        assertEquals("yes", read(resolver, Uri.parse("content://" + authority + "/text/shown")));

        // Deleting the greeting path counts one row and leaves "shown" in place.
        assertEquals(1, resolver.delete(greeting, null, null));
        // After the delete, the cursor still has a row, but its value is null.
        assertNull(read(resolver, greeting));
        assertEquals("yes", read(resolver, Uri.parse("content://" + authority + "/shown")));

        // The "/key" path clears every stored value, so "shown" also reads null afterwards.
        resolver.delete(Uri.parse("content://" + authority + "/key"), null, null);
        assertNull(read(resolver, Uri.parse("content://" + authority + "/shown")));
        // A path of three segments gets no cursor at all.
        assertNull(resolver.query(Uri.parse("content://" + authority + "/a/b/c"), null, null, null, null));
    }
}
