/*
 * Shows whether three kinds of file and media access are granted, in labels tv1, tv2 and tv3, and
 * lets the user request each one from rows llSys1, llSys2 and llSys3. checkReadImagePermissions is
 * the one place that rewrites the three labels. It runs in initData, again at the end of every
 * permission-dialog result, and again whenever an activity started through launcher returns. The
 * two runtime requests use codes 101 and 102, and onRequestPermissionsResult tells them apart by
 * those codes. The all-files grant is made in system settings, so its state is only seen when
 * checkReadImagePermissions runs after launcher returns.
 */
package com.drasaria.sealpavilion.mvvm.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.databinding.ActivitySystemPermissionsBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;

public class SystemPermissionsActivity extends BaseAppCompatActivity<ActivitySystemPermissionsBinding> {
    /**
     * Launches both the all-files settings screen and the image picker, and ignores their result
     * data. Every return only refreshes the labels.
     */
    private ActivityResultLauncher<Intent> launcher;

    @Override
    protected ActivitySystemPermissionsBinding getViewBinding() {
        return ActivitySystemPermissionsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Registered in initView so it exists before any click handler or permission result calls
        // launcher.launch.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> checkReadImagePermissions(SystemPermissionsActivity.this));
    }

    @Override
    protected void initData() {
        // Sets the initial label state before the user has touched anything.
        checkReadImagePermissions(this);
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.llSys1.setOnClickListener(this::onViewClicked);
        binding.llSys2.setOnClickListener(this::onViewClicked);
        binding.llSys3.setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sys1:
                // checkReadImagePermissions writes "无需授权" to tv1 on API 33 and above, so this row
                // then shows a note instead of requesting permissions.
                if (binding.tv1.getText().equals("无需授权")) {
                    showPopupView("安卓13及以上,不需要单独授权文件存储读写权限");
                    return;
                }
                // Request code 101 makes onRequestPermissionsResult report the result as storage
                // read/write.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                break;
            case R.id.ll_sys2:
                String[] permissions = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The request list depends on the API level. Below 33 it asks for legacy storage
                // read/write, on 33 for images and video, and on 34 and above it also asks for
                // user-selected visual media.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions = new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO
                    };
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    permissions = new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    };
                }
                ActivityCompat.requestPermissions(this, permissions, 102);
                break;
            case R.id.ll_sys3:
                if (binding.tv3.getText().equals("无需授权")) {
                    showPopupView("安卓11以上,才拥有全文件访问授权");
                    return;
                }
                // Only API 30 and above can open the all-files access screen for this package.
                // Below that, tv3 already reads "无需授权" and the click returned above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    String pkgName = getPackageName();
                    Uri u = Uri.parse("package:" + pkgName);
                    Intent manageAllFilesAccessPermission = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, u);
                    launcher.launch(manageAllFilesAccessPermission);
                }
                break;
            default:
                break;
        }
    }

    //接收ActivityCompat.requestPermissions的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // Only the first entry of grantResults decides the toast, which here is
            // READ_EXTERNAL_STORAGE. An empty array, as after a cancelled dialog, counts as
            // refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "存储权限被允许", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "存储权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == 102) {
            // As with 101, only the first permission in the request is checked. When it is
            // granted, the gallery picker opens through launcher, and its return triggers another
            // label refresh.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "相册相机权限被允许", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                launcher.launch(intent);
            } else {
                Toast.makeText(this, "相册相机存储权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every request code, so the labels match the system state whatever the user
        // chose.
        checkReadImagePermissions(this);
    }

    // 读取图片权限
    public void checkReadImagePermissions(Context context) {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        }
        //返回值 一个整型Int 如果应用程序具有此权限，则为 PERMISSION_GRANTED，否则为 PERMISSION_DENIED
        int a = ActivityCompat.checkSelfPermission(context, permissions[0]);
        int b = ActivityCompat.checkSelfPermission(context, permissions[1]);
        // tv2 needs both permissions of the pair. For example, on API 33 with images granted and
        // video refused, it shows "未允许".
        if (a == PackageManager.PERMISSION_GRANTED && b == PackageManager.PERMISSION_GRANTED) {
            binding.tv2.setText("已允许");
        } else {
            binding.tv2.setText("未允许");
        }
        // 安卓14需要另外加个权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On API 34 and above this block overwrites the tv2 result above. All three media
            // permissions, including the user-selected one, must be granted for "已允许".
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            };
            int c = ActivityCompat.checkSelfPermission(context, permissions[0]);
            int d = ActivityCompat.checkSelfPermission(context, permissions[1]);
            int e = ActivityCompat.checkSelfPermission(context, permissions[2]);
            if (c == PackageManager.PERMISSION_GRANTED && d == PackageManager.PERMISSION_GRANTED && e == PackageManager.PERMISSION_GRANTED) {
                binding.tv2.setText("已允许");
            } else {
                binding.tv2.setText("未允许");
            }
        }
        // tv1 needs both legacy read and write granted.
        boolean aBoolean = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        if (aBoolean) {
            binding.tv1.setText("已允许");
        } else {
            binding.tv1.setText("未允许");
        }
        // 安卓13以上不需要单独申请文件存储读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Overrides the legacy check on API 33 and above. onViewClicked relies on this exact
            // text to skip the request.
            binding.tv1.setText("无需授权");
        }
        boolean c = false;
        // isExternalStorageManager exists only from API 30, so c stays false on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                c = true;
            }
        }
        if (c) {
            binding.tv3.setText("已允许");
        } else {
            binding.tv3.setText("未允许");
        }
        // Below API 30, tv3 is replaced with "无需授权", which onViewClicked checks to show a note
        // instead of opening settings.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            binding.tv3.setText("无需授权");
        }
    }


}
