/*
 * Flattens a PropertyState into an Android Parcel and rebuilds it, so the object can be passed in
 * Intents or Bundles. write and read must handle the same four fields in the same order:
 * pro_lastStateChanged, user_lastStateChanged, user_currentState, pro_currentState. An
 * IdentityCollection is passed through both calls and records each instance already handled, so a
 * repeated instance is sent as its key alone and read hands back the same object.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PropertyState$$Parcelable implements Parcelable, ParcelWrapper<PropertyState> {

    /**
     * Each unparcel starts with a fresh IdentityCollection, so identity sharing only spans one
     * read call tree.
     */
    public static final Parcelable.Creator<PropertyState$$Parcelable> CREATOR = new Creator<PropertyState$$Parcelable>() {
        @Override
        public PropertyState$$Parcelable createFromParcel(Parcel parcel) {
            return new PropertyState$$Parcelable(PropertyState$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PropertyState$$Parcelable[] newArray(int size) {
            return new PropertyState$$Parcelable[size];
        }
    };
    private PropertyState propertyState;

    public PropertyState$$Parcelable(PropertyState propertyState) {
        this.propertyState = propertyState;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The collection is created here, so identity keys only last for this one write.
        write(propertyState, parcel, flags, new IdentityCollection());
    }

    public static void write(PropertyState propertyState, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A key other than -1 means this instance was already written in this pass, so only its
        // key goes out and read returns the earlier object.
        int identity = identityCollection.getKey(propertyState);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(propertyState));
            parcel.writeString(propertyState.pro_lastStateChanged);
            parcel.writeString(propertyState.user_lastStateChanged);
            // -1 marks a null Integer, 1 a present value
            if (propertyState.user_currentState == null) {
                parcel.writeInt(-1);
            } else {
                // Example: user_currentState 5 is written as 1 then 5, and null as -1 alone, so
                // read must take one or two ints to match.
                parcel.writeInt(1);
                parcel.writeInt((int) propertyState.user_currentState);
            }
            if (propertyState.pro_currentState == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((int) propertyState.pro_currentState);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PropertyState getParcel() {
        return propertyState;
    }

    public static PropertyState read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (PropertyState) identityCollection.get(identity);
        }
        // The key is reserved and the empty object is stored before any fields are read, so the
        // isReserved check above can tell a half-built instance from a finished one.
        int key = identityCollection.reserve();
        PropertyState propertyState = new PropertyState();
        identityCollection.put(key, propertyState);
        propertyState.pro_lastStateChanged = parcel.readString();
        propertyState.user_lastStateChanged = parcel.readString();

        // Any negative marker means null. The marker int is consumed before the value, matching
        // write.
        if (parcel.readInt() < 0) {
            propertyState.user_currentState = null;
        } else {
            propertyState.user_currentState = parcel.readInt();
        }

        if (parcel.readInt() < 0) {
            propertyState.pro_currentState = null;
        } else {
            propertyState.pro_currentState = parcel.readInt();
        }

        // Stores the object again under the key read from the parcel, so later references to that
        // key resolve to it.
        identityCollection.put(identity, propertyState);
        return propertyState;
    }
}
