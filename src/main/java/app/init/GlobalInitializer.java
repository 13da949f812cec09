/*
 * Holds one process-wide initializer that setInitializer installs once; a second install, or any
 * install after the initialized flag is set, throws IllegalStateException.
 */
package app.init;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class GlobalInitializer {
   public static final GlobalInitializer DEFAULT = new DefaultInitializer();
   private static final AtomicBoolean initialized = new AtomicBoolean(false);
   private static final AtomicReference initializer = new AtomicReference();

   public static void setInitializer(GlobalInitializer value) {
      if (!initialized.get()) {
         // compareAndSet from null lets only the first of several racing callers succeed.
         if (!initializer.compareAndSet(null, value)) {
            throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
         }
      } else {
         throw new IllegalStateException("Already initialized");
      }
   }

   static class DefaultInitializer extends GlobalInitializer {
   }
}
