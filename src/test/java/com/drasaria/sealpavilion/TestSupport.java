package com.drasaria.sealpavilion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.account.service.LoginApi;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Request;
import sealserver.SealServer;

/**
 * Shared steps of the job tests: the stand-in server, waiting for network answers, a logged-in account and
 * the popup on screen.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** The stand-in server (one per class loader); it points API.BASEURL at itself. */
    public static SealServer server() {
        return SealServer.start();
    }

    /** Runs the main looper until done holds, letting network answers and delayed posts in (about 20 s at most). */
    public static boolean idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets about two seconds of network answers and delayed posts in. */
    public static void settle() {
        int[] rounds = {0};
        idleUntil(() -> ++rounds[0] >= 40);
    }

    /**
     * Creates userName on the server with the given member status, logs it in with LoginApi as LoginActivity
     * does, and stores the answered account as the current one.
     */
    public static DmxAccount loginAs(String userName, int vipStatus, String vipDate) {
        SealServer server = server();
        int id = server.userIdOf(userName);
        if (id <= 0) {
            id = server.addAccount(userName, "secret1");
        }
        server.setVip(id, vipStatus, vipDate);
        LoginApi api = new LoginApi();
        JSONObject params = new JSONObject();
        params.put("userName", userName);
        params.put("userPassword", "secret1");
        api.setParams(params.toJSONString());
        final String[] body = new String[1];
        api.start(new Callback() {
            @Override
            public void before(Request request) {
            }

            @Override
            public void success(String response) {
                body[0] = response;
            }

            @Override
            public void error(String error) {
                body[0] = "";
            }
        });
        assertTrue("login answered", idleUntil(() -> body[0] != null));
        DmxAccount account = JSONObject.parseObject(JSONObject.parseObject(body[0]).getString("data"), DmxAccount.class);
        DataBaseHelper.getInstance().delete(DmxAccount.class);
        DataBaseHelper.getInstance().save(account);
        return account;
    }

    /** The popups on screen: the views over the content of each window, the newest window's and popup last. */
    public static List<BasePopupView> popups() {
        List<BasePopupView> found = new ArrayList<>();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            ViewGroup content = window.findViewById(android.R.id.content);
            for (int i = 0; content != null && i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof BasePopupView) {
                    found.add((BasePopupView) content.getChildAt(i));
                }
            }
        }
        return found;
    }

    /** The newest popup on screen of the given type, or null. */
    public static <T extends BasePopupView> T popup(Class<T> type) {
        List<BasePopupView> showing = popups();
        for (int i = showing.size() - 1; i >= 0; i--) {
            if (type.isInstance(showing.get(i))) {
                return type.cast(showing.get(i));
            }
        }
        return null;
    }

    /**
     * The TextViews (EditTexts too) in view, in layout order: a confirm popup's title, message, input (if any),
     * cancel and confirm buttons; a list popup's title and rows.
     */
    public static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    public static String message(ConfirmPopupView popup) {
        return texts(popup).get(1).getText().toString();
    }

    public static TextView cancelButton(ConfirmPopupView popup) {
        List<TextView> texts = texts(popup);
        return texts.get(texts.size() - 2);
    }

    public static TextView confirmButton(ConfirmPopupView popup) {
        List<TextView> texts = texts(popup);
        return texts.get(texts.size() - 1);
    }

    /** A list popup's row at position. */
    public static TextView item(BasePopupView list, int position) {
        return texts(list).get(1 + position);
    }

    /**
     * Closes the popups and unregisters from EventBus the screens that earlier tests left open (they are
     * never destroyed), so an event posted now (403, login done) reaches only the screens this test opens.
     */
    public static void forgetOldScreens() {
        for (BasePopupView p : popups()) {
            p.dismiss();
        }
        try {
            java.lang.reflect.Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            Map<?, ?> subscribers = (Map<?, ?>) field.get(EventBus.getDefault());
            for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds the screen of class cls that from asked to start, skipping the other screens it started. */
    public static <T extends Activity> T started(Activity from, Class<T> cls) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (cls.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(cls, next).setup().get();
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    /** Drags a pull-to-refresh layout down with a finger past its trigger and lets go; answers its header label. */
    public static TextView pullDown(ViewGroup layout) {
        return pull(layout, 1);
    }

    /** Drags a pull-to-refresh layout up with a finger past its trigger and lets go; answers its footer label. */
    public static TextView pullUp(ViewGroup layout) {
        return pull(layout, -1);
    }

    private static TextView pull(ViewGroup layout, int direction) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        float step = 30 * layout.getResources().getDisplayMetrics().density * direction;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i,
                    MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110,
                MotionEvent.ACTION_UP, x, y + step * 10, 0));
        // The layout's first two children are its header and footer labels.
        return (TextView) layout.getChildAt(direction > 0 ? 0 : 1);
    }
}
