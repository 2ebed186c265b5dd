/*
 * Rebuilds one logical RMAPMessage from consecutive fragments. A packet with channel 0 starts a
 * message, later packets append their payload to it, and the message is passed on once its channel
 * reaches version minus one. Only one message is assembled at a time, held in currentMessage
 * between calls.
 */
package app.net;

import com.gartaren.remotrcloud.io.RMAPMessage;

import app.streaming.session.StreamStatistics;

import app.util.Log;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

public class PacketAggregator extends MessageToMessageDecoder {

    /**
     * The message being assembled; null between messages.
     */
    RMAPMessage currentMessage;
    private final StreamStatistics stats = StreamStatistics.getInstance();

    @Override
    protected void decode(ChannelHandlerContext cx, Object msg, List out) throws Exception {

        RMAPMessage rmap = (RMAPMessage)msg;

        if( rmap.getChannel() == 0) {
            // A new start discards the payload of any unfinished message, so an incomplete message
            // is dropped rather than delivered.
            if (currentMessage != null && currentMessage.getData() != null)
                currentMessage.getData().release();
            currentMessage = rmap;
        } else if (currentMessage != null) {
            // set inMessage last packet channel as current inMessage channel
            currentMessage.setChannel(rmap.getChannel());
            if (rmap.getData() != null) {
                // The fragment's payload is copied into the starting message's buffer and then
                // released, so the fragment's own buffer is not kept.
                currentMessage.getData().writeBytes(rmap.getData());
                rmap.getData().release();
            }
        } else {
            /**
             * If part of packet was lost or with wrong order skip entire frame
             * and wait for the next frame
             */
            Log.builder("Packet dropped ")
                    .append(rmap.getType())
                    .append(" ")
                    .append(rmap.getChannel())
                    .append(" ")
                    .append(rmap.getVersion())
                    .toString();

            if( rmap.getData() != null )
                rmap.getData().release();
        }

        // version acts as the fragment count. With version 3, fragments carry channels 0, 1 and 2,
        // and the message is emitted at channel 2 because 3 - 1 <= 2. A single packet with version
        // 1 or 0 is emitted at once.
        if( currentMessage != null && currentMessage.getVersion() - 1 <= currentMessage.getChannel() ) {
            if( RMAPMessage.MessageType.IMAGE == currentMessage.getType() ) {
                stats.onFrameReceived();
            }
            out.add( currentMessage );
            currentMessage = null;
        }
    }
}
