package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.dto.fys.v1.defvalue.DefPrice;
import co.renmevex.android.pro.core.util.ObjectUtils;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Accepts both lowercase and capitalized JSON keys. The value is kept as a String, so non-numeric
 * text such as N/A can be carried.
 */
public class Price {
    @SerializedName("value") String user_value;
    @SerializedName("currency") String user_currency;
    @SerializedName("Currency") String pro_currency;
    @SerializedName("Value") String pro_value;

    public static Price check(Price that) {

        return ObjectUtils.defaultIfNull(that, DefPrice.get());
    }

    public String getValue() {
        return ObjectUtils.firstNonNull(user_value, pro_value);
    }

    public String getCurrency() {
        return ObjectUtils.firstNonNull(user_currency, pro_currency);
    }

    public boolean isAvailable() {
        return NumberUtils.toDouble(getValue()) > 0;
    }

    @Override
    public String toString() {
        // A numeric value is cut to an int and grouped by the default locale; for example, USD
        // with 12500.75 prints "USD 12,500". Any other value, such as N/A, is printed unchanged.
        if (NumberUtils.isParsable(getValue()))
            return getCurrency() + " " + String.format("%,d", (int) Double.parseDouble(getValue()));
        else
            return getCurrency() + " " + getValue();
    }

}
