/*
 * Row for one filter item: it inflates its layout, binds a checkbox, a name and a count, and
 * mirrors the model item into them. A tap anywhere on the row, wired by the generated binding,
 * toggles the check. The new state is written to the item, the row is redrawn, and the listener
 * hears of it only when the state really changed. setItem must come before any tap, since every
 * handler reads item.
 */
package co.renmevex.android.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.model.FilterItem;

import com.google.common.base.Optional;

public class FilterItemView extends RelativeLayout {

    @BindView(R.id.view_filter_item_checkbox)
    CheckBox checkBox;
    @BindView(R.id.view_filter_item_name_textview)
    TextView nameTextView;
    @BindView(R.id.view_filter_item_number_textview)
    TextView numberTextView;

    private FilterItem item;

    /**
     * Absent until set; passing null to the setter makes it absent again.
     */
    private Optional<OnCheckedChangeListener> onCheckedChangeListener = Optional.absent();

    public interface OnCheckedChangeListener {

        void onCheckedChanged(FilterItem item);
    }

    public FilterItemView(Context context) {
        super(context);
        initView();
    }

    public FilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FilterItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter_item, this);

        ButterKnife.bind(this);
    }

    private void updateFilterItemView() {
        checkBox.setChecked(item.isChecked());
        nameTextView.setText(item.getName());

        int amount = item.getNumber();
        // Counts above 999 show as "999+", e.g. 1500 shows "999+" and 999 shows "999".
        numberTextView.setText(amount > 999 ? "999+" : String.valueOf(amount));
        // INVISIBLE keeps the count's space, so the name does not move when the row is checked.
        numberTextView.setVisibility(item.isChecked() ? INVISIBLE : VISIBLE);
    }

    public void setItem(FilterItem item) {
        this.item = item;
        updateFilterItemView();
    }

    public void setItemChecked(boolean checked) {
        // The old state comes from the checkbox rather than the item, so the listener fires only
        // when the shown state changes.
        boolean prevChecked = checkBox.isChecked();
        item.setChecked(checked);
        updateFilterItemView();
        if (prevChecked != checked && onCheckedChangeListener.isPresent()) {
            onCheckedChangeListener.get().onCheckedChanged(item);
        }
    }

    public String getItemId() {
        return item.getId();
    }

    public void setOnCheckedChangeListener(FilterItemView.OnCheckedChangeListener listener) {
        onCheckedChangeListener = Optional.fromNullable(listener);
    }

    /**
     * Bound to the whole row by the generated binding.
     */
    @OnClick
    public void toggle() {
        setItemChecked(!checkBox.isChecked());
    }
}
