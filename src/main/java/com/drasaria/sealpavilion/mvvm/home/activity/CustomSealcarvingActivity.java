package com.drasaria.sealpavilion.mvvm.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.dmx.DmxPermission;
import com.drasaria.sealpavilion.common.dmx.call.Call;
import com.drasaria.sealpavilion.databinding.ActivityCustomSealcarvingBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.home.adapter.GridLocalAssetAdapter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * First screen of advanced carving: the user picks a background, either one of the local seal
 * templates in the grid or a photo from the gallery, and goes on to CustomSealcarvingDetailActivity
 * with it (extra "bitmap" as PNG bytes for a template, "imageUri" for a photo).
 */
public class CustomSealcarvingActivity extends BaseAppCompatActivity<ActivityCustomSealcarvingBinding> {

    private List<Integer> assetList;

    private GridLocalAssetAdapter gridLocalAssetAdapter;

    private ActivityResultLauncher<Intent> launcherPic;

    @Override
    protected ActivityCustomSealcarvingBinding getViewBinding() {
        return ActivityCustomSealcarvingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        assetList = new ArrayList<>();
        gridLocalAssetAdapter = new GridLocalAssetAdapter(context, assetList);
        binding.gridView.setAdapter(gridLocalAssetAdapter);

        // 相册选图
        launcherPic = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != RESULT_OK || result.getData() == null) {
                return;
            }
            Uri uri = result.getData().getData();
            if (uri == null) {
                return;
            }
            // The detail screen decodes the picture itself, so only the Uri is passed on.
            Intent intent = new Intent(context, CustomSealcarvingDetailActivity.class);
            intent.putExtra("imageUri", uri);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // 本地印章底图
        assetList.add(R.mipmap.dz1);
        assetList.add(R.mipmap.dz2);
        assetList.add(R.mipmap.dz3);
        assetList.add(R.mipmap.t0);
        assetList.add(R.mipmap.t1);
        assetList.add(R.mipmap.t2);
        assetList.add(R.mipmap.t3);
        assetList.add(R.mipmap.t4);
        assetList.add(R.mipmap.t5);
        gridLocalAssetAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        binding.gridView.setOnItemClickListener((parent, view, position, id) -> toDetail(assetList.get(position)));

        binding.llPic.setOnClickListener(v -> DmxPermission.create().requestReadPhoto(context, new Call() {
            @Override
            public void success() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Asks the picker for a single image.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                launcherPic.launch(intent);
            }
        }));
    }

    /**
     * Hands the template on as PNG bytes (PNG keeps its transparency). It is decoded at its own
     * pixel size, not scaled for the screen density, so a template gives the same seal on every
     * device.
     */
    private void toDetail(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
        if (bitmap == null) {
            showToast("图片加载失败");
            return;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        Intent intent = new Intent(context, CustomSealcarvingDetailActivity.class);
        intent.putExtra("bitmap", outputStream.toByteArray());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (launcherPic != null) {
            launcherPic.unregister();
        }
    }
}
