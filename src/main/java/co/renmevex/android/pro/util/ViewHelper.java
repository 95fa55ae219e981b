/*
 * Helpers that size image and app-bar views from the screen metrics, write formatted prices and
 * visibility into TextViews, slide views vertically, and render a map marker view into a Bitmap.
 * The three sizing methods share one rule: in landscape the height is the display height minus the
 * status bar, otherwise it equals the display width. createDrawableFromView draws on the other
 * helpers: it picks a marker layout from the cluster's focus and viewed state, fills type, count
 * and price through setText, truncatePrice and applyCurrency, then measures, lays out and draws
 * the view. Every method is static and the class holds no state.
 */
package co.renmevex.android.pro.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.clustering.FysClusterItem;
import co.renmevex.android.pro.core.dto.fys.v1.Price;
import co.renmevex.android.pro.core.dto.fys.v1.Property;

import com.google.common.base.Strings;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.commons.lang3.math.NumberUtils;

public class ViewHelper {

    /**
     * Replaces the view's layout params with MATCH_PARENT width and the computed height, so
     * margins or weight set earlier are dropped. Example: a 1080x1920 portrait screen gives 1080
     * px, a square; a 1920x1080 landscape screen with a 63 px status bar gives 1017 px.
     */
    public static void setImageHeight(Activity context, View imageView) {
        final int mDisplayHeight = (int) ResHelper.getDisplayHeightInPixel(context);
        final int mDisplayWidth = (int) ResHelper.getDisplayWidthInPixel(context);
        final int mStatusBarHeight = ResHelper.getStatusBarHeight(context);
        // Landscape means strictly wider than tall, so a square display counts as portrait and
        // uses its width.
        boolean landScapMode = mDisplayWidth > mDisplayHeight;
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                landScapMode ? mDisplayHeight - mStatusBarHeight : mDisplayWidth);

        imageView.setLayoutParams(params);
    }

    /**
     * Returns the same height setImageHeight applies, without touching a view, so callers can size
     * other content to match; the formulas in the three methods must stay in step.
     */
    public static int getImageHeight(Activity context) {
        final int mDisplayHeight = (int) ResHelper.getDisplayHeightInPixel(context);
        final int mDisplayWidth = (int) ResHelper.getDisplayWidthInPixel(context);
        final int mStatusBarHeight = ResHelper.getStatusBarHeight(context);
        boolean landScapMode = mDisplayWidth > mDisplayHeight;
        return landScapMode ? mDisplayHeight - mStatusBarHeight : mDisplayWidth;
    }

    /**
     * Same height rule as setImageHeight, applied through new AppBarLayout.LayoutParams, so any
     * scroll flags or margins from the previous params are not copied over.
     */
    public static void setAppBarLayOutHeight(Activity context, AppBarLayout appBarLayout) {
        final int mDisplayHeight = (int) ResHelper.getDisplayHeightInPixel(context);
        final int mDisplayWidth = (int) ResHelper.getDisplayWidthInPixel(context);
        final int mStatusBarHeight = ResHelper.getStatusBarHeight(context);
        boolean landScapMode = mDisplayWidth > mDisplayHeight;
        AppBarLayout.LayoutParams params;
        params = new AppBarLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                landScapMode ? mDisplayHeight - mStatusBarHeight : mDisplayWidth);

        appBarLayout.setLayoutParams(params);
    }

    public static void updatePrice(TextView v, String title, Price price) {
        NumberFormat nf = NumberFormat.getIntegerInstance();
        int show = price.isAvailable() ? View.VISIBLE : View.GONE;

        if (price.isAvailable()) {
            double value = NumberUtils.toDouble(price.getValue());
            v.setText(title + nf.format(value) + " " + price.getCurrency());
        }
        v.setVisibility(show);
    }

    /**
     * Shows only the grouped number, without currency, and returns true exactly when the view was
     * made visible, so callers can react to whether a price is shown.
     */
    public static boolean updatePrice(TextView v, Price price) {
        NumberFormat nf = NumberFormat.getIntegerInstance();
        int show = price.isAvailable() ? View.VISIBLE : View.GONE;

        if (price.isAvailable()) {
            double value = NumberUtils.toDouble(price.getValue());
            v.setText(nf.format(value));
        }
        v.setVisibility(show);
        return show == View.VISIBLE;
    }

    /**
     * Builds up to two lines, each as number, currency, then title, with price1 always first.
     * Example: price1 1200000 THB and price2 45000 THB with titles sale and rent give "1,200,000
     * THB sale" and "45,000 THB rent" on two lines. With neither available the text is cleared and
     * the view hidden.
     */
    public static void updatePrice(TextView v, String title1, String title2, Price price1, Price price2) {
        NumberFormat nf = NumberFormat.getIntegerInstance();
        int show = price1.isAvailable() || price2.isAvailable() ? View.VISIBLE : View.GONE;
        String text = "";

        if (price1.isAvailable()) {
            double value = NumberUtils.toDouble(price1.getValue());
            text = nf.format(value) + " " + price1.getCurrency() + " " + title1;
            if (price2.isAvailable()) {
                double value2 = NumberUtils.toDouble(price2.getValue());
                text += "\n" + nf.format(value2) + " " + price2.getCurrency() + " " + title2;
            }
        } else if (price2.isAvailable()) {
            double value2 = NumberUtils.toDouble(price2.getValue());
            text = nf.format(value2) + " " + price2.getCurrency() + " " + title2;
        }

        v.setText(text);
        v.setVisibility(show);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden view gives up its space in the layout.
     */
    public static void setText(TextView v, CharSequence text, boolean visible) {
        v.setText(text);
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The invisible flag chooses how hiding works: true hides with INVISIBLE, keeping the view's
     * space, while false falls back to GONE.
     */
    public static void setText(TextView v, CharSequence text, boolean visible, boolean invisible) {
        if (invisible) {
            v.setText(text);
            v.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } else {
            setText(v, text, visible);
        }
    }

    /**
     * Animates translationY from start to end pixels over duration milliseconds; the ints are
     * widened to float for ObjectAnimator.ofFloat, and a null listener means nothing is notified.
     */
    public static void anim(View v, int start, int end, int duration, Animator.AnimatorListener listener) {
        // Cancelar todas las animaciones en el widget
        v.clearAnimation();

        // The property is named by string and resolved by reflection to View.setTranslationY, so
        // the name must match that setter exactly.
        ObjectAnimator animation = ObjectAnimator.ofFloat(v, "translationY", start, end);
        if (listener != null) animation.addListener(listener);

        animation.setDuration(duration);
        animation.start();
    }

    public static void anim(View v, int start, int end, int duration) {
        anim(v, start, end, duration, null);
    }

    /**
     * The default slide lasts 200 ms.
     */
    public static void anim(View v, int start, int end) {
        anim(v, start, end, 200, null);
    }

    /**
     * Only unfocused prices are shortened; a focused marker always shows the full grouped integer.
     * Millions keep one decimal rounded down: 1,299,999 gives 1.2M, not 1.3M, and 1,000,000 gives
     * 1M. From 10,000 up, thousands are floored to a whole number: 25,999 gives 25k. Values below
     * 10,000 such as 9,999 stay full.
     */
    public static String truncatePrice(Double price, boolean isFocused) {
        String truncate;
        if (!isFocused && price >= 1000000) {
            DecimalFormat mFormat = new DecimalFormat("#.#");
            mFormat.setRoundingMode(RoundingMode.FLOOR);
            truncate = mFormat.format(price / 1000000) + "M";
        } else if (!isFocused && price >= 10000) {
            DecimalFormat mFormat = new DecimalFormat("#");

            mFormat.setRoundingMode(RoundingMode.FLOOR);
            truncate = mFormat.format(price / 1000) + "k";
        } else {
            NumberFormat fo = NumberFormat.getIntegerInstance();
            truncate = fo.format(price);
        }
        return truncate;
    }

    /**
     * Only THB, in any letter case, becomes the baht sign; every other code passes through as
     * given.
     */
    private static String applyCurrency(String currency){
        return currency.equalsIgnoreCase("THB") ? "฿" : currency;
    }

    /**
     * Inflates a marker layout for the cluster, fills it from the cluster's first property, and
     * draws it into a new ARGB_8888 bitmap; contract 2 selects rent prices and any other value
     * selects sale prices.
     */
    public static Bitmap createDrawableFromView(Context context, FysClusterItem cluster, int contract) {

        Boolean isViewed = cluster.isViewed();
        Boolean isFocused = cluster.isFocused();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customMarkerView;
        // Order matters: focus wins over viewed, viewed over coming from the property list, and
        // the plain marker is the fallback. The focused layout gets no tint; the others tint the
        // balloon background by multiplying its pixels with the primary or accent colour.
        if(isFocused){
            customMarkerView = inflater.inflate(R.layout.marker_viewed, null, false);
        } else if (isViewed) {
            customMarkerView = inflater.inflate(R.layout.marker_visited, null, false);
            customMarkerView.findViewById(R.id.balloon).getBackground()
                    .setColorFilter(context.getResources().getColor(R.color.primary), PorterDuff.Mode.MULTIPLY);
        } else if (cluster.isFromPropertyList() && !isViewed && !isFocused){
            customMarkerView = inflater.inflate(R.layout.marker_visited, null, false);
            customMarkerView.findViewById(R.id.balloon).getBackground()
                    .setColorFilter(context.getResources().getColor(R.color.accent), PorterDuff.Mode.MULTIPLY);
        } else {
            customMarkerView = inflater.inflate(R.layout.marker, null, false);
            customMarkerView.findViewById(R.id.balloon).getBackground()
                    .setColorFilter(context.getResources().getColor(R.color.primary), PorterDuff.Mode.MULTIPLY);
        }

        TextView tvMarkerValue = (TextView) customMarkerView.findViewById(R.id.marker_value);
        TextView tvMarkerCurrency = (TextView) customMarkerView.findViewById(R.id.marker_currency);
        TextView tvMarkerCount = (TextView) customMarkerView.findViewById(R.id.marker_count);
        TextView tvMarkerType = (TextView) customMarkerView.findViewById(R.id.marker_type);

        // The type view is filled only when the inflated layout has one and the cluster has a
        // property; an empty type name hides it.
        if (tvMarkerType != null && !cluster.getPropertyList().isEmpty()) {
            ViewHelper.setText(tvMarkerType, cluster.getPropertyList().get(0).getTypeName(),
                    !Strings.isNullOrEmpty(cluster.getPropertyList().get(0).getTypeName()));
        }

        // The count badge appears only for two or more properties; a single property hides it.
        boolean hasMoreThanOneProperty = cluster.getPropertyList().size() > 1;

        ViewHelper.setText(tvMarkerCount, "" + cluster.getPropertyList().size(), hasMoreThanOneProperty);

        // An empty cluster leaves the value and currency views with their layout text.
        if (!cluster.getPropertyList().isEmpty()) {
            // With a valid project id the project's minimum price is tried first and the first
            // property's own price is the fallback; when neither is available the value shows the
            // no_price string and the currency view keeps its layout text.
            if (ValidatorUtil.isIdValid(cluster.getProjectId())) {
                if(contract == 2) {
                    Price rentPrice = cluster.getPropertyList().get(0).getProject().getMinRentPrice();
                    if (rentPrice.isAvailable()) {
                        double val = NumberUtils.toDouble(rentPrice.getValue());
                        tvMarkerValue.setText(ViewHelper.truncatePrice(val, isFocused));
                        tvMarkerCurrency.setText(applyCurrency(rentPrice.getCurrency()));
                    } else {
                        Price localRentPrice = cluster.getPropertyList().get(0).getRentPrice();
                        if (localRentPrice.isAvailable()) {
                            double val = NumberUtils.toDouble(localRentPrice.getValue());
                            tvMarkerValue.setText(ViewHelper.truncatePrice(val, isFocused));
                            tvMarkerCurrency.setText(applyCurrency(localRentPrice.getCurrency()));
                        } else {
                            tvMarkerValue.setText(context.getString(R.string.no_price));
                        }
                    }
                } else {
                    Price price = cluster.getPropertyList().get(0).getProject().getMinSalePrice();
                    if (price.isAvailable()) {
                        double val = NumberUtils.toDouble(price.getValue());
                        tvMarkerValue.setText(ViewHelper.truncatePrice(val, isFocused));
                        tvMarkerCurrency.setText(applyCurrency(price.getCurrency()));
                    } else {
                        Price localPrice = cluster.getPropertyList().get(0).getSalePrice();
                        if (localPrice.isAvailable()) {
                            double val = NumberUtils.toDouble(localPrice.getValue());
                            tvMarkerValue.setText(ViewHelper.truncatePrice(val, isFocused));
                            tvMarkerCurrency.setText(applyCurrency(localPrice.getCurrency()));
                        } else {
                            tvMarkerValue.setText(context.getString(R.string.no_price));
                        }
                    }
                }
            } else {
                // Without a valid project id only the first property's own price is used.
                if(contract == 2) {
                    Price rentPrice = cluster.getPropertyList().get(0).getRentPrice();
                    if (rentPrice.isAvailable()) {
                        double val = NumberUtils.toDouble(rentPrice.getValue());
                        tvMarkerValue.setText(ViewHelper.truncatePrice(val, isFocused));
                        tvMarkerCurrency.setText(applyCurrency(rentPrice.getCurrency()));
                    } else {
                        tvMarkerValue.setText(context.getString(R.string.no_price));
                    }
                } else {
                    Price price = cluster.getPropertyList().get(0).getSalePrice();
                    if (price.isAvailable()) {
                        double val = NumberUtils.toDouble(price.getValue());
                        tvMarkerValue.setText(ViewHelper.truncatePrice(val, isFocused));
                        tvMarkerCurrency.setText(applyCurrency(price.getCurrency()));
                    } else {
                        tvMarkerValue.setText(context.getString(R.string.no_price));
                    }
                }
            }
        }

        // A freshly inflated view reports 0 for both measured sizes, and a measure spec of 0 means
        // UNSPECIFIED, so the view is sized to its content before layout places it at the origin.
        customMarkerView.measure(customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
        customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
        customMarkerView.buildDrawingCache();
        // The bitmap takes the measured size exactly; at 4 bytes per pixel a 120x80 marker uses
        // 38,400 bytes.
        Bitmap returnedBitmap = Bitmap.createBitmap(customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        customMarkerView.draw(canvas);
        return returnedBitmap;
    }
}
