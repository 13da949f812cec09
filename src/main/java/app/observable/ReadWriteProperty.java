/*
 * Extends the read contract with setValue, which takes the owner, the property and the new value.
 */
package app.observable;

import kotlin.reflect.KProperty;

public interface ReadWriteProperty extends ReadOnlyProperty {
   @Override
   Object getValue(Object thisRef, KProperty property);

   void setValue(Object thisRef, KProperty property, Object value);
}
