/*
 * Single method that takes a key and a Function0 value factory and returns an object.
 */
package app.lock;

import kotlin.jvm.functions.Function0;

public interface ValueProducer {
	Object produce(Object key, Function0 valueFactory);
}
