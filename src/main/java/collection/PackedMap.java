/*
 * Exposes SimplePackedMap as a java.util.Map, with its keys and values kept in one shared array.
 * Entry, key and value views come from a single MapCollections object, created on first use. Its
 * callbacks read and change this map directly, so edits made through a view reach the map.
 */
package collection;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class PackedMap extends SimplePackedMap implements Map {

	MapCollections collections;

	private MapCollections getCollections() {
		if (collections == null) {
			collections = new MapCollections() {

				@Override
				protected void colClear() {
					clear();
				}

				@Override
				protected Object colGetEntry(int index, int offset) {
					// Each pair takes two adjacent slots, so index 3 with offset 1 reads slot 7.
					int slot = (index << 1) + offset;
					return array[slot];
				}

				@Override
				protected Map colGetMap() {
					return PackedMap.this;
				}

				@Override
				protected int colGetSize() {
					return size;
				}

				@Override
				protected int colIndexOfKey(Object key) {
					return indexOfKey(key);
				}

				@Override
				protected int colIndexOfValue(Object value) {
					return indexOfValue(value);
				}

				@Override
				protected void colPut(Object key, Object value) {
					put(key, value);
				}

				@Override
				protected void colRemoveAt(int index) {
					removeAt(index);
				}

				@Override
				protected Object colSetValue(int index, Object value) {
					return setValueAt(index, value);
				}
			};
		}
		return collections;
	}

	@Override
	public Set entrySet() {
		return getCollections().getEntrySet();
	}

	@Override
	public Set keySet() {
		return getCollections().getKeySet();
	}

	public boolean containsAllCollection(Collection collection) {
		return MapCollections.containsAllCollection(PackedMap.this, collection);
	}

	@Override
	public void putAll(Map map) {
		// Space for all incoming entries is reserved once before the puts. Keys already present
		// are overwritten, which leaves some of that capacity unused.
		ensureCapacity(size + map.size());

		for (Map.Entry<?,?> entry : (Set<Map.Entry>) map.entrySet()) {
			put(entry.getKey(), entry.getValue());
		}
	}

	@Override
	public Collection values() {
		return getCollections().getValues();
	}

	public PackedMap() {
		super();
	}

	public PackedMap(final int minimum) {
		super(minimum);
	}

	public PackedMap(final SimplePackedMap map) {
		super(map);
	}
}
