package co.renmevex.android.pro.util;

import co.renmevex.android.pro.core.dto.fys.v1.Representant;

import java.util.List;

/**
 * What a property list card keeps of a loaded property detail, so the card can be bound again
 * without a new request.
 */
public class ViewBinding {

    private final String adDate;
    private final String lastStateChanged;
    private final List<String> listImages;
    private final Representant representant;

    public ViewBinding(String adDate, String lastStateChanged, List<String> listImages, Representant representant) {
        this.adDate = adDate;
        this.lastStateChanged = lastStateChanged;
        this.listImages = listImages;
        this.representant = representant;
    }

    public List<String> getListImages() {
        return listImages;
    }
}
