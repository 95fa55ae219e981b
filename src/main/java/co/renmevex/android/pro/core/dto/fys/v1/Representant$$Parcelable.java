/*
 * Flattens a Representant into an Android Parcel and rebuilds it. Representant has twenty-four
 * string fields, a user_ and a pro_ copy of twelve contact and company values. write and read move
 * them as plain strings in one fixed order that both methods must share. An IdentityCollection
 * passed through both methods tracks instances already handled in one pass, so a repeated
 * reference is encoded as its key and decoded to the same object rather than a copy.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Representant$$Parcelable implements Parcelable, ParcelWrapper<Representant> {

    /**
     * Android calls createFromParcel when unparcelling; it reads one Representant graph with a
     * fresh collection and wraps it. newArray only allocates the array.
     */
    public static final Parcelable.Creator<Representant$$Parcelable> CREATOR = new Creator<Representant$$Parcelable>() {
        @Override
        public Representant$$Parcelable createFromParcel(Parcel parcel) {
            return new Representant$$Parcelable(Representant$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Representant$$Parcelable[] newArray(int size) {
            return new Representant$$Parcelable[size];
        }
    };
    private Representant representant;

    /**
     * Holds the object to parcel, and getParcel returns this same reference.
     */
    public Representant$$Parcelable(Representant representant) {
        this.representant = representant;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Identity keys only last for this one write, because the collection is created here.
        write(representant, parcel, flags, new IdentityCollection());
    }

    public static void write(Representant representant, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 from getKey means the instance is new in this pass. Otherwise only its key is written
        // and no fields follow, and read handles that case by returning the stored object.
        int identity = identityCollection.getKey(representant);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the key that is written first, so read can register the rebuilt object
            // under the same number.
            parcel.writeInt(identityCollection.put(representant));
            // The field order here is the wire format. Adding, removing or moving a field needs
            // the same change in read, or every later string lands in the wrong field. Null
            // strings pass through writeString and readString as null.
            parcel.writeString(representant.user_contactId);
            parcel.writeString(representant.pro_contactPhone);
            parcel.writeString(representant.user_companyName);
            parcel.writeString(representant.user_companyPhone);
            parcel.writeString(representant.pro_contactEmail);
            parcel.writeString(representant.user_contactEmail);
            parcel.writeString(representant.user_companyUrl);
            parcel.writeString(representant.pro_companyEmail);
            parcel.writeString(representant.user_representantPicture);
            parcel.writeString(representant.user_contactPhone);
            parcel.writeString(representant.pro_contactName);
            parcel.writeString(representant.pro_id);
            parcel.writeString(representant.user_id);
            parcel.writeString(representant.user_contactPhotoUrl);
            parcel.writeString(representant.pro_representantPicture);
            parcel.writeString(representant.pro_companyPhone);
            parcel.writeString(representant.pro_companyName);
            parcel.writeString(representant.user_contactName);
            parcel.writeString(representant.pro_contactPhotoUrl);
            parcel.writeString(representant.user_companyLogo);
            parcel.writeString(representant.user_companyEmail);
            parcel.writeString(representant.pro_companyLogo);
            parcel.writeString(representant.pro_companyUrl);
            parcel.writeString(representant.pro_contactId);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public Representant getParcel() {
        return representant;
    }

    public static Representant read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key that is still marked reserved belongs to an object that is still being built. This
        // is reported as an instance loop instead of returning a half-filled object.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Representant) identityCollection.get(identity);
        }
        // The key is reserved and the empty object is stored before the fields are read, so nested
        // references have a target while the fields are still being filled.
        int key = identityCollection.reserve();
        Representant representant = new Representant();
        identityCollection.put(key, representant);
        // Reads in exactly the order write used, starting with user_contactId and ending with
        // pro_contactId.
        representant.user_contactId = parcel.readString();
        representant.pro_contactPhone = parcel.readString();
        representant.user_companyName = parcel.readString();
        representant.user_companyPhone = parcel.readString();
        representant.pro_contactEmail = parcel.readString();
        representant.user_contactEmail = parcel.readString();
        representant.user_companyUrl = parcel.readString();
        representant.pro_companyEmail = parcel.readString();
        representant.user_representantPicture = parcel.readString();
        representant.user_contactPhone = parcel.readString();
        representant.pro_contactName = parcel.readString();
        representant.pro_id = parcel.readString();
        representant.user_id = parcel.readString();
        representant.user_contactPhotoUrl = parcel.readString();
        representant.pro_representantPicture = parcel.readString();
        representant.pro_companyPhone = parcel.readString();
        representant.pro_companyName = parcel.readString();
        representant.user_contactName = parcel.readString();
        representant.pro_contactPhotoUrl = parcel.readString();
        representant.user_companyLogo = parcel.readString();
        representant.user_companyEmail = parcel.readString();
        representant.pro_companyLogo = parcel.readString();
        representant.pro_companyUrl = parcel.readString();
        representant.pro_contactId = parcel.readString();
        // Registers the finished object under the key that came from the parcel, so later repeats
        // of that key return it.
        identityCollection.put(identity, representant);
        return representant;
    }
}
