/*
 * Holds a named, sorted set of filter items whose ordering can be swapped at runtime by rebuilding
 * the set with a new comparator. Two filters are equal when their names match. create(Filter)
 * builds a deep copy that carries over the name, the comparator and a fresh copy of each item.
 */
package co.renmevex.android.pro.model;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.collect.Sets;

import java.util.Comparator;
import java.util.NavigableSet;

/**
 * The {@code Filter} contains a list of {@link FilterItem}s.
 */
public class Filter {
    private String name;
    /**
     * Starts in the items' natural order, which compares ids.
     */
    private NavigableSet<FilterItem> items = Sets.newTreeSet();
    private Optional<Comparator<FilterItem>> itemComparator = Optional.absent();

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    public NavigableSet<FilterItem> getItems() {
        return items;
    }

    public Optional<Comparator<FilterItem>> getItemComparator() {
        return itemComparator;
    }

    public void setItemComparator(Comparator<FilterItem> comparator) {
        itemComparator = Optional.fromNullable(comparator);

        // A null comparator is stored as absent but leaves the current set and its order
        // untouched.
        if (itemComparator.isPresent()) {
            // Make use of new Comparator in {@code items}
            NavigableSet<FilterItem> newItems = Sets.newTreeSet(itemComparator.get());
            newItems.addAll(items);
            // The set object is replaced, so a set obtained earlier from getItems() keeps the old
            // order and no longer sees changes made through this filter.
            items = newItems;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Filter)) {
            return false;
        }

        final Filter that = (Filter) obj;
        return Objects.equal(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    public static Filter create(String name) {
        Filter filter = new Filter();
        filter.setName(name);
        return filter;
    }

    public static Filter create(Filter other) {
        Filter filter = new Filter();

        filter.name = other.name;
        filter.setItemComparator(other.itemComparator.orNull());
        for (FilterItem item : other.items) {
            filter.items.add(FilterItem.create(item));
        }

        return filter;
    }
}
