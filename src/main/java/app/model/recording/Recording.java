/*
 * A list entry for one sound, identified by its numeric id and carried between components as a
 * Parcelable. The fields are written in a fixed order by writeToParcel and read back in that same
 * order by RecordingCreator. Equality and hashing use id alone, so selected, pinned and file can
 * change without changing identity.
 */
package app.model.recording;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.sleep.core.base.list.ListItem;

import java.io.File;

@SuppressLint({"ParcelCreator"})
public final class Recording extends ListItem implements Parcelable {

    // Raw-typed creator, as the Parcelable contract requires a static CREATOR field.
    public static final android.os.Parcelable.Creator CREATOR = new RecordingCreator();

    public final RecordingType type;
    public final int id;
    public final int rawResId;

    public final String name;
    public final int iconResId;

    public boolean selected;
    public boolean pinned;
    public File file;

    // selected, pinned and file stay mutable; the other fields are fixed at construction.
    public Recording(RecordingType type, int id, int rawResId, String name, int iconResId, boolean selected, boolean pinned, File file) {
        super();
        this.type = type;
        this.id = id;
        this.rawResId = rawResId;
        this.name = name;
        this.iconResId = iconResId;
        this.selected = selected;
        this.pinned = pinned;
        this.file = file;
    }

    // A new entry starts unselected, unpinned and with no file.
    public Recording(RecordingType type, int id, int rawResId, String name, int iconResId) {
        this(type, id, rawResId, name, iconResId, false, false, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The enum travels by constant name, so type must be non-null here and the name must still
        // exist when read back.
        parcel.writeString(this.type.name());
        parcel.writeInt(this.id);
        parcel.writeInt(this.rawResId);
        parcel.writeString(this.name);
        parcel.writeInt(this.iconResId);
        parcel.writeInt(this.selected ? 1 : 0);
        parcel.writeInt(this.pinned ? 1 : 0);
        // A null file is written as null and comes back as null.
        parcel.writeSerializable(this.file);
    }

    @Override
    public int describeContents() {
        // No file descriptors are flattened into the parcel, hence no content flags.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Two recordings with the same id are equal even when their names or files differ.
        boolean same = other != null && (other instanceof Recording) && ((Recording) other).id == this.id;
        return same;
    }

    @Override
    public int hashCode() {
        // equals compares id alone, so the hash comes from it alone.
        return this.id;
    }

    public static final class RecordingCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Recording recording;
            // Java evaluates arguments left to right, so the reads follow the write order: type,
            // id, rawResId, name, iconResId, selected, pinned, file.
            recording = new Recording(Enum.valueOf(RecordingType.class, in.readString()), in.readInt(), in.readInt(), in.readString(), in.readInt(), in.readInt() != 0, in.readInt() != 0, (File) in.readSerializable());
            return recording;
        }

        @Override
        public final Object[] newArray(int size) {
            return new Recording[size];
        }
    }
}
