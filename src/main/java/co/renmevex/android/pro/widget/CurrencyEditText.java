package co.renmevex.android.pro.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import java.text.DecimalFormatSymbols;

/**
 * A price field: digits only, shown with grouping separators as they are typed ("1,500,000").
 */
public class CurrencyEditText extends EditText {

    /**
     * "999,999,999,999": long enough for any price, short enough for a long.
     */
    private static final int MAX_LENGTH = 15;

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The key listener filters the text too, so it lets the grouping separators through.
        setKeyListener(DigitsKeyListener.getInstance("0123456789" + DecimalFormatSymbols.getInstance().getGroupingSeparator()));
        setRawInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatted = s.length() == 0 ? "" : String.format("%,d", getPrice());
                // Replacing calls this again, and the second pass finds nothing to change.
                if (!formatted.equals(s.toString())) {
                    s.replace(0, s.length(), formatted);
                }
            }
        });
    }

    /**
     * The typed price; 0 when the field is empty.
     */
    public long getPrice() {
        String digits = getText().toString().replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
