/*
 * Holds a 128-bit big-endian window of 16 bytes and reads it bit by bit from the top, including
 * unsigned Exp-Golomb codes; loadBytes refills it and resets the downward-moving bitPosition.
 */
package app.net;

public class BitReader {
	public long lowBits;
	public long value;
	public int bitPosition = 128;

	public void skipBits(int bitsCount) {
		bitPosition -= bitsCount;
	}

	public int readBit() {
		// Shift counts on a long are masked to six bits, so positions 127..64 read value and 63..0
		// read lowBits.
		long current = (bitPosition >= 64) ? value : lowBits;
		return (current & (1L << bitPosition--)) != 0 ? 1 : 0;
	}

	public int readExpGolomb() {
		int zeroCount = 0;
		// The post-decrement also consumes the terminating 1 bit; bits 00101 give zeroCount 2,
		// then ret 1, 2, 5, and the result 4.
		while ((((bitPosition >= 64) ? value : lowBits) & (1L << bitPosition--)) == 0) {
			zeroCount++;
		}
		if (zeroCount == 0) {
			return 0;
		}

		int ret = 1;
		for (int i = 0; i < zeroCount; i++) {
			ret *= 2;
			ret += readBit();
		}

		return ret - 1;
	}

	public void loadBytes(byte[] dataBytes, int offset) {
		value =
			((long) dataBytes[offset + 7] & 255)
			| ((long) dataBytes[offset + 6] & 255) << 8
			| ((long) dataBytes[offset + 5] & 255) << 16
			| ((long) dataBytes[offset + 4] & 255) << 24
			| ((long) dataBytes[offset + 3] & 255) << 32
			| ((long) dataBytes[offset + 2] & 255) << 40
			| ((long) dataBytes[offset + 1] & 255) << 48
			| ((long) dataBytes[offset] & 255) << 56;

		lowBits =
			((long) dataBytes[offset + 15] & 255)
			| ((long) dataBytes[offset + 14] & 255) << 8
			| ((long) dataBytes[offset + 13] & 255) << 16
			| ((long) dataBytes[offset + 12] & 255) << 24
			| ((long) dataBytes[offset + 11] & 255) << 32
			| ((long) dataBytes[offset + 10] & 255) << 40
			| ((long) dataBytes[offset + 9] & 255) << 48
			| ((long) dataBytes[offset + 8] & 255) << 56;

		bitPosition = 128;
	}
}
