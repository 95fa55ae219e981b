/*
 * Writes a Property into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection so that each object instance appears once per parcel. The wrapper holds a
 * Property. writeToParcel and CREATOR each start a new identity map and pass it to the static
 * write and read. The Price, Project and MapCoordinates wrappers receive that same map for nested
 * objects. Every instance begins with an identity int, and the first time it is seen, its fields
 * follow in one fixed order that read must repeat exactly.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Property$$Parcelable
    implements Parcelable, ParcelWrapper<Property>
{

    private Property property$$0;
    /**
     * Android looks up this static field by name to rebuild wrappers. Each createFromParcel call
     * uses a fresh identity map, so shared instances are recognised only within a single parcel.
     */
    public static final Parcelable.Creator<Property$$Parcelable> CREATOR = new Parcelable.Creator<Property$$Parcelable>() {


        public Property$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new Property$$Parcelable(read(parcel$$5, (new IdentityCollection())));
        }

        public Property$$Parcelable[] newArray(int size) {
            return new Property$$Parcelable[size] ;
        }

    }
    ;

    public Property$$Parcelable(Property property$$2) {
        property$$0 = property$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        // A new map per call means identities restart for each parcel written, matching the fresh
        // map that CREATOR uses on read.
        write(property$$0, parcel$$3, flags, (new IdentityCollection()));
    }

    /**
     * Emits either a back-reference or a full record. Example: if one Price object is both
     * user_salePrice and pro_salePrice, the second nested write finds it in the map and emits only
     * its key int.
     */
    public static void write(Property property$$1, Parcel parcel$$0, int flags$$1, IdentityCollection identityMap$$0) {
        // getKey yields -1 for an instance not yet in the map; any other value is the key it was
        // given earlier in this parcel.
        int identity$$1 = identityMap$$0 .getKey(property$$1);
        if (identity$$1 != (-1)) {
            parcel$$0 .writeInt(identity$$1);
        } else {
            // The instance is put in the map before its fields are written. A nested object
            // pointing back at this Property then writes only its key instead of recursing.
            int identity$$2 = identityMap$$0 .put(property$$1);
            parcel$$0 .writeInt(identity$$2);
            // Nested objects get the same map and flags, so sharing is detected across the whole
            // object graph and not just inside this Property.
            Price$$Parcelable.write(property$$1 .user_salePrice, parcel$$0, flags$$1, identityMap$$0);
            parcel$$0 .writeString(property$$1 .pro_unparsedAddress);
            parcel$$0 .writeString(property$$1 .user_neighborhoodName);
            parcel$$0 .writeString(property$$1 .user_adDate);
            parcel$$0 .writeString(property$$1 .pro_lastModified);
            // Boxed numbers carry a marker int first: -1 for null, or 1 followed by the value.
            // Example: user_rooms of 3 writes 1 then 3, while null writes just -1 and no value.
            if (property$$1 .user_rooms == null) {
                parcel$$0 .writeInt((-1));
            } else {
                parcel$$0 .writeInt(1);
                parcel$$0 .writeInt(property$$1 .user_rooms);
            }
            if (property$$1 .user_agreement == null) {
                parcel$$0 .writeInt((-1));
            } else {
                parcel$$0 .writeInt(1);
                parcel$$0 .writeInt(property$$1 .user_agreement);
            }
            if (property$$1 .pro_rooms == null) {
                parcel$$0 .writeInt((-1));
            } else {
                parcel$$0 .writeInt(1);
                parcel$$0 .writeInt(property$$1 .pro_rooms);
            }
            parcel$$0 .writeString(property$$1 .pro_neighborhoodName);
            Project$$Parcelable.write(property$$1 .pro_project, parcel$$0, flags$$1, identityMap$$0);
            if (property$$1 .user_livingArea == null) {
                parcel$$0 .writeInt((-1));
            } else {
                parcel$$0 .writeInt(1);
                // Doubles use the same marker, but the value goes out with writeDouble, so read
                // must use readDouble at this position.
                parcel$$0 .writeDouble(property$$1 .user_livingArea);
            }
            parcel$$0 .writeString(property$$1 .user_unparsedAddress);
            parcel$$0 .writeString(property$$1 .user_lastModified);
            if (property$$1 .user_type == null) {
                parcel$$0 .writeInt((-1));
            } else {
                parcel$$0 .writeInt(1);
                parcel$$0 .writeInt(property$$1 .user_type);
            }
            parcel$$0 .writeString(property$$1 .pro_adDate);
            Project$$Parcelable.write(property$$1 .user_project, parcel$$0, flags$$1, identityMap$$0);
            Price$$Parcelable.write(property$$1 .pro_rentPrice, parcel$$0, flags$$1, identityMap$$0);
            parcel$$0 .writeString(property$$1 .user_representantId);
            if (property$$1 .pro_livingArea == null) {
                parcel$$0 .writeInt((-1));
            } else {
                parcel$$0 .writeInt(1);
                parcel$$0 .writeDouble(property$$1 .pro_livingArea);
            }
            parcel$$0 .writeString(property$$1 .user_image);
            MapCoordinates$$Parcelable.write(property$$1 .user_mapCoordinates, parcel$$0, flags$$1, identityMap$$0);
            Price$$Parcelable.write(property$$1 .user_rentPrice, parcel$$0, flags$$1, identityMap$$0);
            parcel$$0 .writeString(property$$1 .pro_image);
            if (property$$1 .pro_type == null) {
                parcel$$0 .writeInt((-1));
            } else {
                parcel$$0 .writeInt(1);
                parcel$$0 .writeInt(property$$1 .pro_type);
            }
            // The primitive boolean has no null case and is stored as 1 or 0.
            parcel$$0 .writeInt((property$$1 .isProxy) ? (1) : (0));
            parcel$$0 .writeString(property$$1 .pro_representantId);
            Price$$Parcelable.write(property$$1 .pro_salePrice, parcel$$0, flags$$1, identityMap$$0);
            parcel$$0 .writeString(property$$1 .pro_id);
            parcel$$0 .writeString(property$$1 .user_id);
            if (property$$1 .user_baths == null) {
                parcel$$0 .writeInt((-1));
            } else {
                parcel$$0 .writeInt(1);
                parcel$$0 .writeInt(property$$1 .user_baths);
            }
            if (property$$1 .pro_baths == null) {
                parcel$$0 .writeInt((-1));
            } else {
                parcel$$0 .writeInt(1);
                parcel$$0 .writeInt(property$$1 .pro_baths);
            }
            parcel$$0 .writeString(property$$1 .user_title);
            parcel$$0 .writeString(property$$1 .user_thumb);
            if (property$$1 .pro_agreement == null) {
                parcel$$0 .writeInt((-1));
            } else {
                parcel$$0 .writeInt(1);
                parcel$$0 .writeInt(property$$1 .pro_agreement);
            }
            parcel$$0 .writeString(property$$1 .pro_title);
            MapCoordinates$$Parcelable.write(property$$1 .pro_mapCoordinates, parcel$$0, flags$$1, identityMap$$0);
            // This is the last field in the stream. A new field has to be added at the same
            // position in both write and read, or every later field read back is taken from the
            // wrong bytes.
            parcel$$0 .writeString(property$$1 .pro_thumb);
        }
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no special contents such as file descriptors.
        return  0;
    }

    @Override
    public Property getParcel() {
        return property$$0;
    }

    /**
     * Mirrors write field for field. A known identity returns the instance already built. An
     * unknown identity creates a new Property and consumes its fields in write's order.
     */
    public static Property read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$0 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(identity$$0)) {
            // A key that is still reserved means the object is referenced while it is being built,
            // with no instance to hand back, so reading stops with an exception.
            if (identityMap$$1 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Property) identityMap$$1 .get(identity$$0));
        }
        // The reserved key is filled with the empty Property before any nested read. A nested
        // back-reference therefore finds an instance rather than a reservation.
        int key$$1 = identityMap$$1 .reserve();
        Property property$$4 = new Property();
        identityMap$$1 .put(key$$1, property$$4);
        Price price$$1 = Price$$Parcelable.read(parcel$$4, identityMap$$1);
        property$$4 .user_salePrice = price$$1;
        property$$4 .pro_unparsedAddress = parcel$$4 .readString();
        property$$4 .user_neighborhoodName = parcel$$4 .readString();
        property$$4 .user_adDate = parcel$$4 .readString();
        property$$4 .pro_lastModified = parcel$$4 .readString();
        Integer integer$$1;
        // Any negative marker is taken as null, which covers the -1 written by write; otherwise
        // the next int is the value.
        if (parcel$$4 .readInt() < 0) {
            integer$$1 = null;
        } else {
            integer$$1 = parcel$$4 .readInt();
        }
        property$$4 .user_rooms = integer$$1;
        Integer integer$$3;
        if (parcel$$4 .readInt() < 0) {
            integer$$3 = null;
        } else {
            integer$$3 = parcel$$4 .readInt();
        }
        property$$4 .user_agreement = integer$$3;
        Integer integer$$5;
        if (parcel$$4 .readInt() < 0) {
            integer$$5 = null;
        } else {
            integer$$5 = parcel$$4 .readInt();
        }
        property$$4 .pro_rooms = integer$$5;
        property$$4 .pro_neighborhoodName = parcel$$4 .readString();
        Project project$$1 = Project$$Parcelable.read(parcel$$4, identityMap$$1);
        property$$4 .pro_project = project$$1;
        Double double$$1;
        if (parcel$$4 .readInt() < 0) {
            double$$1 = null;
        } else {
            double$$1 = parcel$$4 .readDouble();
        }
        property$$4 .user_livingArea = double$$1;
        property$$4 .user_unparsedAddress = parcel$$4 .readString();
        property$$4 .user_lastModified = parcel$$4 .readString();
        Integer integer$$7;
        if (parcel$$4 .readInt() < 0) {
            integer$$7 = null;
        } else {
            integer$$7 = parcel$$4 .readInt();
        }
        property$$4 .user_type = integer$$7;
        property$$4 .pro_adDate = parcel$$4 .readString();
        Project project$$3 = Project$$Parcelable.read(parcel$$4, identityMap$$1);
        property$$4 .user_project = project$$3;
        Price price$$3 = Price$$Parcelable.read(parcel$$4, identityMap$$1);
        property$$4 .pro_rentPrice = price$$3;
        property$$4 .user_representantId = parcel$$4 .readString();
        Double double$$3;
        if (parcel$$4 .readInt() < 0) {
            double$$3 = null;
        } else {
            double$$3 = parcel$$4 .readDouble();
        }
        property$$4 .pro_livingArea = double$$3;
        property$$4 .user_image = parcel$$4 .readString();
        MapCoordinates mapCoordinates$$1 = MapCoordinates$$Parcelable.read(parcel$$4, identityMap$$1);
        property$$4 .user_mapCoordinates = mapCoordinates$$1;
        Price price$$5 = Price$$Parcelable.read(parcel$$4, identityMap$$1);
        property$$4 .user_rentPrice = price$$5;
        property$$4 .pro_image = parcel$$4 .readString();
        Integer integer$$9;
        if (parcel$$4 .readInt() < 0) {
            integer$$9 = null;
        } else {
            integer$$9 = parcel$$4 .readInt();
        }
        property$$4 .pro_type = integer$$9;
        // Only 1 counts as true, so isProxy, which the constructor set to false, ends up matching
        // what was written.
        property$$4 .isProxy = (parcel$$4 .readInt() == 1);
        property$$4 .pro_representantId = parcel$$4 .readString();
        Price price$$7 = Price$$Parcelable.read(parcel$$4, identityMap$$1);
        property$$4 .pro_salePrice = price$$7;
        property$$4 .pro_id = parcel$$4 .readString();
        property$$4 .user_id = parcel$$4 .readString();
        Integer integer$$11;
        if (parcel$$4 .readInt() < 0) {
            integer$$11 = null;
        } else {
            integer$$11 = parcel$$4 .readInt();
        }
        property$$4 .user_baths = integer$$11;
        Integer integer$$13;
        if (parcel$$4 .readInt() < 0) {
            integer$$13 = null;
        } else {
            integer$$13 = parcel$$4 .readInt();
        }
        property$$4 .pro_baths = integer$$13;
        property$$4 .user_title = parcel$$4 .readString();
        property$$4 .user_thumb = parcel$$4 .readString();
        Integer integer$$15;
        if (parcel$$4 .readInt() < 0) {
            integer$$15 = null;
        } else {
            integer$$15 = parcel$$4 .readInt();
        }
        property$$4 .pro_agreement = integer$$15;
        property$$4 .pro_title = parcel$$4 .readString();
        MapCoordinates mapCoordinates$$3 = MapCoordinates$$Parcelable.read(parcel$$4, identityMap$$1);
        property$$4 .pro_mapCoordinates = mapCoordinates$$3;
        property$$4 .pro_thumb = parcel$$4 .readString();
        // Stores the filled object under the identity taken from the stream, the key that later
        // reads of the same identity look up.
        identityMap$$1 .put(identity$$0, property$$4);
        return property$$4;
    }

}
