package com.drasaria.sealpavilion.zztmp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drasaria.sealpavilion.App;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.config.Constants;
import com.drasaria.sealpavilion.mvvm.base.CommonAdapter;
import com.drasaria.sealpavilion.mvvm.base.RecyclerViewHolder;
import com.drasaria.sealpavilion.mvvm.base.ViewHolder;
import com.drasaria.sealpavilion.mvvm.base.WebActivity;
import com.drasaria.sealpavilion.sys.AppManager;
import com.drasaria.sealpavilion.tools.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SharedScratchTmpTest {
    @Test
    public void tools() {
        assertNotNull(App.getContext());
        assertEquals("", App.UID());
        assertEquals("", App.Token());
        assertEquals("", App.getPayTime());
        SPUtil.getInstance(App.getContext()).put(Constants.PAY_TIME, "success");
        assertEquals("success", App.getPayTime());
        SPUtil.getInstance(App.getContext()).put("last", 5L);
        assertEquals(5L, (long) SPUtil.getInstance(App.getContext()).get("last", 100L));
        assertEquals(1, (int) SPUtil.getInstance(App.getContext()).get("denied_num", 1));
        assertFalse((boolean) SPUtil.getInstance(App.getContext()).get("agreement_and_privacy", false));
        String p = FileUtil.getFilePath(App.getContext(), "font");
        assertTrue(new File(p).isDirectory());
        assertTrue(FileUtil.isFileExist2(p));
        assertFalse(FileUtil.isFileExist2(null));
        assertFalse(FileUtil.isFileExists(App.getContext().getAssets(), "fonts/nope.ttf"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.md5("abc"));
        assertEquals("#ff0010", ColorUtils.convertToRGB(0xffff0010));
        assertTrue(DateUtils.is10MinutesApart(600000, 0));
        assertFalse(DateUtils.is10MinutesApart(599999, 0));
        assertEquals(19, DateUtils.getTime().length());
        assertTrue(AppUtil.isNetworkAvailable(App.getContext()));
        ToastUtil.show(App.getContext(), "hi");
        new Thread(() -> ToastUtil.show(App.getContext(), "worker")).start();
        System.out.println("AGREE " + Constants.AgreementUrl);
    }

    @Test
    public void adapters() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        ListView lv = new ListView(c);
        CommonAdapter<String> ad = new CommonAdapter<String>(c, Arrays.asList("a", "b"), R.layout.item_font_type) {
            @Override
            protected void convert(ViewHolder holder, String item) {
                holder.setText(R.id.tv_title, item);
                holder.setBackgroundResource(R.id.rl_bg, 0);
                holder.setVisibility(R.id.iv_arrow, View.INVISIBLE);
                holder.setTextColorResource(R.id.tv_title, R.color.colorPrimary);
            }
        };
        View v = ad.getView(1, null, lv);
        assertEquals("b", ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
        View v2 = ad.getView(0, v, lv);
        assertSame(v, v2);
        assertEquals("a", ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
        RecyclerViewHolder h = RecyclerViewHolder.getHolder(c, new FrameLayout(c), R.layout.item_font_type);
        h.setText(R.id.tv_title, "x");
        assertEquals("x", ((TextView) h.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void web() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        i.putExtra("showUrl", "https://example.invalid/x.html");
        ActivityController<WebActivity> ctl = Robolectric.buildActivity(WebActivity.class, i).setup();
        WebActivity a = ctl.get();
        assertEquals("https://example.invalid/x.html", shadowOf((android.webkit.WebView) a.findViewById(R.id.content)).getLastLoadedUrl());
        AppManager.getAppManager().finishAllActivity();
        assertTrue(a.isFinishing());
        ctl.destroy();
    }
}
