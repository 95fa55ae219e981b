/*
 * Flattens a ProjectDetail into an Android Parcel and rebuilds it, acting as a Parcelable wrapper
 * around the wrapped detail. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * hand it to the static write and read. Those methods pass the collection on to the Price and
 * Image parcelables, so an object met twice within one parcel is written once and afterwards
 * referred to by its key. The fields are not tagged, so read must consume values in exactly the
 * order write emits them, and any step added, removed or reordered on one side must be mirrored on
 * the other.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProjectDetail$$Parcelable
		implements Parcelable, ParcelWrapper<co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail>
{

	/**
	 * The wrapped detail; getParcel hands it back unchanged and writeToParcel serializes it.
	 */
	private co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail projectDetail;

	public ProjectDetail$$Parcelable(co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail detail)
	{
		projectDetail = detail;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// A new identity map per call means identity keys only deduplicate objects within this
		// single parcel.
		write(projectDetail, parcel, flags, new IdentityCollection());
	}

	public static void write(co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail detail, Parcel parcel, int flags,
	                         IdentityCollection identityMap)
	{
		// A known object is written as just its key, which stops shared references and cycles from
		// being expanded again; a key of -1 means this detail has not been written yet.
		int identity = identityMap.getKey(detail);
		if (identity != -1)
		{
			parcel.writeInt(identity);
		}
		else
		{
			// put registers the detail and returns its new key, which is written before any field
			// so that read can register the instance before it reads the nested values.
			parcel.writeInt(identityMap.put(detail));
			Price$$Parcelable.write(detail.pro_commonFee, parcel, flags, identityMap);
			Price$$Parcelable.write(detail.user_minRentPrice, parcel, flags, identityMap);
			Price$$Parcelable.write(detail.pro_minSalePrice, parcel, flags, identityMap);
			parcel.writeString(detail.user_shortDescription);
			// Lists are written with their size as a header: a null list writes -1 and reads back
			// as null, an empty list writes 0 and reads back as an empty ArrayList, and a list of
			// three images writes 3 followed by three Image records.
			if (detail.pro_images == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(detail.pro_images.size());
				for (co.renmevex.android.pro.core.dto.fys.v1.Image image : detail.pro_images)
				{
					Image$$Parcelable.write(image, parcel, flags, identityMap);
				}
			}
			parcel.writeString(detail.user_thumbnailUrl);
			Price$$Parcelable.write(detail.pro_sinkingFund, parcel, flags, identityMap);
			parcel.writeString(detail.user_schemaName);
			// Boxed numbers carry a presence marker, -1 for null and otherwise 1 followed by the
			// value, so user_units = 12 writes the ints 1 and 12.
			if (detail.user_units == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(1);
				parcel.writeInt(detail.user_units);
			}
			if (detail.pro_units == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(1);
				parcel.writeInt(detail.pro_units);
			}
			parcel.writeString(detail.pro_schemaName);
			if (detail.user_landSize == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(1);
				parcel.writeFloat(detail.user_landSize);
			}
			parcel.writeString(detail.pro_ownership);
			// The boolean is stored as the int 1 or 0.
			parcel.writeInt(detail.isProxy ? 1 : 0);
			Price$$Parcelable.write(detail.user_minSalePrice, parcel, flags, identityMap);
			parcel.writeString(detail.pro_shortDescription);
			Price$$Parcelable.write(detail.user_sinkingFund, parcel, flags, identityMap);
			parcel.writeString(detail.pro_id);
			parcel.writeString(detail.user_id);
			parcel.writeString(detail.user_title);
			parcel.writeString(detail.user_ownership);
			if (detail.pro_landSize == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(1);
				parcel.writeFloat(detail.pro_landSize);
			}
			parcel.writeString(detail.pro_thumbnailUrl);
			parcel.writeString(detail.pro_title);
			Price$$Parcelable.write(detail.pro_minRentPrice, parcel, flags, identityMap);
			if (detail.user_images == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(detail.user_images.size());
				for (co.renmevex.android.pro.core.dto.fys.v1.Image image : detail.user_images)
				{
					Image$$Parcelable.write(image, parcel, flags, identityMap);
				}
			}
			Price$$Parcelable.write(detail.user_commonFee, parcel, flags, identityMap);
		}
	}

	@Override
	public int describeContents()
	{
		// No file descriptors are written, so the content flags are 0.
		return 0;
	}

	@Override
	public co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail getParcel()
	{
		return projectDetail;
	}

	/**
	 * Android looks up this public static field to unmarshal the wrapper, and each
	 * createFromParcel call reads one whole detail graph with its own identity map.
	 */
	public static final Parcelable.Creator<ProjectDetail$$Parcelable> CREATOR = new Parcelable.Creator<ProjectDetail$$Parcelable>()
	{
		@Override
		public co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail$$Parcelable createFromParcel(Parcel parcel)
		{
			return new ProjectDetail$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail$$Parcelable[] newArray(int size)
		{
			// Returns an array of nulls of the requested length, as the Creator contract asks.
			return new ProjectDetail$$Parcelable[size];
		}
	};

	public static co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail read(Parcel parcel, IdentityCollection identityMap)
	{
		int identity = parcel.readInt();
		// A key seen before resolves to the instance already built for it; a key that is only
		// reserved refers back to an object still under construction, which cannot be resolved
		// here, so the read aborts.
		if (identityMap.containsKey(identity))
		{
			if (identityMap.isReserved(identity))
			{
				throw new ParcelerRuntimeException(
						"An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail) identityMap.get(identity);
		}
		else
		{
			// The empty detail is stored under a reserved slot before any of its nested values are
			// read.
			int reservation = identityMap.reserve();
			co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail projectDetail = new co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail();
			identityMap.put(reservation, projectDetail);
			co.renmevex.android.pro.core.dto.fys.v1.Price pro_commonFee = Price$$Parcelable.read(parcel, identityMap);
			projectDetail.pro_commonFee = pro_commonFee;
			co.renmevex.android.pro.core.dto.fys.v1.Price user_minRentPrice = Price$$Parcelable.read(parcel, identityMap);
			projectDetail.user_minRentPrice = user_minRentPrice;
			co.renmevex.android.pro.core.dto.fys.v1.Price pro_minSalePrice = Price$$Parcelable.read(parcel, identityMap);
			projectDetail.pro_minSalePrice = pro_minSalePrice;
			String user_shortDescription = parcel.readString();
			projectDetail.user_shortDescription = user_shortDescription;
			List<Image> pro_images;
			int proImagesCount = parcel.readInt();
			// A negative count restores null, matching the -1 that write emits for a null list,
			// and a non-negative count presizes the ArrayList.
			if (proImagesCount < 0)
			{
				pro_images = null;
			}
			else
			{
				pro_images = new ArrayList<Image>(proImagesCount);
				for (int i = 0; i < proImagesCount; i++)
				{
					Image image;
					image = Image$$Parcelable.read(parcel, identityMap);
					pro_images.add(image);
				}
			}
			projectDetail.pro_images = pro_images;
			String user_thumbnailUrl = parcel.readString();
			projectDetail.user_thumbnailUrl = user_thumbnailUrl;
			co.renmevex.android.pro.core.dto.fys.v1.Price pro_sinkingFund = Price$$Parcelable.read(parcel, identityMap);
			projectDetail.pro_sinkingFund = pro_sinkingFund;
			String user_schemaName = parcel.readString();
			projectDetail.user_schemaName = user_schemaName;
			Integer user_units;
			int userUnitsPresent = parcel.readInt();
			// A negative marker means the value was null; otherwise the next int is the value
			// itself.
			if (userUnitsPresent < 0)
			{
				user_units = (Integer) (null);
			}
			else
			{
				user_units = (int) parcel.readInt();
			}
			projectDetail.user_units = user_units;
			Integer pro_units;
			int proUnitsPresent = parcel.readInt();
			if (proUnitsPresent < 0)
			{
				pro_units = (Integer) (null);
			}
			else
			{
				pro_units = (int) parcel.readInt();
			}
			projectDetail.pro_units = pro_units;
			String pro_schemaName = parcel.readString();
			projectDetail.pro_schemaName = pro_schemaName;
			Float user_landSize;
			int userLandSizePresent = parcel.readInt();
			if (userLandSizePresent < 0)
			{
				user_landSize = (Float) (null);
			}
			else
			{
				user_landSize = (float) parcel.readFloat();
			}
			projectDetail.user_landSize = user_landSize;
			String pro_ownership = parcel.readString();
			projectDetail.pro_ownership = pro_ownership;
			// Any stored value other than 1 reads back as false.
			projectDetail.isProxy = parcel.readInt() == 1;
			co.renmevex.android.pro.core.dto.fys.v1.Price user_minSalePrice = Price$$Parcelable.read(parcel, identityMap);
			projectDetail.user_minSalePrice = user_minSalePrice;
			String pro_shortDescription = parcel.readString();
			projectDetail.pro_shortDescription = pro_shortDescription;
			co.renmevex.android.pro.core.dto.fys.v1.Price user_sinkingFund = Price$$Parcelable.read(parcel, identityMap);
			projectDetail.user_sinkingFund = user_sinkingFund;
			String pro_id = parcel.readString();
			projectDetail.pro_id = pro_id;
			String user_id = parcel.readString();
			projectDetail.user_id = user_id;
			String user_title = parcel.readString();
			projectDetail.user_title = user_title;
			String user_ownership = parcel.readString();
			projectDetail.user_ownership = user_ownership;
			Float pro_landSize;
			int proLandSizePresent = parcel.readInt();
			if (proLandSizePresent < 0)
			{
				pro_landSize = (Float) (null);
			}
			else
			{
				pro_landSize = (float) parcel.readFloat();
			}
			projectDetail.pro_landSize = pro_landSize;
			String pro_thumbnailUrl = parcel.readString();
			projectDetail.pro_thumbnailUrl = pro_thumbnailUrl;
			String pro_title = parcel.readString();
			projectDetail.pro_title = pro_title;
			co.renmevex.android.pro.core.dto.fys.v1.Price pro_minRentPrice = Price$$Parcelable.read(parcel, identityMap);
			projectDetail.pro_minRentPrice = pro_minRentPrice;
			List<Image> user_images;
			int userImagesCount = parcel.readInt();
			if (userImagesCount < 0)
			{
				user_images = null;
			}
			else
			{
				user_images = new ArrayList<Image>(userImagesCount);
				for (int i = 0; i < userImagesCount; i++)
				{
					Image image;
					image = Image$$Parcelable.read(parcel, identityMap);
					user_images.add(image);
				}
			}
			projectDetail.user_images = user_images;
			co.renmevex.android.pro.core.dto.fys.v1.Price user_commonFee = Price$$Parcelable.read(parcel, identityMap);
			projectDetail.user_commonFee = user_commonFee;
			// Records the finished detail under the key read from the parcel, so later references
			// to that key in the same parcel return this same object.
			identityMap.put(identity, projectDetail);
			return projectDetail;
		}
	}
}
