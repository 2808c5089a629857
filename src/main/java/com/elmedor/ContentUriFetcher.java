/*
 * Glide data fetcher that opens a content Uri through a subclass-supplied openFile and hands the
 * result to the load callback. loadData stores the opened object in a field so that cleanup can
 * later pass it to the subclass close. cancel does nothing, and results are reported as local
 * data.
 */
package com.elmedor;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.DataSource;

public abstract class ContentUriFetcher implements DataFetcher {
   private final ContentResolver contentResolver;
   private final Uri uri;
   private Object data;

   protected abstract Object openFile(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

   protected abstract void close(Object data) throws IOException;

   @Override
   public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
      Object o;
      try {
         o = this.data = this.openFile(this.uri, this.contentResolver);
      } catch (FileNotFoundException e) {
         // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled for
         // this tag; the callback is told either way.
         if (Log.isLoggable("LocalUriFetcher", 3)) {
            Log.d("LocalUriFetcher", "Failed to open Uri", e);
         }

         callback.onLoadFailed(e);
         return;
      }

      callback.onDataReady(o);
   }

   @Override
   public void cleanup() {
      Object data = this.data;
      // Runs only when loadData has stored something; a failed first open leaves data unset, and
      // then nothing is closed.
      if (data != null) {
         try {
            this.close(data);
         } catch (IOException e) {
            // Closing failures are ignored.
         }
      }

   }

   @Override
   public void cancel() {
   }

   @Override
   public DataSource getDataSource() {
      return DataSource.LOCAL;
   }

   public ContentUriFetcher(ContentResolver contentResolver, Uri uri) {
      this.contentResolver = contentResolver;
      this.uri = uri;
   }
}
