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
		
		RenmeVexApplication.getObjectGraph().inject(this);
		
		setRetryPolicy(retryPolicy());
	}
	
	/**
	 * Fully qualified class name of the concrete request.
	 */
	private String getApiName() {
		return getClass().getName();
	}
	
	protected RetryPolicy getFysRetryPolicy() {
		return new FysRetryPolicy(getApiName());
	}
	
	private FysException fysApiError(RetrofitError e) throws FysException {
		
		StringBuilder sb = new StringBuilder();
		sb.append("Url: ").append(e.getUrl()).append("\n");
		sb.append("Msg: ").append(e.getMessage()).append("\n");
		
		Optional<Response> r = Optional.fromNullable(e.getResponse());
		if(r.isPresent()) {
			sb.append("Status: ").append(r.get().getStatus()).append("\n");
			sb.append("Reason: ").append(r.get().getReason()).append("\n");
			sb.append("Header: ").append(r.get().getHeaders()).append("\n");
		}
		
		Logger.e(TAG, sb.toString());
		
		FysException api = new FysException(sb.toString(), e);

		Logger.e(TAG, "", api);
		
		throw api;
	}
	
	public abstract RetryPolicy retryPolicy();
	
	protected abstract ResponseClass execute(ApiInterfaceClass apiInterfaceClass) throws Exception;
	

	@Override
	public final ResponseClass loadDataFromNetwork() throws Exception {
		Logger.i(TAG, "API: " + getApiName());

		ApiInterfaceClass api = getService();
		ResponseClass result = null;
		try {
			result = execute(api);
		} catch(RetrofitError e) {
			int status = 0;
			
			if(e.getResponse() != null) {
				status = e.getResponse().getStatus();
			}else {
				Logger.e(TAG, "response null");
			}
			
			if(status == 302 && authTokenManager.isLoggedIn()) {
				/*
				 * A 302 is treated as an expired session: log in again with the
				 * stored credentials and retry the request.
				 */
				String email = authTokenManager.getAccount().getEmail();
				String password = authTokenManager.getAccount().getPassword();
				
				try {
					Account a = ((FysPrivateApi)api).login(new LoginPostBody(email, password));
					
					if(a.getMeta().isPresent()) {
						a.setEmail(email);
						a.setPassword(password);
						Logger.i(TAG, "relogin with account " + a + " email acc = " + a.getEmail());
						authTokenManager.login(a);
						result = execute(api);
					}else {
						throw e;
					}
				} catch (RetrofitError e2) {
					Response r = e2.getResponse();
					if(r != null && r.getStatus() == 400) {
						Account errA = (Account) e2.getBodyAs(Account.class);
						Optional<AccountMeta> m = errA.getMeta();
						if(m.isPresent() && m.get().codeIs(1)) {
							authTokenManager.logout();
						}
					}

					throw e2;
				}
			} else {
				throw fysApiError(e);
			}
		}
		
		return result;
	}
	
}
