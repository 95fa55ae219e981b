/*
 * Supplies pager pages for an array of sorting labels, one inflated text item per entry, and
 * highlights the page at the current position. Each created page's TextView is kept in a map by
 * position and removed when the page is destroyed, so getTextViews() holds only live pages. The
 * current position and the click listener apply only to pages created afterwards, so set them
 * before the pager builds its items.
 */
package co.renmevex.android.pro.screen.searchcriteria;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.renmevex.android.pro.R;

import java.util.HashMap;

public class SortingPagerAdapter extends PagerAdapter {
    private String[] sortingArray;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Live label views keyed by page position; callers get this map to recolor pages that are
     * already on screen.
     */
    private HashMap<Integer, TextView> textViews;
    /**
     * Defaults to 0, so the first label is highlighted until another position is set.
     */
    private int currentItemPosition = 0;
    private OnClickListener onClickListener;

    public SortingPagerAdapter(String[] sortingArray, Context context) {
        textViews = new HashMap<>();
        this.sortingArray = sortingArray;
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the item view itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return sortingArray.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View itemView = layoutInflater.inflate(R.layout.sorting_item, container, false);
        TextView textView = (TextView) itemView.findViewById(R.id.sorting_text);
        textView.setText(sortingArray[position]);
        textViews.put(position, textView);
        container.addView(itemView);

        // Only ever applies the highlight; a page built earlier is not recolored when the position
        // changes later.
        if (currentItemPosition == position) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.primary));
        }

        if (onClickListener != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when the page was built; for example, tapping
                    // the third label calls onClick(2).
                    onClickListener.onClick(position);
                }
            });
        }

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Drops the map entry so that a destroyed page's view is no longer handed out.
        textViews.remove(position);
    }

    public HashMap<Integer, TextView> getTextViews() {
        return textViews;
    }

    public void setCurrentItemPosition(int position) {
        currentItemPosition = position;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

}
