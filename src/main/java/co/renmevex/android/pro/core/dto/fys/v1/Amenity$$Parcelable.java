/*
 * Lets an Amenity travel in an Android Parcel by writing and reading its four string fields in a
 * fixed order. Each instance is written with an int key from an IdentityCollection. An object
 * already written in the same pass is stored as its key alone. On reading, a key that was seen
 * before returns the same instance again. The static read and write methods share one
 * IdentityCollection per pass, and CREATOR starts a fresh one for each top-level read.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Amenity$$Parcelable implements Parcelable, ParcelWrapper<Amenity> {

	private Amenity  amenity;

	public Amenity$$Parcelable(Amenity amenity) {
		this.amenity = amenity;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		write(amenity, parcel, i, new IdentityCollection());
	}

	/**
	 * A known key returns the instance already built. A key still reserved means the object is
	 * being read while it is still under construction, which is reported as a loop.
	 */
	public static Amenity  read(Parcel parcel, IdentityCollection identityCollection) {
		int key = parcel.readInt();
		if (identityCollection.containsKey(key)) {
			if (identityCollection.isReserved(key)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			
			return (Amenity ) identityCollection.get(key);
		}
		
		// A slot is reserved before the fields are read, so a nested reference back to this object
		// hits the reserved case above.
		int reverseKey = identityCollection.reserve();
		Amenity  amenity1 = new Amenity ();
		identityCollection.put(reverseKey, amenity1);
		
		// The read order must stay identical to the write order in write(); swapping two lines
		// would put each value into the wrong field.
		amenity1.pro_id = parcel.readString();
		amenity1.user_id = parcel.readString();
		amenity1.user_name = parcel.readString();
		amenity1.pro_name = parcel.readString();

		// The finished object is also stored under the parcel's own key, so later references with
		// that key resolve to it.
		identityCollection.put(key, amenity1);
		
		return amenity1;
	}

	public static void write(Amenity amenity, Parcel parcel, int i, IdentityCollection identityCollection) {
		int key = identityCollection.getKey(amenity);
		// A key other than -1 means this instance was already written in this pass, so only its
		// key is emitted.
		if (key != -1) {
			parcel.writeInt(key);
			return;
		}

		key = identityCollection.put(amenity);
		
		parcel.writeInt(key);
		parcel.writeString(amenity.pro_id);
		parcel.writeString(amenity.user_id);
		parcel.writeString(amenity.user_name);
		parcel.writeString(amenity.pro_name);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public Amenity getParcel() {
		return amenity;
	}

	public static final Parcelable.Creator<Amenity$$Parcelable> CREATOR = new Parcelable.Creator<Amenity$$Parcelable>() {
		@Override
		public Amenity$$Parcelable createFromParcel(Parcel parcel) {
			return new Amenity$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public Amenity$$Parcelable[] newArray(int size) {
			return new Amenity$$Parcelable[size];
		}
	};
}
