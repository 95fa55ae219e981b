/*
 * Holds a project as parsed by Gson from two JSON shapes: capitalized keys fill the pro_ fields
 * and snake_case keys fill the user_ fields. Each getter picks the user_ value when it is non-null
 * and otherwise the pro_ value, so callers see one view whichever shape arrived. Prices with
 * neither variant set fall back to DefPrice, and check swaps a null Project for DefProject.
 * Equality and hashing use only getId, so two projects with the same resolved id are equal even
 * when their other fields differ.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.dto.fys.v1.defvalue.DefPrice;
import co.renmevex.android.pro.core.dto.fys.v1.defvalue.DefProject;
import co.renmevex.android.pro.core.util.ObjectUtils;
import co.renmevex.android.pro.core.util.StringUtils;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Project {

    @SerializedName("ProjectId")
    String pro_id;

    @SerializedName("ImageName")
    String pro_imageUrl;

    @SerializedName("SchemaName")
    String pro_schemaName;

    @SerializedName("minRentPrice")
    Price pro_minRentPrice;

    @SerializedName("minSalePrice")
    Price pro_minSalePrice;

    @SerializedName("ThumbName")
    String pro_thumbnailUrl;

    @SerializedName("Name")
    String pro_title;

    @SerializedName("project_id")
    String user_id;

    @SerializedName("name")
    String user_title;

    @SerializedName("image_name")
    String user_imageUrl;

    @SerializedName("thumb_name")
    String user_thumbnailUrl;

    @SerializedName("schema_name")
    String user_schemaName;

    @SerializedName("min_rent_price")
    Price user_minRentPrice;

    @SerializedName("min_sale_price")
    Price user_minSalePrice;

    /**
     * Starts as an empty list so getImages has a list to copy when the JSON has no images key.
     */
    @SerializedName("images")
    List<Image> images = Collections.emptyList();

    /**
     * Has no SerializedName; only constructors, create and the parcel reader set it.
     */
    boolean isProxy;

    Project(boolean isProxy) {
        this.isProxy = isProxy;
    }

    public Project() {
        this(false);
    }

    /**
     * Builds a proxy carrying only an id, stored in both variants so getId returns it whichever
     * variant takes precedence.
     */
    public static Project create(String id) {
        Project project = new Project(true);
        project.user_id = id;
        project.pro_id = id;
        return project;
    }

    public static Project create(String id, String thumbUrl, String title) {
        Project project = new Project(true);
        project.user_id = id;
        project.pro_id = id;
        project.user_thumbnailUrl = thumbUrl;
        project.pro_thumbnailUrl = thumbUrl;
        project.user_title = title;
        project.pro_title = title;
        return project;
    }

    /**
     * Returns the given project, or the default project when it is null.
     */
    public static Project check(Project project) {
        return MoreObjects.firstNonNull(project, DefProject.get());
    }

    /**
     * Because user_id wins over pro_id, a project with user_id "a" and pro_id "b" reports "a".
     */
    public String getId() {
        return StringUtils.emptify(ObjectUtils.firstNonNull(this.user_id, this.pro_id));
    }

    public String getTitle() {
        return StringUtils.emptify(ObjectUtils.firstNonNull(this.user_title, this.pro_title));
    }

    public String getThumbnailUrl() {
        return StringUtils.emptify(ObjectUtils.firstNonNull(this.user_thumbnailUrl, this.pro_thumbnailUrl));
    }

    public String getUrl() {
        return StringUtils.emptify(ObjectUtils.firstNonNull(this.user_imageUrl, this.pro_imageUrl));
    }

    /**
     * Returns a new list each call, so callers can change it without touching this project's
     * images.
     */
    public List<Image> getImages() {
        return new ArrayList<>(this.images);
    }

    public Price getMinRentPrice() {
        // The explicit check returns the default price when both variants are null; otherwise the
        // chosen price still passes through Price.check.
        if (this.user_minRentPrice == null && this.pro_minRentPrice == null) return DefPrice.get();
        return Price.check(ObjectUtils.firstNonNull(this.user_minRentPrice, this.pro_minRentPrice));
    }

    public Price getMinSalePrice() {
        if (this.user_minSalePrice == null && this.pro_minSalePrice == null) return DefPrice.get();
        return Price.check(ObjectUtils.firstNonNull(this.user_minSalePrice, this.pro_minSalePrice));
    }

    public String getSchemaName() {
        return ObjectUtils.firstNonNull(this.user_schemaName, this.pro_schemaName);
    }

    public boolean isProxy() {
        return isProxy;
    }

    /**
     * Compares resolved ids only, so a proxy made by create(id) equals a fully parsed project with
     * that same id.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof Project) {
            Project project = (Project) object;
            return Objects.equal(this.getId(), project.getId());
        }
        return false;
    }

    /**
     * Hashes the same value equals compares, keeping the two consistent in hash-based collections.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(this.getId());
    }
}
