/*
 * Fixes the wire rules that every request shares. A Gson with GsonUTCDateAdapter reads the
 * ok/data/error envelope into an ApiResponse typed by each request's getResponseType. Error names
 * become ApiErrors constants, and each DriverRequest builds its own URL, method, headers, params
 * and JSON body. setUp initialises ApiBranchPrefs before every test, because URL building reads
 * it.
 */
package ua.com.soltetec.driver.core.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.Map;

import ua.com.soltetec.driver.core.api.dto.ApiErrors;
import ua.com.soltetec.driver.utils.ApiBranchPrefs;

/**
 * The rules every request rests on: the response envelope read as ApiResponse of the request's
 * type, the ApiErrors names, UTC dates, and what each request puts in its URL, headers, params and
 * body (with no API branch set, so the base host).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiProtocolTest {

    /**
     * Registering the adapter routes both toJson and fromJson of every Date through it.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new GsonUTCDateAdapter()).create();

    @Before
    public void setUp() {
        ApiBranchPrefs.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void datesAreUtcWithMillisecondsAndUnreadableOnesAreNull() {
        GsonUTCDateAdapter adapter = new GsonUTCDateAdapter();
        // 1500 ms after the epoch is written with milliseconds as .500 and the zone as Z.
        assertEquals("\"1970-01-01T00:00:01.500Z\"", gson.toJson(new Date(1500)));
        Date date = gson.fromJson("\"2024-01-31T10:00:00.000Z\"", Date.class);
        // The parsed instant is in epoch milliseconds, independent of the machine's default time
        // zone.
        assertEquals(1706695200000L, date.getTime());
        // A string not in the ISO form yields null instead of throwing. The null context argument
        // is accepted here.
        assertNull(adapter.deserialize(JsonParser.parseString("\"31.01.2024\""), Date.class, null));
    }

    @Test
    public void successEnvelopeCarriesTheRequestsDataType() {
        ApiRequest request = new DriverRequest.GetStringArray();
        // getResponseType carries the full generic type, so data is read as a String[] rather than
        // as untyped values.
        ApiResponse response = gson.fromJson("{\"ok\":true,\"data\":[\"a\",\"b\"]}", request.getResponseType());
        assertTrue(response.isSuccess());
        assertArrayEquals(new String[]{"a", "b"}, (String[]) response.getData());
        assertNull(response.getError());
    }

    @Test
    public void errorEnvelopeMapsToApiErrors() {
        ApiRequest request = new DriverRequest.AcceptOrder(7);
        // The error string is matched to the ApiErrors constant by name, and data stays null on
        // failure.
        ApiResponse response = gson.fromJson(
                "{\"ok\":false,\"data\":null,\"error\":\"ORDER_OUT_OF_SYNC\",\"errorMessage\":\"late\"}",
                request.getResponseType());
        assertFalse(response.isSuccess());
        assertEquals(ApiErrors.ORDER_OUT_OF_SYNC, response.getError());
        assertEquals("late", response.getErrorMessage());
        assertNull(response.getData());

        // An envelope that lacks data and errorMessage still reads.
        ApiResponse unauthorized = gson.fromJson("{\"ok\":false,\"error\":\"UNAUTHORIZED\"}", request.getResponseType());
        assertEquals(ApiErrors.UNAUTHORIZED, unauthorized.getError());
    }

    @Test
    public void hostsAndPathsFollowTheVersionPrefix() {
        // Driver paths sit under the v1 prefix. The auth path has no version, and image paths use
        // v1 without the driver segment.
        assertEquals("https://rides.example/api/v1/driver/countries", new DriverRequest.GetCountries().getUrl());
        assertEquals("https://rides.example/api/v1/driver/cities", new DriverRequest.GetCities().getUrl());
        assertEquals("https://rides.example/api/driver/account/auth", new DriverRequest.AccountAuth("501234567", "", "UA", "push", "Sms", true).getUrl());
        assertEquals("https://rides.example/api/v1/driver/ws", new DriverRequest.OpenWebSocket().getUrl());
        assertEquals("https://rides.example/api/v1/driver/payment/card?s=sess", new DriverRequest.GetPaymentCard("sess").getUrl());
        assertEquals("https://rides.example/api/v1/image", new DriverRequest.UploadImage("a.png", "/tmp/a.png").getUrl());
        // The image id and size become two path segments. A blank id yields no URL at all rather
        // than one with an empty segment.
        assertEquals("https://rides.example/api/v1/image/abc/128x128", new DriverRequest.ImageRef("abc", "128x128").buildUrl());
        assertNull(new DriverRequest.ImageRef(" ").buildUrl());
    }

    @Test
    public void orderActionsGoAsPostWithTheActionHeader() {
        ApiRequest accept = new DriverRequest.AcceptOrder(42);
        // The order id goes in the path, the action goes in the X-ACTION header, and v=2 is sent
        // as a parameter.
        assertEquals("https://rides.example/api/v1/driver/orders/42", accept.getUrl());
        assertEquals(ApiRequest.HttpMethod.POST, accept.getMethod());
        assertEquals("ACCEPT", accept.getHeaders().get("X-ACTION"));
        assertEquals("2", accept.getParams().get("v"));
        assertTrue(accept.isAuthorized());

        // A reason of 0 and an empty comment are left out.
        Map<String, String> cancel = new DriverRequest.CancelOrder(42, 0, "").getParams();
        assertFalse(cancel.containsKey("cancelReasonId"));
        assertFalse(cancel.containsKey("comment"));
        // With a non-zero reason and a comment, both are sent as strings.
        Map<String, String> cancelWithReason = new DriverRequest.CancelOrder(42, 3, "no client").getParams();
        assertEquals("3", cancelWithReason.get("cancelReasonId"));
        assertEquals("no client", cancelWithReason.get("comment"));

        // DELETE travels in the override header rather than as the method.
        assertEquals("DELETE", new DriverRequest.DeleteCard("c1").getHeaders().get("X-HTTP-Method-Override"));
        // The server reads "all" inverted.
        assertEquals("false", new DriverRequest.GetClientReviews(42, true, false, null).getParams().get("all"));
    }

    @Test
    public void jsonBodiesAndFields() {
        // Auth is sent without a session and as a JSON body. The code string 1234 becomes the
        // number 1234 in the body.
        ApiRequest auth = new DriverRequest.AccountAuth("501234567", "1234", "UA", "push-token", "Sms", true);
        assertFalse(auth.isAuthorized());
        assertEquals(ApiRequest.ContentType.JSON, auth.getContentType());
        JsonObject body = JsonParser.parseString(auth.getBody()).getAsJsonObject();
        assertEquals("501234567", body.get("phone").getAsString());
        assertEquals(1234, body.get("code").getAsInt());
        assertEquals("UA", body.get("country").getAsString());
        assertEquals("Sms", body.get("type").getAsString());
        assertEquals("push-token", body.get("pushToken").getAsString());
        // An empty code is sent as no code at all.
        assertFalse(JsonParser.parseString(new DriverRequest.AccountAuth("5", "", "UA", null, "Call", false).getBody())
                .getAsJsonObject().has("code"));

        // The push token request also goes without a session, with the token under the key token.
        ApiRequest push = new DriverRequest.PushToken("t1");
        assertFalse(push.isAuthorized());
        assertEquals("t1", JsonParser.parseString(push.getBody()).getAsJsonObject().get("token").getAsString());

        // A null parameter value is dropped; fields go to the query string.
        assertFalse(new DriverRequest.GetArchives(null, null).getParams().containsKey("token"));
        // UpdateFilter puts v=2 among its fields, and a null second argument does not prevent
        // that.
        assertEquals("2", new DriverRequest.UpdateFilter("f1", null).getFields().get("v"));
    }
}
