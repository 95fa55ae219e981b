/*
 * Lets a MapCoordinates pass through an Android Parcel, writing each distinct instance once per
 * IdentityCollection and reading it back into a new object. Each of the five Double fields is
 * written as a presence int followed, only when set, by the double, so null survives the round
 * trip. writeToParcel and CREATOR start their own collection. Callers embedding coordinates in a
 * larger object pass theirs to the static write and read.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked","deprecation"})
public class MapCoordinates$$Parcelable
    implements Parcelable, ParcelWrapper<co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates>
{

    // Instance given to the constructor or rebuilt by CREATOR; getParcel returns it unchanged.
    private co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates mapCoordinates$$0;

    public MapCoordinates$$Parcelable(co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates mapCoordinates$$2) {
        mapCoordinates$$0 = mapCoordinates$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(mapCoordinates$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates mapCoordinates$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // A result other than -1 means this exact instance was already written with this
        // collection, so only its key is emitted.
        int identity$$0 = identityMap$$0 .getKey(mapCoordinates$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The key goes first, then the fields in the fixed order pro_lon, user_lng, user_lon,
            // pro_lat, user_lat. read consumes them in that same order, so reordering either side
            // misaligns every later value.
            parcel$$1 .writeInt(identityMap$$0 .put(mapCoordinates$$1));
            // A null field writes only -1; a set field writes 1 and then its value. For example,
            // pro_lon of 12.5 takes an int 1 and a double 12.5, while a null pro_lon takes just
            // the int.
            if (mapCoordinates$$1 .pro_lon == null) {
                parcel$$1 .writeInt((-1));
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeDouble(mapCoordinates$$1 .pro_lon);
            }
            if (mapCoordinates$$1 .user_lng == null) {
                parcel$$1 .writeInt((-1));
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeDouble(mapCoordinates$$1 .user_lng);
            }
            if (mapCoordinates$$1 .user_lon == null) {
                parcel$$1 .writeInt((-1));
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeDouble(mapCoordinates$$1 .user_lon);
            }
            if (mapCoordinates$$1 .pro_lat == null) {
                parcel$$1 .writeInt((-1));
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeDouble(mapCoordinates$$1 .pro_lat);
            }
            if (mapCoordinates$$1 .user_lat == null) {
                parcel$$1 .writeInt((-1));
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeDouble(mapCoordinates$$1 .user_lat);
            }
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates getParcel() {
        return mapCoordinates$$0;
    }

    public static co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A known key refers back to an object already rebuilt from this parcel. If that key is
        // still reserved, the object is half built, so deserialization throws instead of returning
        // it.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (!identityMap$$1 .isReserved(identity$$1)) {
                return ((co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates) identityMap$$1 .get(identity$$1));
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // The new object is registered under a reserved key before its fields are read, so a
            // reference back to it during reading is detected as a loop.
            int key$$0 = identityMap$$1 .reserve();
            co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates mapCoordinates$$3 = new co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates();
            identityMap$$1 .put(key$$0, mapCoordinates$$3);
            Double double$$0;
            // Any negative marker means the field was null and no double follows. Zero or more
            // means a double follows, although write only emits -1 or 1.
            if (parcel$$2 .readInt() < 0) {
                double$$0 = null;
            } else {
                double$$0 = parcel$$2 .readDouble();
            }
            mapCoordinates$$3 .pro_lon = double$$0;
            Double double$$1;
            if (parcel$$2 .readInt() < 0) {
                double$$1 = null;
            } else {
                double$$1 = parcel$$2 .readDouble();
            }
            mapCoordinates$$3 .user_lng = double$$1;
            Double double$$2;
            if (parcel$$2 .readInt() < 0) {
                double$$2 = null;
            } else {
                double$$2 = parcel$$2 .readDouble();
            }
            mapCoordinates$$3 .user_lon = double$$2;
            Double double$$3;
            if (parcel$$2 .readInt() < 0) {
                double$$3 = null;
            } else {
                double$$3 = parcel$$2 .readDouble();
            }
            mapCoordinates$$3 .pro_lat = double$$3;
            Double double$$4;
            if (parcel$$2 .readInt() < 0) {
                double$$4 = null;
            } else {
                double$$4 = parcel$$2 .readDouble();
            }
            mapCoordinates$$3 .user_lat = double$$4;
            co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates mapCoordinates$$2 = mapCoordinates$$3;
            // Storing under the key read from the parcel lets later references to that key in the
            // same parcel resolve to this object.
            identityMap$$1 .put(identity$$1, mapCoordinates$$2);
            return mapCoordinates$$2;
        }
    }

    public final static Parcelable.Creator<MapCoordinates$$Parcelable> CREATOR = new Parcelable.Creator<MapCoordinates$$Parcelable>() {


        @Override
        public MapCoordinates$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new MapCoordinates$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public MapCoordinates$$Parcelable[] newArray(int size) {
            return new MapCoordinates$$Parcelable[size] ;
        }

    }
    ;

}
