package com.drasaria.sealpavilion.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.mine.service.LogoutApi;
import com.drasaria.sealpavilion.mvvm.mine.service.UserInfoApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import okhttp3.Request;
import sealserver.SealServer;

/**
 * Real requests through OkHttpHelper and the app's Api classes against the local stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SealServerApiTest {
    private static SealServer server;

    @BeforeClass
    public static void startServer() {
        // Before any app class reads API.BASEURL.
        server = SealServer.start();
    }

    @Test
    public void loginThenUserInfoParsesTheAccount() {
        assertEquals(server.baseUrl(), API.BASEURL);
        int id = server.userIdOf("sealtester");
        if (id <= 0) {
            id = server.addAccount("sealtester", "secret1");
        }
        server.setVip(id, 1, "2099-01-01");

        // Logs in as LoginActivity does: JSON {userName, userPassword}, then stores data as the account.
        String login = call(cb -> OkHttpHelper.postDataAsync("/sealpavilion/user/login", cb,
                "{\"userName\":\"sealtester\",\"userPassword\":\"secret1\"}"));
        JSONObject loginJson = JSONObject.parseObject(login);
        assertEquals(200, loginJson.getIntValue("code"));
        DmxAccount stored = JSONObject.parseObject(loginJson.getString("data"), DmxAccount.class);
        assertEquals(id, stored.getId());
        assertNotNull(stored.getToken());
        DataBaseHelper.getInstance().delete(DmxAccount.class);
        DataBaseHelper.getInstance().save(stored);

        // UserInfoApi sends the stored token; the caller parses data as a DmxAccount.
        JSONObject info = JSONObject.parseObject(call(cb -> new UserInfoApi().start(cb)));
        assertEquals(200, info.getIntValue("code"));
        DmxAccount account = JSONObject.parseObject(info.getString("data"), DmxAccount.class);
        assertEquals(id, account.getId());
        assertEquals("sealtester", account.getUserName());
        assertEquals(1, account.getVipStatus());
        assertEquals("2099-01-01", account.getVipDate());
        assertEquals(stored.getToken(), account.getToken());

        // After logout the same token is unknown: the body code is 403 (API.ExitLogin).
        assertEquals(200, JSONObject.parseObject(call(cb -> new LogoutApi().start(cb))).getIntValue("code"));
        JSONObject expired = JSONObject.parseObject(call(cb -> new UserInfoApi().start(cb)));
        assertEquals(API.ExitLogin, expired.getIntValue("code"));
    }

    /** Runs one request and idles the main looper until its callback has run; answers the body. */
    private static String call(Consumer<Callback> start) {
        final String[] result = new String[2];
        start.accept(new Callback() {
            @Override
            public void before(Request request) {
            }

            @Override
            public void success(String response) {
                super.success(response);
                result[0] = response;
            }

            @Override
            public void error(String error) {
                result[1] = error;
            }
        });
        // A counted wait: under Robolectric the test's own clock calls read the paused fake clock.
        for (int i = 0; i < 750 && result[0] == null && result[1] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        assertTrue("request failed: " + result[1], result[0] != null);
        return result[0];
    }
}
