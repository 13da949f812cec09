/*
 * Declares protobuf extension fields that attach annotation lists and a few extra values to a set
 * of message types, each built once in the static initializer. Each handle records its containing
 * type's default instance, its field number (150 to 153), its wire type and its Java value class.
 * A parser can only fill these fields when registerAllExtensions has added every handle to the
 * ExtensionRegistryLite it parses with. Readers then pull the values out of parsed messages
 * through these same handles.
 */
package app.metadata.reader;

import X6.d_2;
import X6.g_2;
import X6.l_2;
import X6.n_2;
import X6.q_2;
import X6.s_2;
import X6.u_2;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

public abstract class MetadataExtensions {
   public static final GeneratedMessageLite.GeneratedExtension classAnnotation;
   public static final GeneratedMessageLite.GeneratedExtension compileTimeValue;
   public static final GeneratedMessageLite.GeneratedExtension constructorAnnotation;
   public static final GeneratedMessageLite.GeneratedExtension enumEntryAnnotation;
   public static final GeneratedMessageLite.GeneratedExtension functionAnnotation;
   public static final GeneratedMessageLite.GeneratedExtension packageFqName;
   public static final GeneratedMessageLite.GeneratedExtension parameterAnnotation;
   public static final GeneratedMessageLite.GeneratedExtension propertyAnnotation;
   public static final GeneratedMessageLite.GeneratedExtension propertyGetterAnnotation;
   public static final GeneratedMessageLite.GeneratedExtension propertySetterAnnotation;
   public static final GeneratedMessageLite.GeneratedExtension typeAnnotation;
   public static final GeneratedMessageLite.GeneratedExtension typeParameterAnnotation;

   static {
      // Singular INT32 field 151 on l_2 messages with default 0, so an absent field reads as 0
      // rather than null.
      packageFqName = GeneratedMessageLite.newSingularGeneratedExtension(l_2.L(), 0, null, null, 151, WireFormat.FieldType.INT32, Integer.class);
      X6.c_2 classDefault = X6.c_2.z0();
      X6.b_2 annotationDefault = X6.b_2.z();
      WireFormat.FieldType messageType = WireFormat.FieldType.MESSAGE;
      // Repeated, unpacked message field 150 whose elements are X6.b_2; the null is the enum map,
      // unused for message fields.
      classAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(classDefault, annotationDefault, null, 150, messageType, false, X6.b_2.class);
      // Field 150 is reused on each containing type, which protobuf allows since extension numbers
      // only need to be unique within one containing message.
      constructorAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(d_2.I(), X6.b_2.z(), null, 150, messageType, false, X6.b_2.class);
      functionAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(X6.i_2.b0(), X6.b_2.z(), null, 150, messageType, false, X6.b_2.class);
      propertyAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(n_2.Z(), X6.b_2.z(), null, 150, messageType, false, X6.b_2.class);
      // Getter and setter annotations share the n_2 containing type with propertyAnnotation (150)
      // and compileTimeValue (151), so they take the distinct numbers 152 and 153.
      propertyGetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(n_2.Z(), X6.b_2.z(), null, 152, messageType, false, X6.b_2.class);
      propertySetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(n_2.Z(), X6.b_2.z(), null, 153, messageType, false, X6.b_2.class);
      // Singular message field; both the default value and the message prototype are the nested
      // type's default instance, so an absent field reads as that empty message.
      compileTimeValue = GeneratedMessageLite.newSingularGeneratedExtension(n_2.Z(), X6.b_2.b_3.c_2.M(), X6.b_2.b_3.c_2.M(), null, 151, messageType, X6.b_2.b_3.c_2.class);
      enumEntryAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(g_2.E(), X6.b_2.z(), null, 150, messageType, false, X6.b_2.class);
      parameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(u_2.J(), X6.b_2.z(), null, 150, messageType, false, X6.b_2.class);
      typeAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(q_2.Y(), X6.b_2.z(), null, 150, messageType, false, X6.b_2.class);
      typeParameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(s_2.L(), X6.b_2.z(), null, 150, messageType, false, X6.b_2.class);
   }

   /**
    * Must run on the registry before parsing, because getExtension only yields data for extensions
    * the registry knew while the bytes were read.
    */
   public static void registerAllExtensions(ExtensionRegistryLite registry) {
      registry.add(packageFqName);
      registry.add(classAnnotation);
      registry.add(constructorAnnotation);
      registry.add(functionAnnotation);
      registry.add(propertyAnnotation);
      registry.add(propertyGetterAnnotation);
      registry.add(propertySetterAnnotation);
      registry.add(enumEntryAnnotation);
      // Order of the adds is irrelevant, as the registry keys entries by containing type and field
      // number.
      registry.add(compileTimeValue);
      registry.add(parameterAnnotation);
      registry.add(typeAnnotation);
      registry.add(typeParameterAnnotation);
   }
}
