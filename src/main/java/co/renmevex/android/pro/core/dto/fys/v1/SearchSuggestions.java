/*
 * Groups suggestion lists from a response into five categories by JSON key: google, neighborhoods,
 * buildings, agencies and developers. The fields have no initializer, so a category missing from
 * the response makes its getter return null. The getters hand back the stored list itself.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchSuggestions {
    @SerializedName("google")
    List<SearchData> googlePlaceSearchDatas;

    @SerializedName("neighborhoods")
    List<SearchData> neighborhoodSearchDatas;

    /**
     * The buildings key fills projectSearchDatas, which is read through getProjectSearchDatas.
     */
    @SerializedName("buildings")
    List<SearchData> projectSearchDatas;

    @SerializedName("agencies")
    List<SearchData> agenciesSearchDatas;

    @SerializedName("developers")
    List<SearchData> developerSearchDatas;

    public List<SearchData> getGooglePlaceSearchDatas() {
        return googlePlaceSearchDatas;
    }

    public List<SearchData> getNeighborhoodSearchDatas() {
        return neighborhoodSearchDatas;
    }

    public List<SearchData> getProjectSearchDatas() {
        return projectSearchDatas;
    }

    public List<SearchData> getAgenciesSearchDatas() {
        return agenciesSearchDatas;
    }

    public List<SearchData> getDeveloperSearchDatas() {
        return developerSearchDatas;
    }
}
