/*
 * Runnable that sends one UdpEvent as a single-byte UDP packet holding its type, addressed to the
 * service's target address on BackgroundService.PORT.
 */
package app.service;

import com.gartaren.remotrcloud.models.UdpEvent;
import com.gartaren.remotrcloud.service.BackgroundService;

import java.net.DatagramPacket;

public class UdpEventSender implements Runnable {
    public final UdpEvent event;
    public final BackgroundService service;

    public UdpEventSender(BackgroundService service, UdpEvent event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            byte[] data = new byte[1];
            data[0] = this.event.getType();
            DatagramPacket sendPacket = new DatagramPacket(data, data.length, BackgroundService.getTargetAddress(this.service), BackgroundService.PORT);
            // With no open socket the event is dropped silently, and send errors are only printed,
            // so a failed event is not retried.
            if (!(BackgroundService.getSocket(this.service) == null || BackgroundService.getSocket(this.service).isClosed())) {
                BackgroundService.getSocket(this.service).send(sendPacket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
