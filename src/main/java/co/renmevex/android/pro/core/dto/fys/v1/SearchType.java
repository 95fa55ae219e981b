/*
 * Holds one optional id each for a project, a neighborhood and an agency, under the JSON keys
 * Project, Neighborhood and Agency. SearchCriteriaQuery keeps an instance of this class whose
 * fields start null until a setter runs.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import com.google.gson.annotations.SerializedName;

public class SearchType {

    @SerializedName("Project")
    String projectId;

    @SerializedName("Neighborhood")
    String neighborhoodId;

    @SerializedName("Agency")
    String agencyId;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setNeighborhoodId(String neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getProjectId(){
        return projectId;
    }

    public String getNeighborhoodId() {
        return neighborhoodId;
    }
}
