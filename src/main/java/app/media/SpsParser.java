/*
 * Scans an H.264 byte stream split by 00 00 01 start codes, copies the SPS and PPS units into
 * their own buffers, and decodes the picture width and height from the SPS with BitReader. A
 * unit's end is known only when the next start code is found, so each unit is handled when the
 * following start code appears. Returns true as soon as both are captured, otherwise false.
 */
package app.media;

import app.net.BitReader;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class SpsParser {
    public ByteBuffer spsBuffer;
    public ByteBuffer ppsBuffer;
    public final BitReader reader = new BitReader();
    public int width = 0;
    public int height = 0;

    public boolean parseParameterSets(byte[] data, int length) {
        int nalStart = 0;
        byte nalType = -1;
        boolean spsFound = false;
        boolean ppsFound = false;
        // Stops 4 bytes before the end so reading data[pos + 3] stays in bounds. A unit with no
        // start code after it is never captured.
        for (int pos = 0; pos < length - 4; pos++) {
            // a 00 00 01 start code ends the previous NAL unit
            if (data[pos] == 0 && data[pos + 1] == 0 && data[pos + 2] == 1) {
                if (nalType == 103 || nalType == 104) {
                    int nalEnd = pos;
                    // A zero just before the start code belongs to a four-byte 00 00 00 01 and is
                    // left out of the unit.
                    if (pos > 0 && data[nalEnd - 1] == 0) {
                        nalEnd--;
                    }
                    if (nalType == 103) {
                        // nalStart points at the 00 00 01, so with the prepended zero the buffer
                        // starts with 00 00 00 01. For example, a start code at 10 and the next
                        // one at 30 with data[29] = 0 gives nalEnd 29 and a 20-byte buffer holding
                        // 0 followed by data[10..28].
                        this.spsBuffer = ByteBuffer.allocate((nalEnd + 1) - nalStart);
                        this.spsBuffer.put((byte) 0);
                        this.spsBuffer.put(data, nalStart, nalEnd - nalStart);
                        ((Buffer) this.spsBuffer).rewind();
                        spsFound = true;
                        if (data[nalStart + 3] == 103) {
                            // read the frame size from the SPS
                            this.reader.loadBytes(data, nalStart + 7);
                            this.reader.skipBits(1);
                            this.reader.readExpGolomb();
                            this.reader.readExpGolomb();
                            // Type 0 has one further value, type 1 skips a count-prefixed run of
                            // bits, and other values have none. This keeps the reader aligned for
                            // the size fields.
                            int picOrderCntType = this.reader.readExpGolomb();
                            if (picOrderCntType == 0) {
                                this.reader.readExpGolomb();
                            } else if (picOrderCntType == 1) {
                                this.reader.skipBits(3);
                                int count = this.reader.readBit();
                                for (int k = 0; k < count; k++) {
                                    this.reader.skipBits(1);
                                }
                            }
                            this.reader.readExpGolomb();
                            this.reader.skipBits(1);
                            int widthInMbsMinus1 = this.reader.readExpGolomb();
                            int heightInMapUnitsMinus1 = this.reader.readExpGolomb();
                            int frameMbsOnly = this.reader.readBit();
                            // An extra bit follows when the frame-only flag is 0.
                            if (frameMbsOnly != 1) {
                                this.reader.skipBits(1);
                            }
                            this.reader.skipBits(1);
                            int cropBottom = 0;
                            int cropTop = 0;
                            int cropRight = 0;
                            int cropLeft = 0;
                            // Crop offsets are read only when this flag is set, and each counts 2
                            // pixels.
                            if (this.reader.readBit() != 0) {
                                cropLeft = this.reader.readExpGolomb();
                                cropRight = this.reader.readExpGolomb();
                                cropTop = this.reader.readExpGolomb();
                                cropBottom = this.reader.readExpGolomb();
                            }
                            // For example, widthInMbsMinus1 79 with no crop gives 80 * 16 = 1280.
                            this.width = (((widthInMbsMinus1 + 1) * 16) - (cropLeft * 2)) - (cropRight * 2);
                            // Height units are doubled when frameMbsOnly is 0. For example,
                            // heightInMapUnitsMinus1 67, frameMbsOnly 1 and cropBottom 4 give 68 *
                            // 16 - 8 = 1080.
                            this.height = ((((2 - frameMbsOnly) * (heightInMapUnitsMinus1 + 1)) * 16) - (cropTop * 2)) - (cropBottom * 2);
                        }
                    }
                    if (nalType == 104) {
                        this.ppsBuffer = ByteBuffer.allocate((nalEnd + 1) - nalStart);
                        this.ppsBuffer.put((byte) 0);
                        this.ppsBuffer.put(data, nalStart, nalEnd - nalStart);
                        ((Buffer) this.ppsBuffer).rewind();
                        ppsFound = true;
                    }
                }
                // The whole byte after the start code is compared against 103 and 104.
                nalType = data[pos + 3];
                nalStart = pos;
            }
            // Checked on every position, so the scan stops right after the second of the two units
            // is stored.
            if (spsFound && ppsFound) {
                return true;
            }
        }
        return false;
    }
}
