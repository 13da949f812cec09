/*
 * Both flags come from one argument, with offline as its negation, so exactly one of them is true.
 */
package events;

/**
 * The server socket connected (connected true) or disconnected (offline true).
 */
public class ConnectionEvent2 {
    public final boolean connected;
    public final boolean offline;

    public ConnectionEvent2(boolean connected) {
        this.connected = connected;
        this.offline = !connected;
    }
}
