/*
 * Contract for reading a value, given the owning object and the Kotlin property being read.
 */
package app.observable;

import kotlin.reflect.KProperty;

public interface ReadOnlyProperty {
   Object getValue(Object thisRef, KProperty property);
}
