/*
 * Reads a version header from the stream and, only when that version is compatible with
 * currentVersion, parses the rest as an m_2 message with all MetadataExtensions registered. The
 * fragment, null when incompatible, and the version go to u_2.a, whose result is returned.
 */
package app.metadata.reader;

import X6.m_2;

import a6.o_2;
import a6.u_2;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;

public abstract class MetadataReader {
   public static final o_2 readPackageFragment(InputStream stream) {
      o_2 result;
      try {
         MetadataVersion version = MetadataVersion.companion.read(stream);
         m_2 fragment;
         if (version.isCompatibleWithCurrent()) {
            ExtensionRegistryLite registry = ExtensionRegistryLite.d();
            MetadataExtensions.registerAllExtensions(registry);
            fragment = m_2.X(stream, registry);
         } else {
            fragment = null;
         }
         result = u_2.a(fragment, version);
      } catch (Throwable e) {
         // Close the stream and attach any close failure to the pending exception.
         try {
            throw e;
         } finally {
            l6.b_2.a(stream, e);
         }
      }
      // On success the same helper runs with null, since no exception is pending.
      l6.b_2.a(stream, null);
      return result;
   }
}
