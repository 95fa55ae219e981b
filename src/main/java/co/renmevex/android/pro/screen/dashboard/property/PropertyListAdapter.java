/*
 * Feeds a RecyclerView with property cards, optionally preceded by a fixed header view at position
 * 0, which shifts every property index by one. Binding a card fills prices, rooms, size, location,
 * badges and a ViewPager of images. Outside map mode the pager first shows only the summary image
 * and a detail request is sent; its callback caches the full image list in idToPropertyDetail and
 * rebuilds the pager. Three maps keyed by property id are shared by binding, that callback and the
 * page listener: the holder last bound to the id, the last page seen, and the cached detail.
 * Because holders are reused, the callback and the listener only touch a holder whose itemView tag
 * still equals the id.
 */
package co.renmevex.android.pro.screen.dashboard.property;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.analytics.Analytics;
import co.renmevex.android.pro.core.dto.fys.v1.Image;
import co.renmevex.android.pro.core.dto.fys.v1.Property;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail;
import co.renmevex.android.pro.core.dto.fys.v1.defvalue.DefImage;
import co.renmevex.android.pro.intent.PropertyDetailIntent;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.service.FysSpiceManager;
import co.renmevex.android.pro.util.ColorCompat;
import co.renmevex.android.pro.util.DateUtil;
import co.renmevex.android.pro.util.Logger;
import co.renmevex.android.pro.util.ViewBinding;
import co.renmevex.android.pro.util.ViewHelper;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

public class PropertyListAdapter extends RecyclerView.Adapter<PropertyListAdapter.ViewHolder> {
    private static final String TAG = PropertyListAdapter.class.getSimpleName();

    /**
     * View types returned by getItemViewType: 0 only for position 0 when a header exists, and 1
     * for every property row.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;


    private final Context context;
    private final String agencyId;
    private final FysSpiceManager spiceManager;
    private final List<Property> propertyList;
    /**
     * Map mode binds each row with a single image and no map page, hides location and unit
     * description, skips entry animations, and makes the header holder a ViewHolderHeader with a
     * bouncing arrow.
     */
    private boolean isMapAdapter = false;
    /**
     * Detail cached per property id after a successful detail request. Its presence lets a rebind
     * build the full image pager at once, without a new request.
     */
    private HashMap<String, ViewBinding> idToPropertyDetail = new HashMap<>();
    /**
     * Last pager page per property id, written by mOnPageListener, so a rebound row opens on the
     * page the user left.
     */
    private HashMap<String, Integer> idToPage = new HashMap<>();
    /**
     * Holder last bound to each property id. That holder may since have been rebound to another
     * property, so readers compare itemView's tag with the id before using it.
     */
    private HashMap<String, ViewHolder> idToViewHolder = new HashMap<>();
    private View header = null;
    private int layoutId;
    /**
     * Milliseconds for row entry and arrow animations, all run with the decelerate interpolator
     * below.
     */
    private int duration = 300;
    private Interpolator interpolator = new DecelerateInterpolator();
    /**
     * Highest position whose entry animation has run. Starting at 1 means positions 0 and 1 never
     * slide in.
     */
    private int lastPosition = 1;
    private boolean allowClick = true;
    /**
     * When true, the detail screen is told so and the detail request goes out with a null agency
     * id.
     */
    private boolean publicApi = false;


    /**
     * No header, no map mode, and the newer row layout.
     */
    public PropertyListAdapter(Context context, String agencyId, FysSpiceManager spiceManager,
                               List<Property> propertyList) {
        super();
        this.context = context;
        this.agencyId = agencyId;
        this.spiceManager = spiceManager;
        this.propertyList = propertyList;
        this.layoutId = R.layout.fragment_property_list_item_new;
    }

    /**
     * Delegates with publicApi false.
     */
    public PropertyListAdapter(Context context, String agencyId, FysSpiceManager spiceManager,
                               List<Property> propertyList, boolean isMapAdapter, View header) {
        this(context, agencyId, spiceManager, propertyList, isMapAdapter, header, false);
    }

    /**
     * Only this constructor and the one delegating to it can set a header or map mode.
     */
    public PropertyListAdapter(Context context, String agencyId, FysSpiceManager spiceManager,
                               List<Property> propertyList, boolean isMapAdapter, View header, boolean publicApi) {
        super();
        this.context = context;
        this.agencyId = agencyId;
        this.spiceManager = spiceManager;
        this.propertyList = propertyList;
        this.isMapAdapter = isMapAdapter;
        if (isMapAdapter)
            this.layoutId = R.layout.fragment_property_list_item;
        else
            this.layoutId = R.layout.fragment_property_list_item;
        this.header = header;
        this.publicApi = publicApi;

    }

    /**
     * Like the first constructor, but also takes the publicApi flag.
     */
    public PropertyListAdapter(Context context, String agencyId, FysSpiceManager spiceManager,
                               List<Property> propertyList, boolean publicApi) {
        super();
        this.context = context;
        this.agencyId = agencyId;
        this.spiceManager = spiceManager;
        this.propertyList = propertyList;
        this.layoutId = R.layout.fragment_property_list_item_new;
        this.publicApi = publicApi;
    }

    /**
     * True only for position 0, and only when a header view was supplied; otherwise position 0 is
     * the first property.
     */
    public boolean isHeader(int position) {
        return position == 0 && header != null;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_ITEM;
    }

    /**
     * The header holder wraps the same header View each time it is created. In map mode it is a
     * ViewHolderHeader; otherwise the two-argument ViewHolder skips view binding, so all its view
     * fields stay null. Property rows inflate layoutId and bind every view field.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            ViewHolder holder;
            if (isMapAdapter)
                holder = new ViewHolderHeader(header);
            else
                holder = new ViewHolder(header, true);
            return holder;
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // Counts the header as one extra item: 10 properties plus a header give 11.
        return header != null ? propertyList.size() + 1 : propertyList.size();
    }




    /**
     * Fills one card for the property at pos, or animates the header arrow. Outside map mode the
     * pager comes from the detail cache when present. Otherwise a one-image pager is shown and a
     * detail request is started, which later replaces the pager through PropertyDetailCallback.
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int pos) {


        if (isHeader(pos)) {
            if (viewHolder instanceof ViewHolderHeader) {
                // create bouncing animation
                ((ViewHolderHeader) viewHolder).arrow.setColorFilter(context.getResources().getColor(R.color.primary));
                // Header arrow bounce: the arrow moves from 0 to 20% of the parent's height over
                // 500 ms, then reverses, repeating forever at a linear pace.
                Animation animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f,
                        TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.2f);
                animation.setDuration(500);
                animation.setRepeatCount(TranslateAnimation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setInterpolator(new LinearInterpolator());
                (((ViewHolderHeader) viewHolder)).arrow.setAnimation(animation);
            }
            return;
        }


        Property property;
        if (header != null) {
            // With a header, the list index is one less than the adapter position: position 1
            // shows propertyList.get(0).
            property = propertyList.get(pos - 1);
        } else {
            property = propertyList.get(pos);
        }
        final String propertyId = property.getId();
        final String projectId = property.getProject().getId();
        final String representantId = property.getRepresentantId();
        final int agreement = property.getAgreement();
        final String adDate =  property.getAdDate();

        // The tag and the map entry together mark this holder as currently showing propertyId.
        // Both the detail callback and the page listener rely on this pair.
        viewHolder.itemView.setTag(propertyId);
        idToViewHolder.put(propertyId, viewHolder);
        final String title = property.getTitle();

        Resources res = context.getResources();

        // Living area is truncated to whole square meters: 85.7 is shown as 85.
        if (property.getLivingArea() > 0.0) {
            ViewHelper.setText(viewHolder.sizeText, Html.fromHtml(res.getString(R.string.x_sqm, (int) property.getLivingArea())), true);
            viewHolder.sizeImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sizeText.setVisibility(View.GONE);
            viewHolder.sizeImage.setVisibility(View.GONE);
        }

        int beds = property.getRooms();
        // Zero rooms shows the studio label, and a positive count uses the rooms plural string (3
        // gives the plural form with 3). A negative count hides both views.
        if (beds >= 0) {
            ViewHelper.setText(viewHolder.bedText, beds == 0 ? res.getString(R.string.studio) : Html.fromHtml(res.getQuantityString(R.plurals.rooms, beds, beds)), true);
            viewHolder.bedImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bedImage.setVisibility(View.GONE);
            viewHolder.bedText.setVisibility(View.GONE);
        }

        int baths = property.getBaths();
        // Unlike rooms, zero baths hides the bath views.
        if (baths > 0) {
            ViewHelper.setText(viewHolder.bathText, Html.fromHtml(res.getQuantityString(R.plurals.baths, baths, baths)), true);
            viewHolder.bathImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bathImage.setVisibility(View.GONE);
            viewHolder.bathText.setVisibility(View.GONE);
        }

        if (title == null || title.equals("")) {
            viewHolder.projectTitle.setVisibility(View.GONE);
        } else {
            viewHolder.projectTitle.setVisibility(View.VISIBLE);
            viewHolder.projectTitle.setText(property.getTitle());
        }

        property.getProject();
        final String urlImage = property.getImage();
        final String urlThumb = property.getThumbnailUrl();
        // Map mode: one image, no coordinates, no page listener and no detail request.
        if (isMapAdapter){
            ArrayList<String> listImages = new ArrayList<>();
            listImages.add(urlImage);
            ArrayList<String> listThumbs = new ArrayList<>();
            listThumbs.add(urlThumb);
            viewHolder.pager.setAdapter(new PropertyListImagePagerAdapter(context, listImages, listThumbs, null, propertyId, title, projectId, viewHolder));

        }else {
            // Coordinates count only when known and not both zero, so (0.0, 0.0) gets no map page.
            // With coordinates the pager opens on item 1 by default, and item 0 is the page that
            // can load the map.
            LatLng coords = null;
            if (!property.getMapCoordinates().isUnknown() && (property.getMapCoordinates().getLatitude() != 0.0 || property.getMapCoordinates().getLongitude() != 0.0)) {
                coords = new LatLng(property.getMapCoordinates().getLatitude(), property.getMapCoordinates().getLongitude());
            }
            if (idToPropertyDetail.containsKey(propertyId)) {
                // Cached list: the first thumb is the summary thumbnail and the rest reuse the
                // full image URLs, so thumbs line up with images index by index. A cached list of
                // 4 images gives thumbs [thumb, img1, img2, img3].
                List<String> listImages = idToPropertyDetail.get(propertyId).getListImages();
                ArrayList<String> listThumbs = new ArrayList<>();

                listThumbs.add(urlThumb);
                for (int i = 1; i < listImages.size(); i++) {
                    listThumbs.add(listImages.get(i));
                }

                PropertyListImagePagerAdapter adapter = new PropertyListImagePagerAdapter(context, listImages, listThumbs, coords, propertyId, title, projectId, viewHolder);
                viewHolder.pager.setAdapter(adapter);
                viewHolder.pager.setOnPageChangeListener(adapter);


                // A saved page wins over the default. Returning to page 0 with coordinates asks
                // the adapter to load the map, because that page was showing when the row was
                // left.
                if (idToPage.containsKey(propertyId)) {
                    if (idToPage.get(propertyId) == 0 && coords != null) {
                        adapter.setLoadMap(true);
                    }
                    viewHolder.pager.setCurrentItem(idToPage.get(propertyId));
                } else {
                    viewHolder.pager.setCurrentItem(coords == null ? 0 : 1);
                }
                // No animation here, so the arrows snap to the right state for a freshly bound
                // row.
                updateSlideButtons(viewHolder, viewHolder.pager.getCurrentItem(), false);

                adapter.setPageListener(mOnPageListener);
            } else {

                // Badges are hidden while the detail loads; the badge calls at the end of this
                // method set them again from the summary fields.
                viewHolder.newTextView.setVisibility(View.GONE);
                viewHolder.coBrokeTextView.setVisibility(View.GONE);
                viewHolder.exclusiveTextView.setVisibility(View.GONE);

                ArrayList<String> listImages = new ArrayList<>();
                listImages.add(urlImage);
                ArrayList<String> listThumbs = new ArrayList<>();
                listThumbs.add(urlThumb);

                PropertyListImagePagerAdapter adapter = new PropertyListImagePagerAdapter(context, listImages, listThumbs, coords, propertyId, title, projectId, viewHolder);
                viewHolder.pager.setAdapter(adapter);
                viewHolder.pager.setOnPageChangeListener(adapter);

                if (idToPage.containsKey(propertyId)) {
                    if (idToPage.get(propertyId) == 0 && coords != null) {
                        adapter.setLoadMap(true);
                    }
                    viewHolder.pager.setCurrentItem(idToPage.get(propertyId));
                } else
                    viewHolder.pager.setCurrentItem(coords == null ? 0 : 1);

                updateSlideButtons(viewHolder, viewHolder.pager.getCurrentItem(), false);
                adapter.setPageListener(mOnPageListener);

                // Public API requests pass a null agency id. The result arrives in
                // mPropertyDetailCallback, which rebuilds this pager only if the holder still
                // shows this property.
                if (publicApi) {
                    RequestFactory.with(spiceManager).getPropertyDetail(null, propertyId, mPropertyDetailCallback);
                } else {
                    RequestFactory.with(spiceManager).getPropertyDetail(agencyId, propertyId, mPropertyDetailCallback);
                }
            }
        }

        if (Strings.isNullOrEmpty(property.getLastModified())) {
            viewHolder.lastModified.setVisibility(View.GONE);
        } else {
            viewHolder.lastModified.setVisibility(View.VISIBLE);
            viewHolder.lastModified.setText(context.getString(R.string.last_modified_x, DateUtil.getTimeAgo(property.getLastModified())));
        }

        // When updatePrice returns false, the whole price block is hidden, currency included.
        if (!ViewHelper.updatePrice(viewHolder.salePrice, property.getSalePrice())) {
            viewHolder.saleLayout.setVisibility(View.GONE);
        } else {
            viewHolder.saleLayout.setVisibility(View.VISIBLE);
            viewHolder.saleCurrency.setText(property.getSalePrice().getCurrency());
        }

        if (!ViewHelper.updatePrice(viewHolder.rentPrice, property.getRentPrice())) {
            viewHolder.rentLayout.setVisibility(View.GONE);
        } else {
            viewHolder.rentLayout.setVisibility(View.VISIBLE);
            viewHolder.rentCurrency.setText(property.getRentPrice().getCurrency());
        }


        // Location is also hidden when the string is the literal text "null".
        if (isMapAdapter || property.getLocationAsString() == null
                || property.getLocationAsString().equals("null")) {
            viewHolder.location.setVisibility(View.GONE);
        } else {
            viewHolder.location.setVisibility(View.VISIBLE);
            viewHolder.location.setText(property.getLocationAsString());
        }

        // Joins type name and project title with a bullet, skipping empty parts: "Apartment" and
        // "Riverside" give "Apartment • Riverside", and an empty type gives just "Riverside".
        String unitDescription = "";
        unitDescription  += property.getTypeName().isEmpty()?"":property.getTypeName();

        unitDescription+= property.getProject().getTitle().isEmpty()?"":
                (unitDescription.isEmpty()?property.getProject().getTitle():" • " + property.getProject().getTitle());

        ViewHelper.setText(viewHolder.projectText, unitDescription, !isMapAdapter && !unitDescription.isEmpty());
        // The listener captures this bind's id, title and image, so a recycled card opens the
        // property it was last bound to. The transition call casts the adapter's context to
        // Activity, so the adapter must be built with an Activity.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allowClick) {
                    Logger.i(TAG, "Select property id: " + propertyId);
                    final Context context = v.getContext();
                    Analytics.logPropertyViewed(propertyId);
                   PropertyDetailIntent intent = new PropertyDetailIntent(context,propertyId, title, urlImage, projectId,publicApi);
                    context.startActivity(intent);
                    ((Activity) PropertyListAdapter.this.context).overridePendingTransition(R.anim.swipe_right, R.anim.no_anim);
                }
            }
        });


        // The entry slide-up runs only for a position beyond the furthest one reached, over the
        // view's measured height. Any other bind resets the translation, rotation, scale and alpha
        // left on the reused view by an earlier animation.
        if (!isMapAdapter) {
            if (pos > lastPosition) {
                for (Animator anim : getAnimators(viewHolder.itemView)) {
                    anim
                            .setDuration(duration).start();
                    anim.setInterpolator(interpolator);
                }
                lastPosition = pos;
            } else {
                clear(viewHolder.itemView);
            }
        }


        // Badges: new comes from the ad date, co-broke applies when the representant id differs
        // from this agency id, and exclusive applies when the agreement equals Property.EXCLUSIVE.
        boolean newProperty = DateUtil.isThisNewPropertyByTime(adDate);

        ViewHelper.setText(viewHolder.newTextView,context.getString(R.string.new_item),newProperty);
        viewHolder.newTextView.setTextColor(ColorCompat.getNewBadgeTextColor(context));

        boolean coBrokerProperty = !agencyId.equals(representantId);

        ViewHelper.setText(viewHolder.coBrokeTextView,context.getString(R.string.co_broke_badge),coBrokerProperty);

        boolean isExclusive = agreement==Property.EXCLUSIVE;

        ViewHelper.setText(viewHolder.exclusiveTextView,context.getString(R.string.exclusive_badge),isExclusive);

    }

    /**
     * Detaches the pager adapter and listener from a reused holder. Header holders have a null
     * pager, hence the check.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        if (holder.pager != null) {
            holder.pager.setAdapter(null);
            holder.pager.setOnPageChangeListener(null);
        }
    }


    /**
     * Entry slide from the view's own height below up to its resting place. An unmeasured view
     * gets zero distance and does not move.
     */
    protected Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)
        };
    }

    /**
     * This and the next three translationX helpers slide a view in from, or out to, one full
     * measured width to the left or right.
     */
    protected Animator getAnimatorsFromLeft(View view) {
        return
                ObjectAnimator.ofFloat(view, "translationX", -view.getMeasuredWidth(), 0);

    }

    protected Animator getAnimatorsFromRight(View view) {
        return
                ObjectAnimator.ofFloat(view, "translationX", view.getMeasuredWidth(), 0);

    }

    protected Animator getAnimatorsToLeft(View view) {
        return
                ObjectAnimator.ofFloat(view, "translationX", 0, -view.getMeasuredWidth());

    }

    protected Animator getAnimatorsToRight(View view) {
        return
                ObjectAnimator.ofFloat(view, "translationX", 0, view.getMeasuredWidth());

    }

    /**
     * One full turn, used when the left icon changes.
     */
    protected Animator getAnimatorsRotation(View view) {
        return
                ObjectAnimator.ofFloat(view, "rotation", 0, 360);

    }

    /**
     * One shared callback serves every detail request; it tells rows apart by the id in the
     * returned detail.
     */
    private RequestCallback<PropertyDetail> mPropertyDetailCallback = new PropertyDetailCallback();


    private final class PropertyDetailCallback implements RequestCallback<PropertyDetail> {

        @Override
        public void onProgress(boolean isCompleted) {

        }

        /**
         * Ignores details without an id, and details whose id no longer maps to a holder showing
         * that id, so a late response cannot overwrite a recycled row. Otherwise it caches the
         * images and rebuilds the pager with them, animating the arrows to the new page count.
         */
        @Override
        public void onSuccess(final PropertyDetail propertyDetail) {
            if (propertyDetail.getId() != null) {
                // Lists.transform returns a lazy view, so PHOTO_TO_URL runs on each read. An empty
                // image list falls back to a single default image.
                final List<String> urls = Lists.transform(propertyDetail.getImages(), PHOTO_TO_URL);

                final List<String> listImage = urls.isEmpty() ? ImmutableList.of(DefImage.get()) : urls;

                if (!idToViewHolder.containsKey(propertyDetail.getId()) || !idToViewHolder.get(propertyDetail.getId()).itemView.getTag().equals(propertyDetail.getId())) {
                    return;
                }

                final ViewHolder holder = idToViewHolder.get(propertyDetail.getId());

                ArrayList<String> listThumbs = new ArrayList<>();
                int i = 0;
                // Keeps the current pager's thumbnail as the first thumb and fills the rest from
                // the full images starting at the same index. With a thumb and 3 images the thumbs
                // are [thumb, image1, image2]; without a thumb they are the 3 images.
                if (holder.pager.getAdapter() != null && ((PropertyListImagePagerAdapter) holder.pager.getAdapter()).getThumbUrl() != null) {
                    listThumbs.add(((PropertyListImagePagerAdapter) holder.pager.getAdapter()).getThumbUrl());
                    i++;
                }
                for (int y = i; y < listImage.size(); y++) {
                    listThumbs.add(listImage.get(y));
                }

                LatLng coords = null;
                if (!propertyDetail.getLocation().getMapCoordinates().isUnknown() && (propertyDetail.getLocation().getMapCoordinates().getLatitude() != 0.0 || propertyDetail.getLocation().getMapCoordinates().getLongitude() != 0.0)) {
                    coords = new LatLng(propertyDetail.getLocation().getMapCoordinates().getLatitude(), propertyDetail.getLocation().getMapCoordinates().getLongitude());
                }
                // Cached before the pager is rebuilt, so a later rebind of this id takes the
                // cached path and sends no new request.
                ViewBinding viewBinding = new ViewBinding(propertyDetail.getAdDate(), propertyDetail.getPropertyState().getLastStateChanged(), listImage, propertyDetail.getRepresentant());
                idToPropertyDetail.put(propertyDetail.getId(), viewBinding);
                PropertyListImagePagerAdapter adapter = new PropertyListImagePagerAdapter(context, listImage, listThumbs, coords, propertyDetail.getId(), propertyDetail.getTitle(), propertyDetail.getProject().getId(), holder);
                holder.pager.setAdapter(adapter);
                holder.pager.setOnPageChangeListener(adapter);
                if (idToPage.containsKey(propertyDetail.getId())) {
                    if (idToPage.get(propertyDetail.getId()) == 0 && coords != null) {
                        adapter.setLoadMap(true);
                    }
                    holder.pager.setCurrentItem(idToPage.get(propertyDetail.getId()));
                } else {
                    holder.pager.setCurrentItem(coords == null ? 0 : 1);
                }

                updateSlideButtons(holder, holder.pager.getCurrentItem(), true);
                adapter.setPageListener(mOnPageListener);
            }
        }


        /**
         * Failures are dropped: the row keeps its one-image pager and nothing is cached, so the
         * next bind of this property requests the detail again.
         */
        @Override
        public void onError(Throwable error) {
        }
    }

    /**
     * Maps each Image to its photo URL for Lists.transform.
     */
    private static final Function<Image, String> PHOTO_TO_URL = new Function<Image, String>() {
        @Nullable
        @Override
        public String apply(@Nullable Image input) {
            return input.getPhotoUrl();
        }
    };


    /**
     * Returns a reused view to its untransformed state: full opacity, unit scale, no translation
     * or rotation, pivot at the center of its measured size, and no interpolator on its
     * ViewPropertyAnimator. Called before each arrow animation so it starts from the resting
     * position.
     */
    public  void clear(View v) {
        ViewCompat.setAlpha(v, 1f);
        ViewCompat.setScaleY(v, 1f);
        ViewCompat.setScaleX(v, 1f);
        ViewCompat.setTranslationY(v, 0f);
        ViewCompat.setTranslationX(v, 0f);
        ViewCompat.setRotation(v, 0f);
        ViewCompat.setRotationY(v, 0f);
        ViewCompat.setRotationX(v, 0f);

        int x = v.getMeasuredHeight() / 2;
        v.setPivotY(x);
        x = v.getMeasuredWidth() / 2;
        ViewCompat.setPivotX(v, x);



        ViewCompat.animate(v).setInterpolator(null);
    }


    /**
     * Shows the left arrow on every page but the first and the right arrow on every page but the
     * last: with 3 pages, page 0 hides left and page 2 hides right. Without animate, visibility is
     * set at once. With animate, an arrow slides out and becomes GONE when the slide ends, or
     * becomes VISIBLE and slides in, and only when its state actually changes.
     */
    public void updateSlideButtons(final ViewHolder holder, int page, boolean animate) {

        if (holder.pager.getAdapter() != null) {
            clear(holder.leftLayout);
            clear(holder.rightLayout);

            if (!animate) {
                holder.leftLayout.setVisibility(page == 0 ? View.GONE : View.VISIBLE);
                holder.rightLayout.setVisibility(page == holder.pager.getAdapter().getCount() - 1 ? View.GONE : View.VISIBLE);
            } else {
                if (page == 0 && holder.leftLayout.getVisibility() != View.GONE) {
                    Animator anim = getAnimatorsToLeft(holder.leftLayout);
                    anim
                            .setDuration(duration).start();
                    anim.setInterpolator(interpolator);
                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            holder.leftLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else if (page != 0 && holder.leftLayout.getVisibility() != View.VISIBLE) {
                    holder.leftLayout.setVisibility(View.VISIBLE);
                    Animator anim = getAnimatorsFromLeft(holder.leftLayout);
                    anim.setDuration(duration).start();
                    anim.setInterpolator(interpolator);
                }

                if (page == holder.pager.getAdapter().getCount() - 1 && holder.rightLayout.getVisibility() != View.GONE) {
                    Animator anim = getAnimatorsToRight(holder.rightLayout);
                    anim
                            .setDuration(duration).start();
                    anim.setInterpolator(interpolator);
                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            holder.rightLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else if (page != holder.pager.getAdapter().getCount() - 1 && holder.rightLayout.getVisibility() != View.VISIBLE) {
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    Animator anim = getAnimatorsFromRight(holder.rightLayout);
                    anim.setDuration(duration).start();
                    anim.setInterpolator(interpolator);
                }

            }
        }

        // The icon is map_swipe on pages 0 and 1 when the pager adapter has a map, and
        // picture_swipe otherwise. The old drawable state is kept so the icon spins only when it
        // really changed.
        Drawable.ConstantState drawable = holder.leftIcon.getDrawable().getConstantState();
        holder.leftIcon.setImageResource(page != 1 && page != 0 || !((PropertyListImagePagerAdapter) holder.pager.getAdapter()).hasMap() ? R.drawable.picture_swipe : R.drawable.map_swipe);

        if (animate && !drawable.equals(holder.leftIcon.getDrawable().getConstantState())) {
            clear(holder.leftIcon);
            Animator anim = getAnimatorsRotation(holder.leftIcon);
            anim.setDuration(duration).start();
            anim.setInterpolator(interpolator);
        }


        // Steps one page with smooth scrolling, never below page 0 or past the last page. Both
        // listeners are set again on each call, so they refer to the holder passed here.
        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.pager.getCurrentItem() != 0) {
                    holder.pager.setCurrentItem(holder.pager.getCurrentItem() - 1, true);
                }
            }
        });

        holder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.pager.getCurrentItem() != holder.pager.getAdapter().getCount() - 1) {
                    holder.pager.setCurrentItem(holder.pager.getCurrentItem() + 1, true);
                }
            }
        });


    }

    /**
     * Records the page for the id even when the row has been recycled, so a rebind restores it.
     * The arrows animate only if the holder still shows that id.
     */
    PropertyListImagePagerAdapter.OnPageChangeListener mOnPageListener = new PropertyListImagePagerAdapter.OnPageChangeListener() {
        @Override
        public void OnPageChange(String propertyId, int position) {
            idToPage.put(propertyId, position);
            if (idToViewHolder.containsKey(propertyId) && idToViewHolder.get(propertyId).itemView.getTag().equals(propertyId)) {
                ViewHolder holder = idToViewHolder.get(propertyId);
                updateSlideButtons(holder, position, true);

            }
        }
    };

    /**
     * Row views bound by id through ButterKnife. The one-argument constructor binds every field
     * and fails if a view is missing; the header constructor binds nothing, leaving every field
     * null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.property_list_picture_imageview)
        ViewPager pager;

        @BindView(R.id.property_list_sale_price_textview)
        TextView salePrice;
        @BindView(R.id.property_list_rent_price_textview)
        TextView rentPrice;

        @BindView(R.id.property_list_location_textview)
        TextView location;

        @BindView(R.id.property_list_bedrooms_imageview)
        ImageView bedImage;
        @BindView(R.id.property_list_bedrooms_textview)
        TextView bedText;

        @BindView(R.id.property_list_bathrooms_imageview)
        ImageView bathImage;
        @BindView(R.id.property_list_bathrooms_textview)
        TextView bathText;

        @BindView(R.id.property_list_size_textview)
        TextView sizeText;
        @BindView(R.id.property_list_project_name)
        TextView projectTitle;
        @BindView(R.id.property_list_last_modified)
        TextView lastModified;
        @BindView(R.id.property_list_cardview)
        FrameLayout cardView;
        @BindView(R.id.newTextView)
        TextView newTextView;
        @BindView(R.id.coBrokeTextView)
        TextView coBrokeTextView;
        @BindView(R.id.exclusiveTextView)
        TextView exclusiveTextView;
        @BindView(R.id.property_list_sale_price_layout)
        LinearLayout saleLayout;
        @BindView(R.id.property_list_rent_price_layout)
        LinearLayout rentLayout;
        @BindView(R.id.property_list_sale_currency_textview)
        TextView saleCurrency;
        @BindView(R.id.property_list_rent_currency_textview)
        TextView rentCurrency;
        @BindView(R.id.property_list_size_imageview)
        ImageView sizeImage;
        @BindView(R.id.property_list_project_textview)
        TextView projectText;

        @BindView(R.id.property_list_swipe_left_layout)
        LinearLayout leftLayout;
        @BindView(R.id.property_list_swipe_right_layout)
        LinearLayout rightLayout;

        @BindView(R.id.property_list_icon_page_left)
        ImageView leftIcon;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        ViewHolder(View itemView, boolean header) {
            super(itemView);
        }
    }



    /**
     * Map-mode header: only the arrow is looked up, and onBindViewHolder gives it the bouncing
     * animation.
     */
    public static class ViewHolderHeader extends ViewHolder {
        ImageView arrow;

        ViewHolderHeader(View itemView) {
            super(itemView, true);
            arrow = (ImageView) itemView.findViewById(R.id.arrow_up_icon);
        }


    }

    /**
     * When false, card taps are ignored. The flag is read at tap time, so it also affects cards
     * already bound.
     */
    public void setAllowClick(boolean allowClick) {
        this.allowClick = allowClick;
    }

}
