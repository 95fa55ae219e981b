/*
 * Supplies Dagger members injection for AbsBroadcastReceiver, which has only an AuthTokenManager
 * field. attach looks up that binding in the linker, getDependencies reports it as a
 * members-injection dependency, and injectMembers copies the bound value into the receiver's
 * package-private field. attach must run before injectMembers, or the binding is still null.
 */
package co.renmevex.android.pro.service;

import co.renmevex.android.pro.account.AuthTokenManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AbsBroadcastReceiver$$InjectAdapter extends Binding<AbsBroadcastReceiver> implements MembersInjector<AbsBroadcastReceiver> {
    private Binding<AuthTokenManager> authTokenManager;

    public AbsBroadcastReceiver$$InjectAdapter() {
        // The null provide key means this binding can only inject members and cannot construct
        // receivers.
        super(null, "members/co.renmevex.android.pro.service.AbsBroadcastReceiver", false, AbsBroadcastReceiver.class);
    }

    @Override
    public void attach(Linker linker) {
        authTokenManager = (Binding<AuthTokenManager>) linker.requestBinding("co.renmevex.android.pro.account.AuthTokenManager", AbsBroadcastReceiver.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(authTokenManager);
    }

    @Override
    public void injectMembers(AbsBroadcastReceiver object) {
        object.authTokenManager = authTokenManager.get();
    }
}
