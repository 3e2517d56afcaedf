/*
 * Retrofit service for voice messaging: a GET fetches the voice-message settings, and a multipart
 * POST uploads one file part with the device id sent as a query parameter. Both return RxJava
 * Observables, so no request runs until one is subscribed.
 */
package com.syvitro.playx2pro.dataHandler.online;

import com.syvitro.playx2pro.object.MessageVoiceObject;
import com.syvitro.playx2pro.object.UploadMultipartObject;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IDataVoiceOnline {

    @GET("pxo/settings/voice_message")
    Observable<MessageVoiceObject> getVoiceMessage();

    @Multipart
    @POST("voice/upload")
    Observable<UploadMultipartObject> uploadImage(@Query("deviceId") String deviceId,
                                                  @Part MultipartBody.Part file);
}
