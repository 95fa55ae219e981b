/*
 * Plain holder for one project directory entry: Gson fills it from the name, description, image,
 * id and total_properties keys, and it exposes them through read-only getters.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import com.google.gson.annotations.SerializedName;

public class ProjectDirectoryInfo {

    @SerializedName("name")
    String projectName;

    @SerializedName("description")
    String projectDescription;

    @SerializedName("image")
    String imageURL;

    @SerializedName("id")
    String id;

    /**
     * A primitive int, so a missing total_properties key leaves it at 0.
     */
    @SerializedName("total_properties")
    int totalProperties;

    public String getProjectName() {
        return projectName;
    }

    public String getProjectDescription() {
        return projectDescription;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getId() {
        return id;
    }

    public int getTotalProperties() {
        return totalProperties;
    }


}
