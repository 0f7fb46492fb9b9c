package com.elsadex.instaxb2b.api.api_interface;

import com.elsadex.instaxb2b.api.request_model.ShortLinkRequestModel;
import com.elsadex.instaxb2b.api.response_model.ShortLinkResponseModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The token goes in the "dwz-token" header, not "Authorization", and the body is a list, so
 * several URLs share one request and one ShortLinkResponseModel.
 */
public interface BaiduService {
    /**
     * Creates a short link using the provided authentication token and request details.
     *
     * @param authorization The authentication token (passed as "dwz-token" header).
     * @param request The request body containing the URLs to shorten.
     * @param continuation The coroutine continuation that receives the {@link Response}.
     */
    @Headers("Content-Type: application/json")
    @POST("short-urls")
    Object createShortLink(@Header("dwz-token") String authorization, @Body List<ShortLinkRequestModel> request,
            Continuation<? super Response<ShortLinkResponseModel>> continuation);
}
