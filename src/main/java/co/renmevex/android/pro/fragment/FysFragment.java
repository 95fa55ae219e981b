/*
 * Base fragment that gives subclasses an injected AuthTokenManager and event Bus, plus two request
 * managers bound to FysSpiceService and OfflineSpiceService. Injection happens in onAttach from
 * the application's object graph, so both fields are null before attach. The Bus registration
 * spans onResume to onPause, and the managers run from onStart to onStop. Subclasses therefore
 * receive events and request results only inside those windows. onViewCreated forwards any saved
 * state to onRestoreInstanceState, which subclasses override.
 */
package co.renmevex.android.pro.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.service.FysSpiceManager;
import co.renmevex.android.pro.service.FysSpiceService;
import co.renmevex.android.pro.service.OfflineSpiceService;

import com.google.common.base.Optional;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public abstract class FysFragment extends Fragment {

    /**
     * Prefix for argument and intent extra keys; ImageViewerFragment builds keys such as EXTRA +
     * "photo.position" from it.
     */
    protected static final String EXTRA = "co.renmevex.intent.extra.";

    /**
     * Created once per fragment instance and reused across every start and stop cycle; the getters
     * return these same objects.
     */
    private final FysSpiceManager spiceManager = new FysSpiceManager(FysSpiceService.class);
    private final FysSpiceManager offlineManager = new FysSpiceManager(OfflineSpiceService.class);

    @Inject AuthTokenManager authTokenManager;

    @Inject Bus bus;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before onCreate and onCreateView, so authTokenManager and bus are set by the time
        // subclasses use them. The graph injects by this object's runtime class, which must be
        // listed in a module's injects, as the subclasses in FragmentModule are.
        RenmeVexApplication.getObjectGraph().inject(this);
    }

    public Optional<Bundle> getOptionalArguments() {
        return Optional.fromNullable(getArguments());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restore runs only on recreation, and it runs after the subclass's onCreateView, so
        // subclasses can restore straight into their bound views.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * Restore any of the instance state for the fragment.
     *
     * <p>This method is called from {@link #onViewCreated(View, Bundle)} when a saved state is
     * available.
     */
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Default implementation empty, see javadoc
    }

    @Override
    public void onStart() {
        super.onStart();
        spiceManager.start(getActivity());
        offlineManager.start(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so subscriber methods in subclasses are only called
        // while the fragment is resumed.
        bus.register(this);
    }

    public FysSpiceManager getSpiceManager() {
        return spiceManager;
    }

    public FysSpiceManager getOfflineManager() {
        return offlineManager;
    }

    public AuthTokenManager getAuthTokenManager() {
        return authTokenManager;
    }

    public Bus getBus() {
        return bus;
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The isStarted checks keep shouldStop from running on a manager that is not started.
        if (spiceManager.isStarted()) {
            spiceManager.shouldStop();
        }

        if (offlineManager.isStarted()) {
            offlineManager.shouldStop();
        }
    }

}
