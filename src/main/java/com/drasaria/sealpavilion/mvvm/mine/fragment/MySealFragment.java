/*
 * Shows the user's saved seals as a paged, pull-to-refresh list read from the local database and
 * filtered by the type given through setType. initData builds the adapter and wires its tap and
 * long-press callbacks, then loadSeal fetches the first page. Pulling up calls loadMoreSeal, which
 * appends the next page using the pageNum counter shared with loadSeal. A tapped seal goes to the
 * LocalSealListener unless its picture file is gone, in which case its record is deleted.
 * Long-press offers delete, rename and stamp actions unless used is true.
 */
package com.drasaria.sealpavilion.mvvm.mine.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.databinding.FragmentMySealBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.mine.adapter.LocalSealAdapter;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSeal;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicStampActivity;
import com.drasaria.sealpavilion.tools.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class MySealFragment extends BaseFragment<FragmentMySealBinding> {
    /**
     * When true, long-press does nothing, and the value is handed to the adapter when it is
     * created.
     */
    private boolean used;
    private LocalSealAdapter localSealAdapter;
    private List<LocalSeal> localSealList;
    /**
     * The 1-based page to request next; loadSeal resets it to 1, and after a successful first load
     * it is 2.
     */
    private int pageNum = 1;
    /**
     * Passed as the filter to queryLocalSealLimit on every load, so a later setType takes effect
     * on the next refresh.
     */
    private int type;
    /**
     * Receives only tapped seals whose picture file still passes the existence check.
     */
    private LocalSealListener localSealListener;

    public void setUsed(boolean used) {
        this.used = used;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected FragmentMySealBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMySealBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View view) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);

        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(true);

        DividerItemDecoration line = new DividerItemDecoration(binding.recyclerView.getContext(), mLayoutManager.getOrientation());

        Drawable drawable = ContextCompat.getDrawable(binding.recyclerView.getContext(), R.drawable.list_divider);
        // The divider is added only when the drawable resolves; otherwise the list has no
        // separators.
        if (drawable != null) {
            line.setDrawable(drawable);
            binding.recyclerView.addItemDecoration(line);
        }
        // Links the ldlSeal state layout to the list; loadSeal then switches it between
        // showLoading, showEmpty and showSuccess.
        binding.ldlSeal.setBindView(binding.recyclerView);
    }

    @Override
    public void initData(View view) {
        // Every load and delete edits this list in place and then calls notifyDataSetChanged.
        localSealList = new ArrayList<>();
        // The adapter is created only once, and used is copied into it here, so setUsed must be
        // called before initData to reach the adapter.
        if (localSealAdapter == null){
            localSealAdapter = new LocalSealAdapter(mActivity,localSealList);
            localSealAdapter.setUsed(used);
            binding.recyclerView.setAdapter(localSealAdapter);
        }
        localSealAdapter.setLocalSealListener(new LocalSealAdapter.LocalSealListener() {
            @Override
            public void useSeal(LocalSeal seal) {
                // A seal whose picture FileUtil.isFileExist2 reports absent is removed from the
                // database and the list and is never passed to the listener.
                if (!FileUtil.isFileExist2(seal.getSealPic())){
                    DataBaseHelper.getInstance().delete(seal);
                    localSealList.remove(seal);

                    showToast("印章已不存在，删除记录");

                    // When the last row goes, loadSeal restarts from page 1 and shows either the
                    // empty state or rows not yet loaded.
                    if (localSealList.isEmpty()){
                        loadSeal();
                    }else {
                        localSealAdapter.notifyDataSetChanged();
                    }
                    return;
                }

                if (localSealListener != null){
                    localSealListener.useSeal(seal);
                }
            }

            @Override
            public void itemLongClickListener(LocalSeal localSeal) {
                // Guard for the used mode.
                if (used){
                    return;
                }

                new XPopup.Builder(mActivity)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asBottomList("选择操作", new String[]{"删除记录", "印章重命名","给作品盖章"},
                                null, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // position indexes the options array: 0 delete, 1 rename,
                                        // 2 stamp onto a work.
                                        if (position == 0){
                                            String sealName = localSeal.getSealName();
                                            // A blank name is shown as the placeholder in the
                                            // confirmation text.
                                            if (TextUtils.isEmpty(sealName)){
                                                sealName = "未命名";
                                            }
                                            new XPopup.Builder(mActivity).hasNavigationBar(false)
                                                    .dismissOnTouchOutside(false)
                                                    .asConfirm("提示", "是否删除 【" + sealName + "】?",
                                                            "取消",
                                                            "确定",
                                                            () -> {
                                                                // Same order as the missing-file case: database
                                                                // first, then the list, then a reload if the list is
                                                                // now empty.
                                                                DataBaseHelper.getInstance().delete(localSeal);
                                                                localSealList.remove(localSeal);
                                                                if (localSealList.isEmpty()){
                                                                    loadSeal();
                                                                }else {
                                                                    localSealAdapter.notifyDataSetChanged();
                                                                }
                                                            }, null, false).show();
                                        }else if (position == 2){
                                            Intent intent = new Intent(mActivity, PicStampActivity.class);
                                            // The picture path travels under the "seal_path"
                                            // extra.
                                            intent.putExtra("seal_path",localSeal.getSealPic());
                                            startActivity(intent);
                                        }else if (position == 1){
                                            new XPopup.Builder(mActivity)
                                                    .asInputConfirm("印章重命名", "",localSeal.getSealName(),"请输入印章名字",
                                                            new OnInputConfirmListener() {
                                                                @Override
                                                                public void onConfirm(String text) {
                                                                    // An empty name is rejected with a toast; a name of
                                                                    // only spaces passes, since only isEmpty is checked.
                                                                    if (text.isEmpty()){
                                                                        showToast("请输入印章名称");
                                                                        return;
                                                                    }
                                                                    localSeal.setSealName(text);
                                                                    // The seal object in the list was changed in place,
                                                                    // so notifyDataSetChanged shows the new name without
                                                                    // a reload.
                                                                    DataBaseHelper.getInstance().update(localSeal);
                                                                    localSealAdapter.notifyDataSetChanged();
                                                                }
                                                            })
                                                    .show();
                                        }


                                    }
                                }).show();

            }
        });

        // loadSeal runs synchronously, so finishRefresh is called after the new data is already in
        // the list.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> { loadSeal(); refreshLayout.finishRefresh(); });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreSeal());

        loadSeal();
    }

    /**
     * Resets paging and the list, then fills it with page 1 and sets the load-more state from the
     * row count.
     */
    private void loadSeal() {
        pageNum = 1;
        localSealList.clear();
        binding.ldlSeal.showLoading();

        List<LocalSeal> list = DataBaseHelper.getInstance().queryLocalSealLimit(pageNum, type);
        if (list == null || list.isEmpty()) {
            localSealAdapter.notifyDataSetChanged();
            binding.ldlSeal.showEmpty();
        } else {
            localSealList.addAll(list);
            localSealAdapter.notifyDataSetChanged();
            // The page total uses the count of all LocalSeal rows at 20 per page; for example 45
            // rows give 3 pages.
            long count = DataBaseHelper.getInstance().count(LocalSeal.class);
            int pageCount = addOneIfNotDivisible((int) count, 20);
            // Load-more is turned off when the first page is short or is the only page; for
            // example 20 rows give pageCount 1, and pageNum 1 >= 1 ends loading.
            if (list.size() < 20 || pageNum >= pageCount){
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                // Re-enables load-more after an earlier no-more-data state.
                binding.refreshLayout.setNoMoreData(false);//恢复上拉状态
            }
            // Advances to page 2 so the first loadMoreSeal asks for the next page.
            pageNum++;
            binding.ldlSeal.showSuccess();
        }
    }

    /**
     * Fetches page pageNum and appends it; a null result or a page shorter than 20 ends loading,
     * while a full page of 20 keeps load-more on, so a later pull can return nothing.
     */
    private void loadMoreSeal() {
        List<LocalSeal> list = DataBaseHelper.getInstance().queryLocalSealLimit(pageNum, type);
        if (list == null || list.size() < 20) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            binding.refreshLayout.finishLoadMore();
        }

        // Advances even when nothing came back.
        pageNum++;
        if (list != null)
            localSealList.addAll(list);
        localSealAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener(View view) {
    }

    public void setLocalSealListener(LocalSealListener localSealListener) {
        this.localSealListener = localSealListener;
    }

    /**
     * Implemented by the host to receive a seal chosen by tap after the file check.
     */
    public interface LocalSealListener{
        void useSeal(LocalSeal seal);
    }

    /**
     * Ceiling division for non-negative a and positive b: a=41, b=20 gives 41%20=1, so 2+1=3,
     * while a=40 gives 2; b=0 throws ArithmeticException.
     */
    public static int addOneIfNotDivisible(int a, int b) {
        // Check if a is divisible by b
        if (a % b != 0) {
            // If a is not divisible by b, add 1 to the quotient of a divided by b
            return (a / b) + 1;
        }
        // If a is divisible by b, return the quotient of a divided by b
        return a / b;
    }
}
