/*
 * Builds one Retrofit client per instance and uses it to send two asynchronous requests: fetching
 * a user's key list and uploading an unlock record. Each public method copies its arguments into a
 * request body object and passes it to the generated NetApi interface. It then enqueues the call,
 * so the method returns before the server replies. Key-list results reach the caller only through
 * the supplied ApiCallback, which may be null.
 */
package com.brarolia.library.http;

import com.brarolia.library.constant.Config;
import com.brarolia.library.http.config.UrlHosts;
import com.brarolia.library.http.content.ApiCallback;
import com.brarolia.library.http.model.GetKeysRequestBody;
import com.brarolia.library.http.model.Resp;
import com.brarolia.library.http.model.UploadUnlockRecordBody;
import com.brarolia.library.module.LocalKey;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ApiImpl implements Api {

	private NetApi mNetApi;

	public ApiImpl() {
		HttpLogging loggingInterceptor = new HttpLogging();
		// Full request and response bodies are logged only when Config.isDebug is set; otherwise
		// the interceptor logs nothing.
		loggingInterceptor.setLevel(Config.isDebug ? HttpLogging.Level.BODY : HttpLogging.Level.NONE);
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		// Only the connect timeout is set, to five seconds; read and write timeouts keep OkHttp's
		// defaults.
		clientBuilder
				.connectTimeout(5, TimeUnit.SECONDS)
				.addInterceptor(loggingInterceptor);
		Retrofit retrofit = new Retrofit.Builder().baseUrl(UrlHosts.getHttpMainAddress())
				.client(clientBuilder.build())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		// mNetApi is assigned only here, so every request made through this instance shares the
		// same client, base URL and Gson converter.
		mNetApi = retrofit.create(NetApi.class);
	}

	@Override
	public void syncUserKeys(String appKey, String accId, String token, final ApiCallback<Resp<List<LocalKey>>> callback) {
		GetKeysRequestBody body = new GetKeysRequestBody();
		body.setAppKey(appKey);
		body.setAccId(accId);
		body.setToken(token);
		mNetApi.getKeyList(body).enqueue(new Callback<Resp<List<LocalKey>>>() {
			@Override
			public void onResponse(Call<Resp<List<LocalKey>>> call, Response<Resp<List<LocalKey>>> response) {
				// A non-2xx response is reported to the caller through onError().
				if (response.isSuccessful()) {
					if (callback != null) {
						// body() can be null for a successful response with no body, and it is
						// passed on unchanged.
						callback.callback(response.body());
					}
				} else if (callback != null) {
					callback.onError(new Exception("HTTP " + response.code() + " " + response.message()));
				}
			}

			@Override
			public void onFailure(Call<Resp<List<LocalKey>>> call, Throwable t) {
				if (callback != null) {
					// Network errors and failures to convert the response into Resp both arrive
					// here.
					callback.onError(t);
				}
			}
		});
	}

	@Override
	public void uploadUnlockRecord(String appKey, String accId, String token, String keyId, long time) {
		UploadUnlockRecordBody body = new UploadUnlockRecordBody();
		body.setAppKey(appKey);
		body.setAccId(accId);
		body.setToken(token);
		body.setKeyId(keyId);
		body.setTime(time);
		mNetApi.uploadUnlockRecord(body).enqueue(new Callback<Resp>() {
			@Override
			public void onResponse(Call<Resp> call, Response<Resp> response) {

			}

			@Override
			public void onFailure(Call<Resp> call, Throwable t) {

			}
		});
	}
}
