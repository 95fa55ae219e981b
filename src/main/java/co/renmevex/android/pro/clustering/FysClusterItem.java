/*
 * Models one map marker for the clustering library: a position plus the properties of one project
 * shown at that spot, with focus, viewed and count state. The constructor reads the project id
 * from the first property and asks the application controller whether the position came from an
 * image view. The viewed flag is kept in a map on the application controller, keyed by position.
 * Items rebuilt at the same position therefore keep the viewed state of earlier items.
 */
package co.renmevex.android.pro.clustering;

import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.core.dto.fys.v1.Property;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.List;

public class FysClusterItem implements ClusterItem{

	private final LatLng position;
    private List<Property> propertyList = new ArrayList<Property>();
    private String projectId;
    private boolean focused;
    private boolean viewed;
    private boolean isFromPropertyList = false;
    private int count = 0;

    public FysClusterItem(LatLng position, List<Property> propertyList) {
    	this.position = position;
    	this.propertyList = propertyList;
        // The list must hold at least one property, since the project id is taken from element 0;
        // an empty list throws here.
        this.projectId = propertyList.get(0).getProject().getId();
        this.focused = false;
        if(RenmeVexApplication.getAppController().isLatLngFromImageView(position)){
        	isFromPropertyList = true;
        }
        // A position seen before restores its stored viewed flag; a new position is registered as
        // not viewed so later lookups find an entry.
        if(RenmeVexApplication.getAppController().getHashMapMarkerViewed().containsKey(position)){
        	this.viewed = RenmeVexApplication.getAppController().getHashMapMarkerViewed().get(position);
        }else{
        	this.viewed = false;
        	RenmeVexApplication.getAppController().getHashMapMarkerViewed().put(position, false);
        }
    }
    public boolean isFromPropertyList() {
		return isFromPropertyList;
	}

    @Override
    public LatLng getPosition() {
        return position;
    }
    
    public void setFocused(boolean focused) {
    	this.focused = focused;
    }
    
    public List<Property> getPropertyList() {
    	return this.propertyList;
    }
    
    public boolean isViewed() {
    	return this.viewed;
    }
    
    public boolean isFocused() {
    	return this.focused;
    }
    
    public void setViewed(boolean viewed) {
    	// The shared map is written as well as the field, so any item created later at this
    	// position starts as viewed.
    	RenmeVexApplication.getAppController().getHashMapMarkerViewed().put(position, viewed);
    	this.viewed = viewed;
    }
    
    public String getProjectId() {
        return this.projectId;
    }
    
    public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
