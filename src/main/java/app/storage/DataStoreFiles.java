/*
 * Resolves a named file inside a datastore folder under the app's private files directory; for
 * fileName "prefs.pb" the path is <filesDir>/datastore/prefs.pb.
 */
package app.storage;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public abstract class DataStoreFiles {
   public static final File getDataStoreFile(Context context, String fileName) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(fileName, "fileName");
      return new File(context.getApplicationContext().getFilesDir(), Intrinsics.stringPlus("datastore/", fileName));
   }
}
