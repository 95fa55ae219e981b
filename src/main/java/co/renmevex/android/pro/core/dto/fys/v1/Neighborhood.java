/*
 * Holds a neighborhood's id, title, descriptions, thumbnail, SEO name and images, which Gson may
 * fill from snake_case keys into user_ fields or from PascalCase keys into pro_ fields. Each
 * string getter hands ObjectUtils.firstNonNull the user_ value before the pro_ value and passes
 * the result through StringUtils.emptify. getImages uses firstNonEmpty with the same order.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.dto.fys.v1.defvalue.DefNeighborhood;
import co.renmevex.android.pro.core.util.ObjectUtils;
import co.renmevex.android.pro.core.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Neighborhood {
    @SerializedName("neighborhood_id") String user_id;
    @SerializedName("name") String user_title;
    @SerializedName("short_description") String user_shortDescription;
    @SerializedName("thumb_file") String user_thumbnailUrl;
    @SerializedName("seo_name") String user_seoName;
    /**
     * Both lists start as Collections.emptyList(), which throws on add or remove. Code that needs
     * a list it can change should use getImages.
     */
    @SerializedName("images") List<Image> user_images = Collections.emptyList();
    @SerializedName("NeighborhoodId") String pro_id;
    @SerializedName("Name") String pro_title;
    @SerializedName("ShortDescription") String pro_shortDescription;
    @SerializedName("ThumbFile") String pro_thumbnailUrl;
    @SerializedName("SeoName") String pro_seoName;
    @SerializedName("Images") List<Image> pro_images = Collections.emptyList();

    public static Neighborhood check(Neighborhood that) {
        return ObjectUtils.defaultIfNull(that, DefNeighborhood.get());
    }

    public String getId() {
        return StringUtils.emptify(ObjectUtils.firstNonNull(user_id, pro_id));
    }

    public String getTitle() {
        return StringUtils.emptify(ObjectUtils.firstNonNull(user_title, pro_title));
    }

    public String getShortDescription() {
        return StringUtils.emptify(ObjectUtils.firstNonNull(user_shortDescription, pro_shortDescription));
    }

    public String getThumbnailUrl() {
        return StringUtils.emptify(ObjectUtils.firstNonNull(user_thumbnailUrl, pro_thumbnailUrl));
    }

    public List<Image> getImages() {
        // Copying into a new ArrayList lets callers modify the returned list without touching
        // either field.
        return new ArrayList<>(ObjectUtils.firstNonEmpty(user_images, pro_images));
    }

    public String getSeoName() {
        return StringUtils.emptify(ObjectUtils.firstNonNull(user_seoName, pro_seoName));
    }
}
