/*
 * Shows a paged grid of pictures for one character, fetched 15 per page through WordPicListApi,
 * and passes the tapped picture to a CallBack with the index the host set. initView builds the
 * list, adapter, selection handling and refresh hooks. initData, pull-to-refresh and the overlay's
 * retry reset pageNum to 1 before calling loadData. Load-more calls loadData with the pageNum left
 * by the last successful response. The response handler reads the same pageNum: page 1 replaces
 * the grid, clears the selection and sets the overlay, while later pages only append. onDestroy
 * stops the request object.
 */
package com.drasaria.sealpavilion.mvvm.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.FragmentWordBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.home.adapter.GridWordPicAdapter;
import com.drasaria.sealpavilion.mvvm.home.model.WordPic;
import com.drasaria.sealpavilion.mvvm.home.service.WordPicListApi;
import com.drasaria.sealpavilion.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class WordFragment extends BaseFragment<FragmentWordBinding> {

    /**
     * This is the character sent with every request, and it is also stamped onto the picked
     * WordPic before the callback.
     */
    private String word;
    private List<WordPic> wordPicList;
    private GridWordPicAdapter gridWordPicAdapter;
    private WordPicListApi wordPicListApi;
    /**
     * This is the next page to request; it advances only after a successful response.
     */
    private int pageNum = 1;
    /**
     * A value of -1 means no grid item is checked.
     */
    private int selectIndex = -1;
    /**
     * This is the host-supplied index, handed back unchanged in onWord.
     */
    private int index;
    private CallBack callBack;

    public interface CallBack {
        void onWord(int wordIndex, WordPic wordPic);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected FragmentWordBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentWordBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView(View view) {
        wordPicList = new ArrayList<>();
        int space = getResources().getDimensionPixelSize(R.dimen.spacing_10);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(space, 3);
        binding.recyclerView.addItemDecoration(spacesItemDecoration);
        if (gridWordPicAdapter == null) {
            gridWordPicAdapter = new GridWordPicAdapter(mActivity, wordPicList);
            gridWordPicAdapter.setOnItemClickListener((view1, i) -> {
                // The previous item is unchecked before the new one is checked, so at most one
                // item is checked at a time. Tapping the same item again unchecks and rechecks it,
                // and fires the callback again.
                if (selectIndex >= 0) {
                    wordPicList.get(selectIndex).setChecked(false);
                    gridWordPicAdapter.notifyItemChanged(selectIndex);
                }
                selectIndex = i;
                wordPicList.get(i).setChecked(true);
                gridWordPicAdapter.notifyItemChanged(i);
                if (callBack != null) {
                    WordPic wordPic = wordPicList.get(i);
                    wordPic.setWord(word);
                    callBack.onWord(index, wordPic);
                }
            });
            binding.recyclerView.setAdapter(gridWordPicAdapter);
        }
        // Binds the loading overlay to the grid; its retry action reloads from page 1.
        binding.ldlGrid.setBindView(binding.recyclerView);
        binding.ldlGrid.showLoading();
        binding.ldlGrid.setRefreshListener(v -> {
            pageNum = 1;
            loadData();
        });
        // Load-more keeps the current pageNum, while refresh resets it to 1.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            loadData();
        });
    }

    @Override
    public void setListener(View view) {

    }

    @Override
    public void initData(View view) {
        pageNum = 1;
        loadData();
    }

    /**
     * The same request object is reused and reconfigured each time with the word, page size 15 and
     * the current pageNum.
     */
    private void loadData() {
        if (wordPicListApi == null) {
            wordPicListApi = new WordPicListApi();
        }
        wordPicListApi.setWord(word);
        wordPicListApi.setPageSize(15);
        wordPicListApi.setPageNum(pageNum);
        wordPicListApi.start(new JsonCallBack(mActivity) {
            @Override
            public void success(String result) {
                super.success(result);
                // When the activity is finishing, this returns before any view update, including
                // the finish calls below.
                if (mActivity.isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    int code = jsonObject.getIntValue("code");
                    if (API.CodeSuccess == code) {
                        // Only the first page changes the loading overlay and empties the grid and its
                        // selection. Later pages only append to the grid.
                        if (pageNum == 1) {
                            binding.ldlGrid.showSuccess();
                            wordPicList.clear();
                            selectIndex = -1;
                            gridWordPicAdapter.notifyDataSetChanged();
                        }
                        String rows = jsonObject.getString("rows");
                        int total = jsonObject.getIntValue("total");
                        // A null or empty rows array appends nothing.
                        List<WordPic> list = JSONArray.parseArray(rows, WordPic.class);
                        if (list != null && !list.isEmpty()) {
                            wordPicList.addAll(list);
                            gridWordPicAdapter.notifyDataSetChanged();
                        }
                        DmxAccount dmxAccount = queryAccount();
                        // The prompt uses only this page's row count, not the accumulated list.
                        // With total 40 and 15 rows, and vip status not 2, it shows 40. With no
                        // account, the prompt is left as it was.
                        if (dmxAccount != null) {
                            //不是终身会员且 total>list.size
                            int size = list == null ? 0 : list.size();
                            if (total > size && dmxAccount.getVipStatus() != 2) {
                                binding.tvPrompt.setVisibility(View.VISIBLE);
                                binding.tvPrompt.setText("该字终生会员可解锁" + total + "个字体");
                            } else {
                                binding.tvPrompt.setVisibility(View.GONE);
                            }
                        }
                        // This is the page count rounded up: total 31 gives 3 pages, so a request
                        // for page 3 marks no more data. A total of 0 gives 0 pages, which stops
                        // load-more after page 1.
                        int pages = addOneIfNotDivisible(total, 15);
                        if (pageNum >= pages) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.setNoMoreData(false);
                        }
                        // pageNum is incremented after the no-more-data check, so the next
                        // load-more asks for the following page.
                        pageNum++;
                        // The empty state is decided on the accumulated list, so it appears only
                        // when no page has added rows.
                        if (wordPicList.isEmpty()) {
                            binding.ldlGrid.showEmpty();
                        }
                    } else {
                        // A failure code shows the error overlay only for page 1, and pageNum
                        // stays unchanged, so load-more retries the same page. Code 9999 opens a
                        // popup; any other code shows the server message as a toast.
                        if (pageNum == 1) {
                            binding.ldlGrid.showError();
                        }
                        String msg = jsonObject.getString("msg");
                        if (9999 == code) {
                            DmxPopup.showLongVipPopup(mActivity);
                        } else {
                            showToast(msg);
                        }
                    }
                } catch (Exception e) {
                }
                // Load-more and refresh spinners are stopped after both success and failure codes,
                // and also after a parse exception.
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.finishRefresh();
            }

            @Override
            public void error(String msg) {
                super.error(msg);
                if (mActivity.isFinishing()) {
                    return;
                }
                if (pageNum == 1) {
                    binding.ldlGrid.showError(msg);
                }
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Divides a by b and rounds up for a non-negative a: 31 and 15 give 2 with remainder 1, so 3;
     * 30 and 15 give exactly 2. A b of 0 throws ArithmeticException.
     */
    public static int addOneIfNotDivisible(int a, int b) {
        if (a % b != 0) {
            return a / b + 1;
        } else {
            return a / b;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wordPicListApi != null) {
            wordPicListApi.stop();
        }
    }
}
