package co.renmevex.android.pro.app;

import co.renmevex.android.pro.account.AuthTokenManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Binding for injecting the {@link FysActivity#authTokenManager}
 * {@link AuthTokenManager} and {@link FysActivity#bus} {@link Bus} members.
 */
public final class FysActivity$$InjectAdapter
    extends Binding<FysActivity>
    implements MembersInjector<FysActivity> {
  private Binding<AuthTokenManager> authTokenManager;
  private Binding<Bus> bus;

  /**
   * Creates a binding for the injection members.
   */
  public FysActivity$$InjectAdapter() {
    // A members-only key with no provider key: this binding fills in an existing instance and
    // never constructs one.
    super(null, "members/co.renmevex.android.pro.app.FysActivity", false,
        FysActivity.class);
  }

  /**
   * Attaches the bindings required to inject this type's declared members.
   * @param linker the linker used to lookup required bindings.
   */
  @Override public void attach(Linker linker) {
    authTokenManager = (Binding<AuthTokenManager>) linker.requestBinding("co.renmevex.android.pro.account.AuthTokenManager", FysActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", FysActivity.class, getClass().getClassLoader());
  }

  /* (non-Javadoc)
   * @see dagger.internal.Binding#getDependencies(java.util.Set, java.util.Set)
   */
  @Override public void getDependencies(
      Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(authTokenManager);
    injectMembersBindings.add(bus);
  }

  /**
   * Injects the declared fields of {@code object}.
   * @param object the target object in which to inject members.
   */
  @Override public void injectMembers(FysActivity object) {
    // Assigns package-private fields directly, so this class must stay in FysActivity's package.
    object.authTokenManager = authTokenManager.get();
    object.bus = bus.get();
  }

}
