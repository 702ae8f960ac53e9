package com.brarolia.library.http;

import com.brarolia.library.http.model.GetKeysRequestBody;
import com.brarolia.library.http.model.Resp;
import com.brarolia.library.http.model.UploadUnlockRecordBody;
import com.brarolia.library.module.LocalKey;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The key server's paths, as Retrofit builds them; each takes a JSON body.
 */
public interface NetApi {

    @POST("getKeyList")
    Call<Resp<List<LocalKey>>> getKeyList(@Body GetKeysRequestBody body);

    @POST("uploadUnlockRecord")
    Call<Resp> uploadUnlockRecord(@Body UploadUnlockRecordBody body);
}
