/*
 * Operations to refresh, save, read and ensure a push token.
 */
package pushtoken;

public interface TokenStore {
    void refresh();
    void saveToken(String token);
    String getToken();
    void ensureToken();
}
