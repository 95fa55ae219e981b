/*
 * Dagger binding that both constructs and member-injects FysSpiceService. attach asks the linker
 * for AuthTokenManager, Tracker and the members binding of the RetrofitGsonSpiceService supertype.
 * getDependencies lists all three as members-injection dependencies. get builds a new service with
 * the no-argument constructor and then injects it, and injectMembers sets the two fields before
 * handing the object to the supertype binding. attach must run before get or injectMembers,
 * because all three bindings start out null.
 */
package co.renmevex.android.pro.service;

import co.renmevex.android.pro.account.AuthTokenManager;

import com.google.android.gms.analytics.Tracker;
import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FysSpiceService$$InjectAdapter extends Binding<FysSpiceService> implements MembersInjector<FysSpiceService>, Provider<FysSpiceService> {
    private Binding<AuthTokenManager> authTokenManager;
    private Binding<Tracker> appTracker;
    private Binding<RetrofitGsonSpiceService> supertype;

    public FysSpiceService$$InjectAdapter() {
        // The first key lets the graph provide instances; the second serves members injection. The
        // false flag makes it non-singleton, so every get returns a new service.
        super("co.renmevex.android.pro.service.FysSpiceService", "members/co.renmevex.android.pro.service.FysSpiceService", false, FysSpiceService.class);
    }

    @Override
    public void attach(Linker linker) {
        authTokenManager = (Binding<AuthTokenManager>) linker.requestBinding("co.renmevex.android.pro.account.AuthTokenManager", FysSpiceService.class, getClass().getClassLoader());
        appTracker = (Binding<Tracker>) linker.requestBinding("com.google.android.gms.analytics.Tracker", FysSpiceService.class, getClass().getClassLoader());
        // Requesting the supertype's members key lets any injections declared on the parent class
        // run for this subclass as well.
        supertype = (Binding<RetrofitGsonSpiceService>) linker.requestBinding("members/com.octo.android.robospice.retrofit.RetrofitGsonSpiceService", FysSpiceService.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(authTokenManager);
        injectMembersBindings.add(appTracker);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FysSpiceService get() {
        FysSpiceService result = new FysSpiceService();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FysSpiceService object) {
        object.authTokenManager = authTokenManager.get();
        object.appTracker = appTracker.get();
        // Parent-class injection runs after this class's own fields are set.
        supertype.injectMembers(object);
    }
}
