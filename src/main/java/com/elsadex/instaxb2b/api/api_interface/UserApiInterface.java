package com.elsadex.instaxb2b.api.api_interface;

import com.elsadex.instaxb2b.api.request_model.DateSummaryDetailsRequestModel;
import com.elsadex.instaxb2b.api.request_model.PrintDetailsRequestModel;
import com.elsadex.instaxb2b.api.request_model.RegisterUserRequestModel;
import com.elsadex.instaxb2b.api.request_model.TemplateCreateRequestModel;
import com.elsadex.instaxb2b.api.response_model.DeleteUserResponse;
import com.elsadex.instaxb2b.api.response_model.PrintDateSummaryDetailsResponse;
import com.elsadex.instaxb2b.api.response_model.PrintDetailsResponse;
import com.elsadex.instaxb2b.api.response_model.PrintTemplateDetailSummaryResponse;
import com.elsadex.instaxb2b.api.response_model.PrintTemplateSummaryResponse;
import com.elsadex.instaxb2b.api.response_model.QrCodeTokenResponse;
import com.elsadex.instaxb2b.api.response_model.RegisterUsersResponse;
import com.elsadex.instaxb2b.api.response_model.SharedCountOfTemplatesByDateResponse;
import com.elsadex.instaxb2b.api.response_model.TemplateCreateResponse;
import com.elsadex.instaxb2b.api.response_model.TemplateDownloadResponse;
import com.elsadex.instaxb2b.api.response_model.TemplateSharedStatusResponse;
import com.elsadex.instaxb2b.api.response_model.TemplateUploadUrlResponse;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * UserApiInterface defines the set of HTTP API calls used for communication between
 * the client (mobile app) and the backend server.
 *
 * This interface uses Retrofit annotations to describe endpoints, headers, request
 * bodies, and response types for operations such as user registration,
 * template management, summary fetching, and print detail uploads.
 *
 * Most APIs take a "Log" header, and most take an "Authorization" header.
 *
 * Responses are wrapped in Retrofit's {@link Response} for error handling and metadata access.
 */

public interface UserApiInterface {

    /**
     * Authorizes a user with the server.
     *
     * @param log Logging header.
     * @param request The user registration request body.
     * @param continuation Receives a {@link Response} wrapping {@link RegisterUsersResponse}.
     */
    @Headers("Content-Type: application/json")
    @POST("api/users")
    Object authorizeUserWithServer(@Header("Log") String log, @Body RegisterUserRequestModel request,
            Continuation<? super Response<RegisterUsersResponse>> continuation);

    /**
     * Deletes the authorized user from the server.
     *
     * @param log Logging header.
     */
    @DELETE("api/users")
    @Headers("Content-Type: application/json")
    Object deleteUserFromServer(@Header("Authorization") String authorization, @Header("Log") String log,
            Continuation<? super Response<DeleteUserResponse>> continuation);

    /**
     * Upload print details to the server.
     *
     * @param log Logging header.
     * @param request List of {@link PrintDetailsRequestModel} items containing print metadata.
     * @param continuation Receives a {@link Response} wrapping {@link PrintDetailsResponse}.
     */
    @Headers("Content-Type: application/json")
    @POST("api/prints")
    Object uploadPrintDetails(@Header("Authorization") String authorization, @Header("Log") String log,
            @Body List<PrintDetailsRequestModel> request, Continuation<? super Response<PrintDetailsResponse>> continuation);

    /**
     * Retrieves the shared count of templates by date.
     *
     * @param log Logging header.
     * @param request {@link DateSummaryDetailsRequestModel} describing the requested dates.
     * @param continuation Receives a {@link Response} wrapping {@link SharedCountOfTemplatesByDateResponse}.
     */
    @Headers("Content-Type: application/json")
    @POST("api/prints/summaries/date")
    Object getSharedCountOfTemplatesByDate(@Header("Authorization") String authorization, @Header("Log") String log,
            @Header("LocalUtcTimeDifference") String localUtcTimeDifference,
            @Body DateSummaryDetailsRequestModel request,
            Continuation<? super Response<SharedCountOfTemplatesByDateResponse>> continuation);

    /**
     * Retrieves summary details grouped by date.
     *
     * @param log Logging header.
     * @param request {@link DateSummaryDetailsRequestModel} describing the requested dates.
     * @param continuation Receives a {@link Response} wrapping {@link PrintDateSummaryDetailsResponse}.
     */
    @Headers("Content-Type: application/json")
    @POST("api/prints/details/date")
    Object getDateWiseSummaryDetails(@Header("Authorization") String authorization, @Header("Log") String log,
            @Body DateSummaryDetailsRequestModel request,
            Continuation<? super Response<PrintDateSummaryDetailsResponse>> continuation);

    /**
     * Fetch a list of template summaries for the provided template IDs.
     *
     * @param log Logging header.
     * @param templateIds List of template identifiers.
     * @param continuation Receives a {@link Response} wrapping {@link PrintTemplateSummaryResponse}.
     */
    @Headers("Content-Type: application/json")
    @POST("api/prints/summaries")
    Object getTemplateWiseSummaryList(@Header("Authorization") String authorization, @Header("Log") String log,
            @Body List<String> templateIds, Continuation<? super Response<PrintTemplateSummaryResponse>> continuation);

    /**
     * Uploads binary data (such as an image or document) to the given URL.
     *
     * @param uploadURL The URL to upload data to.
     * @param binaryData The request body containing raw binary data.
     * @param continuation Receives a {@link Response} with the raw response body.
     */
    @Headers({"Content-Type: application/octet-stream", "x-ms-blob-type: BlockBlob"})
    @PUT
    Object uploadBinaryData(@Url String uploadURL, @Body RequestBody binaryData, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Retrieves detailed summary information for a specific template.
     *
     * @param log Logging header.
     * @param templateId Unique identifier of the template.
     * @param continuation Receives a {@link Response} wrapping {@link PrintTemplateDetailSummaryResponse}.
     */
    @Headers("Content-Type: application/json")
    @POST("api/prints/details/template")
    Object getTemplateDetailsSummaryList(@Header("Authorization") String authorization, @Header("Log") String log,
            @Header("TemplateId") String templateId,
            @Header("LocalUtcTimeDifference") String localUtcTimeDifference,
            Continuation<? super Response<PrintTemplateDetailSummaryResponse>> continuation);

    /**
     * Create a template on the server.
     *
     * @param log Logging header.
     * @param templateId Unique ID for the template, provided in the header.
     * @param request {@link TemplateCreateRequestModel} containing the template creation data.
     * @param continuation Receives a {@link Response} wrapping {@link TemplateCreateResponse}.
     */
    @Headers("Content-Type: application/json")
    @PUT("api/templates")
    Object templateCreate(@Header("Authorization") String authorization, @Header("TemplateId") String templateId,
            @Header("Log") String log, @Body TemplateCreateRequestModel request,
            Continuation<? super Response<TemplateCreateResponse>> continuation);

    /**
     * Retrieves the upload URL for a template.
     *
     * @param log Logging header.
     * @param continuation Receives a {@link Response} wrapping {@link TemplateUploadUrlResponse}.
     */
    @GET("api/templates")
    @Headers("Content-Type: application/json")
    Object getTemplateUploadUrl(@Header("Authorization") String authorization, @Header("Log") String log,
            @Header("TemplateId") String templateId, Continuation<? super Response<TemplateUploadUrlResponse>> continuation);

    /**
     * Checks the shared status of one or more templates.
     *
     * @param log Logging header.
     * @param templateIds List of template IDs to query for shared status.
     * @param continuation Receives a {@link Response} wrapping {@link TemplateSharedStatusResponse}.
     */
    @Headers("Content-Type: application/json")
    @POST("api/templates")
    Object templateSharedStatus(@Header("Authorization") String authorization, @Header("Log") String log,
            @Body List<String> templateIds, Continuation<? super Response<TemplateSharedStatusResponse>> continuation);

    /**
     * Downloads a template from the server.
     *
     * @param token Download authorization token provided in header.
     * @param log Logging header.
     * @param continuation Receives a {@link Response} wrapping {@link TemplateDownloadResponse}.
     */
    @GET("api/templates/download")
    @Headers("Content-Type: application/json")
    Object templateDownload(@Header("Authorization") String authorization, @Header("Token") String token,
            @Header("Log") String log, Continuation<? super Response<TemplateDownloadResponse>> continuation);

    /**
     * Generates a QR code token for a template.
     *
     * @param templateId Unique ID of the template to generate a token for.
     * @param log Logging header.
     * @param continuation Receives a {@link Response} wrapping {@link QrCodeTokenResponse}.
     */
    @GET("api/templates/share-token")
    @Headers("Content-Type: application/json")
    Object qrCodeTokenGenerate(@Header("Authorization") String authorization, @Header("TemplateId") String templateId,
            @Header("Log") String log, Continuation<? super Response<QrCodeTokenResponse>> continuation);

    /**
     * Downloads a file as binary data.
     *
     * @param fileURL Full URL of the file to download.
     * @param continuation Receives a {@link Response} with the raw response body.
     */
    @GET
    Object getDownloadFile(@Url String fileURL, Continuation<? super Response<ResponseBody>> continuation);
}
