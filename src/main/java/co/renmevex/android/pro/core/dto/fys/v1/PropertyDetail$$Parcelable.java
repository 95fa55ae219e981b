/*
 * Copies a PropertyDetail into an Android Parcel and rebuilds it from one, wrapping the object so
 * it can go wherever a Parcelable is expected. write emits an identity number and then every field
 * in one fixed order, handing nested objects and list elements to the static write of their own
 * wrapper classes with the same IdentityCollection. read consumes exactly the same sequence, field
 * by field, so the two methods must list fields in the same order because the parcel carries no
 * names. The shared IdentityCollection lets an object met twice in one pass be written once and
 * read back as the same instance.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a single PropertyDetail; the CREATOR below is what the platform uses to turn parcel data
 * back into an instance of this wrapper.
 */
public class PropertyDetail$$Parcelable
    implements Parcelable, ParcelWrapper<co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail>
{

  /**
   * The wrapped object, set once by the constructor, either from the caller or from read in
   * CREATOR, then written by writeToParcel and handed out by getParcel.
   */
  private co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail propertyDetail$$0;

  public PropertyDetail$$Parcelable(co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail propertyDetail$$2) {
    propertyDetail$$0 = propertyDetail$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // A new IdentityCollection per top-level write means reference sharing only spans the objects
    // reached from this one call, and CREATOR mirrors this with its own new collection on the read
    // side.
    write(propertyDetail$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes one PropertyDetail record and, through the nested write calls, everything it reaches.
   * Callers pass their own identity map, so an object reachable from several places becomes one
   * full record plus identity-only references.
   */
  public static void write(co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail propertyDetail$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
    // getKey gives -1 for an object not yet registered in this map, which is the case checked
    // next.
    int identity$$0 = identityMap$$0.getKey(propertyDetail$$1);
    if (identity$$0 != -1) {
      // Already written earlier in this pass: only its identity goes out, and read finds that
      // identity in its map and returns the instance it built before.
      parcel$$1.writeInt(identity$$0);
    } else {
      // Registers the object and writes its new identity first, so read learns the identity before
      // any field data.
      parcel$$1.writeInt(identityMap$$0.put(propertyDetail$$1));
      // Nullable Integer layout: a marker -1 alone for null, otherwise marker 1 followed by the
      // value. For example user_floor = 3 writes 1 then 3, and null writes just -1; read treats
      // any negative marker as null and then skips the value read.
      if (propertyDetail$$1.user_floor == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.user_floor);
      }
      if (propertyDetail$$1.user_ownershipType == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.user_ownershipType);
      }
      // Strings need no marker because writeString records null itself and readString gives it
      // back.
      parcel$$1.writeString(propertyDetail$$1.user_adDate);
      if (propertyDetail$$1.user_agreement == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.user_agreement);
      }
      // Nested objects are delegated with the same flags and identity map; each nested wrapper
      // writes its own identity header, so a ProjectDetail shared by pro_project and user_project
      // is written in full only once.
      co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail$$Parcelable.write(propertyDetail$$1.pro_project, parcel$$1, flags$$0, identityMap$$0);
      if (propertyDetail$$1.pro_floor == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.pro_floor);
      }
      co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.write(propertyDetail$$1.pro_pricePerSqm, parcel$$1, flags$$0, identityMap$$0);
      if (propertyDetail$$1.user_livingArea == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        // Nullable Double uses the same -1 or 1 marker, followed by writeDouble instead of
        // writeInt.
        parcel$$1.writeDouble(propertyDetail$$1.user_livingArea);
      }
      parcel$$1.writeString(propertyDetail$$1.pro_sharingUrl);
      co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.write(propertyDetail$$1.pro_sinkingFund, parcel$$1, flags$$0, identityMap$$0);
      if (propertyDetail$$1.user_type == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.user_type);
      }
      parcel$$1.writeString(propertyDetail$$1.pro_externalPropertyId);
      parcel$$1.writeString(propertyDetail$$1.pro_adDate);
      co.renmevex.android.pro.core.dto.fys.v1.PropertyLocation$$Parcelable.write(propertyDetail$$1.pro_location, parcel$$1, flags$$0, identityMap$$0);
      if (propertyDetail$$1.user_amenities == null) {
        parcel$$1.writeInt(-1);
      } else {
        // Lists write their size where scalars write a marker: -1 for null, 0 for an empty list,
        // so null and empty stay distinct. Two amenities write 2 followed by each Amenity's own
        // record, identity first.
        parcel$$1.writeInt(propertyDetail$$1.user_amenities.size());
        for (co.renmevex.android.pro.core.dto.fys.v1.Amenity amenity$$6 : propertyDetail$$1.user_amenities) {
          co.renmevex.android.pro.core.dto.fys.v1.Amenity$$Parcelable.write(amenity$$6, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      if (propertyDetail$$1.pro_bedrooms == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.pro_bedrooms);
      }
      if (propertyDetail$$1.pro_category == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.pro_category);
      }
      if (propertyDetail$$1.user_bedrooms == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.user_bedrooms);
      }
      // Price fields are interleaved with scalars in this order; read takes user_pricePerSqm at
      // exactly this point, so moving a line here without moving its twin in read shifts every
      // later value.
      co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.write(propertyDetail$$1.user_pricePerSqm, parcel$$1, flags$$0, identityMap$$0);
      if (propertyDetail$$1.pro_livingArea == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeDouble(propertyDetail$$1.pro_livingArea);
      }
      co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.write(propertyDetail$$1.user_rentPrice, parcel$$1, flags$$0, identityMap$$0);
      if (propertyDetail$$1.pro_amenities == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(propertyDetail$$1.pro_amenities.size());
        for (co.renmevex.android.pro.core.dto.fys.v1.Amenity amenity$$9 : propertyDetail$$1.pro_amenities) {
          co.renmevex.android.pro.core.dto.fys.v1.Amenity$$Parcelable.write(amenity$$9, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.write(propertyDetail$$1.pro_salePrice, parcel$$1, flags$$0, identityMap$$0);
      co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.write(propertyDetail$$1.user_sinkingFund, parcel$$1, flags$$0, identityMap$$0);
      co.renmevex.android.pro.core.dto.fys.v1.Representant$$Parcelable.write(propertyDetail$$1.pro_representant, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(propertyDetail$$1.user_id);
      if (propertyDetail$$1.pro_ownershipType == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.pro_ownershipType);
      }
      parcel$$1.writeString(propertyDetail$$1.user_title);
      parcel$$1.writeString(propertyDetail$$1.user_description);
      co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.write(propertyDetail$$1.user_salePrice, parcel$$1, flags$$0, identityMap$$0);
      if (propertyDetail$$1.user_bathrooms == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.user_bathrooms);
      }
      co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.write(propertyDetail$$1.pro_commonFee, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(propertyDetail$$1.user_sharingUrl);
      if (propertyDetail$$1.user_parkingLots == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.user_parkingLots);
      }
      // Image lists follow the same size-then-elements layout as the amenity lists above.
      if (propertyDetail$$1.pro_images == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(propertyDetail$$1.pro_images.size());
        for (co.renmevex.android.pro.core.dto.fys.v1.Image image$$8 : propertyDetail$$1.pro_images) {
          co.renmevex.android.pro.core.dto.fys.v1.Image$$Parcelable.write(image$$8, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      co.renmevex.android.pro.core.dto.fys.v1.Neighborhood$$Parcelable.write(propertyDetail$$1.user_neighborhood, parcel$$1, flags$$0, identityMap$$0);
      co.renmevex.android.pro.core.dto.fys.v1.PropertyState$$Parcelable.write(propertyDetail$$1.user_propertyState, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(propertyDetail$$1.pro_description);
      parcel$$1.writeString(propertyDetail$$1.user_externalPropertyId);
      co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail$$Parcelable.write(propertyDetail$$1.user_project, parcel$$1, flags$$0, identityMap$$0);
      co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.write(propertyDetail$$1.pro_rentPrice, parcel$$1, flags$$0, identityMap$$0);
      co.renmevex.android.pro.core.dto.fys.v1.Representant$$Parcelable.write(propertyDetail$$1.user_representant, parcel$$1, flags$$0, identityMap$$0);
      co.renmevex.android.pro.core.dto.fys.v1.PropertyState$$Parcelable.write(propertyDetail$$1.pro_propertyState, parcel$$1, flags$$0, identityMap$$0);
      if (propertyDetail$$1.pro_parkingLots == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.pro_parkingLots);
      }
      co.renmevex.android.pro.core.dto.fys.v1.Neighborhood$$Parcelable.write(propertyDetail$$1.pro_neighborhood, parcel$$1, flags$$0, identityMap$$0);
      if (propertyDetail$$1.pro_type == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.pro_type);
      }
      if (propertyDetail$$1.pro_bathrooms == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.pro_bathrooms);
      }
      if (propertyDetail$$1.user_category == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.user_category);
      }
      // pro_id and user_id are written far apart, and read must fetch each at the same relative
      // position.
      parcel$$1.writeString(propertyDetail$$1.pro_id);
      if (propertyDetail$$1.pro_agreement == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(propertyDetail$$1.pro_agreement);
      }
      co.renmevex.android.pro.core.dto.fys.v1.PropertyLocation$$Parcelable.write(propertyDetail$$1.user_location, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(propertyDetail$$1.pro_title);
      if (propertyDetail$$1.user_images == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(propertyDetail$$1.user_images.size());
        for (co.renmevex.android.pro.core.dto.fys.v1.Image image$$10 : propertyDetail$$1.user_images) {
          co.renmevex.android.pro.core.dto.fys.v1.Image$$Parcelable.write(image$$10, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      // user_commonFee is the last field of a record, and read also ends with it; a new field has
      // to be appended in the same place in both methods.
      co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.write(propertyDetail$$1.user_commonFee, parcel$$1, flags$$0, identityMap$$0);
    }
  }

  @Override
  public int describeContents() {
    // Zero declares that the parcel holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail getParcel() {
    // Returns the object given to the constructor, or the one rebuilt by read when this wrapper
    // came from CREATOR.
    return propertyDetail$$0;
  }

  /**
   * The platform finds this static field by name to rebuild wrappers from parcels; without it the
   * wrapper could be written but not read back.
   */
  public static final Parcelable.Creator<PropertyDetail$$Parcelable> CREATOR = new Parcelable.Creator<PropertyDetail$$Parcelable>() {
    @Override
    public PropertyDetail$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      // A new IdentityCollection here matches the new one in writeToParcel, so identity numbers
      // written in one pass are resolved in the same order on reading.
      return new PropertyDetail$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public PropertyDetail$$Parcelable[] newArray(int size) {
      // Only allocates the array; every slot starts as null.
      return new PropertyDetail$$Parcelable[size];
    }
  };

  /**
   * Reads one PropertyDetail record laid out by write, or resolves a reference to one already read
   * in this pass. Fields are consumed strictly in write's order, and nested objects and list
   * elements are read with the same identity map.
   */
  public static co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identityMap$$1) {
    // The identity that write put first, either for a full record or as a reference to an earlier
    // one.
    int identity$$1 = parcel$$4.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // Known but only reserved means no finished instance is stored under this identity, so there
      // is nothing valid to return and reading stops with ParcelerRuntimeException.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // Returns the instance built earlier for this identity, so shared references stay shared
      // after reading.
      return (co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail) identityMap$$1.get(identity$$1);
    }
    // The empty object is made with the no-argument constructor and entered into the map under a
    // reservation before any field is read, so it is registered while nested reads run.
    int reservation$$0 = identityMap$$1.reserve();
    co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail propertyDetail$$3 = new co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail();
    identityMap$$1.put(reservation$$0, propertyDetail$$3);
    Integer user_floor$$8;
    // Any negative marker means null, and only then is the value read skipped; a nonnegative
    // marker is followed by the value. Reading the value unconditionally would shift every later
    // field by one int.
    if (parcel$$4.readInt() < 0) {
      user_floor$$8 = null;
    } else {
      user_floor$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.user_floor = user_floor$$8;
    Integer user_ownershipType$$8;
    if (parcel$$4.readInt() < 0) {
      user_ownershipType$$8 = null;
    } else {
      user_ownershipType$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.user_ownershipType = user_ownershipType$$8;
    // readString returns null where write recorded null, so no marker is needed here.
    propertyDetail$$3.user_adDate = parcel$$4.readString();
    Integer user_agreement$$8;
    if (parcel$$4.readInt() < 0) {
      user_agreement$$8 = null;
    } else {
      user_agreement$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.user_agreement = user_agreement$$8;
    co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail pro_project$$8;
    // Nested reads consume their own identity header and fields from the same parcel position,
    // which is why their place in this sequence matters.
    pro_project$$8 = co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.pro_project = pro_project$$8;
    Integer pro_floor$$8;
    if (parcel$$4.readInt() < 0) {
      pro_floor$$8 = null;
    } else {
      pro_floor$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.pro_floor = pro_floor$$8;
    co.renmevex.android.pro.core.dto.fys.v1.Price pro_pricePerSqm$$8;
    pro_pricePerSqm$$8 = co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.pro_pricePerSqm = pro_pricePerSqm$$8;
    Double user_livingArea$$8;
    if (parcel$$4.readInt() < 0) {
      user_livingArea$$8 = null;
    } else {
      // Double fields use the same marker test followed by readDouble.
      user_livingArea$$8 = parcel$$4.readDouble();
    }
    propertyDetail$$3.user_livingArea = user_livingArea$$8;
    propertyDetail$$3.pro_sharingUrl = parcel$$4.readString();
    co.renmevex.android.pro.core.dto.fys.v1.Price pro_sinkingFund$$8;
    pro_sinkingFund$$8 = co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.pro_sinkingFund = pro_sinkingFund$$8;
    Integer user_type$$8;
    if (parcel$$4.readInt() < 0) {
      user_type$$8 = null;
    } else {
      user_type$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.user_type = user_type$$8;
    propertyDetail$$3.pro_externalPropertyId = parcel$$4.readString();
    propertyDetail$$3.pro_adDate = parcel$$4.readString();
    co.renmevex.android.pro.core.dto.fys.v1.PropertyLocation pro_location$$8;
    pro_location$$8 = co.renmevex.android.pro.core.dto.fys.v1.PropertyLocation$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.pro_location = pro_location$$8;
    java.util.List<co.renmevex.android.pro.core.dto.fys.v1.Amenity> user_amenities$$8;
    // List size from write: negative gives a null list, replacing the class's empty-list default;
    // zero gives an empty ArrayList. A size of 2 reads two Amenity records in order.
    int int$$8 = parcel$$4.readInt();
    if (int$$8 < 0) {
      user_amenities$$8 = null;
    } else {
      // The ArrayList is sized to the count, and every list read here becomes a mutable ArrayList
      // whatever list type was written.
      user_amenities$$8 = new java.util.ArrayList<co.renmevex.android.pro.core.dto.fys.v1.Amenity>(int$$8);
      for (int i$$9 = 0; i$$9 < int$$8; i$$9++) {
        co.renmevex.android.pro.core.dto.fys.v1.Amenity amenity$$11;
        amenity$$11 = co.renmevex.android.pro.core.dto.fys.v1.Amenity$$Parcelable.read(parcel$$4, identityMap$$1);
        user_amenities$$8.add(amenity$$11);
      }
    }
    propertyDetail$$3.user_amenities = user_amenities$$8;
    Integer pro_bedrooms$$8;
    if (parcel$$4.readInt() < 0) {
      pro_bedrooms$$8 = null;
    } else {
      pro_bedrooms$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.pro_bedrooms = pro_bedrooms$$8;
    Integer pro_category$$8;
    if (parcel$$4.readInt() < 0) {
      pro_category$$8 = null;
    } else {
      pro_category$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.pro_category = pro_category$$8;
    Integer user_bedrooms$$8;
    if (parcel$$4.readInt() < 0) {
      user_bedrooms$$8 = null;
    } else {
      user_bedrooms$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.user_bedrooms = user_bedrooms$$8;
    co.renmevex.android.pro.core.dto.fys.v1.Price user_pricePerSqm$$8;
    user_pricePerSqm$$8 = co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.user_pricePerSqm = user_pricePerSqm$$8;
    Double pro_livingArea$$8;
    if (parcel$$4.readInt() < 0) {
      pro_livingArea$$8 = null;
    } else {
      pro_livingArea$$8 = parcel$$4.readDouble();
    }
    propertyDetail$$3.pro_livingArea = pro_livingArea$$8;
    co.renmevex.android.pro.core.dto.fys.v1.Price user_rentPrice$$8;
    user_rentPrice$$8 = co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.user_rentPrice = user_rentPrice$$8;
    java.util.List<co.renmevex.android.pro.core.dto.fys.v1.Amenity> pro_amenities$$8;
    int int$$9 = parcel$$4.readInt();
    if (int$$9 < 0) {
      pro_amenities$$8 = null;
    } else {
      pro_amenities$$8 = new java.util.ArrayList<co.renmevex.android.pro.core.dto.fys.v1.Amenity>(int$$9);
      for (int i$$10 = 0; i$$10 < int$$9; i$$10++) {
        co.renmevex.android.pro.core.dto.fys.v1.Amenity amenity$$12;
        amenity$$12 = co.renmevex.android.pro.core.dto.fys.v1.Amenity$$Parcelable.read(parcel$$4, identityMap$$1);
        pro_amenities$$8.add(amenity$$12);
      }
    }
    propertyDetail$$3.pro_amenities = pro_amenities$$8;
    co.renmevex.android.pro.core.dto.fys.v1.Price pro_salePrice$$8;
    pro_salePrice$$8 = co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.pro_salePrice = pro_salePrice$$8;
    co.renmevex.android.pro.core.dto.fys.v1.Price user_sinkingFund$$8;
    user_sinkingFund$$8 = co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.user_sinkingFund = user_sinkingFund$$8;
    co.renmevex.android.pro.core.dto.fys.v1.Representant pro_representant$$8;
    pro_representant$$8 = co.renmevex.android.pro.core.dto.fys.v1.Representant$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.pro_representant = pro_representant$$8;
    propertyDetail$$3.user_id = parcel$$4.readString();
    Integer pro_ownershipType$$8;
    if (parcel$$4.readInt() < 0) {
      pro_ownershipType$$8 = null;
    } else {
      pro_ownershipType$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.pro_ownershipType = pro_ownershipType$$8;
    propertyDetail$$3.user_title = parcel$$4.readString();
    propertyDetail$$3.user_description = parcel$$4.readString();
    co.renmevex.android.pro.core.dto.fys.v1.Price user_salePrice$$8;
    user_salePrice$$8 = co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.user_salePrice = user_salePrice$$8;
    Integer user_bathrooms$$8;
    if (parcel$$4.readInt() < 0) {
      user_bathrooms$$8 = null;
    } else {
      user_bathrooms$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.user_bathrooms = user_bathrooms$$8;
    co.renmevex.android.pro.core.dto.fys.v1.Price pro_commonFee$$8;
    pro_commonFee$$8 = co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.pro_commonFee = pro_commonFee$$8;
    propertyDetail$$3.user_sharingUrl = parcel$$4.readString();
    Integer user_parkingLots$$8;
    if (parcel$$4.readInt() < 0) {
      user_parkingLots$$8 = null;
    } else {
      user_parkingLots$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.user_parkingLots = user_parkingLots$$8;
    java.util.List<co.renmevex.android.pro.core.dto.fys.v1.Image> pro_images$$8;
    // Image lists are read by the same size-then-elements pattern as the amenity lists.
    int int$$10 = parcel$$4.readInt();
    if (int$$10 < 0) {
      pro_images$$8 = null;
    } else {
      pro_images$$8 = new java.util.ArrayList<co.renmevex.android.pro.core.dto.fys.v1.Image>(int$$10);
      for (int i$$11 = 0; i$$11 < int$$10; i$$11++) {
        co.renmevex.android.pro.core.dto.fys.v1.Image image$$12;
        image$$12 = co.renmevex.android.pro.core.dto.fys.v1.Image$$Parcelable.read(parcel$$4, identityMap$$1);
        pro_images$$8.add(image$$12);
      }
    }
    propertyDetail$$3.pro_images = pro_images$$8;
    co.renmevex.android.pro.core.dto.fys.v1.Neighborhood user_neighborhood$$8;
    user_neighborhood$$8 = co.renmevex.android.pro.core.dto.fys.v1.Neighborhood$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.user_neighborhood = user_neighborhood$$8;
    co.renmevex.android.pro.core.dto.fys.v1.PropertyState user_propertyState$$8;
    user_propertyState$$8 = co.renmevex.android.pro.core.dto.fys.v1.PropertyState$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.user_propertyState = user_propertyState$$8;
    propertyDetail$$3.pro_description = parcel$$4.readString();
    propertyDetail$$3.user_externalPropertyId = parcel$$4.readString();
    co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail user_project$$8;
    user_project$$8 = co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.user_project = user_project$$8;
    co.renmevex.android.pro.core.dto.fys.v1.Price pro_rentPrice$$8;
    pro_rentPrice$$8 = co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.pro_rentPrice = pro_rentPrice$$8;
    co.renmevex.android.pro.core.dto.fys.v1.Representant user_representant$$8;
    user_representant$$8 = co.renmevex.android.pro.core.dto.fys.v1.Representant$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.user_representant = user_representant$$8;
    co.renmevex.android.pro.core.dto.fys.v1.PropertyState pro_propertyState$$8;
    pro_propertyState$$8 = co.renmevex.android.pro.core.dto.fys.v1.PropertyState$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.pro_propertyState = pro_propertyState$$8;
    Integer pro_parkingLots$$8;
    if (parcel$$4.readInt() < 0) {
      pro_parkingLots$$8 = null;
    } else {
      pro_parkingLots$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.pro_parkingLots = pro_parkingLots$$8;
    co.renmevex.android.pro.core.dto.fys.v1.Neighborhood pro_neighborhood$$8;
    pro_neighborhood$$8 = co.renmevex.android.pro.core.dto.fys.v1.Neighborhood$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.pro_neighborhood = pro_neighborhood$$8;
    Integer pro_type$$8;
    if (parcel$$4.readInt() < 0) {
      pro_type$$8 = null;
    } else {
      pro_type$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.pro_type = pro_type$$8;
    Integer pro_bathrooms$$8;
    if (parcel$$4.readInt() < 0) {
      pro_bathrooms$$8 = null;
    } else {
      pro_bathrooms$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.pro_bathrooms = pro_bathrooms$$8;
    Integer user_category$$8;
    if (parcel$$4.readInt() < 0) {
      user_category$$8 = null;
    } else {
      user_category$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.user_category = user_category$$8;
    // pro_id comes back at the same point in the sequence where write emitted it.
    propertyDetail$$3.pro_id = parcel$$4.readString();
    Integer pro_agreement$$8;
    if (parcel$$4.readInt() < 0) {
      pro_agreement$$8 = null;
    } else {
      pro_agreement$$8 = parcel$$4.readInt();
    }
    propertyDetail$$3.pro_agreement = pro_agreement$$8;
    co.renmevex.android.pro.core.dto.fys.v1.PropertyLocation user_location$$8;
    user_location$$8 = co.renmevex.android.pro.core.dto.fys.v1.PropertyLocation$$Parcelable.read(parcel$$4, identityMap$$1);
    propertyDetail$$3.user_location = user_location$$8;
    propertyDetail$$3.pro_title = parcel$$4.readString();
    java.util.List<co.renmevex.android.pro.core.dto.fys.v1.Image> user_images$$8;
    int int$$11 = parcel$$4.readInt();
    if (int$$11 < 0) {
      user_images$$8 = null;
    } else {
      user_images$$8 = new java.util.ArrayList<co.renmevex.android.pro.core.dto.fys.v1.Image>(int$$11);
      for (int i$$12 = 0; i$$12 < int$$11; i$$12++) {
        co.renmevex.android.pro.core.dto.fys.v1.Image image$$14;
        image$$14 = co.renmevex.android.pro.core.dto.fys.v1.Image$$Parcelable.read(parcel$$4, identityMap$$1);
        user_images$$8.add(image$$14);
      }
    }
    propertyDetail$$3.user_images = user_images$$8;
    co.renmevex.android.pro.core.dto.fys.v1.Price user_commonFee$$8;
    user_commonFee$$8 = co.renmevex.android.pro.core.dto.fys.v1.Price$$Parcelable.read(parcel$$4, identityMap$$1);
    // Last field read, matching the end of write; after this the parcel position is just past this
    // record.
    propertyDetail$$3.user_commonFee = user_commonFee$$8;
    co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail propertyDetail$$2 = propertyDetail$$3;
    // Stores the finished object under the identity read first, so a later reference to that
    // identity in the same pass returns this instance.
    identityMap$$1.put(identity$$1, propertyDetail$$2);
    return propertyDetail$$2;
  }

}
