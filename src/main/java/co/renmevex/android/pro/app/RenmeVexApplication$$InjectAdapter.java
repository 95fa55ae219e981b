package co.renmevex.android.pro.app;

import co.renmevex.android.pro.account.AuthTokenManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a field of {@link RenmeVexApplication}.
 */
public final class RenmeVexApplication$$InjectAdapter extends Binding<RenmeVexApplication> implements Provider<RenmeVexApplication>, MembersInjector<RenmeVexApplication> {
  /**
   * Resolved from the graph in attach, before injectMembers can run.
   */
  private Binding<AuthTokenManager> authTokenManager;

  /**
   * Creates a new instance of {@code RenmeVexApplication}'s bindings.
   */
  public RenmeVexApplication$$InjectAdapter() {
    // Third argument false marks this binding as not a singleton, so each get() builds a new
    // instance.
    super("co.renmevex.android.pro.app.RenmeVexApplication", "members/co.renmevex.android.pro.app.RenmeVexApplication", false, RenmeVexApplication.class);
  }

  /**
   * Attaches this binding to Dagger's dependency graph. Look up bindings for any fields annotated
   * with the {@code @Inject} annotation.
   */
  @Override
  public void attach(Linker linker) {
    // The key must be AuthTokenManager's exact fully qualified name, or linking fails.
    authTokenManager = (Binding<AuthTokenManager>)linker.requestBinding("co.renmevex.android.pro.account.AuthTokenManager", RenmeVexApplication.class, getClass().getClassLoader());
  }

  /**
   * Sets the transitive dependencies this binding requires used by the above attach phase (the
   * linking phase).
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only a members-injection dependency, since construction uses the no-argument constructor.
    injectMembersBindings.add(authTokenManager);
  }

  /**
   * Returns a fully-initialized instance of {@code RenmeVexApplication}. It constructs an
   * instance using the default, no-arguments constructor. It then uses {@code injectMembers}
   * to satisfy all of its member bindings.
   */
  @Override
  public RenmeVexApplication get() {
    RenmeVexApplication result = new RenmeVexApplication();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(RenmeVexApplication object) {
    // Direct assignment requires the field to stay non-private and in this package.
    object.authTokenManager = authTokenManager.get();
  }
}
