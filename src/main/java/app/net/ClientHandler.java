/*
 * Last inbound stage for decoded RMAPMessages. It answers a PING by echoing it back as a PONG,
 * turns a PONG timestamp into a round-trip time, and routes every other type to the queue of the
 * consumer that the MessageDispatcher registers for that type. Errors go to the ErrorListener
 * before the channel is closed.
 */
package app.net;

import com.gartaren.remotrcloud.io.RMAPMessage;
import com.gartaren.remotrcloud.io.RMAPMessage.MessageType;

import app.net.rmap.MessageSource;
import app.streaming.session.StreamStatistics;

import app.util.Log;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class ClientHandler extends ChannelInboundHandlerAdapter {

    private final ErrorListener errorListener;
    private StreamStatistics stats = StreamStatistics.getInstance();
    private MessageDispatcher session;
    /**
     * Optional; when set, it receives each positive round-trip time measured from a PONG.
     */
    public JitterController latencyListener;

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        ctx.fireChannelActive();
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        ctx.fireChannelInactive();
    }

    public ClientHandler(MessageDispatcher session, ErrorListener errorListener) {
        super();
        this.session = session;
        this.errorListener = errorListener;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {

        RMAPMessage rmapMsg = (RMAPMessage) msg;
        if (MessageType.PING == rmapMsg.getType()) {
            // The same message object is written back, so it is not recycled here.
            rmapMsg.setType(MessageType.PONG);
            ctx.writeAndFlush(rmapMsg);
        } else if (MessageType.PONG == rmapMsg.getType()) {
            // A PONG carries the sender's millisecond clock in its first 8 bytes: one sent at 1000
            // and read at 1045 gives an rtt of 45. Payloads shorter than 8 bytes are ignored.
            if( rmapMsg.getData() != null && rmapMsg.getData().readableBytes() >= 8 ) {
                long rtt = System.currentTimeMillis() - rmapMsg.getData().readLong();
                // A zero or negative value is neither passed to the listener nor stored in the
                // statistics.
                if( rtt > 0 ) {
                    if (latencyListener != null) {
                        latencyListener.setTargetDelay(rtt);
                    }
                    stats.rttMs = rtt;
                }
                String s = "PONG " + rtt;
            }
            rmapMsg.recycle();
        } else {
            // The first IMAGE marks the session started and fires onImageReceived once; later
            // images skip this step.
            if( !session.started && RMAPMessage.MessageType.IMAGE == rmapMsg.getType() ) {
                session.started = true;
                session.callback.onImageReceived();
            }

            MessageSource target = rmapMsg.getType() == null ? null : session.consumersByType.get(rmapMsg.getType());
            if (target != null) {
                // When the queue is full, the oldest queued message is dropped and recycled to
                // make room. If the second offer also fails, the new message is recycled instead,
                // so every message ends up either queued or recycled.
                if( !target.getQueue().offer(rmapMsg) ) {
                    Log.builder("Offer failed ").append(target.getClass()).append(" ").append(rmapMsg.getType()).toString();
                    RMAPMessage oldMessage = (RMAPMessage)target.getQueue().pollFirst();
                    if( oldMessage != null ) {
                        oldMessage.recycle();
                    }
                    if( !target.getQueue().offer(rmapMsg) ) {
                        rmapMsg.recycle();
                    }
                    target.release();
                }
            } else {
                // Types with no registered consumer, including a null type, are recycled and not
                // forwarded.
                rmapMsg.recycle();
                String s = "Data buffer not supported " + rmapMsg.getType();
            }
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        if( errorListener != null ) {
            errorListener.onError(cause);
        }
        // RmapConnection's onError posts BROKEN_CONNECTION and clears connected before this close,
        // so the close listener does not post the event again.
        ctx.close();
    }

    public interface ErrorListener {
        void onError( Throwable cause );
    }
}
