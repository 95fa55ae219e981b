/*
 * Shows a detail panel for one map position. A list of properties arrives as Parceler-wrapped
 * bundle arguments and is unwrapped in onCreateView. The cheapest sale and rent prices, a title,
 * type, location and image are summarised in a header, which goes with the list to a
 * PropertyListAdapter in a grid RecyclerView. In the scroll callback, paddings, margins and alphas
 * are blended until the offset reaches the computed panel height, then a pinned clone header
 * appears. The last scroll direction is kept in forceScroll so setIsScrollable's touch listener
 * can snap the list on release, and closing is requested by posting a CloseInfoWindowEvent on the
 * bus.
 */
package co.renmevex.android.pro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.core.dto.fys.v1.Account;
import co.renmevex.android.pro.core.dto.fys.v1.Property;
import co.renmevex.android.pro.core.dto.fys.v1.defvalue.DefImage;
import co.renmevex.android.pro.event.CloseInfoWindowEvent;
import co.renmevex.android.pro.event.LogoutEvent;
import co.renmevex.android.pro.screen.dashboard.property.PropertyListAdapter;
import co.renmevex.android.pro.service.FysSpiceManager;
import co.renmevex.android.pro.util.Logger;
import co.renmevex.android.pro.util.ResHelper;
import co.renmevex.android.pro.util.ViewHelper;
import co.renmevex.android.pro.widget.AutoFitRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class InfoWindowFragment extends FysFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreateView; the list holds
     * Parceler-wrapped Property objects, the other two hold the raw latitude and longitude
     * doubles.
     */
    public static final String EXTRA_LIST = "co.renmevex.intent.extra.list";
    public static final String EXTRA_LAT = "co.renmevex.intent.extra.lat";
    public static final String EXTRA_LNG = "co.renmevex.intent.extra.lng";

    @BindView(R.id.recycler_view)
    AutoFitRecyclerView recyclerView;

    public AutoFitRecyclerView getPropertyListView() {
        return recyclerView;
    }


    /**
     * Filled only from the arguments in onCreateView; its first element is the property the header
     * describes, and the whole list feeds the minimum-price scan and the adapter.
     */
    private List<Property> propertyList;

    private Property property;

    private TextView rentCurrency;
    private TextView saleCurrency;

    private TextView rentPrice;
    private TextView salePrice;
    private LinearLayout rentLayout;
    private LinearLayout saleLayout;
    private LinearLayout priceLayout;
    private LinearLayout titleLayout;
    private TextView projectTitle;
    private TextView projectType;
    private TextView projectLocation;
    private ImageView projectImage;

    private ViewPager pager;

    private GridLayoutManager gridManager;

    public String TAG = InfoWindowFragment.class.getSimpleName();

    /**
     * Horizontal padding and image/title margins used as the end points of the header collapse:
     * margin is 16dp, marginRight adds the thumbnail width to it, marginLeft and marginTop come
     * straight from dimension resources.
     */
    int margin;
    int marginRight;
    int marginTop;
    int marginLeft;
    int padding;

    /**
     * Direction of the last scroll that ended short of the collapse threshold; NONE once the
     * pinned header is showing, so releasing the finger then triggers no snap.
     */
    private ForceScroll forceScroll = ForceScroll.NONE;

    public View header = null;

    /**
     * Each Property is wrapped with Parcels.wrap so the list can be stored as a Parcelable
     * ArrayList in the arguments bundle, which is what lets the fragment be rebuilt from its
     * arguments alone.
     */
    public static InfoWindowFragment newInstance(LatLng position, List<Property> list) {

        InfoWindowFragment fragmentInfoWindow = new InfoWindowFragment();
        Bundle args = new Bundle();

        args.putDouble(EXTRA_LAT, position.latitude);
        args.putDouble(EXTRA_LNG, position.longitude);

        ArrayList<Parcelable> parcelableList = new ArrayList<>();

        for (Property p : list) {
            parcelableList.add(Parcels.wrap(p));
        }

        args.putParcelableArrayList(EXTRA_LIST, parcelableList);
        fragmentInfoWindow.setArguments(args);
        return fragmentInfoWindow;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_window, container, false);

        // Must run before any use of the @BindView fields below (arrowDown, the clone views,
        // shadowView), since they stay null until ButterKnife binds them to this layout.
        ButterKnife.bind(this, view);

        arrowDown.setColorFilter(getResources().getColor(R.color.primary));

        padding = (int) getResources().getDimension(R.dimen.info_window_padding);
        margin = (int) ResHelper.dpToPx(getActivity(), 16f);
        marginRight = margin + (int) getResources().getDimension(R.dimen.map_thumb_width);
        marginLeft = (int) getResources().getDimension(R.dimen.map_thumb_width_and_margin);
        marginTop = (int) getResources().getDimension(R.dimen.map_header_height);
        // Starts with the full side padding; the scroll callback shrinks it towards zero as the
        // header collapses.
        setPadding(padding);

        // The pager is found only while the map fragment is visible; when it stays null, the
        // scroll callback skips syncing padding onto the neighbouring pages.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                Fragment mapPropertiesFragment = fragmentManager.findFragmentByTag(MapPropertiesFragment.TAG);
                if (mapPropertiesFragment != null && mapPropertiesFragment.isVisible()) {
                    pager = ((MapPropertiesFragment) mapPropertiesFragment).getMapViewPager();
                }
            }
        }

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = new LatLng(
                    bundle.getDouble(EXTRA_LAT),
                    bundle.getDouble(EXTRA_LNG)
            );

            ArrayList<Parcelable> parcelableList = bundle.getParcelableArrayList(EXTRA_LIST);

            propertyList = new ArrayList<>();

            for (Parcelable parcelable : parcelableList) {
                propertyList.add(Parcels.unwrap(parcelable));
            }
        }

        // An empty list leaves property null, which later makes onCreateView request a close and
        // return null.
        property = propertyList.isEmpty() ? null : propertyList.get(0);

        final Activity act = getActivity();

        final Account account = getAuthTokenManager().getAccount();
        final String agencyId;

        // Only the first agency of the account is used; an account with no agency list gets an
        // empty id, which is passed on to the adapter unchanged.
        if (account.getAgencies() != null && !account.getAgencies().isEmpty()) {
            agencyId = getAuthTokenManager().getAccount().getAgencies().get(0);
        } else {
            agencyId = "";
        }

        // When the agency id matches this fixed string, the account is logged out and a
        // LogoutEvent with its email is posted; no header or adapter is built and the bare layout
        // is returned.
        if (agencyId.equals("00000000-0000-0000-0000-000000000000")) {
            String email = getAuthTokenManager().getAccount().getEmail();
            getAuthTokenManager().logout();
            getBus().post(new LogoutEvent(email));
        } else {
            final FysSpiceManager manager = getSpiceManager();

            // information panel header
            header = inflater.inflate(R.layout.header_project, recyclerView, false);

            priceLayout = (LinearLayout) header.findViewById(R.id.header_price_layout);

            saleLayout = (LinearLayout) header.findViewById(R.id.header_sale_price_layout);
            rentLayout = (LinearLayout) header.findViewById(R.id.header_rent_price_layout);

            salePrice = (TextView) header.findViewById(R.id.header_sale_price_textview);
            rentPrice = (TextView) header.findViewById(R.id.header_rent_price_textview);

            saleCurrency = (TextView) header.findViewById(R.id.header_sale_currency_textview);
            rentCurrency = (TextView) header.findViewById(R.id.header_rent_currency_textview);

            projectTitle = (TextView) header.findViewById(R.id.project_title);
            projectType = (TextView) header.findViewById(R.id.project_type);
            projectLocation = (TextView) header.findViewById(R.id.project_location);
            projectImage = (ImageView) header.findViewById(R.id.project_image);
            titleLayout = (LinearLayout) header.findViewById(R.id.project_title_layout);

            View dismissView = header.findViewById(R.id.dismiss_view);


            LinearLayout headerLayout = (LinearLayout) header.findViewById(R.id.layout_header);
            arrowBackground = (FrameLayout) header.findViewById(R.id.arrow_background);

            int statusBarHeight = ResHelper.getStatusBarHeight(getActivity());
            int toolbarHeight = ResHelper.getActionBarHeight(getActivity());
            int headerSpacing = (int) ResHelper.dpToPx(getActivity(), 90);
            int arrowHeight = (int) getResources().getDimension(R.dimen.map_arrow_height);

            // The panel height is the display height minus status bar, action bar, map header and
            // a 90dp spacing; the dismiss view gets that height less the arrow height. The same
            // height value is the scroll distance at which the header is fully collapsed. Example:
            // 1920 - 75 - 168 - 200 - 270 = 1207px, with a 40px arrow giving a 1167px dismiss
            // area.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dismissView.getLayoutParams();
            height = (int) ResHelper.getDisplayHeightInPixel(getActivity())
                    - statusBarHeight
                    - toolbarHeight
                    - getResources().getDimensionPixelSize(R.dimen.map_header_height)
                    - headerSpacing;

            params.height = height - arrowHeight;

            dismissView.setLayoutParams(params);

            // Any touch on the area above the header asks for the window to close; returning false
            // lets the touch keep propagating.
            dismissView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    closeInfoWindow();
                    return false;
                }
            });

            // This check comes after the dismiss listener is installed but before any field of
            // property is read, so an empty list closes the window instead of reaching the price
            // and title code.
            if (property == null) {
                Logger.i(TAG, "property null");
                closeInfoWindow();
                return null;
            }

            // Tapping the header scrolls the list forward by one thumbnail height via scrollToTop.
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    scrollToTop();
                }
            });

            // Both the arrow and the pinned clone header scroll the list back to offset zero
            // through mOnClickListener.
            arrowDown.setOnClickListener(mOnClickListener);
            headerLayoutClone.setOnClickListener(mOnClickListener);
            // Touches on the clone header are forwarded to the RecyclerView so dragging the pinned
            // header still scrolls the list. Item clicks are disabled meanwhile, and re-enabled
            // through a posted runnable after ACTION_UP, so the release that ends the drag is
            // handled before clicks are allowed again.
            headerLayoutClone.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ((PropertyListAdapter) recyclerView.getAdapter()).setAllowClick(false);

                    recyclerView.dispatchTouchEvent(event);

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                ((PropertyListAdapter) recyclerView.getAdapter()).setAllowClick(true);
                            }
                        });
                    }

                    return false;
                }
            });


            // When ViewHelper.updatePrice reports no usable sale price on the first property, the
            // whole sale block is hidden and no minimum is computed.
            if (!ViewHelper.updatePrice(salePrice, property.getSalePrice())) {
                saleLayout.setVisibility(View.GONE);
            } else {
                saleLayout.setVisibility(View.VISIBLE);

                // Finds the lowest available sale price across all properties, starting from the
                // first property's value; each available value must parse as a double. Example:
                // 150000, 120000 and an unavailable price give 120000.
                double minPrice = Double.parseDouble(property.getSalePrice().getValue());
                for (Property p : propertyList) {
                    if (p.getSalePrice().isAvailable()) {
                        double thisPrice = Double.parseDouble(p.getSalePrice().getValue());
                        if (thisPrice < minPrice) {
                            minPrice = thisPrice;
                        }
                    }
                }

                // A minimum of zero or less hides the block; otherwise it shows as "from", a
                // newline and the truncated price, and the currency gets a leading newline so it
                // lines up with the price row.
                if (minPrice > 0) {
                    String salePriceString = getString(R.string.from) + "\n" + ViewHelper.truncatePrice(minPrice, false);

                    salePrice.setText(salePriceString);
                    saleCurrency.setText("\n" + property.getSalePrice().getCurrency());
                } else {
                    saleLayout.setVisibility(View.GONE);
                }
            }

            if (!ViewHelper.updatePrice(rentPrice, property.getRentPrice())) {
                rentLayout.setVisibility(View.GONE);
            } else {
                rentLayout.setVisibility(View.VISIBLE);

                // Same minimum scan as for sale prices, using rent prices; the currency shown is
                // always the first property's.
                double minPrice = Double.parseDouble(property.getRentPrice().getValue());
                for (Property p : propertyList) {
                    if (p.getRentPrice().isAvailable()) {
                        double thisPrice = Double.parseDouble(p.getRentPrice().getValue());
                        if (thisPrice < minPrice) {
                            minPrice = thisPrice;
                        }
                    }
                }

                if (minPrice > 0) {
                    String rentPriceString = getString(R.string.from) + "\n" + ViewHelper.truncatePrice(minPrice, false);

                    rentPrice.setText(rentPriceString);
                    rentCurrency.setText("\n" + property.getRentPrice().getCurrency());
                } else {
                    rentLayout.setVisibility(View.GONE);
                }
            }

            String title = property.getTitle();

            String neighborhoodTitle = property.getNeighborhoodName();

            // The type line joins type name and neighbourhood with a bullet when both are present,
            // else uses whichever one exists; the visibility flag passed to ViewHelper.setText is
            // whether that text is non-empty, and the clone header gets identical text.
            if (!Strings.isNullOrEmpty(neighborhoodTitle) && !Strings.isNullOrEmpty(property.getTypeName())) {
                ViewHelper.setText(projectType, property.getTypeName() + " • " + neighborhoodTitle, !Strings.isNullOrEmpty(property.getTypeName()), true);
                ViewHelper.setText(projectTypeClone, property.getTypeName() + " • " + neighborhoodTitle, !Strings.isNullOrEmpty(property.getTypeName()), true);
            } else if (!Strings.isNullOrEmpty(property.getTypeName())) {
                ViewHelper.setText(projectType, property.getTypeName(), !Strings.isNullOrEmpty(property.getTypeName()), true);
                ViewHelper.setText(projectTypeClone, property.getTypeName(), !Strings.isNullOrEmpty(property.getTypeName()), true);
            } else {
                ViewHelper.setText(projectType, neighborhoodTitle, !Strings.isNullOrEmpty(neighborhoodTitle), true);
                ViewHelper.setText(projectTypeClone, neighborhoodTitle, !Strings.isNullOrEmpty(neighborhoodTitle), true);
            }

            // A location string that is empty or is the literal text "null" is flagged as absent.
            ViewHelper.setText(projectLocation, property.getLocationAsString(), !Strings.isNullOrEmpty(property.getLocationAsString()) && !property.getLocationAsString().equals("null"), true);
            ViewHelper.setText(projectLocationClone, property.getLocationAsString(), !Strings.isNullOrEmpty(property.getLocationAsString()) && !property.getLocationAsString().equals("null"), true);

            String url;
            // A project id that matches the fixed string or is empty means the property's own
            // title and thumbnail are used; otherwise the project's title and URL replace them.
            if (property.getProject().getId().equals("00000000-0000-0000-0000-000000000000") || property.getProject().getId().isEmpty()) {
                url = property.getThumbnailUrl();
            } else {
                title = property.getProject().getTitle();
                url = property.getProject().getUrl();
            }

            circleCountClone.setText("" + propertyList.size());
            projectTitle.setText(title);
            projectTitleClone.setText(title);
            // When the chosen URL is the default image from DefImage, the property's thumbnail is
            // used instead.
            if (DefImage.get().equals(url)) {
                url = property.getThumbnailUrl();
            }
            // Loads the header image at 700x500dp. If the load fails while the map fragment is
            // visible, the view is reset to the placeholder colour and property.getImage() is
            // tried instead, with no_photo as its error image. Returning true from onException
            // tells Glide the failure is handled, so it does not apply its own error drawable;
            // onResourceReady returns false so Glide sets the image normally.
            Glide.with(this)
                    .load(url)
                    .placeholder(R.color.fys_gray_blue_2)
                    .override((int) ResHelper.dpToPx(getActivity(), 700), (int) ResHelper.dpToPx(getActivity(), 500))
                    .error(R.color.fys_gray_blue_2)
                    .centerCrop()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    Fragment mapPropertiesFragment = fragmentManager.findFragmentByTag(MapPropertiesFragment.TAG);
                                    if (mapPropertiesFragment != null && mapPropertiesFragment.isVisible()) {
                                        projectImage.setImageResource(R.color.fys_gray_blue_2);
                                        Glide.with(InfoWindowFragment.this)
                                                .load(property.getImage())
                                                .centerCrop().override((int) ResHelper.dpToPx(getActivity(), 700), (int) ResHelper.dpToPx(getActivity(), 500))
                                                .placeholder(R.color.fys_gray_blue_2)
                                                .error(R.drawable.no_photo)
                                                .into(projectImage);
                                    }
                                }
                            }


                            return true;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(projectImage);

            // Same load and fallback for the pinned clone header's image, with animations off so
            // the clone does not fade in when it appears.
            Glide.with(this)
                    .load(url)
                    .placeholder(R.color.fys_gray_blue_2)
                    .override((int) ResHelper.dpToPx(getActivity(), 700), (int) ResHelper.dpToPx(getActivity(), 500))
                    .dontAnimate()
                    .centerCrop()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    Fragment mapPropertiesFragment = fragmentManager.findFragmentByTag(MapPropertiesFragment.TAG);
                                    if (mapPropertiesFragment != null && mapPropertiesFragment.isVisible()) {
                                        projectImageClone.setImageResource(R.color.fys_gray_blue_2);
                                        Glide.with(InfoWindowFragment.this)
                                                .load(property.getImage())
                                                .placeholder(R.color.fys_gray_blue_2)
                                                .override((int) ResHelper.dpToPx(getActivity(), 700), (int) ResHelper.dpToPx(getActivity(), 500))
                                                .dontAnimate()
                                                .centerCrop()
                                                .error(R.drawable.no_photo)
                                                .into(projectImageClone);
                                    }
                                }
                            }

                            return true;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(R.color.fys_gray_blue_2)
                    .into(projectImageClone);

            if (propertyList != null) {
                final PropertyListAdapter adapter;

                // Both branches build the adapter with the same arguments, so the orientation
                // check does not change the result.
                if (propertyList.size() == 1 && getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                    adapter = new PropertyListAdapter(act, agencyId, manager, propertyList, true, header);
                } else {
                    adapter = new PropertyListAdapter(act, agencyId, manager, propertyList, true, header);
                }

                if (recyclerView != null) {

                    gridManager = (GridLayoutManager) recyclerView.getLayoutManager();

                    // header spans the full row, the last item fills the rest of its row
                    gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return adapter.isHeader(position) ? gridManager.getSpanCount() : position == adapter.getItemCount() - 1 ?
                                    gridManager.getSpanCount() - (adapter.getItemCount() - 2) % gridManager.getSpanCount() : 1;
                        }
                    });

                    recyclerView.setAdapter(adapter);

                    // The collapse animation only starts once this callback is set, after the
                    // adapter and height are ready.
                    recyclerView.setScrollViewCallbacks(mObservableScrollViewCallbacks);

                } else {
                    closeInfoWindow();
                }
            } else {
                closeInfoWindow();
            }
        }
        return view;
    }

    /**
     * Derives orientation from the default display's pixel width and height rather than from the
     * configuration: equal sides give SQUARE, narrower than tall gives PORTRAIT, otherwise
     * LANDSCAPE.
     */
    public int getScreenOrientation() {
        int orientation;
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        if (display.getWidth() == display.getHeight()) {
            orientation = Configuration.ORIENTATION_SQUARE;
        } else {

            if (display.getWidth() < display.getHeight()) {
                orientation = Configuration.ORIENTATION_PORTRAIT;
            } else {
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            }

        }
        return orientation;
    }

    @BindView(R.id.layout_header_clone)
    RelativeLayout headerLayoutClone;

    private FrameLayout arrowBackground;

    @BindView(R.id.circle_count_clone)
    TextView circleCountClone;

    @BindView(R.id.project_image_clone)
    ImageView projectImageClone;

    @BindView(R.id.project_title_clone)
    TextView projectTitleClone;

    @BindView(R.id.project_type_clone)
    TextView projectTypeClone;

    @BindView(R.id.project_location_clone)
    TextView projectLocationClone;

    @BindView(R.id.store_info_top_shadow)
    View shadowView;

    @BindView(R.id.arrow_down)
    ImageView arrowDown;

    /**
     * Builds a directions URL with the stored position as destination and targets the maps app's
     * activity by explicit class name.
     */
    public void onDirectionsClick() {
        double lat = position.latitude;
        double lng = position.longitude;

        String url = "http://maps.google.com/maps?f=d&daddr=" + lat + "," + lng;
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        startActivity(intent);
    }


    /**
     * Only posts the event; whoever listens on the bus decides how the window is removed.
     */
    public void closeInfoWindow() {
        getBus().post(new CloseInfoWindowEvent());
    }

    private LatLng position;

    public LatLng getPosition() {
        return position;
    }

    /**
     * Collapse distance in pixels, set in onCreateView; -1 until then.
     */
    private int height = -1;

    /**
     * Last offset reported by the scroll callback; the click and snap helpers scroll by -scrollY
     * to return to offset zero.
     */
    private int scrollY = 0;

    private enum ForceScroll {
        NONE,
        DOWN,
        UP
    }

    boolean isScene1 = true;

    /**
     * Applies the same left and right padding to the list, the clone header and the shadow. The
     * recyclerView check lets neighbouring fragments whose views are not bound ignore the call.
     */
    public void setPadding(int padding) {
        if (recyclerView != null) {
            recyclerView.setPadding(padding, 0, padding, 0);
            headerLayoutClone.setPadding(padding, 0, padding, 0);

            shadowView.setPadding(padding, 0, padding, 0);
        }
    }

    ObservableScrollViewCallbacks mObservableScrollViewCallbacks = new ObservableScrollViewCallbacks() {
        @Override
        public void onScrollChanged(int scrollY, boolean dragging, boolean momentum) {

            final ForceScroll scroll;
            // A smaller offset than last time counts as DOWN; an equal or larger one counts as UP.
            if (InfoWindowFragment.this.scrollY - scrollY > 0) {
                scroll = ForceScroll.DOWN;
            } else {
                scroll = ForceScroll.UP;
            }
            InfoWindowFragment.this.scrollY = scrollY;

            // factor grows from 0 to 1 over the first half of height and keeps growing beyond it,
            // while the clamps below hold every blended value at its end point. Example: padding
            // 24, height 1000, scrollY 250 gives factor 0.5, list padding 12, price alpha 0.5 and
            // neighbour padding 12.
            float factor = 2f * scrollY / height;
            // Past the full panel height, the pinned clone header is shown (fading in the arrow
            // and count only when it was hidden), list padding drops to zero and neighbouring
            // pages get their full padding back.
            if (scrollY - height >= 0) {

                if (headerLayoutClone.getVisibility() != View.VISIBLE) {
                    arrowDown.clearAnimation();
                    circleCountClone.clearAnimation();
                    final AlphaAnimation fade_in = new AlphaAnimation(0.0f, 1.0f);
                    fade_in.setDuration(300);
                    arrowDown.startAnimation(fade_in);
                    circleCountClone.startAnimation(fade_in);
                }

                headerLayoutClone.setVisibility(View.VISIBLE);

                shadowView.setVisibility(View.VISIBLE);
                setPadding(0);
                recyclerView.setPadding(0, 0, 0, 0);

                if (pager != null && pager.getAdapter() != null) {
                    InfoWindowFragment fragPrevious = ((MapPropertiesFragment.MapPagerAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem() - 1);
                    if (fragPrevious != null) {
                        fragPrevious.setPadding(padding);
                    }
                    InfoWindowFragment fragNext = ((MapPropertiesFragment.MapPagerAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem() + 1);
                    if (fragNext != null) {
                        fragNext.setPadding(padding);
                    }
                }


                forceScroll = ForceScroll.NONE;

            } else {
                headerLayoutClone.setVisibility(View.INVISIBLE);
                shadowView.setVisibility(View.GONE);

                // Padding shrinks as factor rises, clamped to 0..padding; neighbours receive the
                // complement padding - ratio, so the panel and its neighbours trade space as it
                // collapses.
                int ratio = Math.min(padding, Math.max(0, (int) (padding * (1 - factor))));
                setPadding(ratio);

                priceLayout.setAlpha(Math.min(1f, Math.max(0f, 1f - factor)));

                arrowBackground.setAlpha(Math.min(1f, Math.max(0f, 1f - factor)));

                int imageMargin = Math.min(margin, Math.max(0, (int) (margin * factor)));
                // The image's right inset grows towards the header width minus marginRight,
                // shrinking the image to a thumbnail-sized area on the left as factor approaches
                // 1.
                int rightImageMargin = Math.min(header.getWidth() - marginRight, Math.max(0, (int) ((header.getWidth() - marginRight) * factor)));

                projectImage.setPadding(
                        imageMargin,
                        imageMargin,
                        rightImageMargin,
                        imageMargin * 2);

                // The title slides right from at least margin to marginLeft, and its top inset
                // falls from marginTop towards the material_right_margin dimension, moving it
                // beside the shrunken image.
                int leftMargin = Math.min(marginLeft, Math.max(margin, (int) (marginLeft * factor)));
                int topMargin = (int) Math.min(marginTop, Math.max(getResources().getDimension(R.dimen.material_right_margin), (int) (marginTop * (1 - factor))));

                titleLayout.setPadding(leftMargin, topMargin, margin, 0);

                if (pager != null && pager.getAdapter() != null) {
                    InfoWindowFragment fragPrevious = ((MapPropertiesFragment.MapPagerAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem() - 1);
                    if (fragPrevious != null) {
                        fragPrevious.setPadding(padding - ratio);
                    }
                    InfoWindowFragment fragNext = ((MapPropertiesFragment.MapPagerAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem() + 1);
                    if (fragNext != null) {
                        fragNext.setPadding(padding - ratio);
                    }
                }

                forceScroll = scroll;
            }

            // When the last item is fully visible, the arrow fades out once and is made invisible at
            // the end of the animation. Once it is invisible, scrolling away from the end fades it
            // back in.
            if (gridManager != null && gridManager.findLastCompletelyVisibleItemPosition() == gridManager.getItemCount() - 1) {
                // Returning here avoids restarting the fade-out while one is already running or
                // after the arrow is hidden.
                if (arrowBackground.getVisibility() != View.VISIBLE || arrowBackground.getAnimation() != null) {
                    return;
                }
                final AlphaAnimation fade_out = new AlphaAnimation(1.0f, 0.0f);

                fade_out.setDuration(300);

                fade_out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        arrowBackground.setVisibility(View.INVISIBLE);
                    }
                });
                arrowBackground.startAnimation(fade_out);
            } else if (arrowBackground.getVisibility() == View.INVISIBLE) {
                arrowBackground.setVisibility(View.VISIBLE);
                final AlphaAnimation fade_in = new AlphaAnimation(0.0f, 1.0f);
                fade_in.setDuration(300);
                fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        arrowBackground.setVisibility(View.VISIBLE);
                    }
                });
                arrowBackground.startAnimation(fade_in);
            }
        }

        @Override
        public void onDownMotionEvent() {

        }

        @Override
        public void onUpOrCancelMotionEvent(ScrollState scrollState) {

        }
    };

    /**
     * Scrolls back by the last recorded offset, returning the list to its start.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            recyclerView.smoothScrollBy(0, -scrollY);
        }
    };

    /**
     * Scrolls forward by one thumbnail height from wherever the list currently is, not to an
     * absolute position.
     */
    private void scrollToTop() {
        recyclerView.smoothScrollBy(0, getResources().getDimensionPixelSize(R.dimen.property_list_thumb_height));
    }

    /**
     * Smooth mode relies on the last recorded scrollY; non-smooth mode jumps straight to position
     * 0.
     */
    public void scrollToBottom(boolean smooth) {
        if (recyclerView != null) {
            if (smooth) {
                recyclerView.smoothScrollBy(0, -scrollY);
            } else {
                recyclerView.scrollVerticallyToPosition(0);
            }
        }
    }

    /**
     * Replaces the list's touch listener each call. When scrollable, releasing the finger with a
     * pending direction snaps the list on the next frame: DOWN returns to offset zero, UP moves
     * forward one thumbnail height. Returning !scrollable consumes every touch when scrolling is
     * off, so the list cannot be dragged.
     */
    public void setIsScrollable(final boolean scrollable) {
        if (recyclerView != null) {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (scrollable && event.getAction() == MotionEvent.ACTION_UP && forceScroll != ForceScroll.NONE) {
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (forceScroll == ForceScroll.DOWN) {
                                    scrollToBottom(true);
                                } else {
                                    scrollToTop();
                                }
                            }
                        });
                    }
                    return !scrollable;
                }
            });
        }
    }
}
