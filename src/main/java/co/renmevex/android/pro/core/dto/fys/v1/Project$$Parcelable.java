/*
 * Flattens a Project into an Android Parcel and rebuilds it, using the Parceler runtime's
 * IdentityCollection so that an object already written in the same pass is sent as its identity
 * key instead of being written again. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it down through write/read and the nested Image and Price writers
 * and readers, so one map covers the whole object graph. read consumes values in exactly the order
 * write produces them: identity key, image count and images, then the prices, flag and strings.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Project$$Parcelable
    implements Parcelable, ParcelWrapper<co.renmevex.android.pro.core.dto.fys.v1.Project>
{

  /**
   * The wrapped object; getParcel hands this same reference back.
   */
  private co.renmevex.android.pro.core.dto.fys.v1.Project project$$0;

  public Project$$Parcelable(co.renmevex.android.pro.core.dto.fys.v1.Project project$$2) {
    project$$0 = project$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection per top-level write means identity keys only dedupe within this one
    // parcel.
    write(project$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(co.renmevex.android.pro.core.dto.fys.v1.Project project$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A key other than -1 means this Project was already written in this pass, so only its key
    // goes out and the fields are skipped.
    int identity$$0 = identityMap$$0 .getKey(project$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      // The key returned by put is written before the fields; read takes it as the first int to
      // decide between reusing an instance and building a new one.
      parcel$$1 .writeInt(identityMap$$0 .put(project$$1));
      // -1 marks a null list; read treats any negative size as null, so an empty list (size 0) and
      // null stay distinct.
      if (project$$1.images == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(project$$1.images.size());
        for (co.renmevex.android.pro.core.dto.fys.v1.Image image$$0 : project$$1.images) {
          Image$$Parcelable.write(image$$0, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      // Field order from here on is the wire format: read must pull the same prices, flag and
      // strings in this sequence, or every later value lands in the wrong field.
      Price$$Parcelable.write(project$$1.user_minRentPrice, parcel$$1, flags$$0, identityMap$$0);
      Price$$Parcelable.write(project$$1.pro_minSalePrice, parcel$$1, flags$$0, identityMap$$0);
      // The boolean travels as an int, 1 for true and 0 for false; read turns only 1 back into
      // true.
      parcel$$1 .writeInt(project$$1.isProxy ? 1 : 0);
      parcel$$1 .writeString(project$$1.user_thumbnailUrl);
      parcel$$1 .writeString(project$$1.user_imageUrl);
      Price$$Parcelable.write(project$$1.user_minSalePrice, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1 .writeString(project$$1.pro_id);
      parcel$$1 .writeString(project$$1.user_id);
      parcel$$1 .writeString(project$$1.user_schemaName);
      parcel$$1 .writeString(project$$1.pro_imageUrl);
      parcel$$1 .writeString(project$$1.user_title);
      parcel$$1 .writeString(project$$1.pro_schemaName);
      parcel$$1 .writeString(project$$1.pro_thumbnailUrl);
      parcel$$1 .writeString(project$$1.pro_title);
      Price$$Parcelable.write(project$$1.pro_minRentPrice, parcel$$1, flags$$0, identityMap$$0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public co.renmevex.android.pro.core.dto.fys.v1.Project getParcel() {
    return project$$0;
  }

  /**
   * Rebuilds a Project from the parcel, sharing identityMap$$1 with the nested Image and Price
   * readers so repeated references resolve to one instance.
   */
  public static co.renmevex.android.pro.core.dto.fys.v1.Project read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int key$$0 = parcel$$2 .readInt();
    if (identityMap$$1 .containsKey(key$$0)) {
      // A reserved key belongs to an object still being built higher up the call stack, so it
      // cannot be returned yet and reading stops with an exception.
      if (identityMap$$1 .isReserved(key$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (co.renmevex.android.pro.core.dto.fys.v1.Project) identityMap$$1 .get(key$$0);
    }
    // The new Project is registered before its fields are read, so nested readers that meet a
    // reference back to it get this instance instead of recursing.
    int identity$$1 = identityMap$$1 .reserve();
    co.renmevex.android.pro.core.dto.fys.v1.Project project$$3 = new co.renmevex.android.pro.core.dto.fys.v1.Project();
    identityMap$$1 .put(identity$$1, project$$3);
    java.util.List<co.renmevex.android.pro.core.dto.fys.v1.Image> images$$1;
    int imagesSize$$0 = parcel$$2 .readInt();
    // A count of -1, as written for a null list, yields a null field; for example a count of 2
    // reads exactly two Image entries next.
    if (imagesSize$$0 < 0) {
      images$$1 = null;
    } else {
      images$$1 = new java.util.ArrayList<co.renmevex.android.pro.core.dto.fys.v1.Image>(imagesSize$$0);
      for (int imagesIndex$$0 = 0; imagesIndex$$0 < imagesSize$$0; imagesIndex$$0++) {
        co.renmevex.android.pro.core.dto.fys.v1.Image image$$1;
        image$$1 =  Image$$Parcelable.read(parcel$$2, identityMap$$1);
        images$$1 .add(image$$1);
      }
    }
    project$$3 .images = images$$1;
    co.renmevex.android.pro.core.dto.fys.v1.Price user_minRentPrice$$0;
    user_minRentPrice$$0 =  Price$$Parcelable.read(parcel$$2, identityMap$$1);
    project$$3 .user_minRentPrice = user_minRentPrice$$0;
    co.renmevex.android.pro.core.dto.fys.v1.Price pro_minSalePrice$$0;
    pro_minSalePrice$$0 =  Price$$Parcelable.read(parcel$$2, identityMap$$1);
    project$$3 .pro_minSalePrice = pro_minSalePrice$$0;
    project$$3 .isProxy = parcel$$2 .readInt() == 1;
    java.lang.String user_thumbnailUrl$$0;
    user_thumbnailUrl$$0 = parcel$$2 .readString();
    project$$3 .user_thumbnailUrl = user_thumbnailUrl$$0;
    java.lang.String user_imageUrl$$0;
    user_imageUrl$$0 = parcel$$2 .readString();
    project$$3 .user_imageUrl = user_imageUrl$$0;
    co.renmevex.android.pro.core.dto.fys.v1.Price user_minSalePrice$$0;
    user_minSalePrice$$0 =  Price$$Parcelable.read(parcel$$2, identityMap$$1);
    project$$3 .user_minSalePrice = user_minSalePrice$$0;
    java.lang.String pro_id$$0;
    pro_id$$0 = parcel$$2 .readString();
    project$$3 .pro_id = pro_id$$0;
    java.lang.String user_id$$0;
    user_id$$0 = parcel$$2 .readString();
    project$$3 .user_id = user_id$$0;
    java.lang.String user_schemaName$$0;
    user_schemaName$$0 = parcel$$2 .readString();
    project$$3 .user_schemaName = user_schemaName$$0;
    java.lang.String pro_imageUrl$$0;
    pro_imageUrl$$0 = parcel$$2 .readString();
    project$$3 .pro_imageUrl = pro_imageUrl$$0;
    java.lang.String user_title$$0;
    user_title$$0 = parcel$$2 .readString();
    project$$3 .user_title = user_title$$0;
    java.lang.String pro_schemaName$$0;
    pro_schemaName$$0 = parcel$$2 .readString();
    project$$3 .pro_schemaName = pro_schemaName$$0;
    java.lang.String pro_thumbnailUrl$$0;
    pro_thumbnailUrl$$0 = parcel$$2 .readString();
    project$$3 .pro_thumbnailUrl = pro_thumbnailUrl$$0;
    java.lang.String pro_title$$0;
    pro_title$$0 = parcel$$2 .readString();
    project$$3 .pro_title = pro_title$$0;
    co.renmevex.android.pro.core.dto.fys.v1.Price pro_minRentPrice$$0;
    pro_minRentPrice$$0 =  Price$$Parcelable.read(parcel$$2, identityMap$$1);
    project$$3 .pro_minRentPrice = pro_minRentPrice$$0;
    co.renmevex.android.pro.core.dto.fys.v1.Project project$$2 = project$$3;
    // The finished object is also stored under the key read from the parcel, so later references
    // to that key return it.
    identityMap$$1 .put(key$$0, project$$2);
    return project$$2;
  }

  public static final Parcelable.Creator<Project$$Parcelable> CREATOR = new Parcelable.Creator<Project$$Parcelable>() {


    @Override
    public Project$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each parcel is decoded with its own IdentityCollection, mirroring writeToParcel.
      return new Project$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Project$$Parcelable[] newArray(int size) {
      return new Project$$Parcelable[size];
    }
  };
}
