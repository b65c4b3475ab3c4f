/*
 * Tests app start-up and the network layer: the splash screen's clock check against the server,
 * the interceptor that signs form requests, and the messages shown for failed requests. The first
 * test runs through real screens against the ScreenTestBase server. The other two build OkHttp
 * clients and a subscriber directly, with no screen.
 */
package com.example.fullenergy;

import android.content.Intent;
import android.os.Looper;

import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.ProgressView;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.util.SignUtils;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.StartActivity;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartupTest extends ScreenTestBase {

    @Test
    public void launcherStartsSplashThatStoresServerClockOffsetThenOpensMain() {
        // The launcher entry is resolved from the manifest, so the test fails if another activity
        // becomes the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());

        // within a minute: nothing stored
        server.setTimeOffset(-30_000);
        launch(StartActivity.class, launcher);
        // The latest dialog is the time request's progress dialog; once it closes the answer has
        // been handled. CheckTime can only be checked then, because a small difference leaves it
        // unchanged.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the request's progress dialog
        // Default 0 means "nothing stored": a key that was removed and one never written both read
        // 0.
        assertEquals(0L, PrefUtils.getLong("CheckTime", 0L));

        // off by five minutes: the offset is stored, and the countdown opens the main screen
        server.setTimeOffset(-300_000);
        launch(StartActivity.class, launcher);
        // Worked example: a server offset of -300_000 yields a stored CheckTime near +300_000, so
        // the sign flips between the two; the 5_000 tolerance covers request time.
        waitFor(() -> PrefUtils.getLong("CheckTime", 0L) != 0L);
        long offset = PrefUtils.getLong("CheckTime", 0L);
        assertTrue("offset " + offset, Math.abs(offset - 300_000) < 5_000);
        // idleFor moves the looper clock forward 3 s and runs the delayed tasks, so the countdown
        // finishes without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        follow(MainActivity.class);

        // the phone clock corrected: the stale offset is cleared
        server.setTimeOffset(-30_000);
        // A third, new instance reads preferences the second one wrote; waiting for 0 shows the
        // offset is actively cleared, not merely never written.
        launch(StartActivity.class, launcher);
        waitFor(() -> PrefUtils.getLong("CheckTime", 0L) == 0L);
    }

    @Test
    public void signingInterceptorSignsFormBodiesAndLeavesMultipartAlone() throws Exception {
        // The token assertion below expects exactly this value in the signed body.
        PrefUtils.putString("Token", "tok1");
        final Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RetrofitClient.ParamSignInterceptor())
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                }).build();

        FormBody form = new FormBody.Builder().add("mobile", "13800000000").add("code", "12345").build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/x").post(form).build()).execute();
        FormBody signed = (FormBody) sent[0].body();
        // Sorted by name, so the map of remaining fields can be handed to SignUtils.signParams to
        // recompute the sign.
        TreeMap<String, String> fields = new TreeMap<>();
        for (int i = 0; i < signed.size(); i++) {
            fields.put(signed.name(i), signed.value(i));
        }
        assertEquals("13800000000", fields.get("mobile"));
        assertEquals("tok1", fields.get("token"));
        assertTrue(Math.abs(Long.parseLong(fields.get("timestamp")) - System.currentTimeMillis()) < 5_000);
        // Both the sign and plat fields are removed before recomputing, so the sign must cover
        // every other field, including token and timestamp.
        String sign = fields.remove("keys[data_sign]");
        assertTrue(fields.remove("keys[plat]").length() > 0);
        assertEquals(SignUtils.signParams(fields), sign);

        RequestBody multipart = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", "tok1").build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/x").post(multipart).build()).execute();
        // assertSame: the multipart body is passed on as the same object, unsigned.
        assertSame(multipart, sent[0].body());
    }

    @Test
    public void failedRequestsShowTheirMessages() {
        // The progress callbacks stay empty; only the toast shown by onError is checked.
        ProgressDialogSubscriber<Object> subscriber = new ProgressDialogSubscriber<>(new ProgressView() {
            public void showProgress() {
            }

            public void dismissProgress() {
            }
        });
        // The two arrays pair up by index: for example errors[2], an HTTP 500, must show
        // R.string.bad_network.
        int[] expected = {R.string.connect_timeout, R.string.connect_error, R.string.bad_network, R.string.parse_error};
        Throwable[] errors = {new SocketTimeoutException(), new ConnectException(),
                new HttpException(retrofit2.Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), ""))),
                new JsonParseException("bad")};
        for (int i = 0; i < errors.length; i++) {
            subscriber.onError(errors[i]);
            // Each onError shows a new toast, so the latest toast is the one this error produced.
            assertEquals(RuntimeEnvironment.getApplication().getString(expected[i]), ShadowToast.getTextOfLatestToast());
        }
    }
}
