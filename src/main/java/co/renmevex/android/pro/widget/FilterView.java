/*
 * Collapsible panel for one filter: a title that folds the item list, checked rows above unchecked
 * ones, a clear action and a show more/less toggle. The filter's items are split into two sorted
 * sets. Every change moves items between the sets, then updateFilterView rebuilds both child
 * layouts with new FilterItemView rows. Row checks arrive through mOnCheckedChangeListener, and
 * each change to checks is reported to the filter listener. setFilter must run before any user
 * action, since the handlers read filter.
 */
package co.renmevex.android.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.model.Filter;
import co.renmevex.android.pro.model.FilterItem;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.Set;

public class FilterView extends RelativeLayout {

    @BindView(R.id.view_filter_container)
    LinearLayout container;

    @BindView(R.id.view_filter_name_textview)
    TextView nameTextView;
    @BindView(R.id.view_filter_clear_textview)
    TextView clearTextView;
    @BindView(R.id.view_filter_checked_layout)
    LinearLayout checkedLayout;
    @BindView(R.id.view_filter_unchecked_layout)
    LinearLayout uncheckedLayout;
    @BindView(R.id.view_filter_more_textview)
    TextView moreTextView;

    @BindView(R.id.view_filter_expand_icon)
    ImageView expandIcon;

    /**
     * Rows shown while compact, with checked rows counted first; checked rows always show.
     */
    private static final int COMPACT_ITEM_COUNT = 5;

    private Filter filter;
    /**
     * Natural order unless the filter supplies a comparator; as in any TreeSet, two items that
     * compare equal are kept once.
     */
    private NavigableSet<FilterItem> checkedItem = Sets.newTreeSet();
    private NavigableSet<FilterItem> uncheckedItem = Sets.newTreeSet();
    /**
     * False shows only as many unchecked rows as fit under COMPACT_ITEM_COUNT; clear resets it.
     */
    private boolean showAllItems;

    /**
     * Absent until set; passing null to a setter makes it absent again.
     */
    private Optional<OnFilterChangeListener> onFilterChangeListener = Optional.absent();
    private Optional<OnCollapseChangeListener> onCollapseChangeListener = Optional.absent();

    public interface OnFilterChangeListener {

        void onFilterChanged(Filter filter, Collection<FilterItem> changedItems);
    }

    public interface OnCollapseChangeListener {

        void onCollapseChanged(Filter filter, int visibility);
    }

    public FilterView(Context context) {
        super(context);
        initView();
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter, this);

        ButterKnife.bind(this);

        nameTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title tap flips the list's visibility, then reports the resulting value.
                collapse(container.getVisibility() == VISIBLE ? GONE : VISIBLE);
                if (onCollapseChangeListener.isPresent()) {
                    onCollapseChangeListener.get().onCollapseChanged(filter, container.getVisibility());
                }
            }
        });

        clearTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each checked item is unchecked in the model and moved over; checkedItem is
                // emptied after the loop, since removing inside it would break the iteration.
                for (FilterItem fi : checkedItem) {
                    fi.setChecked(false);
                    uncheckedItem.add(fi);
                }
                checkedItem.clear();
                showAllItems = false;
                updateFilterView();
                // Reports all of the filter's items, not only the ones cleared.
                notifyOnFilterChangeListener(filter.getItems());
            }
        });
    }

    private void addFilterItemViews(ViewGroup layout, Collection<FilterItem> filterItems) {
        for (FilterItem item : filterItems) {
            addFilterItemView(layout, item);
        }
    }

    private void addFilterItemView(ViewGroup layout, FilterItem item) {
        FilterItemView fiv = new FilterItemView(layout.getContext());
        fiv.setItem(item);
        fiv.setOnCheckedChangeListener(mOnCheckedChangeListener);
        layout.addView(fiv);
    }

    /**
     * Rebuilds every row each time; the old FilterItemView instances are dropped along with their
     * listeners.
     */
    private void updateFilterView() {
        checkedLayout.removeAllViews();
        uncheckedLayout.removeAllViews();

        addFilterItemViews(checkedLayout, checkedItem);

        if (showAllItems) {
            addFilterItemViews(uncheckedLayout, uncheckedItem);
        } else {
            int checked = checkedItem.size();
            // With 2 checked, 3 unchecked rows show; with 5 or more checked none do, as max keeps
            // the count at 0.
            int available = Math.max(0, COMPACT_ITEM_COUNT - checked);

            int index = 0;
            Iterator<FilterItem> iterator = uncheckedItem.iterator();
            while (index < available && iterator.hasNext()) {
                addFilterItemView(uncheckedLayout, iterator.next());
                index++;
            }
        }

        moreTextView.setText(showAllItems ? R.string.show_less : R.string.show_more);
        // Hidden when nothing is unchecked or the filter has at most five items; e.g. 5 items with
        // 3 checked all show without the toggle.
        moreTextView.setVisibility(uncheckedItem.isEmpty() || filter.getItems().size() <=
                COMPACT_ITEM_COUNT ? GONE : VISIBLE);
        clearTextView.setVisibility(checkedItem.isEmpty() ? GONE : VISIBLE);
        // Any checked item forces the list open; with none checked, the current visibility is
        // kept.
        collapse(checkedItem.isEmpty() ? container.getVisibility() : VISIBLE);
    }

    private final FilterItemView.OnCheckedChangeListener mOnCheckedChangeListener = new FilterItemView.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(FilterItem item) {
            boolean isChecked = item.isChecked();
            // The row has already written the new state to the item, so isChecked tells which set
            // the item leaves.
            Set<FilterItem> from = isChecked ? uncheckedItem : checkedItem;
            Set<FilterItem> to = isChecked ? checkedItem : uncheckedItem;
            from.remove(item);
            to.add(item);
            updateFilterView();

            // Only the toggled item is reported.
            notifyOnFilterChangeListener(Lists.newArrayList(item));
        }
    };

    public void setFilter(Filter filter) {
        this.filter = filter;

        // With a comparator, both sets are replaced by new ones that use it. Without one, the old
        // sets are emptied and keep their order, which may be a comparator from an earlier filter.
        Optional<Comparator<FilterItem>> comparator = this.filter.getItemComparator();
        if (comparator.isPresent()) {
            checkedItem = Sets.newTreeSet(comparator.get());
            uncheckedItem = Sets.newTreeSet(comparator.get());
        } else {
            checkedItem.clear();
            uncheckedItem.clear();
        }

        for (FilterItem fi : this.filter.getItems()) {
            if (fi.isChecked()) {
                checkedItem.add(fi);
            } else {
                uncheckedItem.add(fi);
            }
        }

        // showAllItems and the fold state carry over from the previous filter.
        nameTextView.setText(filter.getName());
        updateFilterView();
    }

    public void setOnFilterChangeListener(FilterView.OnFilterChangeListener listener) {
        onFilterChangeListener = Optional.fromNullable(listener);
    }

    private void notifyOnFilterChangeListener(Collection<FilterItem> items) {
        if (onFilterChangeListener.isPresent()) {
            onFilterChangeListener.get().onFilterChanged(filter, items);
        }
    }

    @OnClick(R.id.view_filter_more_textview)
    public void toggleMore() {
        // With no unchecked items the toggle does nothing and showAllItems stays as it is.
        if (!uncheckedItem.isEmpty()) {
            showAllItems = !showAllItems;
            updateFilterView();
        }
    }

    public void setOnCollapseChangeListener(OnCollapseChangeListener listener) {
        this.onCollapseChangeListener = Optional.fromNullable(listener);
    }

    /**
     * Only VISIBLE shows the collapse icon; GONE or INVISIBLE shows the expand icon. The collapse
     * listener is not told.
     */
    public void collapse(int visibility) {
        container.setVisibility(visibility);
        expandIcon.setImageResource(visibility == VISIBLE ? R.drawable.ic_collapse : R.drawable.ic_expand);
    }
}
