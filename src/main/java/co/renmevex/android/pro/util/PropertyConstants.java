package co.renmevex.android.pro.util;

import com.google.common.collect.ImmutableBiMap;

/**
 * The tiers under the search range bars (prices in THB, living area in m²), indexed from the
 * pin position, and the property type codes of the "any" choices. Tier 0 means no minimum;
 * the top price tier means no maximum.
 */
public class PropertyConstants {

    /**
     * Monthly rent, 10 tiers.
     */
    public static final ImmutableBiMap<Integer, Integer> INDEX_TO_RENT_PRICE = ImmutableBiMap.<Integer, Integer>builder()
            .put(0, 0)
            .put(1, 5000)
            .put(2, 10000)
            .put(3, 15000)
            .put(4, 20000)
            .put(5, 30000)
            .put(6, 50000)
            .put(7, 80000)
            .put(8, 120000)
            .put(9, 200000)
            .build();

    /**
     * Sale price, 15 tiers.
     */
    public static final ImmutableBiMap<Integer, Integer> INDEX_TO_SALE_PRICE = ImmutableBiMap.<Integer, Integer>builder()
            .put(0, 0)
            .put(1, 500000)
            .put(2, 1000000)
            .put(3, 1500000)
            .put(4, 2000000)
            .put(5, 3000000)
            .put(6, 4000000)
            .put(7, 5000000)
            .put(8, 7500000)
            .put(9, 10000000)
            .put(10, 15000000)
            .put(11, 20000000)
            .put(12, 30000000)
            .put(13, 50000000)
            .put(14, 100000000)
            .build();

    /**
     * Minimum living area in m², 10 tiers.
     */
    public static final ImmutableBiMap<Integer, Double> INDEX_TO_LIVING_AREA = ImmutableBiMap.<Integer, Double>builder()
            .put(0, 0d)
            .put(1, 25d)
            .put(2, 35d)
            .put(3, 50d)
            .put(4, 75d)
            .put(5, 100d)
            .put(6, 150d)
            .put(7, 200d)
            .put(8, 300d)
            .put(9, 500d)
            .build();

    /**
     * House, townhouse, apartment, condominium, land and 128, as the "all residential" button sets
     * them.
     */
    public static final Integer[] ANY_RESIDENTIAL = {2, 1, 8, 4, 64, 128};

    /**
     * Office, shophouse, factory, warehouse, retail, business, land, commercial building, hotel and
     * other, as the "all commercial" button sets them.
     */
    public static final Integer[] ANY_COMMERCIAL = {32, 16, 1024, 2048, 256, 512, 64, 4096, 8192, 16384};

    private PropertyConstants() {
    }
}
