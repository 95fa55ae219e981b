/*
 * Fills FysFragment's two @Inject fields at runtime. attach asks the Linker for the
 * AuthTokenManager and Bus bindings by key, and getDependencies reports them so the graph can link
 * and validate them. injectMembers copies each binding's current value into the fragment. attach
 * must run before injectMembers, because the binding fields stay null until then.
 */
package co.renmevex.android.pro.fragment;

import co.renmevex.android.pro.account.AuthTokenManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<FysFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the fields annotated with {@literal @}{@link javax.inject.Inject}.
 * </ul>
 */
public final class FysFragment$$InjectAdapter extends Binding<FysFragment> implements MembersInjector<FysFragment> {
  private Binding<AuthTokenManager> authTokenManager;
  private Binding<Bus> bus;

  public FysFragment$$InjectAdapter() {
    // With a null provide key and only a members key, this binding fills the fields of an existing
    // object and never constructs one.
    super(null, "members/co.renmevex.android.pro.fragment.FysFragment", NOT_SINGLETON, FysFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    authTokenManager = (Binding<AuthTokenManager>) linker.requestBinding("co.renmevex.android.pro.account.AuthTokenManager", FysFragment.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", FysFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(authTokenManager);
    injectMembersBindings.add(bus);
  }

  @Override
  public void injectMembers(FysFragment object) {
    // The fields are assigned directly, so they must stay non-private in FysFragment and this
    // class must stay in the same package.
    object.authTokenManager = authTokenManager.get();
    object.bus = bus.get();
  }
}
