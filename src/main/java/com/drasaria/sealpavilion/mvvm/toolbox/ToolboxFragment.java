/*
 * Provides the toolbox screen's entry points through five tiles. Four tiles open a tool page
 * directly, three of them through toPageCheckLogin and one through toPage. The PDF tile chains
 * several steps: it asks for storage permission, then runs dmxFileAuthorize.showALlFile, whose
 * callback opens the system document picker for PDFs. The result callback registered in initView
 * turns the picked Uri into a file path and hands it to Pdf2PicActivity under the "filePath"
 * extra. initView must run before a PDF tile click, because it creates both dmxFileAuthorize and
 * launcherFile.
 */
package com.drasaria.sealpavilion.mvvm.toolbox;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.dmx.DmxFileAuthorize;
import com.drasaria.sealpavilion.common.dmx.DmxPermission;
import com.drasaria.sealpavilion.common.dmx.call.Call;
import com.drasaria.sealpavilion.databinding.FragmentToolboxBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.mine.activity.MySignActivity;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.Pdf2PicActivity;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.Pic2PdfActivity;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicClearingActivity;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicStampActivity;
import com.drasaria.sealpavilion.tools.UriUtil;

public class ToolboxFragment extends BaseFragment<FragmentToolboxBinding> {


    @Override
    protected FragmentToolboxBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentToolboxBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initView(View view) {
        //registry 注册中心
        ActivityResultRegistry registry = mActivity.getActivityResultRegistry();
        dmxFileAuthorize = new DmxFileAuthorize(registry);
        // The launcher is registered up front because registerForActivityResult is only allowed
        // before the fragment is started. The callback ignores any result other than RESULT_OK, so
        // a cancelled pick does nothing.
        launcherFile = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        // Each failure path shows its own toast and stops; the -1 and -2 suffixes
                        // tell a missing result Intent apart from a missing Uri.
                        if (intent == null) {
                            showToast("无法读取文件，请访问公共目录文件 -1");

                            return;
                        }
                        Uri uri = intent.getData();
                        if (uri == null) {
                            showToast("无法读取文件，请访问公共目录文件 -2");
                            return;
                        }
                        // UriUtil.getPath can answer null for a Uri it cannot map to a path, so
                        // Pdf2PicActivity opens only with a non-null "filePath" extra.
                        String filePath = UriUtil.getPath(mActivity, uri);
                        if (filePath == null) {
                            showToast("文件路径异常");
                        } else {
                            toPage(Pdf2PicActivity.class, "filePath", filePath);
                        }

                    }
                });
    }

    @Override
    public void setListener(View view) {
        binding.llToolboxPdf.setOnClickListener(this::onViewClicked);
        binding.llToolboxPic.setOnClickListener(this::onViewClicked);
        binding.llToolboxWord.setOnClickListener(this::onViewClicked);
        binding.llToolboxSign.setOnClickListener(this::onViewClicked);
        binding.llToolboxKoutu.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_toolbox_koutu) {
            toPageCheckLogin(PicClearingActivity.class);
        } else if (view.getId() == R.id.ll_toolbox_pdf) {
            DmxPermission.create().requestStorage(mActivity, new Call() {
                @Override
                public void success() {
                    // The picker is launched only from this nested callback, so it opens after
                    // storage permission is granted and showALlFile has called back.
                    dmxFileAuthorize.showALlFile(mActivity, () -> getPdf());
                }
            });
        } else if (view.getId() == R.id.ll_toolbox_pic) {
            toPage(PicStampActivity.class);
        } else if (view.getId() == R.id.ll_toolbox_sign) {
            toPageCheckLogin(MySignActivity.class);
        } else if (view.getId() == R.id.ll_toolbox_word) {
            toPageCheckLogin(Pic2PdfActivity.class);
        }
    }

    private DmxFileAuthorize dmxFileAuthorize;
    private ActivityResultLauncher<Intent> launcherFile;

    private void getPdf() {
        // The application/pdf type limits the picker to PDFs. If no app handles
        // ACTION_OPEN_DOCUMENT, launch throws ActivityNotFoundException, which is caught below.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("application/pdf");
        try {
            launcherFile.launch(intent);
        } catch (ActivityNotFoundException e) {
            showToast("文件管理器不可用");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The launcher is null if initView never ran; unregister removes its callback from the
        // registry.
        if (launcherFile != null) {
            launcherFile.unregister();
        }
    }

}
