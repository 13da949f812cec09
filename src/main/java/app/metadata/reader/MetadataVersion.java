/*
 * Models a metadata version as a list of int components held by the Z6.a_2 base. Companion.read
 * builds one from a stream as a count followed by that many ints. isCompatibleWithCurrent checks
 * it against currentVersion (1.0.7) through the inherited f method.
 */
package app.metadata.reader;

import b6.G_2;
import b6.o_2;
import o6.g_2;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class MetadataVersion extends Z6.a_2 {

   public static final Companion companion = new Companion(null);

   public static final MetadataVersion currentVersion = new MetadataVersion(1, 0, 7);
   /**
    * Has no components at all.
    */
   public static final MetadataVersion INVALID = new MetadataVersion();

   public MetadataVersion(int... numbers) {
      // The copy keeps later writes to the caller's array from changing this version.
      super(Arrays.copyOf(numbers, numbers.length));
   }

   public boolean isCompatibleWithCurrent() {
      return this.f(currentVersion);
   }

   public static final class Companion {

      private Companion() {
      }

      public Companion(g_2 marker) {
         this();
      }

      // Reads a count followed by that many version components.
      public final MetadataVersion read(InputStream stream) {
         try {
            DataInputStream input = new DataInputStream(stream);
            // The int read here sets how many further ints the loop reads; a stream that ends
            // early makes readInt throw EOFException.
            Iterable range = new u6.c_2(1, input.readInt());
            Collection components = new ArrayList(o_2.u(range, 10));
            Iterator iterator = range.iterator();

            while (iterator.hasNext()) {
               ((G_2) iterator).b();
               components.add(input.readInt());
            }

            int[] values = o_2.D0(components);
            int[] copy = Arrays.copyOf(values, values.length);
            return new MetadataVersion(copy);
         } catch (Throwable thrown) {
            // The original exception, such as an IOException, reaches the caller unchanged even
            // though read declares none.
            throw sneakyThrow(thrown);
         }
      }

      // Rethrows checked exceptions without declaring them.
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
