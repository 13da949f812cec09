package app.storage;

import android.content.Context;

import java.io.File;

import o6.l_2;

public abstract class DataStoreFiles {
   /**
    * Always resolved against the application context's files directory, whichever context is
    * passed.
    */
   public static final File getDataStoreFile(Context context, String fileName) {
      l_2.f(context, "<this>");
      l_2.f(fileName, "fileName");
      return new File(context.getApplicationContext().getFilesDir(), l_2.l("datastore/", fileName));
   }
}
