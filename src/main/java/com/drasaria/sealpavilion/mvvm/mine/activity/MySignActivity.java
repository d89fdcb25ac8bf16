/*
 * Lists the signatures saved locally, lets the user draw a new one or make one from a picture, and
 * returns a chosen signature's file path to the caller. initView registers two result launchers
 * and reads the "used" flag. initData wires the list and refresh listeners and does the first
 * load. loadSign restarts at page one and loadMoreSign appends later pages, both through
 * DataBaseHelper.queryLimit keyed on pageNum. The adapter is built on signList, and every load and
 * delete path changes that same list and then calls notifyDataSetChanged.
 */
package com.drasaria.sealpavilion.mvvm.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.king.signature.GridPaintActivity;
import android.king.signature.PaintActivity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lxj.xpopup.XPopup;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.dmx.DmxPermission;
import com.drasaria.sealpavilion.common.dmx.call.Call;
import com.drasaria.sealpavilion.databinding.ActivityMySignBinding;
import com.drasaria.sealpavilion.mvvm.account.activity.AuthorizedLoginActivity;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.dialog.SignOptPopup;
import com.drasaria.sealpavilion.mvvm.mine.adapter.ListLocalSignAdapter;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSign;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicClearingActivity;
import com.drasaria.sealpavilion.tools.DateUtils;
import com.drasaria.sealpavilion.tools.FileUtil;
import com.drasaria.sealpavilion.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MySignActivity extends BaseAppCompatActivity<ActivityMySignBinding> {

    /**
     * Next page to query: loadSign sets it to 1, and both loaders add one after querying, so it is
     * 2 once the first page is shown.
     */
    private int pageNum = 1;
    private List<LocalSign> signList;
    private ListLocalSignAdapter localSignAdapter;

    private ActivityResultLauncher<Intent> launcherSmSign;
    private ActivityResultLauncher<Intent> launcherSign;

    /**
     * Read from the "used" extra, false when absent, and handed to the adapter when it is created.
     */
    private boolean used;//是否是选择使用

    @Override
    protected ActivityMySignBinding getViewBinding() {
        return ActivityMySignBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Result of the picture flow started by sign(2); on RESULT_OK it only reloads the list and
        // stores nothing itself.
        launcherSmSign = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                loadSign();
            }
        });
        // Drawing result: the "path" extra becomes a new LocalSign for the current account id and
        // time, saved before the reload so the new row is included; a missing data intent is
        // ignored.
        launcherSign = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent intent = result.getData();
                if (intent == null) return;
                String signPic = intent.getStringExtra("path");
                LocalSign localSign = new LocalSign();
                localSign.setSignPic(signPic);
                localSign.setUid(queryAccount().getId());
                localSign.setCreateDate(DateUtils.getTime());
                DataBaseHelper.getInstance().save(localSign);
                loadSign();
            }
        });
        binding.ldlSign.setBindView(binding.lvSign);
        // The loading layout's retry action reloads from page one.
        binding.ldlSign.setRefreshListener(view -> {
            loadSign();
        });
        used = getIntent().getBooleanExtra("used", false);
    }

    @Override
    protected void initData() {
        signList = new ArrayList<>();
        if (localSignAdapter == null) {
            localSignAdapter = new ListLocalSignAdapter(context, signList);
            localSignAdapter.setUsed(used);
            binding.lvSign.setAdapter(localSignAdapter);
        }
        // A missing file removes the stale row and reloads so it leaves the list; otherwise the
        // path goes back as "sign_path" with RESULT_OK and the screen closes.
        localSignAdapter.setSignClickListener(localSign -> {
            if (localSign == null) {
                showToast("签名不存在");
                return;
            }
            if (!FileUtil.isFileExist2(localSign.getSignPic())) {
                DataBaseHelper.getInstance().delete(localSign);
                loadSign();
                showToast("签名文件不存在");
                return;
            }
            Intent intent1 = new Intent();
            intent1.putExtra("sign_path", localSign.getSignPic());
            setResult(RESULT_OK, intent1);
            finish();
        });
        // On confirm, the row is removed from the database and from signList at the same index
        // with no reload, so pageNum stays as it was; returning false leaves the long press
        // unconsumed.
        binding.lvSign.setOnItemLongClickListener((parent, view, position, id) -> {
            new XPopup.Builder(MySignActivity.this)
                    .hasNavigationBar(true)
                    .navigationBarColor(Color.parseColor("#7F000000"))
                    .dismissOnTouchOutside(false)
                    .asConfirm("提示", "是否删除这条签名记录?", "取消", "确定",
                            () -> {
                                LocalSign localSign = signList.get(position);
                                DataBaseHelper.getInstance().delete(localSign);
                                signList.remove(position);
                                localSignAdapter.notifyDataSetChanged();
                            }, null, false)
                    .show();
            return false;
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreSign();
        });
        // loadSign queries synchronously, so the refresh can be ended as soon as it returns.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadSign();
            refreshLayout.finishRefresh();
        });
        binding.ldlSign.setBindView(binding.lvSign);
        binding.ldlSign.showLoading();
        loadSign();
    }

    /**
     * Replaces the list with page one and works out the page count from all LocalSign rows at 20
     * per page, e.g. 45 rows gives 3 pages, so with pageNum 1 loading more stays on; 0 rows gives
     * 0 pages, which ends loading more and shows the empty view.
     */
    private void loadSign() {
        pageNum = 1;
        signList.clear();
        List<LocalSign> list = DataBaseHelper.getInstance().queryLimit(LocalSign.class, pageNum, "id");
        signList.addAll(list);
        localSignAdapter.notifyDataSetChanged();
        int totalCount = (int) DataBaseHelper.getInstance().count(LocalSign.class);
        int totalPageCount = addOneIfNotDivisible(totalCount, 20);
        if (pageNum >= totalPageCount) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            binding.refreshLayout.finishLoadMore();
        }
        pageNum++;
        if (signList == null || signList.isEmpty()) {
            binding.ldlSign.showEmpty();
        } else {
            binding.ldlSign.showSuccess();
        }
        LogUtil.i(list.toString());
    }

    /**
     * Appends page pageNum; a null page or one with fewer than 20 rows ends loading more, e.g.
     * with 45 rows page 2 returns 20 and page 3 returns 5; with exactly 40 rows page 2 returns 20,
     * so one more attempt returns nothing and then stops.
     */
    private void loadMoreSign() {
        List<LocalSign> list = DataBaseHelper.getInstance().queryLimit(LocalSign.class, pageNum, "id");
        if (list != null) {
            signList.addAll(list);
        }
        localSignAdapter.notifyDataSetChanged();
        pageNum++;
        if (list == null || list.size() < 20) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            binding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        // The option popup opens only after storage permission is granted, and the chosen type
        // goes to sign.
        binding.ivSign.setOnClickListener(view -> {
            DmxPermission.create().requestStorage(this, new Call() {
                @Override
                public void success() {
                    SignOptPopup popup = new SignOptPopup(context);
                    popup.setCallback(type -> {
                        sign(type);
                    });
                    createBuilder(context).asCustom(popup).show();
                }
            });
        });
    }

    /**
     * Type 2 needs a stored DmxAccount, otherwise it opens the login page, and then runs
     * PicClearingActivity with flag 2; type 0 opens PaintActivity and any other type
     * GridPaintActivity, both returning through launcherSign.
     */
    final void sign(int type) {
        if (type == 2) {
            DmxAccount account = DataBaseHelper.getInstance().fecth(DmxAccount.class);
            if (account == null) {
                toPage(AuthorizedLoginActivity.class);
                return;
            }
            Intent intent = new Intent(this, PicClearingActivity.class);
            intent.putExtra("flag", 2);
            launcherSmSign.launch(intent);
            return;
        }
        Intent intent;
        if (type == 0) {
            intent = new Intent(this, PaintActivity.class);
        } else {
            intent = new Intent(this, GridPaintActivity.class);
        }
        // Settings for the drawing screen, which reads these extras.
        intent.putExtra("background", 0);
        intent.putExtra("crop", true);   // 是否裁剪
        intent.putExtra("fontSize", 50);
        intent.putExtra("format", "PNG");
        intent.putExtra("lineLength", 10);
        launcherSign.launch(intent);
    }

    /**
     * Rounds the quotient up when there is a remainder, e.g. (45, 20) gives 2 + 1 = 3 and (40, 20)
     * gives 2; a divisor of 0 throws ArithmeticException.
     */
    public static int addOneIfNotDivisible(int number, int divisor) {
        if (number % divisor != 0) {
            return (number / divisor) + 1;
        } else {
            return number / divisor;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both launchers so their callbacks are released with the activity.
        if (launcherSign != null) launcherSign.unregister();
        if (launcherSmSign != null) launcherSmSign.unregister();
    }
}
