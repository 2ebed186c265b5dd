/*
 * Background thread that reads UDP datagrams from a shared socket and turns the first byte of each
 * into a UdpEvent. It passes that event with the sender's address to a CommandHandler, then posts
 * the raw bytes on the default EventBus. It stops at the next loop check after an interrupt, when
 * the socket is missing or closed, or on any exception.
 */
package app.service;

import com.gartaren.remotrcloud.models.UdpEvent;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

public class CommandListener extends Thread {
    public CommandHandler handler;
    public DatagramSocket socket;

    public interface CommandHandler {
        void handle(InetAddress inetAddress, UdpEvent udpEvent);
    }

    public CommandListener(DatagramSocket socket, CommandHandler handler) {
        this.socket = socket;
        this.handler = handler;
        setName("CommandListener");
    }

    @Override
    public void run() {
        // One buffer serves every receive, and datagrams longer than 14 bytes are cut to that
        // length.
        byte[] data = new byte[14];
        while (!isInterrupted()) {
            try {
                DatagramPacket packet = new DatagramPacket(data, data.length);
                if (this.socket == null || this.socket.isClosed()) {
                    return;
                }
                this.socket.receive(packet);
                byte code = packet.getData()[0];
                // Negative first bytes are not commands
                if (code < 0) {
                    Thread.sleep(1);
                    continue;
                }
                UdpEvent command = UdpEvent.fromByte(code);
                // An unknown code (from a newer companion, say) skips the packet too.
                if (command == null) {
                    continue;
                }
                this.handler.handle(packet.getAddress(), command);
                // Only the received bytes are copied and posted, because the shared buffer is
                // overwritten by the next receive.
                org.greenrobot.eventbus.EventBus.getDefault().post(Arrays.copyOfRange(packet.getData(), 0, packet.getLength()).clone());
            } catch (Exception e) {
                // Closing the socket makes a blocked receive throw, which ends the thread here.
                return;
            }
        }
    }
}
