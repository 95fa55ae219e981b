/*
 * Models one selectable entry with an id, a display name, a checked flag, a count and a creation
 * rank. Equality, hashing and natural order all use only the id. The two comparators order either
 * by count, highest first with ties broken by id, or by the rank each instance takes from a shared
 * static counter when it is built.
 */
package co.renmevex.android.pro.model;

import android.support.annotation.NonNull;

import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;
import com.google.common.primitives.Ints;

import java.util.Comparator;

/**
 * The {@code FilterItem} represents a filter item in the filter list view.
 */
public class FilterItem implements Comparable<FilterItem> {
    private static final Ordering<Integer> INTEGER_ORDERING = Ordering.natural();
    /**
     * Puts the highest number first, e.g. numbers 3, 12, 5 sort as 12, 5, 3. Items with equal
     * numbers follow their natural (id) order.
     */
    public static final Comparator<FilterItem> SORT_HIGH_TO_LOW_NUMBER = new Comparator<FilterItem>() {
        @Override
        public int compare(FilterItem lhs, FilterItem rhs) {
            // Ties on number fall back to compareTo, so two items with number 4 and ids "a" and
            // "b" sort a before b, and distinct ids never collapse in a sorted set.
            return ComparisonChain.start()
                    .compare(lhs.getNumber(), rhs.getNumber(), INTEGER_ORDERING.reverse())
                    .compare(lhs, rhs)
                    .result();
        }
    };
    public static final Comparator<FilterItem> SORT_INSERTION = new Comparator<FilterItem>() {
        @Override
        public int compare(FilterItem lhs, FilterItem rhs) {
            // Only order is compared, so an item and its copy from create(FilterItem), which share
            // the same order, count as one element in a set sorted this way.
            return Ints.compare(lhs.order, rhs.order); // Items keep the order in which they were created
        }
    };
    private static int created;

    private final String id; // Must be unique
    private boolean isChecked;
    private int number;
    private String name;
    /**
     * Each new instance takes the current counter value and then advances it, so the first three
     * items built get 0, 1 and 2.
     */
    private int order = created++;

    protected FilterItem(String id) {
        this.id = id;
        // The name defaults to the id until setName is called.
        this.name = this.id;
    }

    public String getId() {
        return id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterItem)) {
            return false;
        }

        final FilterItem that = (FilterItem) obj;
        return Objects.equal(this.id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public int compareTo(@NonNull FilterItem another) {
        return ComparisonChain.start()
                .compare(this.id, another.id)
                .result();
    }

    public static FilterItem create(String typeId) {
        // A null id becomes the empty string, so two items created from null ids are equal and
        // share one slot in a set.
        return new FilterItem(Strings.nullToEmpty(typeId));
    }

    public static FilterItem create(FilterItem other) {
        FilterItem item = new FilterItem(Strings.nullToEmpty(other.id));

        item.isChecked = other.isChecked;
        item.number = other.number;
        item.name = other.name;
        item.order = other.order;
        return item;
    }
}
