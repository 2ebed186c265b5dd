/*
 * Splits a TCP byte stream into RMAPMessages. Each frame has a 13-byte little-endian header
 * followed by the payload: the four bytes R M A P, a type byte, version and channel shorts, and a
 * payload length int. The header fields are kept between calls because the payload may arrive in a
 * later read, and a payloadSize above zero means a header is parsed and its payload is awaited.
 * Bytes skipped while searching for the next header are counted and reported as a PACKET_LOSS
 * message.
 */
package app.net;

import com.gartaren.remotrcloud.io.RMAPMessage;

import app.streaming.session.StreamStatistics;

import app.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

/**
 * rmap decoder with implementation of discarding
 * unknown preceding bytes.
 */
public class RmapFrameDecoder extends ByteToMessageDecoder {

    private StreamStatistics stats = StreamStatistics.getInstance();

    /**
     * Zero or less means the next call must find and parse a header.
     */
    private int payloadSize = 0;
    /**
     * Bytes discarded since the last frame was emitted; a non-zero count marks packet loss.
     */
    private int skippedBytes = 0;
    private boolean packetLossDetected = false;
    private byte type;
    private short version;
    private short channel;
    private final int[] rmapMagic = {'R', 'M', 'A', 'P'};
    /**
     * Set when the buffer ends inside a partial magic match, so the next scan logs the first byte
     * it sees.
     */
    private boolean pendingResync = false;

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {

        if( payloadSize <= 0 ) {

            // A full header is needed before scanning, so fewer than 13 buffered bytes wait for
            // more data.
            if( in.readableBytes() < 13 )
                return;

            // without a header every buffered byte is skipped
            int rmapIndex = in.writerIndex();
            boolean hasRmap = false;
            for (int index = in.readerIndex(); index < in.writerIndex(); index++) {

                if (pendingResync) {
                    Log.builder("Next byte").append(in.getByte(index)).toString();
                    pendingResync = false;
                }

                int rmapBuffTestIndex = index;
                int rmapLoop = 0;
                // Compares up to four bytes starting at index with the magic; rmapLoop only
                // reaches rmapMagic.length on a full match.
                for (; rmapLoop < rmapMagic.length; rmapLoop++) {
                    if (in.getByte(rmapBuffTestIndex) != rmapMagic[rmapLoop]) {
                        break;
                    }
                    rmapBuffTestIndex++;
                    // Stops before reading past the written bytes when the buffer ends partway
                    // through the magic.
                    if (rmapBuffTestIndex == in.writerIndex() && rmapLoop != rmapMagic.length - 1) {
                        Log.builder("Stream end without rmap ")
                                .append(in.getByte(rmapBuffTestIndex - 1))
                                .toString();
                        pendingResync = true;
                        break;
                    }
                }

                if (rmapLoop == rmapMagic.length) {
                    rmapIndex = index;
                    hasRmap = true;
                    break;
                }
            }

            // Bytes before the magic are discarded. If the magic starts at reader index + 5, five
            // bytes are skipped and counted.
            int skipBytes = rmapIndex - in.readerIndex();
            if (skipBytes > 0) {
                in.skipBytes(skipBytes);
                stats.recordBytesRead(skipBytes);
                skippedBytes += skipBytes;
            }

            if (!hasRmap) {
                return;
            }

            // Skipping can leave a magic match with fewer than 13 bytes after it, so the header is
            // read only once it is complete.
            if( in.readableBytes() < 13 )
                return; // We don't have enough header bytes buffered yet

            if( in.readByte() != 'R' ) return;
            if( in.readByte() != 'M' ) return;
            if( in.readByte() != 'A' ) return;
            if( in.readByte() != 'P' ) return;
            type = in.readByte();
            version = in.readShortLE();
            channel = in.readShortLE();
            payloadSize = in.readIntLE();
            // A length outside 0..65536 rejects the frame. Its header is consumed and counted as
            // skipped, and the state is reset so the next call scans for a new magic.
            if( payloadSize > 65536 || payloadSize < 0 ) {
                Log.builder("Frame size too large ").append(payloadSize).toString();
                stats.recordBytesRead(13);
                skippedBytes += 13;
                payloadSize = 0;
                return;
            }

            stats.recordBytesRead(13);
        }

        // A zero-length frame is emitted right after its header.
        if( payloadSize > 0 && in.readableBytes() < payloadSize ) {
            /* In - buffer doesn't have required payload length yet */
            return;
        }

        if ( skippedBytes > 0 ) {
            packetLossDetected = true;
            Log.builder("Total bytes skipped ").append(skippedBytes).toString();
            skippedBytes = 0;
        }

        RMAPMessage rmap = RMAPMessage.obtain();
        rmap.setType(RMAPMessage.MessageType.map.get(type));
        rmap.setChannel(channel);
        rmap.setVersion(version);
        if( payloadSize > 0 ) {
            rmap.setData(in.readBytes(payloadSize));
            stats.recordBytesRead(payloadSize);
        }

        out.add(rmap);

        // The loss notice follows the last fragment of a message (version - 1 <= channel), the
        // same completion rule PacketAggregator uses, so it arrives after the affected message.
        if( packetLossDetected && version - 1 <= channel ) {
            out.add(new RMAPMessage(RMAPMessage.MessageType.PACKET_LOSS, 0, 1, null));
            packetLossDetected = false;
        }

        // Returns the decoder to header-search mode for the next call.
        payloadSize = 0;
    }
}
