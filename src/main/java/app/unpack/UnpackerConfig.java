/*
 * Holds the converter registry and the strict flag, and builds a new ObjectUnpacker for each
 * unpack call, so registerConverter and setStrict affect later calls. unpack reads the next map
 * and casts the result to clazz.
 */
package app.unpack;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.msgpack.core.MessageUnpacker;

public final class UnpackerConfig {

    HashMap converters;
    boolean strict;

    public UnpackerConfig() {
        this.converters = new HashMap();
        this.strict = false;
    }

    // Reads the next map into obj, or into a new instance of clazz when obj is null.
    public Object unpackWith(ObjectUnpacker unpacker, Class clazz, Object obj) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, IOException {
        return unpacker.unpackMap(clazz, obj);
    }

    public Object unpack(MessageUnpacker unpacker, Class clazz, Object obj) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, IOException {
        // The converters map is handed over by reference, not copied; the cast throws a
        // ClassCastException if the result isn't a clazz instance.
        return (clazz).cast(this.unpackWith(new ObjectUnpacker(unpacker, converters, strict), clazz, obj));
    }

    /**
     * Returns this for chaining; registering the same class again replaces its resolver.
     */
    public UnpackerConfig registerConverter(Class clazz, TypeResolver resolver) {
        converters.put(clazz, resolver);
        return this;
    }

    public UnpackerConfig setStrict(boolean b) {
        this.strict = b;
        return this;
    }

}
