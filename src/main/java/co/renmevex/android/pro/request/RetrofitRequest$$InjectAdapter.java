/*
 * Performs Dagger member injection for RetrofitRequest. attach() asks the linker for the
 * AuthTokenManager binding and the superclass's members binding. getDependencies() reports both.
 * injectMembers() then sets the field and delegates to the superclass. attach() must run before
 * injectMembers(), because the binding fields are null until then.
 */
package co.renmevex.android.pro.request;

import co.renmevex.android.pro.account.AuthTokenManager;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} implementation which is used to perform
 * injections for the {@code members/co.renmevex.android.pro.request.RetrofitRequest} type.
 */
public final class RetrofitRequest$$InjectAdapter extends Binding<RetrofitRequest> implements MembersInjector<RetrofitRequest> {
  private Binding<AuthTokenManager> authTokenManager;
  private Binding<RetrofitSpiceRequest> supertype;

  public RetrofitRequest$$InjectAdapter() {
    // Passing a null provide key means this binding can only inject members; it cannot construct
    // instances. The second false marks it as not a singleton.
    super(null, "members/co.renmevex.android.pro.request.RetrofitRequest", false, RetrofitRequest.class);
  }

  @Override
  public void attach(Linker linker) {
    authTokenManager = (Binding<AuthTokenManager>) linker.requestBinding("co.renmevex.android.pro.account.AuthTokenManager", RetrofitRequest.class, getClass().getClassLoader());
    // The trailing false and true let the superclass have no @Inject members and treat it as a
    // library binding.
    supertype = (Binding<RetrofitSpiceRequest>) linker.requestBinding("members/com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest", RetrofitRequest.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set because neither is needed to construct the object.
    injectMembersBindings.add(authTokenManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(RetrofitRequest object) {
    object.authTokenManager = authTokenManager.get();
    // Own fields are set first, then superclass members are injected.
    supertype.injectMembers(object);
  }

}
