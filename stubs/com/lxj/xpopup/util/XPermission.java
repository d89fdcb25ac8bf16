// Stand-in for XPopup's XPermission: asks Android for the named permissions ("STORAGE" stands for external
// storage read + write) and calls SimpleCallback.onGranted when all of them end up granted, onDenied otherwise.
// Permissions already granted are not asked again (all granted: onGranted at once); a permission the manifest
// does not declare counts as not granted. The request goes through a headless Fragment, so the answer is the
// real one the system gives to the FragmentActivity.
package com.lxj.xpopup.util;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class XPermission {

    private final Context context;
    private final Set<String> permissions = new LinkedHashSet<>();
    private SimpleCallback callback;

    private XPermission(Context context, String... permissions) {
        this.context = context;
        for (String permission : permissions) {
            if ("STORAGE".equals(permission)) {
                this.permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                this.permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                this.permissions.add(permission);
            }
        }
    }

    public static XPermission create(Context context, String... permissions) {
        return new XPermission(context, permissions);
    }

    public XPermission callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Set<String> declared = declaredPermissions();
        boolean undeclared = false;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!declared.contains(permission)) {
                undeclared = true;
            } else if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            answer(!undeclared);
            return;
        }
        FragmentActivity activity = fragmentActivity();
        // A context with no FragmentActivity behind it gets onDenied here. XPopup's XPermission
        // asks from its own transparent activity instead, so it works from any context.
        if (activity == null) {
            answer(false);
            return;
        }
        final boolean allDeclared = !undeclared;
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.owner = this;
        fragment.allDeclared = allDeclared;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.TAG)
                .commitNowAllowingStateLoss();
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void answer(boolean granted) {
        if (callback == null) {
            return;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    private Set<String> declaredPermissions() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return new HashSet<>(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return Collections.emptySet();
    }

    private FragmentActivity fragmentActivity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof FragmentActivity) {
                return (FragmentActivity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    /** Headless fragment that makes one permission request and reports the outcome. */
    public static class PermissionFragment extends Fragment {
        static final String TAG = "XPermission";

        String[] permissions;
        XPermission owner;
        boolean allDeclared;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> onAnswer());

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null) {
                // Recreated after the activity was: the request that made it is gone.
                removeSelf();
                return;
            }
            launcher.launch(permissions);
        }

        private void onAnswer() {
            if (owner == null) {
                return;
            }
            boolean granted = allDeclared;
            for (String permission : permissions) {
                if (!owner.isGranted(permission)) {
                    granted = false;
                }
            }
            XPermission request = owner;
            owner = null;
            removeSelf();
            request.answer(granted);
        }

        private void removeSelf() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
