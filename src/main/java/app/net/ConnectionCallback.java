/*
 * Main-thread notifications of connection outcomes, invoked from RmapConnection.dispatchMessage.
 */
package app.net;

import java.net.InetAddress;

public interface ConnectionCallback {
    void onConnected(InetAddress address);
    void onConnectionFailed();
    void onConnectionBroken();
}
