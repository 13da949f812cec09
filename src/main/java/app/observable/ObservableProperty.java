/*
 * Stores one property value and lets subclasses veto or react to writes: setValue asks
 * beforeChange with the old and new values, stores the new one only if it returns true, then calls
 * afterChange.
 */
package app.observable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public abstract class ObservableProperty implements ReadWriteProperty {
	private Object value;

	public ObservableProperty(Object value) {
		this.value = value;
	}

	@Override
	public Object getValue(Object receiver, KProperty property) {
		Intrinsics.checkNotNullParameter(property, "property");
		return value;
	}

	@Override
	public void setValue(Object receiver, KProperty property, Object value) {
		Intrinsics.checkNotNullParameter(property, "property");
		Object oldValue = this.value;
		// A false result leaves the stored value untouched and skips afterChange; e.g. with old 3
		// and new 5, a false veto keeps 3.
		if (!beforeChange(property, oldValue, value)) {
			return;
		}
		this.value = value;
		afterChange(property, oldValue, value);
	}

	protected void afterChange(KProperty property, Object oldValue, Object newValue) {
		Intrinsics.checkNotNullParameter(property, "property");
	}

	protected abstract boolean beforeChange(KProperty property, Object oldValue, Object newValue);

	@Override
	public String toString() {
		return "ObservableProperty(value=" + value + ')';
	}
}
