/*
 * Dagger 1 adapter that describes AppModule to the object graph. It lists the sixteen classes that
 * get member injection and the four modules whose bindings join the same graph. getBindings
 * registers six provides bindings keyed by fully qualified type name, and each binding's get()
 * calls the matching AppModule method. The bus, token manager and tracker bindings are singletons.
 * The three fragment bindings create a new object on every request and can be replaced by
 * AgentAppModule's overriding adapter.
 */
package co.renmevex.android.pro.app;

import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.adapter.AdapterModule;
import co.renmevex.android.pro.fragment.FragmentModule;
import co.renmevex.android.pro.fragment.PropertyDetailFragment;
import co.renmevex.android.pro.request.RequestModule;
import co.renmevex.android.pro.screen.dashboard.project.ProjectFragment;
import co.renmevex.android.pro.screen.neighborhood.NeighborhoodFragment;
import co.renmevex.android.pro.service.ServiceModule;

import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.ModuleAdapter;

import java.util.Map;

import javax.inject.Provider;

public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {

    /**
     * This list mirrors the injects attribute on AppModule; a class missing here cannot have its
     * fields injected from this graph.
     */
    private static final String[] INJECTS = {
            "members/co.renmevex.android.pro.app.RenmeVexApplication",
            "members/co.renmevex.android.pro.screen.fullscreen.FullScreenPhotoActivity",
            "members/co.renmevex.android.pro.service.FysSpiceService",
            "members/co.renmevex.android.pro.service.OfflineSpiceService",
            "members/co.renmevex.android.pro.screen.dashboard.DashBoardActivity",
            "members/co.renmevex.android.pro.screen.dashboard.property.PropertyListFromDetailActivity",
            "members/co.renmevex.android.pro.app.PropertyDetailActivity",
            "members/co.renmevex.android.pro.screen.streetview.StreetViewActivity",
            "members/co.renmevex.android.pro.screen.searchcriteria.SearchCriteriaActivity",
            "members/co.renmevex.android.pro.screen.searchview.SearchViewActivity",
            "members/co.renmevex.android.pro.app.EnquiryActivity",
            "members/co.renmevex.android.pro.screen.welcome.WelcomeActivity",
            "members/co.renmevex.android.pro.app.HomeActivity",
            "members/co.renmevex.android.pro.screen.register.RegisterActivity",
            "members/co.renmevex.android.pro.screen.recoverpassword.RecoverPasswordActivity",
            "members/co.renmevex.android.pro.screen.login.LoginActivity"
    };

    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {};

    /**
     * Bindings from these modules join the same graph, so AppModule's bindings can satisfy their
     * dependencies and theirs can satisfy AppModule's.
     */
    private static final Class<?>[] INCLUDES = new Class<?>[] {
            FragmentModule.class,
            ServiceModule.class,
            RequestModule.class,
            AdapterModule.class
    };

    public AppModule$$ModuleAdapter() {
        // overrides=false means any key this module shares with another non-overriding module is a
        // duplicate error. complete=true requires every dependency to resolve within the graph.
        super(AppModule.class, INJECTS, STATIC_INJECTIONS,
                false /*overrides*/,
                INCLUDES,
                true /*complete*/,
                false /*library*/);
    }

    /**
     * No newModule override here. AppModule's constructor needs the application, so the caller
     * supplies the module instance when building the graph.
     */
    @Override public void getBindings(Map<String, Binding<?>> map, AppModule module) {
        map.put("com.squareup.otto.Bus", new ProvideEventBusProvidesAdapter(module));
        map.put("co.renmevex.android.pro.account.AuthTokenManager", new ProvideTokenManagerProvidesAdapter(module));
        map.put("com.google.android.gms.analytics.Tracker", new ProvideAppTrackerProvidesAdapter(module));
        // These three fragment keys are also registered by AgentAppModule's adapter. When that
        // overriding module is present, its bindings are used instead of these.
        map.put("co.renmevex.android.pro.fragment.PropertyDetailFragment", new ProvidePropertyDetailFragmentProvidesAdapter(module));
        map.put("co.renmevex.android.pro.screen.dashboard.project.ProjectFragment", new ProvideProjectFragmentProvidesAdapter(module));
        map.put("co.renmevex.android.pro.screen.neighborhood.NeighborhoodFragment", new ProvideNeighborhoodFragmentProvidesAdapter(module));
    }

    public static final class ProvideNeighborhoodFragmentProvidesAdapter extends Binding<NeighborhoodFragment> implements Provider<NeighborhoodFragment> {
        private final AppModule module;

        public ProvideNeighborhoodFragmentProvidesAdapter(AppModule module) {
            // The false flag marks the binding as non-singleton, so each injection calls the
            // provides method again and gets a new fragment.
            super("co.renmevex.android.pro.screen.neighborhood.NeighborhoodFragment", null, false, "co.renmevex.android.pro.app.AppModule.provideNeighborhoodFragment()");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public NeighborhoodFragment get() {
            return module.provideNeighborhoodFragment();
        }

    }

    public static final class ProvideProjectFragmentProvidesAdapter extends Binding<ProjectFragment> implements Provider<ProjectFragment> {
        private final AppModule module;

        public ProvideProjectFragmentProvidesAdapter(AppModule module) {
            super("co.renmevex.android.pro.screen.dashboard.project.ProjectFragment", null, false, "co.renmevex.android.pro.app.AppModule.provideProjectFragment()");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public ProjectFragment get() {
            return module.provideProjectFragment();
        }

    }

    public static final class ProvidePropertyDetailFragmentProvidesAdapter extends Binding<PropertyDetailFragment> implements Provider<PropertyDetailFragment> {
        private final AppModule module;

        public ProvidePropertyDetailFragmentProvidesAdapter(AppModule module) {
            super("co.renmevex.android.pro.fragment.PropertyDetailFragment", null, false, "co.renmevex.android.pro.app.AppModule.providePropertyDetailFragment()");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public PropertyDetailFragment get() {
            return module.providePropertyDetailFragment();
        }

    }


    public static final class ProvideAppTrackerProvidesAdapter extends Binding<Tracker> implements Provider<Tracker> {
        private final AppModule module;

        public ProvideAppTrackerProvidesAdapter(AppModule module) {
            // The true flag makes this a singleton binding. The first Tracker built is reused, so
            // the configuration in provideAppTracker runs once per graph.
            super("com.google.android.gms.analytics.Tracker", null, true, "co.renmevex.android.pro.app.AppModule.provideAppTracker()");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public Tracker get() {
            return module.provideAppTracker();
        }

    }

    public static final class ProvideTokenManagerProvidesAdapter extends Binding<AuthTokenManager> implements Provider<AuthTokenManager> {
        private final AppModule module;

        public ProvideTokenManagerProvidesAdapter(AppModule module) {
            // Singleton: every injection point shares one AuthTokenManager built from the
            // application.
            super("co.renmevex.android.pro.account.AuthTokenManager", null, true, "co.renmevex.android.pro.app.AppModule.provideTokenManager()");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public AuthTokenManager get() {
            return module.provideTokenManager();
        }

    }

    public static final class ProvideEventBusProvidesAdapter extends Binding<Bus> implements Provider<Bus> {
        private final AppModule module;

        public ProvideEventBusProvidesAdapter(AppModule module) {
            // Singleton: all posters and subscribers share the same Bus, which is required for
            // events to reach their handlers.
            super("com.squareup.otto.Bus", null, true, "co.renmevex.android.pro.app.AppModule.provideEventBus()");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public Bus get() {
            return module.provideEventBus();
        }

    }
}
