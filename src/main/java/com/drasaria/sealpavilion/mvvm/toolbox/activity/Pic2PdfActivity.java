/*
 * Builds a PDF from up to 20 gallery images, one image per page. The gallery picker opens as soon
 * as the screen starts and again from the add button. Picked Uris become file paths appended to
 * imagesList, the same list GridPicAdapter shows, so each change is followed by
 * notifyDataSetChanged and an update of the empty hint. Preview and save both write the list
 * through savePdf(String) on a worker thread, with a progress HUD shown before and dismissed on
 * the UI thread after. Preview writes to an app folder and opens Pdf2PicActivity with saving
 * disabled, while save first asks for storage permission and writes into the public
 * Documents/Sealpavilion folder.
 */
package com.drasaria.sealpavilion.mvvm.toolbox.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.lxj.xpopup.core.BasePopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.dmx.DmxPermission;
import com.drasaria.sealpavilion.common.dmx.call.Call;
import com.drasaria.sealpavilion.databinding.ActivityPic2pdfBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.toolbox.adapter.GridPicAdapter;
import com.drasaria.sealpavilion.tools.DateUtils;
import com.drasaria.sealpavilion.tools.FileUtil;
import com.drasaria.sealpavilion.tools.ToastUtil;
import com.drasaria.sealpavilion.tools.UriUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public class Pic2PdfActivity extends BaseAppCompatActivity<ActivityPic2pdfBinding> {

    private GridPicAdapter gridPicAdapter;
    /**
     * Holds the ordered file paths, one PDF page each. The grid shows this list, and removals
     * reported through setPicListener delete from it.
     */
    private ArrayList<String> imagesList;
    private ActivityResultLauncher<Intent> launcher;
    private BasePopupView basePopupView;

    @Override
    protected ActivityPic2pdfBinding getViewBinding() {
        return ActivityPic2pdfBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The callback uses imagesList and gridPicAdapter, which are assigned later in this
        // method. It runs only when a result is delivered, after setup has finished.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                if (intent == null) {
                    return;
                }
                ClipData clipData = intent.getClipData();
                // A multi-select result arrives as ClipData; a single pick may come only through
                // getData, which the else branch handles.
                if (clipData != null) {
                    int imageCount = intent.getClipData().getItemCount();
                    // The batch is accepted whole or not at all. With 15 images held, 5 slots are
                    // left, so picking 6 adds none and picking 5 brings the list to 20.
                    if (imageCount > MAX_IMAGES - imagesList.size()) {
                        showToast("最多只能选20张图片");
                        return;

                    }
                    for (int i = 0; i < imageCount; i++) {
                        Uri imageUri = intent.getClipData().getItemAt(i).getUri();
                        String path = UriUtil.getPath(context, imageUri);
                        imagesList.add(path);
                    }
                } else if (intent.getData() != null) {
                    Uri imagesUri = intent.getData();
                    String path = UriUtil.getPath(context, imagesUri);
                    imagesList.add(path);
                }
                binding.tvData.setVisibility(imagesList.size() == 0 ? View.VISIBLE : View.GONE);
                gridPicAdapter.notifyDataSetChanged();
            }
        });
        imagesList = new ArrayList<>();
        if (gridPicAdapter == null) {
            gridPicAdapter = new GridPicAdapter(context, imagesList);
            // The removal callback deletes the path from imagesList, then refreshes the empty hint
            // and the grid.
            gridPicAdapter.setPicListener(path -> {
                imagesList.remove(path);
                binding.tvData.setVisibility(imagesList.size() == 0 ? View.VISIBLE : View.GONE);
                gridPicAdapter.notifyDataSetChanged();
            });
            binding.gridview.setAdapter(gridPicAdapter);
        }
        // Opens the picker right away, so the screen starts with image selection.
        choose();
    }

    private static final int MAX_IMAGES = 20;

    private void choose() {

        // Uses ACTION_PICK on the external images collection with EXTRA_ALLOW_MULTIPLE; a gallery
        // that honours the extra returns several items as ClipData.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 设置 EXTRA_ALLOW_MULTIPLE 为 true
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        launcher.launch(intent);
    }

    /** Writes the PDF; answers whether it was written. A file left unfinished is deleted. */
    private boolean savePdf(String pdfFilePath) {

        OutputStream outputStream = null;
        // Set only after document.close() returns, so any caught exception leaves it false and the
        // finally block deletes the partial file. Unchecked exceptions still propagate, but the
        // file is deleted first.
        boolean written = false;
        try {
            Document document = new Document();

            // java.nio.file exists only from API 26 (O); older devices get the same kind of stream
            // from FileOutputStream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                outputStream = Files.newOutputStream(Paths.get(pdfFilePath));
            } else {
                outputStream = new FileOutputStream(pdfFilePath);
            }
            // Binds the document to the stream; document.open must follow this call before any
            // image is added.
            PdfWriter.getInstance(document, outputStream);

            document.open();

            // 遍历图像列表，将它们添加到 PDF 中
            for (String imagePath : imagesList) {
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                // One undecodable image aborts the whole file instead of being skipped, so the
                // caller gets false.
                if (bitmap == null) {
                    throw new IOException("Cannot decode image: " + imagePath);
                }
                addImageToPdf(document, bitmap);
            }

            // Closing the document finishes the PDF output; the stream itself is also closed in
            // the finally block.
            document.close();
            written = true;
        } catch (IOException | DocumentException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (!written) {
                new File(pdfFilePath).delete();
            }
        }
        return written;
    }

    private void addImageToPdf(Document document, Bitmap bitmap) throws IOException, DocumentException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Re-encodes the decoded bitmap as PNG and builds the iText image from those bytes. The
        // quality argument has no effect because PNG is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Image image = Image.getInstance(stream.toByteArray());

        // 设置图像在页面中的位置和大小
        Rectangle pageSize = document.getPageSize();
        // This height makes the image fill the page width at its own aspect ratio: on a 595 x 842
        // page, a 1000 x 500 image gives 595 / 2 = 297.5.
        float scaledHeight = pageSize.getWidth() / (image.getWidth() / image.getHeight());
        // An image taller than the page is fitted to the page height instead.
        scaledHeight = Math.min(scaledHeight, pageSize.getHeight());
        // Places the image at the left edge with its top on the page top; in the example above it
        // sits at y = 842 - 297.5 = 544.5.
        image.setAbsolutePosition(0, pageSize.getHeight() - scaledHeight - 0);
        // scaleToFit keeps the aspect ratio inside the box: a 500 x 1500 image, capped to height
        // 842, becomes about 280.7 x 842 at y = 0.
        image.scaleToFit(pageSize.getWidth(), scaledHeight);

        document.add(image);
        // A new page starts after every image, so each image gets its own page.
        document.newPage();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.btnClear.setOnClickListener(this::onViewClicked);
        binding.btnAdd.setOnClickListener(this::onViewClicked);
        binding.btnPreview.setOnClickListener(this::onViewClicked);
        binding.ivSave.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnAdd) {
            // Counts the remaining slots out of MAX_IMAGES; at zero the picker is not opened.
            int num = MAX_IMAGES - imagesList.size();
            if (num <= 0) {
                showToast("最多20张");
                return;
            }
            choose();
        } else if (view.getId() == R.id.btnClear) {
            // Emptying the shared list and notifying clears the grid; the empty hint is set
            // directly because the list is now known to be empty.
            imagesList.clear();
            binding.tvData.setVisibility(View.VISIBLE);
            gridPicAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.btnPreview) {
            preView();
        } else if (view.getId() == R.id.iv_save) {
            save();
        }
    }

    private void preView() {
        if (imagesList.size() == 0) {
            showToast("请选择图片");
            return;
        }
        // The HUD is shown on the UI thread before the worker starts. It is dismissed from
        // runOnUiThread after savePdf returns, whether or not the write succeeded.
        initKProgressHUD(null).show();
        new Thread(() -> {
            // Preview files go to the folder FileUtil.getFilePath returns for "pdf" and are named
            // from DateUtils.getTime().
            String fileDir = FileUtil.getFilePath(context, "pdf");
            String pdfFileName = fileDir + File.separator +
                    DateUtils.getTime() + ".pdf";
            boolean saved = savePdf(pdfFileName);
            runOnUiThread(() -> {
                kProgressHUD.dismiss();
                if (!saved) {
                    showToast("操作失败");
                    return;
                }
                Intent intent = new Intent(context, Pdf2PicActivity.class);
                intent.putExtra("filePath", pdfFileName);
                // Passing false hides Pdf2PicActivity's save icon, so the preview cannot be saved
                // from there.
                intent.putExtra("save", false);
                startActivity(intent);
            });
        }).start();
    }

    private void save() {
        if (imagesList.size() == 0) {
            showToast("请选择图片");
            return;
        }
        // savePdf() runs only from the success callback, after the request has granted access.
        DmxPermission.create().requestStorageBydVip("保存PDF", this, new Call() {
            @Override
            public void success() {
                savePdf();
            }
        });
    }

    private void savePdf() {
        initKProgressHUD("正在保存...").show();
        new Thread(() -> {
            // The target is a Sealpavilion folder under the public Documents directory. It is
            // created when missing, and a failed mkdirs ends the task with a failure toast.
            String fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) +
                    File.separator + "Sealpavilion";

            File dirFile = new File(fileDir);
            if (!dirFile.exists()) {
                boolean mkdirs = dirFile.mkdirs();
                if (!mkdirs) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        ToastUtil.show(context, "操作失败");
                    });
                    return;
                }
            }

            // The file is named from DateUtils.dateTimeNow(); if that name already exists in the
            // folder, opening the output stream truncates and overwrites it.
            String fileName = DateUtils.dateTimeNow() + ".pdf";
            String pdfFileName = fileDir + File.separator +
                    fileName;
            boolean saved = savePdf(pdfFileName);
            runOnUiThread(() -> {
                kProgressHUD.dismiss();
                if (!saved) {
                    showToast("操作失败");
                    return;
                }
                showPopupView("保存成功", "保存路径/sdcard/Document/Sealpavilion/文件夹下");
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregister removes the picker callback from the activity's registry.
        if (launcher != null) {
            launcher.unregister();
        }
    }
}
