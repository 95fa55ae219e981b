package co.renmevex.android.pro.core.util;

import co.renmevex.android.pro.core.dto.fys.v1.Facet;

import java.util.Comparator;

/**
 * A comparator for facets.
 */
public abstract class FacetComparator implements Comparator<Facet> {}
