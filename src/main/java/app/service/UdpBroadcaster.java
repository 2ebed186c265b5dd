/*
 * Thread that announces the server on the local network. About every three seconds it sends one
 * UDP packet made of the SERVER_BROADCAST type byte followed by the DeviceInfo server text. It
 * waits while that text is null, and keeps going after send errors. It stops when interrupted or
 * when the socket is missing or closed.
 */
package app.service;

import com.gartaren.remotrcloud.models.UdpEvent;
import com.gartaren.remotrcloud.service.BackgroundService;

import app.streaming.session.DeviceInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UdpBroadcaster extends Thread {
    public DeviceInfo source;
    public DatagramSocket socket;

    public UdpBroadcaster(DatagramSocket socket, DeviceInfo source) {
        this.source = source;
        this.socket = socket;
        setName("UdpBroadcast");
    }

    @Override
    public void run() {
        while (true) {
            try {
                if (isInterrupted()) {
                    break;
                }
                String msg = this.source.getServerInfo();
                if (msg == null) {
                    Thread.sleep(3000);
                    continue;
                }
                byte[] msgBytes = msg.getBytes();
                // One extra leading byte holds the event type, so text "abc" gives the packet
                // [type, 'a', 'b', 'c'].
                byte[] data = new byte[(msgBytes.length + 1)];
                data[0] = UdpEvent.SERVER_BROADCAST.getType();
                System.arraycopy(msgBytes, 0, data, 1, msgBytes.length);
                // The companion.broadcast system property can override the target, which otherwise
                // is the limited broadcast address.
                DatagramPacket sendPacket = new DatagramPacket(data, data.length, InetAddress.getByName(System.getProperty("companion.broadcast", "255.255.255.255")), BackgroundService.PORT);
                if (this.socket == null || this.socket.isClosed()) {
                    return;
                }
                this.socket.send(sendPacket);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
