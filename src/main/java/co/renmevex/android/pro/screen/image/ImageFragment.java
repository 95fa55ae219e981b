/*
 * Shows one image in a page. The URL, scale type, placeholder choice, pager position, id and
 * full-screen flag all come from the fragment arguments, read once in onCreateView. The image
 * loads through Glide into the bound view and falls back to an error drawable on failure. The tap
 * handler reads the stored position, id and flag and posts an event on the fragment's bus. View
 * bindings are released in onDestroyView.
 */
package co.renmevex.android.pro.screen.image;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.event.ViewFullscreenPhotoEvent;
import co.renmevex.android.pro.fragment.FysFragment;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * One page of an image pager. A tap asks the viewer with the same id to show the photos full
 * screen from this page, when the arguments allow it.
 */
public class ImageFragment extends FysFragment {

    private static final String EXTRA_IMAGE_URL = EXTRA + "image.url";
    private static final String EXTRA_IMAGE_POSITION = EXTRA + "image.position";
    private static final String EXTRA_IMAGE_SCALE_TYPE = EXTRA + "image.scale.type";
    private static final String EXTRA_ALLOW_VIEW_FULLSCREEN = EXTRA + "allow.view.fullscreen";
    private static final String EXTRA_SHOW_PLACEHOLDER = EXTRA + "show.placeholder";
    private static final String EXTRA_ID = EXTRA + "id";

    @BindView(R.id.fragment_image_imageview)
    ImageView imageView;

    private Unbinder unbinder;
    private int position;
    private int id;
    private boolean allowFullscreen;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_image, container, false);
        unbinder = ButterKnife.bind(this, root);

        // Arguments must be set before the view is created. Missing int and boolean keys read as 0
        // and false, so without the flag taps never post anything.
        final Bundle args = getArguments();
        position = args.getInt(EXTRA_IMAGE_POSITION);
        id = args.getInt(EXTRA_ID);
        allowFullscreen = args.getBoolean(EXTRA_ALLOW_VIEW_FULLSCREEN);
        final ImageView.ScaleType scaleType = (ImageView.ScaleType) args.getSerializable(EXTRA_IMAGE_SCALE_TYPE);
        // Without a serialized scale type, the layout's own scale type is kept.
        if (scaleType != null) {
            imageView.setScaleType(scaleType);
        }

        // Glide fits or crops the picture after the view's scale type.
        DrawableRequestBuilder<String> request = Glide.with(this)
                .load(args.getString(EXTRA_IMAGE_URL))
                .error(R.drawable.no_photo);
        if (args.getBoolean(EXTRA_SHOW_PLACEHOLDER)) {
            request = request.placeholder(R.drawable.loading_photo);
        }
        request.into(imageView);
        return root;
    }

    @OnClick(R.id.fragment_image_imageview)
    public void onImageClick() {
        if (allowFullscreen) {
            getBus().post(new ViewFullscreenPhotoEvent(position, id));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once the view is gone drops the image view reference and the click listener,
        // so the fragment keeps no view while it has none.
        unbinder.unbind();
    }
}
