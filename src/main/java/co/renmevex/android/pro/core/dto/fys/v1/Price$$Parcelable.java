/*
 * Wraps a Price for an Android Parcel. It writes an identity key and then the four string fields
 * in the order user_value, user_currency, pro_currency, pro_value, and reads them back in that
 * same order. The static write and read share an IdentityCollection with any caller, so a Price
 * referenced twice in one parcel is stored once. writeToParcel and CREATOR each start a new
 * collection.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked","deprecation"})
public class Price$$Parcelable
    implements Parcelable, ParcelWrapper<co.renmevex.android.pro.core.dto.fys.v1.Price>
{

    private co.renmevex.android.pro.core.dto.fys.v1.Price price$$0;

    public Price$$Parcelable(co.renmevex.android.pro.core.dto.fys.v1.Price price$$2) {
        price$$0 = price$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(price$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(co.renmevex.android.pro.core.dto.fys.v1.Price price$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // Any result other than -1 means this instance already went into the parcel with this
        // collection, so only its key is written.
        int identity$$0 = identityMap$$0 .getKey(price$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(price$$1));
            parcel$$1 .writeString(price$$1 .user_value);
            parcel$$1 .writeString(price$$1 .user_currency);
            parcel$$1 .writeString(price$$1 .pro_currency);
            parcel$$1 .writeString(price$$1 .pro_value);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public co.renmevex.android.pro.core.dto.fys.v1.Price getParcel() {
        return price$$0;
    }

    public static co.renmevex.android.pro.core.dto.fys.v1.Price read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // An unreserved known key returns the Price already rebuilt from this parcel. A
            // reserved one means that Price is still being read, so an exception is thrown.
            if (!identityMap$$1 .isReserved(identity$$1)) {
                return ((co.renmevex.android.pro.core.dto.fys.v1.Price) identityMap$$1 .get(identity$$1));
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // The fresh Price is registered under a reserved key before its strings are read, so a
            // reference back to it while reading is caught.
            int key$$0 = identityMap$$1 .reserve();
            co.renmevex.android.pro.core.dto.fys.v1.Price price$$3 = new co.renmevex.android.pro.core.dto.fys.v1.Price();
            identityMap$$1 .put(key$$0, price$$3);
            price$$3 .user_value = parcel$$2 .readString();
            price$$3 .user_currency = parcel$$2 .readString();
            price$$3 .pro_currency = parcel$$2 .readString();
            price$$3 .pro_value = parcel$$2 .readString();
            co.renmevex.android.pro.core.dto.fys.v1.Price price$$2 = price$$3;
            // Storing under the key read from the parcel lets later references in the same parcel
            // return this object.
            identityMap$$1 .put(identity$$1, price$$2);
            return price$$2;
        }
    }

    public final static Parcelable.Creator<Price$$Parcelable> CREATOR = new Parcelable.Creator<Price$$Parcelable>() {


        @Override
        public Price$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Price$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Price$$Parcelable[] newArray(int size) {
            return new Price$$Parcelable[size] ;
        }

    }
    ;

}
