// Stand-in for the streaming machine (a game's server and its renderer, which is not rebuilt). It
// speaks the RMAP protocol as the client code expects it: TCP frames of a 13-byte header ("RMAP",
// type, fragment count, fragment index, u32 length) and UDP datagrams with a 16-bit frame sequence
// number. It answers the handshake, the UDP handshake, PING with PONG, KEY_FRAME_REQUEST with a key
// frame and NACK with the missing chunks; everything else it sends only when a run asks it to. It
// records every message that the client sends.
// Video is an H.264 Baseline 1280x720 stream that it builds itself (a flat grey IDR picture and
// all-skipped P pictures); audio is silent MPEG-1 Layer III frames, 48 kHz stereo.
package streamserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StreamServer {

    public static final int PING = 0, IMAGE = 1, EVENT = 3, AUDIO = 8, TOGGLE_AUDIO = 13, INPUT_FOCUS = 16,
            CURSOR_INFO = 22, QUIT = 25, XINPUT_DATA = 30, KEY_FRAME_REQUEST = 39, PONG = 41,
            START_GAME_MESSAGE = 100, OPEN_URL = 101, QUIT_WARNING = 102, APP_LOGIN_PROMPT = 103,
            APP_STARTING_STATE = 104, NACK = 105, UDP_HANDSHAKE = 106, UDP_ENABLE = 107,
            PERFORMANCE_STATISTICS = 108;

    /** Largest payload of one UDP chunk (1500-byte datagrams, 13-byte header). */
    public static final int CHUNK = 1487;
    /** Largest payload of one TCP frame. */
    public static final int FRAGMENT = 65536;

    private static final int WIDTH_MBS = 80, HEIGHT_MBS = 45;

    /** A message that the client sent. */
    public static final class Received {
        public final int type;
        public final byte[] payload;
        public final boolean udp;

        Received(int type, byte[] payload, boolean udp) {
            this.type = type;
            this.payload = payload;
            this.udp = udp;
        }

        /** The payload read as little-endian fields from the given offset. */
        public ByteBuffer data(int offset) {
            return ByteBuffer.wrap(payload, offset, payload.length - offset).order(ByteOrder.LITTLE_ENDIAN);
        }

        @Override
        public String toString() {
            return type + (udp ? "/udp" : "/tcp") + Arrays.toString(payload);
        }
    }

    private ServerSocket tcp;
    private DatagramSocket udp;
    private volatile Socket client;
    private volatile SocketAddress udpClient;
    private final List<Received> received = new ArrayList<>();
    private final Map<Integer, byte[][]> sentVideo = new LinkedHashMap<Integer, byte[][]>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, byte[][]> eldest) {
            return size() > 64;
        }
    };
    private volatile boolean answerUdpHandshake = true;
    private volatile boolean answerKeyFrameRequests = true;
    private int videoSeq, audioSeq, frameNum;
    private final List<Thread> threads = new ArrayList<>();

    /** Binds TCP on a free port and UDP on a free port of the given host and starts serving. */
    public StreamServer start(String host) {
        try {
            InetAddress address = InetAddress.getByName(host);
            tcp = new ServerSocket(0, 4, address);
            udp = new DatagramSocket(new InetSocketAddress(address, 0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        thread(this::acceptLoop);
        thread(this::udpLoop);
        return this;
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    /** The UDP port; the client reads it from the system property stream.udp.port. */
    public int udpPort() {
        return udp.getLocalPort();
    }

    public void stop() {
        try {
            tcp.close();
            udp.close();
            Socket c = client;
            if (c != null) {
                c.close();
            }
            for (Thread t : threads) {
                t.join(2000);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every message that the client sent, oldest first. */
    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The messages of one type that the client sent, oldest first. */
    public synchronized List<Received> received(int type) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.type == type) {
                list.add(r);
            }
        }
        return list;
    }

    public synchronized void clearReceived() {
        received.clear();
    }

    public boolean connected() {
        Socket c = client;
        return c != null && !c.isClosed();
    }

    /** True once a UDP handshake was answered (the client then sends to this server over UDP). */
    public boolean udpActive() {
        return udpClient != null;
    }

    public void setAnswerUdpHandshake(boolean answer) {
        answerUdpHandshake = answer;
    }

    public void setAnswerKeyFrameRequests(boolean answer) {
        answerKeyFrameRequests = answer;
    }

    // ---- what a run asks the server to send ----

    /** Sends one message over TCP (split into fragments of at most fragmentSize bytes). */
    public void send(int type, byte[] payload, int fragmentSize) {
        int count = Math.max(1, (payload.length + fragmentSize - 1) / fragmentSize);
        ByteBuffer out = ByteBuffer.allocate(payload.length + 13 * count).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < count; i++) {
            int from = i * fragmentSize;
            int length = Math.min(fragmentSize, payload.length - from);
            header(out, type, count, i).putInt(length).put(payload, from, length);
        }
        writeTcp(out.array());
    }

    public void send(int type, byte... payload) {
        send(type, payload, FRAGMENT);
    }

    public void quit(int reason) {
        send(QUIT, (byte) reason);
    }

    public void appStartingState(int state) {
        send(APP_STARTING_STATE, (byte) state);
    }

    public void quitWarning() {
        send(QUIT_WARNING);
    }

    public void openUrl(String url) {
        send(OPEN_URL, url.getBytes(StandardCharsets.UTF_8));
    }

    public void inputFocus() {
        send(INPUT_FOCUS, (byte) 1);
    }

    public void loginPrompt() {
        send(APP_LOGIN_PROMPT, (byte) 1);
    }

    /** Cursor at x, y (0..1 of the screen); a negative x hides it. */
    public void cursor(double x, double y) {
        if (x < 0) {
            send(CURSOR_INFO);
        } else {
            send(CURSOR_INFO, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort((short) (x * 65535)).putShort((short) (y * 65535)).array());
        }
    }

    /**
     * Sends the next video frame (a key frame with SPS and PPS, or a P frame): chunked over UDP
     * with the next sequence number once the UDP handshake was answered, else over TCP. Returns
     * the sequence number (-1 over TCP).
     */
    public int sendImage(boolean keyFrame) {
        byte[] frame = keyFrame ? keyFrame() : deltaFrame();
        if (udpClient == null) {
            send(IMAGE, frame);
            return -1;
        }
        int seq = nextVideoSeq();
        sendImageChunks(frame, seq, null);
        return seq;
    }

    /**
     * Sends the given chunks (all when indices is null), in the given order, of an access unit
     * under the given sequence number over UDP; all chunks are kept for NACK answers.
     */
    public synchronized void sendImageChunks(byte[] frame, int seq, int[] indices) {
        byte[][] chunks = chunks(frame);
        sentVideo.put(seq & 0xFFFF, chunks);
        if (indices == null) {
            indices = new int[chunks.length];
            for (int i = 0; i < chunks.length; i++) {
                indices[i] = i;
            }
        }
        for (int i : indices) {
            sendChunk(IMAGE, chunks.length, i, seq, chunks[i]);
        }
    }

    public synchronized int nextVideoSeq() {
        return videoSeq++ & 0xFFFF;
    }

    /** Sends one silent MP3 frame as AUDIO (over UDP with its own sequence number once UDP is on). */
    public void sendAudio() {
        byte[] frame = mp3Frame();
        if (udpClient == null) {
            send(AUDIO, frame);
        } else {
            int seq;
            synchronized (this) {
                seq = audioSeq++ & 0xFFFF;
            }
            sendChunk(AUDIO, 1, 0, seq, frame);
        }
    }

    // ---- the stream it builds ----

    /** SPS, PPS and an IDR picture of flat grey macroblocks (I_16x16, DC prediction, no residual). */
    public synchronized byte[] keyFrame() {
        frameNum = 0;
        Bits sps = new Bits();
        sps.u(8, 66).u(8, 0xC0).u(8, 31).ue(0).ue(0).ue(2).ue(1).u(1, 0)
                .ue(WIDTH_MBS - 1).ue(HEIGHT_MBS - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing();
        Bits pps = new Bits();
        pps.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0)
                .u(1, 0).u(1, 0).u(1, 0).trailing();
        Bits idr = new Bits();
        idr.ue(0).ue(7).ue(0).u(4, 0).ue(0).u(1, 0).u(1, 0).se(0);
        for (int i = 0; i < WIDTH_MBS * HEIGHT_MBS; i++) {
            // mb_type 3 = I_16x16_2_0_0, chroma DC, qp delta 0, empty luma DC block (coeff_token 1)
            idr.ue(3).ue(0).se(0).u(1, 1);
        }
        idr.trailing();
        return concat(nal(0x67, sps), nal(0x68, pps), nal(0x65, idr));
    }

    /** A P picture whose macroblocks are all skipped. */
    public synchronized byte[] deltaFrame() {
        frameNum = (frameNum + 1) & 15;
        Bits p = new Bits();
        p.ue(0).ue(5).ue(0).u(4, frameNum).u(1, 0).u(1, 0).u(1, 0).se(0).ue(WIDTH_MBS * HEIGHT_MBS).trailing();
        return nal(0x41, p);
    }

    /** One MPEG-1 Layer III frame, 128 kbit/s, 48 kHz, stereo, silent (empty side info). */
    public static byte[] mp3Frame() {
        byte[] frame = new byte[384];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x94;
        return frame;
    }

    private static byte[] nal(int header, Bits rbsp) {
        byte[] data = rbsp.bytes();
        byte[] out = new byte[data.length * 3 / 2 + 5];
        int n = 0;
        out[n++] = 0;
        out[n++] = 0;
        out[n++] = 0;
        out[n++] = 1;
        out[n++] = (byte) header;
        int zeros = 0;
        for (byte b : data) {
            if (zeros == 2 && (b & 0xFF) <= 3) {
                out[n++] = 3;
                zeros = 0;
            }
            out[n++] = b;
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return Arrays.copyOf(out, n);
    }

    private static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] p : parts) {
            length += p.length;
        }
        ByteBuffer out = ByteBuffer.allocate(length);
        for (byte[] p : parts) {
            out.put(p);
        }
        return out.array();
    }

    private static byte[][] chunks(byte[] frame) {
        int count = Math.max(1, (frame.length + CHUNK - 1) / CHUNK);
        byte[][] chunks = new byte[count][];
        for (int i = 0; i < count; i++) {
            chunks[i] = Arrays.copyOfRange(frame, i * CHUNK, Math.min(frame.length, (i + 1) * CHUNK));
        }
        return chunks;
    }

    /** Writes bits most significant first, with Exp-Golomb codes. */
    private static final class Bits {
        private final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        private int current, count;

        Bits u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = (current << 1) | ((value >>> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int v = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(v);
            return u(length - 1, 0).u(length, v);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits trailing() {
            u(1, 1);
            while (count != 0) {
                u(1, 0);
            }
            return this;
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }

    // ---- transport ----

    private static ByteBuffer header(ByteBuffer out, int type, int count, int index) {
        return out.put(new byte[] {'R', 'M', 'A', 'P'}).put((byte) type).putShort((short) count).putShort((short) index);
    }

    private void sendChunk(int type, int count, int index, int seq, byte[] payload) {
        SocketAddress to = udpClient;
        if (to == null) {
            throw new IllegalStateException("no UDP client");
        }
        sendChunk(to, type, count, index, seq, payload);
    }

    private void sendChunk(SocketAddress to, int type, int count, int index, int seq, byte[] payload) {
        ByteBuffer out = ByteBuffer.allocate(13 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        header(out, type, count, index).putShort((short) payload.length).putShort((short) seq).put(payload);
        try {
            udp.send(new DatagramPacket(out.array(), out.capacity(), to));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void writeTcp(byte[] bytes) {
        Socket c = client;
        if (c == null) {
            throw new IllegalStateException("no client");
        }
        try {
            OutputStream out = c.getOutputStream();
            synchronized (out) {
                out.write(bytes);
                out.flush();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void thread(Runnable body) {
        Thread t = new Thread(body, "stream-server");
        t.setDaemon(true);
        threads.add(t);
        t.start();
    }

    private void acceptLoop() {
        while (!tcp.isClosed()) {
            try {
                Socket s = tcp.accept();
                s.setTcpNoDelay(true);
                client = s;
                Thread t = new Thread(() -> tcpLoop(s), "stream-server-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tcpLoop(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] header = new byte[13];
            while (true) {
                in.readFully(header);
                // Bytes 5..8 (channel and version on the client's side) are ignored.
                int length = ByteBuffer.wrap(header, 9, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                byte[] payload = new byte[length];
                in.readFully(payload);
                try {
                    handle(header[4], payload, false, null);
                } catch (IllegalStateException e) {
                    // no answer possible: the client or its UDP side is gone
                }
            }
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    private void udpLoop() {
        byte[] buffer = new byte[65536];
        while (!udp.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                udp.receive(packet);
            } catch (IOException e) {
                return;
            }
            if (packet.getLength() < 13) {
                continue;
            }
            int length = Math.min(packet.getLength() - 13,
                    ByteBuffer.wrap(buffer, 9, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
            try {
                handle(buffer[4], Arrays.copyOfRange(buffer, 13, 13 + Math.max(0, length)), true,
                        packet.getSocketAddress());
            } catch (IllegalStateException e) {
                // no answer possible: the client is gone
            }
        }
    }

    private void handle(int type, byte[] payload, boolean overUdp, SocketAddress from) {
        synchronized (this) {
            received.add(new Received(type, payload, overUdp));
        }
        switch (type) {
            case PING:
                if (overUdp) {
                    sendChunk(from, PONG, 1, 0, 0, payload);
                } else {
                    send(PONG, payload);
                }
                break;
            case UDP_HANDSHAKE:
                if (answerUdpHandshake && overUdp) {
                    udpClient = from;
                    sendChunk(UDP_HANDSHAKE, 1, 0, 0, new byte[0]);
                }
                break;
            case KEY_FRAME_REQUEST:
                if (answerKeyFrameRequests) {
                    sendImage(true);
                }
                break;
            case NACK:
                if (payload.length >= 3) {
                    ByteBuffer data = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
                    int frameType = data.get();
                    int seq = data.getShort() & 0xFFFF;
                    byte[][] chunks;
                    synchronized (this) {
                        chunks = sentVideo.get(seq);
                    }
                    while (chunks != null && data.remaining() >= 2) {
                        int i = data.getShort() & 0xFFFF;
                        if (i < chunks.length) {
                            sendChunk(frameType, chunks.length, i, seq, chunks[i]);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
