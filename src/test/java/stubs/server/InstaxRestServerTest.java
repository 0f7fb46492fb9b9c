// Test of the stand-in for the app's REST server (stubs/server/InstaxRestServer), through the app's own
// Retrofit interface UserApiInterface.
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.elsadex.instaxb2b.api.api_interface.UserApiInterface;
import com.elsadex.instaxb2b.api.request_model.PrintDetailsRequestModel;
import com.elsadex.instaxb2b.api.request_model.RegisterUserRequestModel;
import com.elsadex.instaxb2b.api.response_model.PrintDetailsResponse;
import com.elsadex.instaxb2b.api.response_model.PrintTemplateSummaryResponse;
import com.elsadex.instaxb2b.api.response_model.RegisterUsersResponse;
import com.elsadex.instaxb2b.api.util.ApiErrorCodes;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InstaxRestServerTest {
    private InstaxRestServer server;
    private UserApiInterface api;

    @Before
    public void setUp() throws Exception {
        server = new InstaxRestServer(0);
        server.start();
        api = new Retrofit.Builder().baseUrl(server.baseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build().create(UserApiInterface.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String register() throws Exception {
        Response<RegisterUsersResponse> r = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                api.authorizeUserWithServer("{}", new RegisterUserRequestModel("", "US", "biz"), cont));
        assertEquals(ApiErrorCodes.OK.getValue(), (int) r.body().getStatus());
        assertNotNull(r.body().getData().getUserId());
        return r.body().getData().getToken();
    }

    private PrintTemplateSummaryResponse summary(String authorization) throws Exception {
        Response<PrintTemplateSummaryResponse> r = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                api.getTemplateWiseSummaryList(authorization, "{}", List.of("template-1"), cont));
        return r.body();
    }

    @Test
    public void registeredUsersSeeEachOthersPrintsAndAnUnknownTokenGets401() throws Exception {
        String owner = register();
        String other = register();

        Response<PrintDetailsResponse> upload = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                api.uploadPrintDetails("Bearer " + other, "{}",
                        List.of(new PrintDetailsRequestModel("template-1", "printer-1", 2, "2026-12-16T10:00:00.000")), cont));
        assertEquals(ApiErrorCodes.OK.getValue(), (int) upload.body().getStatus());

        PrintTemplateSummaryResponse forOwner = summary("Bearer " + owner);
        assertEquals(ApiErrorCodes.OK.getValue(), (int) forOwner.getStatus());
        assertEquals(2, forOwner.getData().get(0).getOtherUsersTotalPrintCount());
        assertEquals(0, summary("Bearer " + other).getData().get(0).getOtherUsersTotalPrintCount());

        PrintTemplateSummaryResponse unknown = summary("Bearer not-a-token");
        assertEquals(ApiErrorCodes.TOKEN_EXPIRED.getValue(), (int) unknown.getStatus());
        assertNull(unknown.getData());
        assertEquals(ApiErrorCodes.TOKEN_EXPIRED.getValue(), (int) summary(null).getStatus());
    }
}
