/*
 * Builds the launch intent for EnquiryActivity. It carries a Representant's company contact data
 * together with the property the enquiry concerns. Every key is FysIntent.EXTRA plus a suffix, so
 * EXTRA_ID is "co.renmevex.intent.extra.id".
 */
package co.renmevex.android.pro.intent;

import android.content.Context;

import co.renmevex.android.pro.app.EnquiryActivity;
import co.renmevex.android.pro.core.dto.fys.v1.Representant;

public class EnquiryIntent extends FysIntent {

    /**
     * This is the same key string as FullScreenPhotoIntent.EXTRA_PHOTO_ID; the two are told apart
     * only by their target activities.
     */
    public static final String EXTRA_ID             = EXTRA + "id";

    public static final String EXTRA_COMPANY_NAME    
                                                    = EXTRA + "company.name";    
    public static final String EXTRA_COMPANY_LOGO    
                                                    = EXTRA + "company.logo";
    public static final String EXTRA_REPRESENTANT_PICTURE
                                                    = EXTRA + "representant.pciture";
    public static final String EXTRA_COMPANY_PHONE   
                                                    = EXTRA + "company.phone";
    public static final String EXTRA_COMPANY_EMAIL   
                                                    = EXTRA + "company.email";
    public static final String EXTRA_COMPANY_URL 
                                                    = EXTRA + "company.url";

    /**
     * This is the same string as PropertyDetailIntent.EXTRA_PROPERTY_ID, so a receiver can read
     * the value with either constant.
     */
    public static final String EXTRA_PROPERTY_ID     
                                                    = EXTRA + "property.id";
    public static final String EXTRA_PROPERTY_TITLE  
                                                    = EXTRA + "property.title";
    public static final String EXTRA_PROPERTY_EXTERNAL_ID
                                                    = EXTRA + "property.external.id";
    public static final String EXTRA_PROPERTY_URL
                                                    = EXTRA + "property.url";

    /**
     * representant must not be null, because seven of its getters are read. The four property
     * arguments are stored as given, nulls included, and a receiver reading a null or absent
     * String extra gets null.
     */
    public EnquiryIntent(final Context context, final Representant representant,
                         final String propertyId, final String propertyTitle,
                         final String externalId, final String propertyUrl) {
        super(context, EnquiryActivity.class);
        // The seven Representant values are copied into the intent here, so later changes to the
        // object do not reach the receiver.
        putExtra(EXTRA_ID, representant.getId());
        putExtra(EXTRA_COMPANY_NAME, representant.getCompanyName());
        putExtra(EXTRA_COMPANY_LOGO, representant.getCompanyLogo());
        putExtra(EXTRA_REPRESENTANT_PICTURE, representant.getRepresentantPicture());
        putExtra(EXTRA_COMPANY_PHONE, representant.getCompanyPhone());
        putExtra(EXTRA_COMPANY_EMAIL, representant.getCompanyEmail());
        putExtra(EXTRA_COMPANY_URL, representant.getCompanyUrl());

        putExtra(EXTRA_PROPERTY_ID, propertyId);
        putExtra(EXTRA_PROPERTY_TITLE, propertyTitle);
        putExtra(EXTRA_PROPERTY_EXTERNAL_ID, externalId);
        putExtra(EXTRA_PROPERTY_URL, propertyUrl);
    }
}
