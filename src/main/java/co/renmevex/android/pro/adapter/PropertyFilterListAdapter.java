/*
 * Supplies a RecyclerView with one FilterView row for each filter that has at least one item.
 * setFilters replaces the list and refreshes every row, and onBindViewHolder gives each row its
 * filter plus two listeners that all rows share. A filter change is posted to the event bus along
 * with the whole current filter list. Each collapse change is remembered by filter name, so a
 * recycled or rebound row gets its state back.
 */
package co.renmevex.android.pro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import co.renmevex.android.pro.event.FilterChangeEvent;
import co.renmevex.android.pro.model.Filter;
import co.renmevex.android.pro.model.FilterItem;
import co.renmevex.android.pro.widget.FilterView;

import com.google.common.collect.Lists;
import com.squareup.otto.Bus;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PropertyFilterListAdapter extends RecyclerView.Adapter<PropertyFilterListAdapter.ViewHolder> {
    private List<Filter> filters = Collections.emptyList();
    /**
     * Collapse visibility per filter name. setFilters does not clear it, so a filter that keeps
     * its name across a reload keeps its expanded or collapsed state, and filters with the same
     * name share one entry.
     */
    private HashMap<String, Integer> collapseMap = new HashMap<>();
    private final Bus bus;

    public PropertyFilterListAdapter(Bus bus) {
        this.bus = bus;
    }

    @Override
    public PropertyFilterListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterView view = new FilterView(parent.getContext());
        return new ViewHolder(view);
    }

    public void setFilters(List<Filter> filters) {
        // Builds a new list rather than keeping the caller's, and drops filters with no items; for
        // example, three filters with 2, 0 and 5 items give two rows.
        this.filters = Lists.newArrayList();
        for (Filter f : filters) {
            if (f.getItems().size() > 0) {
                this.filters.add(f);
            }
        }
        notifyDataSetChanged();
    }
    
    public List<Filter> getFilters() {
        return this.filters;
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    @Override
    public void onBindViewHolder(PropertyFilterListAdapter.ViewHolder holder, int position) {
        Filter f = this.filters.get(position);
        holder.filterView.setFilter(f);
        holder.filterView.setOnFilterChangeListener(mOnFilterChangeListener);
        holder.filterView.setOnCollapseChangeListener(mOnCollapseChangeListener);

        if (collapseMap.containsKey(f.getName())) {
            holder.filterView.collapse(collapseMap.get(f.getName()));
        } else {
            // With no remembered state, only the first row starts expanded and every other row
            // starts collapsed.
            holder.filterView.collapse(position == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private final FilterView.OnFilterChangeListener mOnFilterChangeListener = new FilterView.OnFilterChangeListener() {
        @Override
        public void onFilterChanged(Filter filter, Collection<FilterItem> items) {
            bus.post(new FilterChangeEvent(filters, filter, items));
        }
    };

    private final FilterView.OnCollapseChangeListener mOnCollapseChangeListener = new FilterView.OnCollapseChangeListener() {
        @Override
        public void onCollapseChanged(Filter filter, int visibility) {
            collapseMap.put(filter.getName(), visibility);
        }
    };

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final FilterView filterView;

        ViewHolder(FilterView view) {
            super(view);
            filterView = view;
        }
    }
}
