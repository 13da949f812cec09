/*
 * Classifies reflection classes and converts msgpack scalars to a target field or element type.
 * Three static sets, built once when the class loads, back the isPrimitive, isPlainType and
 * isPrimitiveOrBoxed checks; the plain set is the primitive-and-boxed set plus String.
 * convertPlainValue widens or narrows the number shapes that readPlainValue produces, turns
 * strings into enum constants and 4- or 8-byte payloads into Date, and otherwise returns null or
 * throws, depending on strict.
 */
package app.unpack;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public abstract class TypeUtil {

    private static final Set<Class> PLAIN_TYPES = createPlainSet();
    private static final Set<Class> PRIMITIVES = createPrimitiveSet();
    private static final Set<Class> PRIMITIVE_AND_BOXED_TYPES = createPrimitiveAndBoxedSet();

    /**
     * Returns a value assignable to clazz, or null when the conversion fails. Strict mode turns a
     * null clazz, or a failed non-null value, into an exception. A null value returns null except
     * for the char, byte, short and void types, which always throw.
     */
    public static Object convertPlainValue(Class clazz, Object value, boolean strict) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (clazz == null) {
            if (strict) {
                throw new RuntimeException("Type mismatch for");
            } else {
                return null;
            }
        }

        if (clazz == String.class) {
            if ((value instanceof String) || value == null) {
                return value;
            }
        } else if (clazz == boolean.class || clazz == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
        } else if (clazz == int.class || clazz == Integer.class) {
            if (value instanceof Integer) {
                return value;
            } else if (value instanceof Long) {
                // The cast keeps only the low 32 bits, so 4294967297 becomes 1.
                return (int) ((long) value);
            }
        } else if (clazz == long.class || clazz == Long.class) {
            if (value instanceof Long) {
                return value;
            } else if (value instanceof Integer) {
                return (long) ((int) value);
            } else if (value instanceof BigInteger) {
                // longValue keeps the low 64 bits, so UINT64 values above Long.MAX_VALUE come back
                // negative.
                return ((BigInteger) value).longValue();
            }
        } else if (clazz == double.class || clazz == Double.class) {
            if (value instanceof Double) {
                return value;
            } else if (value instanceof Float) {
                return (double) ((float) value);
            } else if (value instanceof Integer) {
                return (double) ((int) value);
            }
        } else if (clazz == Character.class || clazz == char.class) {
            throw new RuntimeException("type not supported for now");

        } else if (clazz == byte.class || clazz == Byte.class) {
            throw new RuntimeException("type not supported for now");

        } else if (clazz == short.class || clazz == Short.class) {
            throw new RuntimeException("type not supported for now");

        } else if (clazz == void.class || clazz == Void.class) {
            throw new RuntimeException("type not supported for now");

        } else if (clazz.getSuperclass() == Enum.class) {
            if (value instanceof String) {
                Method M = clazz.getMethod("valueOf", String.class);
                if (M != null) {
                    return M.invoke(null, value);
                }
            }
        } else if (clazz == Date.class) {
            if (value instanceof byte[]) {
                byte byteValue[] = (byte[]) value;
                // Four bytes hold big-endian seconds; for example, 00 00 00 3C is 60 seconds,
                // which gives new Date(60000).
                if (byteValue.length == 4) {
                    long ts = (((byteValue[0] & 0xFF) << 24) | ((byteValue[1] & 0xFF) << 16) | ((byteValue[2] & 0xFF) << 8) | (byteValue[3] & 0xFF)) * 1000L;
                    return new Date(ts);
                } else if (byteValue.length == 8) {
                    // Eight bytes split into the low 34 bits as seconds and the high 30 bits as
                    // nanoseconds; the nanoseconds are truncated to whole milliseconds, so 1500000
                    // ns adds 1 ms.
                    long ts = ((byteValue[3] & 0x03L) << 32) | ((((byteValue[4] & 0xFF) << 24) | ((byteValue[5] & 0xFF) << 16) | ((byteValue[6] & 0xFF) << 8) | (byteValue[7] & 0xFF)) & 0xFFFFFFFFL);
                    long nanos = (((byteValue[0] & 0xFF) << 24) | ((byteValue[1] & 0xFF) << 16) | ((byteValue[2] & 0xFF) << 8) | (byteValue[3] & 0xFF)) >>> 2;
                    ts = ts * 1000 + nanos / 1000000;
                    return new Date(ts);
                }
            }
        } else if (value == null) {
            return null;

        } else {
            if (strict) {
                throw new RuntimeException("Invalid plain type to object assignment");
            }
        }

        // Reached when a known type received a value it can't convert; for example, a String for
        // an int field returns null in lenient mode and throws in strict mode.
        if (value == null || !strict) {
            return null;
        } else {
            throw new RuntimeException("Type mismatch for");
        }
    }

    /**
     * Holds the nine primitive class literals, including void; isPrimitive lets setFieldValue tell
     * int from Integer when a null arrives.
     */
    private static Set<Class> createPrimitiveSet() {

        Set<Class> set = new HashSet<Class>();
        set.add(boolean.class);
        set.add(char.class);
        set.add(byte.class);
        set.add(short.class);
        set.add(int.class);
        set.add(long.class);
        set.add(float.class);
        set.add(double.class);
        set.add(void.class);
        return set;
    }

    /**
     * isPlainType marks the types a msgpack map can't populate, so ObjectUnpacker skips such maps
     * instead of instantiating the type.
     */
    private static Set<Class> createPlainSet() {

        Set<Class> set = new HashSet<Class>();
        set.add(String.class);
        set.add(Boolean.class);
        set.add(boolean.class);
        set.add(Character.class);
        set.add(char.class);
        set.add(Byte.class);
        set.add(byte.class);
        set.add(Short.class);
        set.add(short.class);
        set.add(Integer.class);
        set.add(int.class);
        set.add(Long.class);
        set.add(long.class);
        set.add(Float.class);
        set.add(float.class);
        set.add(Double.class);
        set.add(double.class);
        set.add(Void.class);
        set.add(void.class);
        return set;
    }

    /**
     * Pairs each primitive with its wrapper, so ObjectUnpacker treats int and Integer alike except
     * when handling null.
     */
    private static Set<Class> createPrimitiveAndBoxedSet() {
        Set<Class> set = new HashSet<Class>();
        set.add(Boolean.class);
        set.add(boolean.class);
        set.add(Character.class);
        set.add(char.class);
        set.add(Byte.class);
        set.add(byte.class);
        set.add(Short.class);
        set.add(short.class);
        set.add(Integer.class);
        set.add(int.class);
        set.add(Long.class);
        set.add(long.class);
        set.add(Float.class);
        set.add(float.class);
        set.add(Double.class);
        set.add(double.class);
        set.add(Void.class);
        set.add(void.class);
        return set;
    }

    public static boolean isPrimitive(Class clazz) {
        return PRIMITIVES.contains(clazz);
    }

    public static boolean isPlainType(Class clazz) {
        return PLAIN_TYPES.contains(clazz);
    }

    public static boolean isPrimitiveOrBoxed(Class clazz) {
        return PRIMITIVE_AND_BOXED_TYPES.contains(clazz);
    }
}
