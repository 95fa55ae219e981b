/*
 * Supplies the pages of a swipeable image gallery. Each page is a new ImageFragment whose
 * arguments carry its URL and position plus the scale type, fullscreen flag, placeholder flag and
 * id fixed at construction. As a FragmentStatePagerAdapter, it is asked for a page only when one
 * must be created, and off-screen pages keep saved state rather than live fragments. The short
 * constructor uses a config with fullscreen allowed and id 0.
 */
package co.renmevex.android.pro.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.ImageView;

import co.renmevex.android.pro.fragment.ImageViewerFragment;
import co.renmevex.android.pro.screen.image.ImageFragment;

import java.util.List;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> pictureUrls;
    private final ImageView.ScaleType pictureScaleType;
    private final boolean allowClick;
    private final boolean showPlaceholder;
    private final int id;

    public ImagePagerAdapter(final FragmentManager fm, final List<String> urls) {
        this(fm, urls, ImageViewerFragment.ViewerConfig.create().setAllowFullscreen(true), 0);
    }

    public ImagePagerAdapter(final FragmentManager fm, final List<String> urls,
                             final ImageViewerFragment.ViewerConfig config, final int id) {
        super(fm);
        this.pictureUrls = urls;
        this.pictureScaleType = config.getScaleType();
        // The config's fullscreen setting becomes the click flag passed to each page.
        this.allowClick = config.allowFullscreen();
        this.showPlaceholder = config.showPlaceholder();
        this.id = id;
    }

    @Override
    public int getCount() {
        // A null URL list gives an empty pager instead of failing.
        return pictureUrls == null ? 0 : pictureUrls.size();
    }

    @Override
    public Fragment getItem(final int i) {
        final Bundle b = new Bundle();
        // Any reader of these arguments has to use exactly the same key strings.
        b.putString("co.renmevex.intent.extra.image.url", pictureUrls.get(i));
        b.putInt("co.renmevex.intent.extra.image.position", i);
        b.putSerializable("co.renmevex.intent.extra.image.scale.type", this.pictureScaleType);
        b.putBoolean("co.renmevex.intent.extra.allow.view.fullscreen", this.allowClick);
        b.putBoolean("co.renmevex.intent.extra.show.placeholder", this.showPlaceholder);
        b.putInt("co.renmevex.intent.extra.id", this.id);
        // A fresh fragment per call; the adapter keeps no reference to pages it creates.
        ImageFragment f = new ImageFragment();
        f.setArguments(b);
        return f;
    }

}
