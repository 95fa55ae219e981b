/*
 * Holds one project record that can arrive in two JSON shapes: snake_case keys fill the user_
 * fields and PascalCase keys fill the pro_ fields, so each value has two slots. Every public
 * getter offers the user_ field to firstNonNull or firstNonEmpty ahead of its pro_ counterpart,
 * then passes strings through emptify and prices through Price.check. The create factories build
 * proxy details that hold only an id and, optionally, a title and thumbnail. Equality rests on the
 * resolved id alone.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.dto.fys.v1.defvalue.DefProjectDetail;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.math.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static co.renmevex.android.pro.core.util.ObjectUtils.firstNonEmpty;
import static co.renmevex.android.pro.core.util.ObjectUtils.firstNonNull;
import static co.renmevex.android.pro.core.util.StringUtils.emptify;

public class ProjectDetail {

    @SerializedName("CommonFee")
    Price pro_commonFee;

    @SerializedName("id")
    String user_id;

    @SerializedName("minRentPrice")
    Price pro_minRentPrice;

    @SerializedName("min_sale_price")
    Price user_minSalePrice;

    @SerializedName("short_description")
    String user_shortDescription;

    @SerializedName("images")
    List<Image> user_images = Collections.emptyList();

    @SerializedName("thumb_file")
    String user_thumbnailUrl;

    @SerializedName("sinking_fund")
    Price user_sinkingFund;

    @SerializedName("Id")
    String pro_id;

    @SerializedName("SchemaName")
    String pro_schemaName;

    @SerializedName("UnitCount")
    Integer pro_units;

    @SerializedName("schema_name")
    String user_schemaName;

    @SerializedName("unit_count")
    Integer user_units;

    @SerializedName("name")
    String user_title;

    @SerializedName("OwnershipType")
    String pro_ownership;

    @SerializedName("LandSize")
    Float pro_landSize;

    @SerializedName("ThumbFile")
    String pro_thumbnailUrl;

    @SerializedName("Name")
    String pro_title;

    @SerializedName("Images")
    List<Image> pro_images = Collections.emptyList();

    @SerializedName("ShortDescription")
    String pro_shortDescription;

    @SerializedName("SinkingFund")
    Price pro_sinkingFund;

    @SerializedName("ownership_type")
    String user_ownership;

    @SerializedName("common_fee")
    Price user_commonFee;

    @SerializedName("land_size")
    Float user_landSize;

    @SerializedName("min_rent_price")
    Price user_minRentPrice;

    @SerializedName("minSalePrice")
    Price pro_minSalePrice;

    /**
     * Not bound to any JSON key; only the create factories set it to true, while the public
     * constructor leaves it false.
     */
    boolean isProxy;

    private ProjectDetail(final boolean proxy) {
        isProxy = proxy;
    }

    public ProjectDetail() {
        this(false);
    }

    /**
     * Returns the given detail, or DefProjectDetail.get() in its place when it is null.
     */
    public static ProjectDetail check(final ProjectDetail projectDetail) {
        return MoreObjects.firstNonNull(projectDetail, DefProjectDetail.get());
    }

    /**
     * The id is copied into both field sets so that getId, equals and hashCode work on the proxy.
     */
    public static ProjectDetail create(final String id) {
        final ProjectDetail detail = new ProjectDetail(true);

        detail.user_id = id;
        detail.pro_id = id;

        return detail;
    }

    public static ProjectDetail create(final String id, final String thumbnailUrl, final String title) {
        final ProjectDetail detail = new ProjectDetail(true);

        detail.user_id = id;
        detail.pro_id = id;

        detail.user_thumbnailUrl = thumbnailUrl;
        detail.pro_thumbnailUrl = thumbnailUrl;

        detail.user_title = title;
        detail.pro_title = title;

        return detail;
    }

    public String getId() {
        return emptify(firstNonNull(user_id, pro_id));
    }

    public String getTitle() {
        return emptify(firstNonNull(user_title, pro_title));
    }

    public String getThumbnailUrl() {
        return emptify(firstNonNull(user_thumbnailUrl, pro_thumbnailUrl));
    }

    public String getShortDescription() {
        return emptify(firstNonNull(user_shortDescription, pro_shortDescription));
    }

    public Price getCommonFee() {
        return Price.check(firstNonNull(user_commonFee, pro_commonFee));
    }

    public float getLandSize() {
        // 0f is offered as the last candidate so the primitive float has a value when both land
        // sizes are null; getUnits does the same with 0.
        return firstNonNull(user_landSize, pro_landSize, 0f);
    }

    // Sinking Fund
    public Price getSinkingFund() {
        return Price.check(firstNonNull(user_sinkingFund, pro_sinkingFund));
    }

    public Price getMinRentPrice() {
        return Price.check(firstNonNull(user_minRentPrice, pro_minRentPrice));
    }

    public Price getMinSalePrice() {
        return Price.check(firstNonNull(user_minSalePrice, pro_minSalePrice));
    }

    public String getSchemaName() {
        return firstNonNull(user_schemaName, pro_schemaName);
    }

    public int getUnits() {
        return firstNonNull(user_units, pro_units, 0);
    }

    public List<Image> getImages() {
        // The chosen list is copied into a new ArrayList, so callers may change the returned list
        // without touching this detail's fields.
        return new ArrayList<Image>(firstNonEmpty(user_images, pro_images));
    }

    // Ownership Type
    public String getOwnershipType() {
        // The ownership code is a numeric string, and NumberUtils.toInt turns null or unparsable
        // text into 0, which the map turns into an empty name. For example, "2" becomes 2 and then
        // Freehold, while "7" has no entry and also yields an empty string.
        final String ownershipType = OWNERSHIP_TYPE_NAME_MAP.get(NumberUtils.toInt(firstNonNull(user_ownership, pro_ownership)));
        return ownershipType != null ? ownershipType : "";
    }

    public boolean isProxy() {
        return isProxy;
    }

    @Override
    public boolean equals(final Object object) {
        // Two details are equal when their resolved ids match, whatever their other fields hold or
        // whether either is a proxy; hashCode uses the same id to stay consistent.
        if (this == object) {
            return true;
        } else if (object instanceof ProjectDetail) {
            final ProjectDetail other = (ProjectDetail) object;
            return Objects.equal(getId(), other.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    /**
     * Immutable lookup from ownership code to display name, used by getOwnershipType.
     */
    private static final BiMap<Integer, String> OWNERSHIP_TYPE_NAME_MAP = ImmutableBiMap.<Integer, String>builder()
            .put(0, "")
            .put(1, "Leasehold")
            .put(2, "Freehold")
            .build();


}
