/*
 * Walks a msgpack stream with a MessageUnpacker and fills Java objects by reflection. unpackMap
 * reads a map header and passes the entries to unpackFields, which finds each key as a declared
 * field and recurses into unpackArray or into itself for nested arrays and maps. Scalars pass
 * through readPlainValue and TypeUtil.convertPlainValue before setArrayElement or setFieldValue
 * store them. The strict flag decides whether mismatches throw or are skipped. Every branch
 * consumes its value even when there is no target, which keeps the stream aligned.
 */
package app.unpack;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.msgpack.core.MessageFormat;
import org.msgpack.core.MessageUnpacker;

import org.msgpack.value.ValueType;

// Unpacks msgpack maps and arrays into objects by reflection, matching map keys to field names.
public final class ObjectUnpacker {
    MessageUnpacker unpacker;
    /**
     * Keyed by array component class; an array field whose component class is present here is read
     * from a map through unpackMapWithResolver.
     */
    HashMap converters;
    /**
     * When false, nulls aimed at primitives and type mismatches are skipped instead of throwing.
     */
    boolean strict;

    ObjectUnpacker(MessageUnpacker unpacker, HashMap converters, boolean strict) {
        this.unpacker = unpacker;
        this.converters = converters;
        this.strict = strict;
    }

    /**
     * Consumes exactly one scalar and returns it boxed; callers must handle ARRAY and MAP
     * themselves, because those throw here.
     */
    private Object readPlainValue(MessageFormat format, ValueType valueType) throws IOException {
        switch (valueType) {
            case NIL:
                unpacker.unpackNil();
                return null;
            case BOOLEAN:
                return unpacker.unpackBoolean();
            case INTEGER:
                // UINT64 can exceed a long, so it becomes a BigInteger; UINT32 values above
                // 2147483647 overflow an int, so they share the long path with INT64; narrower
                // formats fit an Integer.
                switch (format) {
                    case UINT64:
                        return unpacker.unpackBigInteger();
                    case INT64:
                    case UINT32:
                        return unpacker.unpackLong();
                    default:
                        return unpacker.unpackInt();
                }
            case FLOAT:
                return unpacker.unpackDouble();
            case STRING:
                return unpacker.unpackString();
            case BINARY:
                int length = unpacker.unpackBinaryHeader();
                byte[] array = new byte[length];
                unpacker.readPayload(array);
                return array;
            case EXTENSION:
                // Only the payload bytes are returned; the header's extension type code is
                // dropped.
                int extLength = unpacker.unpackExtensionTypeHeader().getLength();
                byte[] extArray = new byte[extLength];
                unpacker.readPayload(extArray);
                return extArray;
            case ARRAY:
            case MAP:
            default:
                throw new RuntimeException();
        }
    }

    /**
     * A value is stored only when it fits the element class: non-null for primitive or boxed
     * classes, and an exact class match otherwise, so a subclass instance is rejected; null is
     * stored in object arrays. A mismatch throws in strict mode and otherwise leaves the slot
     * untouched.
     */
    public void setArrayElement(Object objArray, int index, Class innerInstanceClass, Object innerObj) {
        if (TypeUtil.isPrimitiveOrBoxed(innerInstanceClass)) {
            if (innerObj == null) {
                if (this.strict) {
                    throw new RuntimeException("Primitive array null assignment");
                }
            } else {
                Array.set(objArray, index, innerObj);
                return;
            }
        } else if (innerObj == null) {
            Array.set(objArray, index, (Object) null);
            return;
        } else {
            if (innerObj.getClass() == innerInstanceClass) {
                Array.set(objArray, index, innerObj);
                return;
            }
            if (this.strict) {
                throw new RuntimeException("Array assignment inconsistent types");
            }
        }
    }

    /**
     * For a primitive field, a null value falls back to the same field's value in defaultObj, and
     * with no defaultObj the field keeps its current value. Boxed fields accept null. Object
     * fields need an exact class match.
     */
    public void setFieldValue(Object obj, Object defaultObj, Field field, Object pvalue) throws IllegalAccessException {
        if (TypeUtil.isPrimitiveOrBoxed(field.getType())) {
            if (pvalue != null) {
                field.set(obj, pvalue);
            } else if (!TypeUtil.isPrimitive(field.getType())) {
                field.set(obj, null);
            } else if (defaultObj != null) {
                field.set(obj, field.get(defaultObj));
            }
        } else if (pvalue == null) {
            field.set(obj, null);
        } else if (pvalue.getClass() == field.getType()) {
            field.set(obj, pvalue);
        } else {
            if (this.strict) {
                throw new RuntimeException("Invalid plain type to object assignment");
            }
        }
    }

    /**
     * For an array class the component type is instantiated, not the array, so a single element
     * can be filled; the class needs a no-argument constructor, which setAccessible allows to be
     * private.
     */
    public Object newInstanceOf(Class clazz) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class inClass = clazz.getComponentType();
        if (inClass == null) {
            inClass = clazz;
        }

        Constructor<?> ctor = inClass.getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }

    public Object unpackMap(Class clazz, Object obj) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, IOException {
        // The format is only peeked, so a non-map value throws without being consumed.
        if (this.unpacker.getNextFormat().getValueType() != ValueType.MAP) {
            throw new RuntimeException();
        }

        int length = this.unpacker.unpackMapHeader();
        // A given obj is filled in place, and a fresh instance then acts as defaultObj, so a
        // primitive field sent as nil is reset to its constructor value rather than keeping obj's
        // value.
        Object newObj = obj == null ? newInstanceOf(clazz) : obj;
        Object defaultObj = null;
        if (obj != null) {
            defaultObj = newInstanceOf(clazz);
        }

        return unpackFields(clazz, newObj, defaultObj, length);
    }

    /**
     * Reads count elements into indices 0 to count-1 of arrayObj. With a null arrayObj or fcls the
     * values are still read and then discarded, which leaves the stream positioned after the
     * array.
     */
    public Object unpackArray(Object arrayObj, Class fcls, int count) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, IOException {

        for (int i = 0; i < count; i++) {
            if (!this.unpacker.hasNext()) {
                throw new RuntimeException();
            }

            MessageFormat nextFormat = unpacker.getNextFormat();
            ValueType valueType = nextFormat.getValueType();
            int length;
            Object obj, plainObj;
            Class dataType;
            switch (valueType) {
                case ARRAY:
                    length = unpacker.unpackArrayHeader();
                    dataType = null;
                    // For an int[][] field, fcls is int[], so each nested array becomes a new
                    // int[length]; without an array class the child is read into a null target.
                    if (fcls != null && fcls.getComponentType() != null) {
                        dataType = fcls.getComponentType();
                    }

                    obj = dataType == null ? null : Array.newInstance(dataType, length);
                    plainObj = unpackArray(obj, dataType, length);
                    if (arrayObj != null) {
                        setArrayElement(arrayObj, i, fcls, plainObj);
                    }
                    break;
                case MAP:
                    length = unpacker.unpackMapHeader();
                    plainObj = null;
                    // A plain element type can't take map entries, so the map is walked with a
                    // null target just to skip it.
                    if (fcls != null && !TypeUtil.isPlainType(fcls)) {
                        plainObj = newInstanceOf(fcls);
                    }
                    unpackFields(fcls, plainObj, null, length);
                    if (arrayObj != null) {
                        setArrayElement(arrayObj, i, fcls, plainObj);
                    }
                    break;
                default:
                    plainObj = readPlainValue(nextFormat, valueType);
                    if (arrayObj != null) {
                        setArrayElement(arrayObj, i, fcls, TypeUtil.convertPlainValue(fcls, plainObj, this.strict));
                    }
                    break;
            }
        }
        return arrayObj;
    }


    /**
     * Each key goes to the resolver. A non-null result is filled from the entry's map value, with
     * a fresh fcls instance as its defaults; a null result means a fresh instance is filled
     * instead. Results land in arrayObj in entry order, while array and scalar values are read and
     * discarded, which leaves their slots unset.
     */
    public Object unpackMapWithResolver(Object arrayObj, Class fcls, int entries, TypeResolver resolver) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, IOException {

        for (int i = 0; i < entries; i++) {
            if (!this.unpacker.hasNext()) {
                throw new RuntimeException();
            }

            if (unpacker.getNextFormat().getValueType() != ValueType.STRING) {
                throw new RuntimeException();
            }

            String name = this.unpacker.unpackString();
            MessageFormat nextFormat = unpacker.getNextFormat();
            ValueType valueType = nextFormat.getValueType();
            Object plainObj, obj;

            switch (valueType) {
                case ARRAY:
                    unpackArray(null, null, unpacker.unpackArrayHeader());
                    break;
                case MAP:
                    int length = unpacker.unpackMapHeader();
                    plainObj = resolver.resolveByName(name);
                    obj = null;
                    if (plainObj != null) {
                        obj = newInstanceOf(fcls);
                    } else {
                        plainObj = newInstanceOf(fcls);
                    }

                    unpackFields(fcls, plainObj, obj, length);
                    if (arrayObj != null) {
                        setArrayElement(arrayObj, i, fcls, plainObj);
                    }
                    break;
                default:
                    readPlainValue(nextFormat, valueType);
                    break;
            }
        }
        return arrayObj;
    }

    /**
     * Reads keyValueCount string-keyed entries, reducing an array class for fcls to its component
     * type first. Unknown keys and a null obj still consume their values, so the loop stays
     * aligned with the stream.
     */
    public Object unpackFields(Class fcls, Object obj, Object defaultObj, int keyValueCount) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, IOException {
        Class dataType = null;
        if (fcls != null) {
            dataType = fcls.getComponentType();
        }
        if (dataType != null) {
            fcls = dataType;
        }

        for (int i = 0; i < keyValueCount; i++) {
            if (!this.unpacker.hasNext()) {
                throw new RuntimeException();
            }

            if (unpacker.getNextFormat().getValueType() != ValueType.STRING) {
                throw new RuntimeException();
            }

            String name = this.unpacker.unpackString();
            MessageFormat nextFormat = unpacker.getNextFormat();
            ValueType valueType = nextFormat.getValueType();
            Field fieldDefaultValue = null;
            Class declaringClass = fcls;
            // The search climbs superclasses until the name is found or getSuperclass returns
            // null, so a field declared in a subclass hides one with the same name in a parent.
            while (declaringClass != null && fieldDefaultValue == null) {
                try {
                    fieldDefaultValue = declaringClass.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    // continue with the superclass
                }
                declaringClass = declaringClass.getSuperclass();
            }

            if (fieldDefaultValue != null && !fieldDefaultValue.isAccessible()) {
                fieldDefaultValue.setAccessible(true);
            }


            Object plainObj, newObj;
            Object fieldDefaultObj = null;

            switch (valueType) {
                case ARRAY:
                    dataType = null;
                    int length = unpacker.unpackArrayHeader();
                    // The field's array type fixes the element class; for example, a String[]
                    // field gets a new String[length] that unpackArray fills before it is
                    // assigned.
                    if (fieldDefaultValue != null && fieldDefaultValue.getType() != null) {
                        dataType = fieldDefaultValue.getType().getComponentType();
                    }

                    fieldDefaultObj = dataType == null ? null : Array.newInstance(dataType, length);
                    unpackArray(fieldDefaultObj, dataType, length);
                    if (fieldDefaultValue != null && obj != null) {
                        setFieldValue(obj, null, fieldDefaultValue, fieldDefaultObj);
                    }
                    break;
                case MAP:
                    length = unpacker.unpackMapHeader();
                    Class fieldType = null;
                    if (fieldDefaultValue != null && !TypeUtil.isPlainType(fieldDefaultValue.getType())) {
                        fieldType = fieldDefaultValue.getType();
                    }

                    // An array field whose component class has a registered resolver is read from
                    // a name-keyed map, one element per entry.
                    if (fieldType != null && fieldType.isArray() && this.converters.containsKey(fieldType.getComponentType())) {
                        dataType = fieldType.getComponentType();
                        plainObj = Array.newInstance(dataType, length);
                        unpackMapWithResolver(plainObj, dataType, length, (TypeResolver) this.converters.get(fieldType.getComponentType()));
                        setFieldValue(obj, null, fieldDefaultValue, plainObj);
                    } else {
                        newObj = null;
                        plainObj = null;
                        // An existing nested object is filled in place, with a fresh instance of
                        // the field type as its defaults; otherwise a new instance is created,
                        // filled and assigned.
                        if (obj != null && fieldType != null) {
                            newObj = fieldDefaultValue.get(obj);
                            if (newObj != null) {
                                plainObj = newInstanceOf(fieldType);
                            }
                        }

                        if (newObj == null && fieldType != null) {
                            newObj = newInstanceOf(fieldType);
                        }

                        unpackFields(fieldType, newObj, plainObj, length);
                        if (fieldDefaultValue != null && obj != null && newObj != null) {
                            setFieldValue(obj, null, fieldDefaultValue, newObj);
                        }
                    }
                    break;
                default:
                    plainObj = readPlainValue(nextFormat, valueType);
                    if (fieldDefaultValue != null && obj != null) {
                        // Scalars are first converted to the field's declared type; for example, a
                        // UINT32 read as a Long becomes an int for an int field, and nil on a
                        // primitive falls back to defaultObj.
                        setFieldValue(obj, defaultObj, fieldDefaultValue, TypeUtil.convertPlainValue(fieldDefaultValue.getType(), plainObj, this.strict));
                    }
                    break;

            }
        }
        return obj;
    }


}
