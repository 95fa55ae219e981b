package co.renmevex.android.pro.app;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Binding for injecting the {@link FysAnalyticsActivity#appTracker} {@link Tracker} members.
 */
public final class FysAnalyticsActivity$$InjectAdapter
        extends Binding<FysAnalyticsActivity>
        implements MembersInjector<FysAnalyticsActivity> {
    private Binding<Tracker> appTracker;
    private Binding<FysActivity> supertype;

    /**
     * Creates a binding for the injection members.
     */
    public FysAnalyticsActivity$$InjectAdapter() {
        super(null, "members/co.renmevex.android.pro.app.FysAnalyticsActivity", false,
                FysAnalyticsActivity.class);
    }

    /**
     * Attaches the bindings required to inject this type's declared members.
     *
     * @param linker the linker used to lookup required bindings.
     */
    @Override public void attach(Linker linker) {
        appTracker = (Binding<Tracker>) linker.requestBinding("com.google.android.gms.analytics.Tracker", FysAnalyticsActivity.class, getClass().getClassLoader());
        // Requests the parent's members binding so FysActivity's fields are injected too. Without
        // it, authTokenManager and bus would stay null on analytics screens.
        supertype = (Binding<FysActivity>) linker.requestBinding("members/co.renmevex.android.pro.app.FysActivity", FysAnalyticsActivity.class, getClass().getClassLoader(), false, true);
    }

    /* (non-Javadoc)
     * @see dagger.internal.Binding#getDependencies(java.util.Set, java.util.Set)
     */
    @Override public void getDependencies(
            Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(appTracker);
        // Listed as a dependency so the linker resolves the parent binding before injectMembers
        // can use it.
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects the declared fields of {@code object}.
     *
     * @param object the target object in which to inject members.
     */
    @Override public void injectMembers(FysAnalyticsActivity object) {
        object.appTracker = appTracker.get();
        // Sets this class's own field first, then delegates the inherited fields to the parent
        // binding.
        supertype.injectMembers(object);
    }

}
