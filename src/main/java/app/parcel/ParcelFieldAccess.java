/*
 * Reads and writes a Parcel as a flat run of records. Each record is a size int, an id int, then
 * the payload. startField and endField bracket each record as it is written. seekField scans
 * forward from readPosition up to mEnd, using each record's size to skip to the next one.
 * createSubParcel gives nested data its own reader over the same parcel.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

/**
 * A {@link FieldParcel} implementation that uses Parcel to store individual fields.
 */
public class ParcelFieldAccess extends FieldParcel {
	public final Parcel parcel;
	public final SparseIntArray fieldOffsets = new SparseIntArray();
	public int currentField = -1;

	public final int mOffset;
	public final int mEnd;
	public int readPosition = 0;
	public final String indent;

	public ParcelFieldAccess(Parcel in, int offset, int end, String indent) {
		parcel = in;
		mOffset = offset;
		mEnd = end;
		readPosition = mOffset;
		this.indent = indent;
	}

	@Override
	public boolean seekField(int field) {
		int position = -1;
		while (readPosition < mEnd) {
			parcel.setDataPosition(readPosition);
			int size = parcel.readInt();
			int id = parcel.readInt();
			// The size includes the 8 header bytes, so adding it lands on the next record. Records
			// passed over are never revisited, so seeks must follow write order.
			readPosition += size;
			if (id == field) {
				position = parcel.dataPosition();
				break;
			}
		}
		if (position == -1) {
			return false;
		}
		parcel.setDataPosition(position);
		return true;
	}

	@Override
	public void startField(int field) {
		endField();
		currentField = field;
		fieldOffsets.put(field, parcel.dataPosition());
		// placeholder for the field size, filled in by endField()
		parcel.writeInt(0);
		parcel.writeInt(field);
	}

	@Override
	public void endField() {
		if (currentField < 0) {
			return;
		}
		int pos = fieldOffsets.get(currentField);
		int end = parcel.dataPosition();
		parcel.setDataPosition(pos);
		// The size runs from the record start to the current position. For an int payload at
		// offset 0 that is 4 + 4 + 4 = 12.
		parcel.writeInt(end-pos);
		parcel.setDataPosition(end);
	}

	@Override
	public FieldParcel createSubParcel() {
		// The child ends where the last record sought ends, or at this reader's end if nothing was
		// sought yet.
		return new ParcelFieldAccess(parcel, parcel.dataPosition(), readPosition == mOffset? mEnd: readPosition, indent + "  ");
	}

	@Override
	public String readString() {
		return parcel.readString();
	}
}
