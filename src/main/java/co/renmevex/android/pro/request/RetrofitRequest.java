/*
 * Base class for RoboSpice requests run through a Retrofit service. The constructor injects
 * AuthTokenManager from the application graph and installs the subclass's retry policy.
 * loadDataFromNetwork() calls the subclass's execute(). On an HTTP 302 while logged in, it logs in
 * again with the stored credentials and executes once more. Any other failure is logged and thrown
 * as a FysException.
 */
package co.renmevex.android.pro.request;

import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.core.api.FysPrivateApi;
import co.renmevex.android.pro.core.dto.fys.v1.Account;
import co.renmevex.android.pro.core.dto.fys.v1.AccountMeta;
import co.renmevex.android.pro.core.dto.fys.v1.request.LoginPostBody;
import co.renmevex.android.pro.exception.FysException;
import co.renmevex.android.pro.util.Logger;

import com.google.common.base.Optional;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.octo.android.robospice.retry.RetryPolicy;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class RetrofitRequest<ResponseClass, ApiInterfaceClass> 
	extends RetrofitSpiceRequest<ResponseClass, ApiInterfaceClass> {

	private static final String TAG = RetrofitRequest.class.getSimpleName();
	
	@Inject public AuthTokenManager authTokenManager;
	
	public RetrofitRequest(Class<ResponseClass> clazz,  
			Class<ApiInterfaceClass> retrofitedInterfaceClass) {
		
		super(clazz, retrofitedInterfaceClass);
		
		// ObjectGraph.inject uses the runtime class, so each concrete subclass must be an
		// injection entry point of the graph, and the graph must already exist.
		RenmeVexApplication.getObjectGraph().inject(this);
		
		// retryPolicy() runs during this constructor, before subclass field initializers, so
		// overrides must not read subclass fields.
		setRetryPolicy(retryPolicy());
	}
	
	/**
	 * Fully qualified class name of the concrete request.
	 */
	private String getApiName() {
		return getClass().getName();
	}
	
	/**
	 * A ready-made policy subclasses can return from retryPolicy(), built with the concrete class
	 * name.
	 */
	protected RetryPolicy getFysRetryPolicy() {
		return new FysRetryPolicy(getApiName());
	}
	
	/**
	 * Never returns normally. Callers write "throw fysApiError(e)" so the compiler sees that
	 * branch end.
	 */
	private FysException fysApiError(RetrofitError e) throws FysException {
		
		StringBuilder sb = new StringBuilder();
		sb.append("Url: ").append(e.getUrl()).append("\n");
		sb.append("Msg: ").append(e.getMessage()).append("\n");
		
		Optional<Response> response = Optional.fromNullable(e.getResponse());
		if(response.isPresent()) {
			sb.append("Status: ").append(response.get().getStatus()).append("\n");
			sb.append("Reason: ").append(response.get().getReason()).append("\n");
			sb.append("Header: ").append(response.get().getHeaders()).append("\n");
		}
		
		Logger.e(TAG, sb.toString());
		
		FysException exception = new FysException(sb.toString(), e);

		Logger.e(TAG, "", exception);
		
		throw exception;
	}
	
	public abstract RetryPolicy retryPolicy();
	
	/**
	 * May be called twice for one load: once normally and once after a relogin.
	 */
	protected abstract ResponseClass execute(ApiInterfaceClass apiInterfaceClass) throws Exception;
	

	@Override
	public final ResponseClass loadDataFromNetwork() throws Exception {
		Logger.i(TAG, "API: " + getApiName());

		ApiInterfaceClass api = getService();
		ResponseClass result = null;
		try {
			result = execute(api);
		} catch(RetrofitError e) {
			// Zero stands for "no HTTP response", which falls through to fysApiError.
			int status = 0;
			
			if(e.getResponse() != null) {
				status = e.getResponse().getStatus();
			}else {
				Logger.e(TAG, "response null");
			}
			
			// A 302 when nobody is logged in is reported like any other error.
			if(status == 302 && authTokenManager.isLoggedIn()) {
				/*
				 * A 302 is treated as an expired session: log in again with the
				 * stored credentials and retry the request.
				 */
				String email = authTokenManager.getAccount().getEmail();
				String password = authTokenManager.getAccount().getPassword();
				
				try {
					// Uses the request's own service, so this path relies on it implementing
					// FysPrivateApi.
					Account account = ((FysPrivateApi)api).login(new LoginPostBody(email, password));
					
					// The returned account lacks credentials, so they are copied back before
					// storing, allowing later relogins.
					if(account.getMeta().isPresent()) {
						account.setEmail(email);
						account.setPassword(password);
						Logger.i(TAG, "relogin with account " + account + " email acc = " + account.getEmail());
						authTokenManager.login(account);
						// A RetrofitError from this retry is also handled by the catch below.
						result = execute(api);
					}else {
						// The original 302 error is caught below and rethrown; its status is not
						// 400, so no logout happens.
						throw e;
					}
				} catch (RetrofitError reloginError) {
					Response response = reloginError.getResponse();
					// A 400 whose body meta has code 1 clears the stored login.
					if(response != null && response.getStatus() == 400) {
						Account errorAccount = (Account) reloginError.getBodyAs(Account.class);
						Optional<AccountMeta> meta = errorAccount.getMeta();
						if(meta.isPresent() && meta.get().codeIs(1)) {
							authTokenManager.logout();
						}
					}

					// Relogin and retry errors propagate as raw RetrofitError, not FysException.
					throw reloginError;
				}
			} else {
				throw fysApiError(e);
			}
		}
		
		return result;
	}
	
}
