/*
 * Writes a PropertyLocation into a Parcel and reads it back with the identity scheme the other
 * wrappers here use. An identity int comes first. On first sight it is followed by the two address
 * strings and then the two MapCoordinates, each written through MapCoordinates$$Parcelable with
 * the shared map. The stream order differs from the class's field order, so read must follow
 * write, not the class layout.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PropertyLocation$$Parcelable
    implements Parcelable, ParcelWrapper<PropertyLocation>
{

    private PropertyLocation propertyLocation$$0;
    /**
     * Each rebuild starts a fresh identity map, so references are shared only within one parcel.
     */
    public static final Parcelable.Creator<PropertyLocation$$Parcelable> CREATOR = new Parcelable.Creator<PropertyLocation$$Parcelable>() {


        public PropertyLocation$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new PropertyLocation$$Parcelable(read(parcel$$1, (new IdentityCollection())));
        }

        public PropertyLocation$$Parcelable[] newArray(int size) {
            return new PropertyLocation$$Parcelable[size] ;
        }

    }
    ;

    public PropertyLocation$$Parcelable(PropertyLocation propertyLocation$$2) {
        propertyLocation$$0 = propertyLocation$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(propertyLocation$$0, parcel$$2, flags, (new IdentityCollection()));
    }

    public static void write(PropertyLocation propertyLocation$$1, Parcel parcel$$0, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an unseen instance; otherwise only the earlier key is written.
        int identity$$1 = identityMap$$0 .getKey(propertyLocation$$1);
        if (identity$$1 != (-1)) {
            parcel$$0 .writeInt(identity$$1);
        } else {
            // Registered before the coordinates are written, so a repeat of this object nested
            // below is written as its key only.
            int identity$$2 = identityMap$$0 .put(propertyLocation$$1);
            parcel$$0 .writeInt(identity$$2);
            parcel$$0 .writeString(propertyLocation$$1 .user_unparsedAddress);
            parcel$$0 .writeString(propertyLocation$$1 .pro_unparsedAddress);
            MapCoordinates$$Parcelable.write(propertyLocation$$1 .user_mapCoordinates, parcel$$0, flags$$0, identityMap$$0);
            MapCoordinates$$Parcelable.write(propertyLocation$$1 .pro_mapCoordinates, parcel$$0, flags$$0, identityMap$$0);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public PropertyLocation getParcel() {
        return propertyLocation$$0;
    }

    public static PropertyLocation read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$0 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(identity$$0)) {
            // A still-reserved key means a loop with no instance available yet, so reading stops.
            if (identityMap$$1 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PropertyLocation) identityMap$$1 .get(identity$$0));
        }
        int key$$1 = identityMap$$1 .reserve();
        PropertyLocation propertyLocation$$3 = new PropertyLocation();
        // Stored under the reserved key before the nested coordinate reads, so a back-reference
        // finds this instance.
        identityMap$$1 .put(key$$1, propertyLocation$$3);
        propertyLocation$$3 .user_unparsedAddress = parcel$$4 .readString();
        propertyLocation$$3 .pro_unparsedAddress = parcel$$4 .readString();
        MapCoordinates mapCoordinates$$1 = MapCoordinates$$Parcelable.read(parcel$$4, identityMap$$1);
        propertyLocation$$3 .user_mapCoordinates = mapCoordinates$$1;
        MapCoordinates mapCoordinates$$3 = MapCoordinates$$Parcelable.read(parcel$$4, identityMap$$1);
        propertyLocation$$3 .pro_mapCoordinates = mapCoordinates$$3;
        // Final registration under the identity read from the stream, which later lookups of that
        // identity use.
        identityMap$$1 .put(identity$$0, propertyLocation$$3);
        return propertyLocation$$3;
    }

}
