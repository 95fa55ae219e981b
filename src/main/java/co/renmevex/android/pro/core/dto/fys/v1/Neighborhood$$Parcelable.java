/*
 * Carries a Neighborhood, including its two Image lists, across an Android Parcel. The static
 * write and read handle nine strings, then pro_images, user_thumbnailUrl and user_images, all in
 * one fixed order. Both pass the same IdentityCollection down to Image$$Parcelable, so an Image
 * that appears more than once is written fully once and read back as one shared object.
 * writeToParcel and CREATOR each start a fresh collection.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked","deprecation"})
public class Neighborhood$$Parcelable
    implements Parcelable, ParcelWrapper<co.renmevex.android.pro.core.dto.fys.v1.Neighborhood>
{

    private co.renmevex.android.pro.core.dto.fys.v1.Neighborhood neighborhood$$0;

    public Neighborhood$$Parcelable(co.renmevex.android.pro.core.dto.fys.v1.Neighborhood neighborhood$$2) {
        neighborhood$$0 = neighborhood$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(neighborhood$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(co.renmevex.android.pro.core.dto.fys.v1.Neighborhood neighborhood$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // A value other than -1 means this Neighborhood was already written with this collection,
        // so only its key is written.
        int identity$$0 = identityMap$$0 .getKey(neighborhood$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The key precedes the fields, and the order that follows is the wire format: read
            // must consume the same strings and lists in exactly this sequence.
            parcel$$1 .writeInt(identityMap$$0 .put(neighborhood$$1));
            parcel$$1 .writeString(neighborhood$$1 .pro_shortDescription);
            parcel$$1 .writeString(neighborhood$$1 .user_seoName);
            parcel$$1 .writeString(neighborhood$$1 .pro_seoName);
            parcel$$1 .writeString(neighborhood$$1 .pro_id);
            parcel$$1 .writeString(neighborhood$$1 .user_id);
            parcel$$1 .writeString(neighborhood$$1 .user_title);
            parcel$$1 .writeString(neighborhood$$1 .pro_thumbnailUrl);
            parcel$$1 .writeString(neighborhood$$1 .user_shortDescription);
            parcel$$1 .writeString(neighborhood$$1 .pro_title);
            // A null list writes only -1. Otherwise its size is followed by each Image, so a
            // two-element list writes 2 and then two Image records, each of which may be a bare
            // key if that Image was already written.
            if (neighborhood$$1 .pro_images == null) {
                parcel$$1 .writeInt((-1));
            } else {
                parcel$$1 .writeInt(neighborhood$$1 .pro_images.size());
                for (co.renmevex.android.pro.core.dto.fys.v1.Image image$$2 : neighborhood$$1 .pro_images) {
                    Image$$Parcelable.write(image$$2, parcel$$1, flags, identityMap$$0);
                }
            }
            parcel$$1 .writeString(neighborhood$$1 .user_thumbnailUrl);
            if (neighborhood$$1 .user_images == null) {
                parcel$$1 .writeInt((-1));
            } else {
                parcel$$1 .writeInt(neighborhood$$1 .user_images.size());
                for (co.renmevex.android.pro.core.dto.fys.v1.Image image$$3 : neighborhood$$1 .user_images) {
                    Image$$Parcelable.write(image$$3, parcel$$1, flags, identityMap$$0);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public co.renmevex.android.pro.core.dto.fys.v1.Neighborhood getParcel() {
        return neighborhood$$0;
    }

    public static co.renmevex.android.pro.core.dto.fys.v1.Neighborhood read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A key already present refers to an object rebuilt earlier in this parcel. If it is still
        // reserved, that object is incomplete, so reading stops with an exception.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (!identityMap$$1 .isReserved(identity$$1)) {
                return ((co.renmevex.android.pro.core.dto.fys.v1.Neighborhood) identityMap$$1 .get(identity$$1));
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // The empty Neighborhood is registered under a reserved key before its fields and
            // nested Images are read, so a cycle back to it is caught.
            int key$$0 = identityMap$$1 .reserve();
            co.renmevex.android.pro.core.dto.fys.v1.Neighborhood neighborhood$$3 = new co.renmevex.android.pro.core.dto.fys.v1.Neighborhood();
            identityMap$$1 .put(key$$0, neighborhood$$3);
            neighborhood$$3 .pro_shortDescription = parcel$$2 .readString();
            neighborhood$$3 .user_seoName = parcel$$2 .readString();
            neighborhood$$3 .pro_seoName = parcel$$2 .readString();
            neighborhood$$3 .pro_id = parcel$$2 .readString();
            neighborhood$$3 .user_id = parcel$$2 .readString();
            neighborhood$$3 .user_title = parcel$$2 .readString();
            neighborhood$$3 .pro_thumbnailUrl = parcel$$2 .readString();
            neighborhood$$3 .user_shortDescription = parcel$$2 .readString();
            neighborhood$$3 .pro_title = parcel$$2 .readString();
            int size$$0 = parcel$$2 .readInt();
            ArrayList<co.renmevex.android.pro.core.dto.fys.v1.Image> list$$0;
            // A negative size restores null. A size of zero or more builds a new ArrayList, so a
            // list that started as Collections.emptyList() comes back as an empty, mutable
            // ArrayList.
            if (size$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<co.renmevex.android.pro.core.dto.fys.v1.Image>(size$$0);
                for (int i$$0 = 0; i$$0 < size$$0; i$$0 ++) {
                    co.renmevex.android.pro.core.dto.fys.v1.Image image$$1;
                    // Each element is read with the shared collection, so an Image key seen
                    // earlier in this parcel yields the earlier instance rather than a new copy.
                    image$$1 = Image$$Parcelable.read(parcel$$2, identityMap$$1);
                    list$$0 .add(image$$1);
                }
            }
            neighborhood$$3 .pro_images = list$$0;
            neighborhood$$3 .user_thumbnailUrl = parcel$$2 .readString();
            int size$$1 = parcel$$2 .readInt();
            ArrayList<co.renmevex.android.pro.core.dto.fys.v1.Image> list$$1;
            if (size$$1 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<co.renmevex.android.pro.core.dto.fys.v1.Image>(size$$1);
                for (int i$$1 = 0; i$$1 < size$$1; i$$1 ++) {
                    co.renmevex.android.pro.core.dto.fys.v1.Image image$$0;
                    image$$0 = Image$$Parcelable.read(parcel$$2, identityMap$$1);
                    list$$1 .add(image$$0);
                }
            }
            neighborhood$$3 .user_images = list$$1;
            co.renmevex.android.pro.core.dto.fys.v1.Neighborhood neighborhood$$2 = neighborhood$$3;
            // Storing under the parcel's key lets later references in the same parcel resolve to
            // this finished object.
            identityMap$$1 .put(identity$$1, neighborhood$$2);
            return neighborhood$$2;
        }
    }

    public final static Parcelable.Creator<Neighborhood$$Parcelable> CREATOR = new Parcelable.Creator<Neighborhood$$Parcelable>() {


        @Override
        public Neighborhood$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Neighborhood$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Neighborhood$$Parcelable[] newArray(int size) {
            return new Neighborhood$$Parcelable[size] ;
        }

    }
    ;

}
