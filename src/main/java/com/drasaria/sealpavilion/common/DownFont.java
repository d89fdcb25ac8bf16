/*
 * Downloads a font file after the server approves it and records it in the local database. start
 * skips fonts already stored under the same MD5, asks the server for a download URL, and either
 * continues to downFont or shows a popup chosen by the response code. downFont makes sure storage
 * permission is held. down then shows a progress HUD, runs a thread that fakes progress, and
 * fetches the file unless a copy is already on disk. saveFont inserts a LocalFont row, and every
 * outcome reaches the caller through DownFontListener.
 */
package com.drasaria.sealpavilion.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.util.XPermission;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.dmx.DmxPermission;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.common.http.OkHttpHelper;
import com.drasaria.sealpavilion.common.http.callback.FileCallBack;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.mine.activity.MemberCenterActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.PkgActivity;
import com.drasaria.sealpavilion.mvvm.mine.model.AppSealpavilionFont;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalFont;
import com.drasaria.sealpavilion.mvvm.mine.service.FontUrlApi;
import com.drasaria.sealpavilion.tools.FileUtil;
import com.drasaria.sealpavilion.tools.ToastUtil;

import java.io.File;
import java.util.List;

public class DownFont {

    /**
     * Host activity used for popups, toasts, permission requests and posts to the UI thread.
     */
    private final Activity activity;
    private DownFontListener fontListener;
    /**
     * Set in start before the request because saveFont copies its fields once the asynchronous
     * download ends.
     */
    private AppSealpavilionFont font;
    /**
     * One HUD is reused for every download; its label is reset to 0% after each finish or error so
     * the next show starts clean.
     */
    private KProgressHUD downhud = null;
    /**
     * Volatile so UI-thread label updates see writes from the simulation thread, and increments
     * happen under the instance lock. Any value of 100 or more ends the simulation loop, which is
     * how a cached file or a real progress report stops it.
     */
    private volatile int progressStatus = 0;
    /**
     * Kept so the error path can interrupt the simulation.
     */
    private volatile Thread progressThread;
    private String down_url;
    /**
     * Storage prompt shown while the system permission request runs; it is dismissed on grant, on
     * denial and again at the start of down.
     */
    private BasePopupView basePopupView;

    public void start(AppSealpavilionFont font, KProgressHUD manager) {
        // A row with the same MD5 means the font is already saved, so the user is told and no
        // request is sent.
        List<LocalFont> localFonts = DataBaseHelper.getInstance().query(LocalFont.class, "md5=?", font.getMd5());
        if (localFonts != null && !localFonts.isEmpty()) {
            ToastUtil.show(activity, "已经下载过了");
            return;
        }
        this.font = font;
        FontUrlApi api = new FontUrlApi();
        api.setMd5(font.getMd5());
        api.start(new JsonCallBack(activity, manager) {
            @Override
            public void success(String data) {
                super.success(data);
                // The response can arrive after the activity has closed, and building popups then
                // would fail, so handling stops.
                if (activity == null || activity.isFinishing()) return;
                try {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    int code = jsonObject.getIntValue("code");
                    String msg = jsonObject.getString("msg");
                    // 200 carries the download URL in data; 8888 and 9999 offer the member center,
                    // 6666 offers the package page, and any other code just shows the server's
                    // msg. Declining any of these popups reports cancel(1).
                    if (200 == code) {
                        String url = jsonObject.getString("data");
                        downFont(url);
                    } else if (8888 == code || 9999 == code) {
                        new XPopup.Builder(activity)
                                .hasNavigationBar(true)
                                .navigationBarColor(Color.parseColor("#7F000000"))
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asConfirm("提示", msg, "不需要", "去购买", () -> {
                                    Intent intent = new Intent(activity, MemberCenterActivity.class);
                                    activity.startActivity(intent);
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        if (fontListener != null) {
                                            fontListener.cancel(1);
                                        }
                                    }
                                }, false).show();
                    } else if (6666 == code) {
                        new XPopup.Builder(activity)
                                .hasNavigationBar(true)
                                .navigationBarColor(Color.parseColor("#7F000000"))
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asConfirm("提示", msg, "不需要", "去购买", () -> {
                                    Intent intent = new Intent(activity, PkgActivity.class);
                                    activity.startActivity(intent);
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        if (fontListener != null) {
                                            fontListener.cancel(1);
                                        }
                                    }
                                }, false).show();
                    } else {
                        // 其他
                        new XPopup.Builder(activity)
                                .hasNavigationBar(true)
                                .navigationBarColor(Color.parseColor("#7F000000"))
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asConfirm("提示", msg, "取消", "确定", () -> {
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        if (fontListener != null) {
                                            fontListener.cancel(1);
                                        }
                                    }
                                }, true).show();
                    }
                } catch (Exception e) {
                    // A body fastjson cannot parse, or any other exception in the handling above,
                    // is reported as cancel(2) with no popup.
                    if (fontListener != null) {
                        fontListener.cancel(2);
                    }
                }
            }
        });
    }

    private void downFont(String url) {
        if (activity == null || activity.isFinishing()) return;
        // Without this reset, a second download on the same instance would inherit 100 from the
        // previous run and its simulation would end at once.
        progressStatus = 0;
        if (DmxPermission.checkStoragePermissions(activity)) {
            down(url);
            return;
        }
        basePopupView = DmxPopup.showStoragePhotoPrompt(activity);
        XPermission.create(activity, "STORAGE")
                .callback(new XPermission.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        if (basePopupView != null) {
                            basePopupView.dismiss();
                        }
                        down(url);
                    }

                    @Override
                    public void onDenied() {
                        // Denial builds a popup, so it is moved to the UI thread; confirming opens
                        // this app's system settings page, cancelling reports cancel(2).
                        activity.runOnUiThread(() -> {
                            if (basePopupView != null) {
                                basePopupView.dismiss();
                            }
                            new XPopup.Builder(activity)
                                    .hasNavigationBar(true)
                                    .navigationBarColor(Color.parseColor("#7F000000"))
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asConfirm("下载文件需要", "进入权限设置页面，点击权限管理，打开存储权限。", "取消", "确定",
                                            () -> {
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                                activity.startActivity(intent);
                                            }, () -> {
                                                if (fontListener != null) {
                                                    fontListener.cancel(2);
                                                }
                                            }, false).show();
                        });
                    }
                }).request();


    }

    private void down(String url) {
        // Posted to the UI thread because down can be reached from the permission callback.
        activity.runOnUiThread(() -> {
            if (basePopupView != null) {
                basePopupView.dismiss();
            }
            downhud.show();
        });
        // 启动一个线程来模拟进度变化
        progressThread = new Thread(() -> {
            // Each 500 ms tick adds a random 0 to 4, about 2 on average, so on its own the count
            // reaches 100 after roughly 50 ticks, about 25 seconds.
            while (progressStatus < 100 && !Thread.currentThread().isInterrupted()) {
                // 随机生成进度变化
                int progressChange = (int) (Math.random() * 5);
                synchronized (DownFont.this) {
                    if (progressStatus < 100) {
                        progressStatus += progressChange;
                    }
                }
                activity.runOnUiThread(() -> {
                    // The count can overshoot, e.g. 98 plus 4 gives 102, so any value of 100 or
                    // more is shown as 99% and the HUD never claims completion by itself.
                    if (progressStatus >= 100) {
                        downhud.setLabel("正在下载99%...");
                    } else {
                        downhud.setLabel("正在下载" + progressStatus + "%...");
                    }
                });
                try {
                    // 模拟延迟
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // An interrupt from the error path usually lands during sleep and ends the
                    // loop here; one arriving elsewhere is caught by the loop condition.
                    e.printStackTrace();
                    break;
                }
            }
        });
        progressThread.start();
        // A file with the URL's name already in the font folder is reused and the network is
        // skipped.
        File file = new File(FileUtil.getFilePath(activity, "font"), getFileName(url));
        if (file.exists()) {
            synchronized (this) {
                // Forcing 100 ends the simulation loop before the cached file is saved.
                progressStatus = 100;
            }
            downhud.dismiss();
            downhud.setLabel("正在下载0%...");
            saveFont(file.getAbsolutePath());
        } else {
            OkHttpHelper.downloadFileAsync(url, FileUtil.getFilePath(activity, "font"), new FileCallBack() {
                @Override
                public void download(long read, long total) {
                    // Real percent from bytes, e.g. 300 of 1200 bytes gives 25.
                    int number = (int) (read * 100 / total);
                    synchronized (DownFont.this) {
                        // Once the real percent passes the simulated one, forcing 100 stops the
                        // simulation and the label follows actual bytes from then on.
                        if (number > progressStatus) {
                            progressStatus = 100;
                        }
                    }
                    downhud.setLabel("正在下载" + number + "%...");
                }

                @Override
                public void finish(String path) {
                    // The label reset prepares the shared HUD for the next download.
                    downhud.dismiss();
                    downhud.setLabel("正在下载0%...");
                    saveFont(path);
                }

                @Override
                public void error(String message) {
                    // Stops the simulation so it no longer writes labels to a dismissed HUD.
                    Thread simulation = progressThread;
                    if (simulation != null) {
                        simulation.interrupt();
                    }
                    activity.runOnUiThread(() -> {
                        downhud.setLabel("正在下载0%...");
                        downhud.dismiss();
                        if (fontListener != null) {
                            fontListener.cancel(2);
                        }
                        ToastUtil.show(activity, "网路异常");
                    });

                }
            });
        }
    }

    private void saveFont(String path) {
        // Both the cached-file path and the finished download end here.
        ToastUtil.show(activity, "下载完成");
        LocalFont localFont = new LocalFont();
        localFont.setFontName(font.getFontName());
        localFont.setFontPath(path);
        localFont.setFontPic(font.getFontPic());
        localFont.setFontNum(font.getFontNum());
        localFont.setHot(font.getHot());
        localFont.setFileSize(font.getFileSize());
        localFont.setTypeId(font.getTypeId());
        // The row is tied to the id of the account stored in the database.
        localFont.setUid(DataBaseHelper.getInstance().fecth(DmxAccount.class).getId());
        localFont.setMd5(font.getMd5());
        boolean insert = DataBaseHelper.getInstance().insert(localFont);
        // Success is reported only when the insert returns true; a failed insert leaves the file
        // on disk with no callback.
        if (fontListener != null && insert) {
            fontListener.success(font.getMd5());
        }
    }

    // 提取文件名从URL
    private String getFileName(String url) {
        // Keeps the last path segment and drops any query, e.g. "fonts/a/b.ttf?v=2" gives "b.ttf";
        // the name is used to look for a copy already downloaded.
        String[] parts = url.split("/");
        String fileName = parts[parts.length - 1];
        int queryIndex = fileName.indexOf('?');
        if (queryIndex != -1) {
            fileName = fileName.substring(0, queryIndex);
        }
        return fileName;
    }

    /**
     * Builds the HUD once with a spinner, a 0% label and a detail line asking the user to stay on
     * the page.
     */
    public DownFont(Activity activity) {
        this.activity = activity;
        downhud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        downhud.setLabel("正在下载0%...");
        downhud.setDetailsLabel("请勿离开当前页面");
    }

    public void setFontListener(DownFontListener fontListener) {
        this.fontListener = fontListener;
    }

    /**
     * success receives the saved font's MD5; cancel receives 1 when a server-message popup is
     * declined and 2 on a parse error, permission denial or network error.
     */
    public interface DownFontListener {
        void success(String md5);

        void cancel(int type);
    }
}
