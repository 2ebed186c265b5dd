// Stand-in for the abstract parcel of the versioned-parcelable library (androidx.versionedparcelable),
// which ParcelFieldAccess extends; the first commit names it app.parcel.FieldParcel.
package app.parcel;

/**
 * A parcel read and written field by field: each field is found or opened by its id.
 */
public abstract class FieldParcel {

	/** Moves to the given field; false when the parcel holds no such field. */
	public abstract boolean seekField(int field);

	/** Opens the given field for writing, closing the one before. */
	public abstract void startField(int field);

	public abstract void endField();

	public abstract FieldParcel createSubParcel();

	public abstract String readString();
}
