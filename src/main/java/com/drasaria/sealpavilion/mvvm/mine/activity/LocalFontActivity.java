/*
 * Shows the fonts stored in the local database as a paged list and hands the chosen font's path
 * and name back to the caller through setResult before finishing. initView reads the "used" extra.
 * initData then requires a logged-in account, creates fontList and the adapter, and wires refresh
 * and load-more to loadFont and loadMoreFont. Those two methods share pageNum, and the code treats
 * a page as 20 rows. A font file can also be picked with the system document picker, which on
 * Android 11+ first needs all-files access. Coming back from the download screen refreshes the
 * title count and the list.
 */
package com.drasaria.sealpavilion.mvvm.mine.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.databinding.ActivityLocalFontBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.mine.adapter.ListLocalFontAdapter;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalFont;
import com.drasaria.sealpavilion.tools.FileUtil;
import com.drasaria.sealpavilion.tools.LogUtil;
import com.drasaria.sealpavilion.tools.UriUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalFontActivity extends BaseAppCompatActivity<ActivityLocalFontBinding> {

    private ListLocalFontAdapter listFontAdapter;
    /**
     * Backs the adapter and stays null until initData passes the login check, so loadFont does
     * nothing before then.
     */
    private List<LocalFont> fontList;
    /**
     * page number.
     */
    private int pageNum = 1;

    /**
     * 是否显示使用下载的字体按钮，false不显示
     */
    private boolean used;

    private static final int REQUEST_PERMISSION_CODE = 1;
    /**
     * Request codes that onActivityResult uses to tell apart the picker, the settings page and the
     * download screen.
     */
    private static final int REQUEST_CODE_PICK_FONT = 668;
    private static final int REQUEST_MANAGE_FILES_ACCESS = 222;
    private static final int REQUEST_DOWN_CODE = 333;


    @Override
    protected ActivityLocalFontBinding getViewBinding() {
        return ActivityLocalFontBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.ldlFont.setBindView(binding.lvFont);
        binding.ldlFont.setRefreshListener(v -> loadFont());

        // The flag defaults to false, which hides the download button and stops the local-pick
        // button from being shown in initData.
        used = getIntent().getBooleanExtra("used", false);
        binding.tvDown.setVisibility(used ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        DmxAccount account = DataBaseHelper.getInstance().fecth(DmxAccount.class);
        // Returning here leaves fontList null and the refresh listeners unset, so the list stays
        // empty.
        if (account == null) {
            showToast("需要登录");
            return;
        }

        refreshNum();

        fontList = new ArrayList<>();
        if (listFontAdapter == null) {
            listFontAdapter = new ListLocalFontAdapter(context, fontList);
            listFontAdapter.setUsed(used);
            binding.lvFont.setAdapter(listFontAdapter);
        }

        listFontAdapter.setLocalFontClickListener(font -> {
            if (font == null) {
                showToast("字体不存在");
                return;
            }

            // A record whose file is gone is deleted, and both the list and the title count are
            // reloaded, so the stale entry disappears.
            if (!FileUtil.isFileExist2(font.getFontPath())) {
                DataBaseHelper.getInstance().delete(font);
                loadFont();
                refreshNum();
                showToast("字体文件不存在");
                return;
            }

            LogUtil.i("Selected file path: " + font.getFontPath());
            Intent returnIntent = new Intent();
            // The caller reads the "path" and "name" extras, the same keys the picker branch of
            // onActivityResult sets.
            returnIntent.putExtra("path", font.getFontPath());
            returnIntent.putExtra("name", font.getFontName());
            setResult(RESULT_OK, returnIntent);
            finish();
        });

        // loadFont queries the database inline, so the refresh animation can end as soon as it
        // returns.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> { loadFont(); refreshLayout.finishRefresh(); });
        // loadMoreFont ends the load-more animation itself.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreFont());

        loadFont();

        if (used) {
            // The local-pick button appears only when "used" is true and the account's VIP status
            // equals 2.
            if (account.getVipStatus() == 2) {
                binding.tvBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Load Data.
     */
    private void loadFont() {
        if (fontList == null) {
            return;
        }
        // Resets paging to page 1, then advances pageNum to 2 after the query, so the next
        // load-more asks for the second page.
        pageNum = 1;
        fontList.clear();
        binding.ldlFont.showLoading();
        List<LocalFont> item = DataBaseHelper.getInstance().queryLimit(LocalFont.class, pageNum, "id");
        if (item == null || item.isEmpty()) {
            binding.ldlFont.showEmpty();
            return;
        }

        fontList.addAll(item);
        listFontAdapter.notifyDataSetChanged();
        int count = (int) DataBaseHelper.getInstance().count(LocalFont.class);
        // The page count is rounded up. For example, 45 rows give 3 pages, so after page 1
        // load-more stays enabled; 20 rows give 1 page and mark no more data.
        int pageCount = addOneIfNotDivisible(count, 20);
        if (pageNum >= pageCount) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            binding.refreshLayout.setNoMoreData(false);
        }
        pageNum++;
        binding.ldlFont.showSuccess();
    }

    /**
     * Loading more.
     */
    private void loadMoreFont() {
        List<LocalFont> item = DataBaseHelper.getInstance().queryLimit(LocalFont.class, pageNum, "id");
        // A page with fewer than 20 rows is the last one. For example, with 45 rows page 3 returns
        // 5 and load-more is closed.
        if (item == null || item.size() < 20) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            binding.refreshLayout.finishLoadMore();
        }
        // pageNum advances even when the query returned nothing.
        pageNum++;
        if (item != null) {
            fontList.addAll(item);
        }
        listFontAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        binding.tvBottom.setOnClickListener(v -> requestPermission());

        binding.tvDown.setOnClickListener(v -> {
            Intent intent = new Intent(context, FontActivity.class);
            intent.putExtra("used", used);
            startActivityForResult(intent, REQUEST_DOWN_CODE);
        });
    }

    /**
     * Request Permission.
     */
    public void requestPermission() {
        // On Android 11+ all-files access must be granted before picking a local font
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            // Opens this app's all-files-access settings page; the outcome arrives as
            // REQUEST_MANAGE_FILES_ACCESS.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivityForResult(intent, REQUEST_MANAGE_FILES_ACCESS);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // Limits the picker to documents with a font MIME type.
            intent.setType("font/*");
            try {
                startActivityForResult(intent, REQUEST_CODE_PICK_FONT);
            } catch (ActivityNotFoundException e) {
                showToast("文件管理器不可用");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_FONT) {
            if (resultCode == RESULT_OK && data != null) {
                Uri fontUri = data.getData();
                // Converts the picked content URI to a file path; on null the activity stays open
                // and shows a popup instead.
                String filePath = UriUtil.getPath(context, fontUri);
                LogUtil.i("Selected file path: " + filePath);
                if (filePath == null) {
                    showPopupView("文件不可用");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("path", filePath);
                // A fixed label is returned as the name, not the picked file's name.
                intent.putExtra("name", "自选本地字体");
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        // resultCode is not checked here; the permission is checked again directly, and if granted
        // the picker opens without another tap.
        if (requestCode == REQUEST_MANAGE_FILES_ACCESS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setType("font/*");
                    try {
                        startActivityForResult(intent, REQUEST_CODE_PICK_FONT);
                    } catch (ActivityNotFoundException e) {
                        showToast("文件管理器不可用");
                    }
                } else {
                    showPopupView("户尚未授予文件访问权限，无法使用本地字体库");
                }
            }

        }

        if (requestCode == REQUEST_DOWN_CODE) {
            // A successful return from the download screen may have added fonts, so the count and
            // the first page are reloaded.
            if (resultCode == RESULT_OK) {
                refreshNum();
                loadFont();
            }
        }
    }


    /**
     * Takes the text after the last '/', drops any query string and prefixes "tmp", so
     * "a/b/x.ttf?v=1" becomes "tmpx.ttf".
     */
    private String getFileName(String url) {
        String[] parts = url.split("/");
        String fileName = parts[parts.length - 1];
        int questionMarkIndex = fileName.indexOf('?');
        if (questionMarkIndex != -1) {
            fileName = fileName.substring(0, questionMarkIndex);
        }
        return "tmp" + fileName;
    }

    private void refreshNum() {
        // Counts the LocalFont rows for the current account's id and shows the number in the
        // toolbar title.
        long count = DataBaseHelper.getInstance().count(LocalFont.class, queryAccount().getId());
        String title = String.format("已下载字体(%d)", count);
        binding.toolbarTitle.setText(title);
    }

    /**
     * Integer division rounded up, e.g. (45, 20) gives 3 and (40, 20) gives 2; a divisor of 0
     * throws ArithmeticException.
     */
    public static int addOneIfNotDivisible(int number, int divisor) {
        if (number % divisor != 0) {
            return number / divisor + 1;
        } else {
            return number / divisor;
        }
    }
}
