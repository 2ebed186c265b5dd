/*
 * Holds one protocol message: a Netty ByteBuf payload plus its type, version, channel, sequence
 * number and timestamp. Instances are meant to be reused through a shared pool. obtain() hands out
 * a pooled or new instance and stamps the current time, and recycle() releases the payload and
 * returns the instance to the pool. obtain() resets only the timestamp, so a reused instance keeps
 * whatever type, channel, version and sequence number it had when it was recycled.
 */
package com.gartaren.remotrcloud.io;

import android.support.v4.util.Pools;
import android.util.SparseArray;

import io.netty.buffer.ByteBuf;

public class RMAPMessage {

    /**
     * Keeps at most 2000 idle instances, and the synchronized pool makes acquire and release
     * usable from several threads. Releasing an instance that is already in the pool throws
     * IllegalStateException, so each instance may be recycled only once per use.
     */
    public static final Pools.SynchronizedPool<RMAPMessage> sPool =
            new Pools.SynchronizedPool<>(2000);

    public ByteBuf data = null;
    public MessageType type = MessageType.PING;
    public int version = 1;
    public int channel = 0;

    public int sequenceNumber = 0;
    public long timestamp;                 // set when the message is obtained from the pool
    
    public RMAPMessage(){
    }

    /**
     * acquire() returns null when the pool is empty, and then a fresh instance is made. Either way
     * the timestamp is refreshed, so it reflects hand-out time rather than creation time.
     */
    public static RMAPMessage obtain(){
        RMAPMessage instance = sPool.acquire();

        if (instance == null){
            instance = new RMAPMessage();
        }
        instance.refreshTimestamp();
        return instance;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }


    public long getTimestamp(){
        return timestamp;
    }


    public void refreshTimestamp(){
        timestamp = System.currentTimeMillis();
    }

    /**
     * Drops this message's reference to the buffer and nulls the field before pooling, so the next
     * user of this instance cannot release the same buffer a second time. The caller must not
     * touch the message after this call.
     */
    public void recycle(){
        if (data != null) {
            data.release();
            data = null;
        }
        sPool.release(this);
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public ByteBuf getData() {
        return data;
    }

    public void setData(ByteBuf data) {
        this.data = data;
    }

    public boolean hasType(RMAPMessage.MessageType messageType){
        return getType() == messageType;
    }

    /**
     * Maps each message kind to its numeric wire code. The codes are not contiguous: 4, 10, 20,
     * 21, 38 and 42 to 99 have no constant, and PACKET_LOSS uses -128.
     */
    public enum MessageType {
        PING(0),
        IMAGE(1),
        DESKTOP_RESIZE(2),
        EVENT(3),
        IMAGE_FRAGMENTS_DATA(5),
        APP_LIST_REQUEST(6),
        APP_LIST(7),
        AUDIO(8),
        CHANGE_APP(9),
        AUDIO_PARAMS(11),
        APP_CLOSED(12),
        TOGGLE_AUDIO(13),
        IMAGE_CLIPPED_REQUEST(14),
        IMAGE_CLIPPED_DATA(15),
        INPUT_FOCUS(16),
        IMAGE_OUTDATED_REQUEST(17),
        AUTH_RESPONSE(18),
        AUTH_INIT(19),
        CURSOR_INFO(22),
        CHANGE_QUALITY(23),
        STATE(24),
        QUIT(25),
        ONLINE_CHECK_REQUEST(26),
        ONLINE_CHECK_DATA(27),
        XINPUT_ENABLED(28),
        XINPUT_DISABLED(29),
        XINPUT_DATA(30),
        XINPUT_SETTINGS(31),
        XINPUT_START_VIBRATION(32),
        XINPUT_STOP_VIBRATION(33),
        LAUNCH_EXE(34),
        APP_STARTED(35),
        STREAMER_VERSION_REQUEST(36),
        STREAMER_VERSION_DATA(37),
        KEY_FRAME_REQUEST(39),
        CHANGE_BITRATE(40),
        PONG(41),
        START_GAME_MESSAGE(100),
        OPEN_URL(101),
        QUIT_WARNING(102),
        APP_LOGIN_PROMPT(103),
        APP_STARTING_STATE(104),
        NACK(105),
        UDP_HANDSHAKE(106),
        UDP_ENABLE(107),
        PERFORMANCE_STATISTICS(108),
        CHANGE_FPS(109),
        PACKET_LOSS(-128)
        ;

        /**
         * Filled once in the static block below, keyed by each constant's code, so lookups by code
         * avoid scanning values().
         */
        public static SparseArray<MessageType> map = new SparseArray<MessageType>();
        static {
            for (MessageType type : MessageType.values()) {
                map.put(type.value, type);
            }
        }

        public final int value;

        MessageType(int value) {
            this.value = value;
        }

        /**
         * Returns null for a code with no constant. For example, fromValue(41) gives PONG, while
         * fromValue(4) gives null.
         */
        public static MessageType fromValue(int i){
            return map.get(i);
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Unlike obtain(), this leaves the timestamp at 0, and the given buffer is stored as is.
     */
    public RMAPMessage(MessageType type, int channel, int version, ByteBuf data){
        this.type = type;
        this.data = data;
        this.channel = channel;
        this.version = version;
        sequenceNumber = 0;
    }
}
