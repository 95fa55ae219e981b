/*
 * Wraps an Image so it can travel in an Android Parcel, with Parceler's IdentityCollection
 * tracking which instances have already been written. writeToParcel and CREATOR each start a fresh
 * collection and call the static write or read. Other wrappers call those static methods directly
 * with their own collection, so an Image shared across a larger object is written once. write and
 * read must handle the six string fields in the same order.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked","deprecation"})
public class Image$$Parcelable
    implements Parcelable, ParcelWrapper<co.renmevex.android.pro.core.dto.fys.v1.Image>
{

    // Instance given to the constructor or rebuilt by CREATOR; getParcel returns it as is.
    private co.renmevex.android.pro.core.dto.fys.v1.Image image$$0;

    public Image$$Parcelable(co.renmevex.android.pro.core.dto.fys.v1.Image image$$2) {
        image$$0 = image$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(image$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(co.renmevex.android.pro.core.dto.fys.v1.Image image$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet in this collection; any other value means it was
        // already written earlier in this parcel, so only its key goes out.
        int identity$$0 = identityMap$$0 .getKey(image$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put records the instance and returns its new key, which is written ahead of the
            // fields. The field order below is the wire format and must match read line for line.
            parcel$$1 .writeInt(identityMap$$0 .put(image$$1));
            parcel$$1 .writeString(image$$1 .pro_photoUrl);
            parcel$$1 .writeString(image$$1 .user_title);
            parcel$$1 .writeString(image$$1 .pro_description);
            parcel$$1 .writeString(image$$1 .pro_title);
            parcel$$1 .writeString(image$$1 .user_photoUrl);
            parcel$$1 .writeString(image$$1 .user_description);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public co.renmevex.android.pro.core.dto.fys.v1.Image getParcel() {
        return image$$0;
    }

    public static co.renmevex.android.pro.core.dto.fys.v1.Image read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A key already in the map points back to an object rebuilt earlier in this parcel. A
        // reserved key means that object is still being filled in, so read stops instead of
        // returning it.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (!identityMap$$1 .isReserved(identity$$1)) {
                return ((co.renmevex.android.pro.core.dto.fys.v1.Image) identityMap$$1 .get(identity$$1));
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // The empty Image is registered under a reserved key before any field is read, and it
            // is stored under the parcel's key once complete.
            int key$$0 = identityMap$$1 .reserve();
            co.renmevex.android.pro.core.dto.fys.v1.Image image$$3 = new co.renmevex.android.pro.core.dto.fys.v1.Image();
            identityMap$$1 .put(key$$0, image$$3);
            image$$3 .pro_photoUrl = parcel$$2 .readString();
            image$$3 .user_title = parcel$$2 .readString();
            image$$3 .pro_description = parcel$$2 .readString();
            image$$3 .pro_title = parcel$$2 .readString();
            image$$3 .user_photoUrl = parcel$$2 .readString();
            image$$3 .user_description = parcel$$2 .readString();
            co.renmevex.android.pro.core.dto.fys.v1.Image image$$2 = image$$3;
            identityMap$$1 .put(identity$$1, image$$2);
            return image$$2;
        }
    }

    public final static Parcelable.Creator<Image$$Parcelable> CREATOR = new Parcelable.Creator<Image$$Parcelable>() {


        @Override
        public Image$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Image$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Image$$Parcelable[] newArray(int size) {
            return new Image$$Parcelable[size] ;
        }

    }
    ;

}
