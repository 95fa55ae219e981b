/*
 * Root Dagger module that keeps the application instance. It supplies an event bus, a token
 * manager and an analytics tracker as singletons, plus three fragments created fresh on each
 * request. Its includes pull four more modules into the same graph, and injects names the classes
 * that may receive member injection from it. AgentAppModule can be added on top to replace the
 * three fragment bindings.
 */
package co.renmevex.android.pro.app;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.adapter.AdapterModule;
import co.renmevex.android.pro.event.PostFromAnyThreadBus;
import co.renmevex.android.pro.fragment.FragmentModule;
import co.renmevex.android.pro.fragment.PropertyDetailFragment;
import co.renmevex.android.pro.request.RequestModule;
import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;
import co.renmevex.android.pro.screen.dashboard.project.ProjectFragment;
import co.renmevex.android.pro.screen.dashboard.property.PropertyListFromDetailActivity;
import co.renmevex.android.pro.screen.fullscreen.FullScreenPhotoActivity;
import co.renmevex.android.pro.screen.login.LoginActivity;
import co.renmevex.android.pro.screen.neighborhood.NeighborhoodFragment;
import co.renmevex.android.pro.screen.recoverpassword.RecoverPasswordActivity;
import co.renmevex.android.pro.screen.register.RegisterActivity;
import co.renmevex.android.pro.screen.searchcriteria.SearchCriteriaActivity;
import co.renmevex.android.pro.screen.searchview.SearchViewActivity;
import co.renmevex.android.pro.screen.streetview.StreetViewActivity;
import co.renmevex.android.pro.screen.welcome.WelcomeActivity;
import co.renmevex.android.pro.service.FysSpiceService;
import co.renmevex.android.pro.service.OfflineSpiceService;
import co.renmevex.android.pro.service.ServiceModule;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The adapter's INJECTS and INCLUDES arrays mirror these lists, so a change here must appear there
 * too.
 */
@Module(
        includes = {FragmentModule.class, ServiceModule.class, RequestModule.class, AdapterModule.class},
        injects = {RenmeVexApplication.class,
                FullScreenPhotoActivity.class,
                FysSpiceService.class, OfflineSpiceService.class,
                DashBoardActivity.class,
                PropertyListFromDetailActivity.class,
                PropertyDetailActivity.class,
                StreetViewActivity.class,
                SearchCriteriaActivity.class,
                SearchViewActivity.class,
                EnquiryActivity.class,
                WelcomeActivity.class,
                HomeActivity.class,
                RegisterActivity.class,
                RecoverPasswordActivity.class,
                LoginActivity.class
        }
)

public class AppModule {

    // The application is the context for both the token manager and the tracker.
    private RenmeVexApplication app;

    public AppModule(RenmeVexApplication app) {
        this.app = app;
    }

    @Provides
    @Singleton
    public Bus provideEventBus() {
        // Returned as the plain Bus type, so injection points depend only on Bus. @Singleton gives
        // the whole graph one shared bus.
        return new PostFromAnyThreadBus();
    }

    @Provides
    @Singleton
    public AuthTokenManager provideTokenManager(){
        return new AuthTokenManager(app);
    }

    @Provides
    @Singleton
    public Tracker provideAppTracker() {
        // Built from the ga_app_tracker XML resource. Automatic activity tracking is turned off,
        // so screens are reported only where code sends them. Uncaught exceptions are reported,
        // and advertising ID collection is on.
        Tracker appTracker = GoogleAnalytics.getInstance(app).newTracker(R.xml.ga_app_tracker);
        appTracker.enableAutoActivityTracking(false);
        appTracker.enableExceptionReporting(true);
        appTracker.enableAdvertisingIdCollection(true);
        return appTracker;
    }

    @Provides
    public PropertyDetailFragment providePropertyDetailFragment(){
        // Returns the base fragment, which the graph uses only when AgentAppModule is not
        // overriding this binding.
        return new PropertyDetailFragment();
    }

    @Provides
    public ProjectFragment provideProjectFragment(){
        return new ProjectFragment();
    }

    @Provides
    public NeighborhoodFragment provideNeighborhoodFragment(){
        return new NeighborhoodFragment();
    }
}
