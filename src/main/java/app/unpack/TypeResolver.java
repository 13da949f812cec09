/*
 * Maps an entry's string key to the object to fill, or to null, in which case a fresh instance is
 * used.
 */
package app.unpack;

public interface TypeResolver {
    Object resolveByName(String name);
}
