/*
 * Binds the fragment_enterprise_official_seal_common layout to typed fields. inflate builds the
 * layout from a LayoutInflater, optionally adds it to a parent, and passes the root to bind. bind
 * looks up fourteen required child views by id and hands them to the private constructor. A
 * binding therefore exists only when every lookup succeeded, so no field is ever null. The first
 * id that cannot be found ends bind with a NullPointerException naming that id.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class FragmentEnterpriseOfficialSealCommonBinding implements ViewBinding {
    /**
     * The layout root. It is private and exposed only through getRoot, and bind casts the given
     * view to ScrollView before it is stored here.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnBorder;

    @NonNull
    public final Button btnInnerBorder;

    @NonNull
    public final Button btnPic;

    @NonNull
    public final ImageButton btnRed1;

    @NonNull
    public final ImageButton btnRed2;

    @NonNull
    public final ImageButton btnRed3;

    @NonNull
    public final ImageButton btnRed4;

    @NonNull
    public final LinearLayout llInnerBorder;

    @NonNull
    public final LinearLayout llInnerPic;

    @NonNull
    public final LinearLayout llPic;

    @NonNull
    public final SeekBar seekbarCenterPic;

    @NonNull
    public final SeekBar seekbarInnerBorder;

    @NonNull
    public final TextView tvPromptBorder;

    @NonNull
    public final TextView tvPromptPic;

    private FragmentEnterpriseOfficialSealCommonBinding(@NonNull ScrollView rootView,
            @NonNull Button btnBorder, @NonNull Button btnInnerBorder, @NonNull Button btnPic,
            @NonNull ImageButton btnRed1, @NonNull ImageButton btnRed2,
            @NonNull ImageButton btnRed3, @NonNull ImageButton btnRed4,
            @NonNull LinearLayout llInnerBorder, @NonNull LinearLayout llInnerPic,
            @NonNull LinearLayout llPic, @NonNull SeekBar seekbarCenterPic,
            @NonNull SeekBar seekbarInnerBorder, @NonNull TextView tvPromptBorder,
            @NonNull TextView tvPromptPic) {
        // These are reference copies, so each field points at the same view object that sits in
        // the hierarchy, and changes made through a field show on screen.
        this.rootView = rootView;
        this.btnBorder = btnBorder;
        this.btnInnerBorder = btnInnerBorder;
        this.btnPic = btnPic;
        this.btnRed1 = btnRed1;
        this.btnRed2 = btnRed2;
        this.btnRed3 = btnRed3;
        this.btnRed4 = btnRed4;
        this.llInnerBorder = llInnerBorder;
        this.llInnerPic = llInnerPic;
        this.llPic = llPic;
        this.seekbarCenterPic = seekbarCenterPic;
        this.seekbarInnerBorder = seekbarInnerBorder;
        this.tvPromptBorder = tvPromptBorder;
        this.tvPromptPic = tvPromptPic;
    }

    /**
     * Narrows the ViewBinding return type from View to ScrollView, so callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller gets back a detached root to
     * place itself.
     */
    @NonNull
    public static FragmentEnterpriseOfficialSealCommonBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnterpriseOfficialSealCommonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the inflater returns the new root rather than the
        // parent. A non-null parent still supplies the root's layout params, and attaching is done
        // by hand below.
        View root = inflater.inflate(R.layout.fragment_enterprise_official_seal_common, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so an inflated layout that lacks an id fails the same
        // way as a view passed straight to bind.
        return bind(root);
    }

    /**
     * Takes a view already inflated from this layout. The lookups run in field order and stop at
     * the first miss.
     */
    @NonNull
    public static FragmentEnterpriseOfficialSealCommonBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The labeled block gives every failure one exit. A null lookup breaks out with id still
        // holding the id just tried, and only full success reaches the return inside the block.
        missingId: {
            id = R.id.btn_border;
            Button btnBorder = ViewBindings.findChildViewById(rootView, id);
            if (btnBorder == null) {
                break missingId;
            }

            // Example: if btn_border is found but btn_inner_border is not, id equals
            // R.id.btn_inner_border at the break. The exception then names that id, and btn_pic
            // and the later ids are never searched.
            id = R.id.btn_inner_border;
            Button btnInnerBorder = ViewBindings.findChildViewById(rootView, id);
            if (btnInnerBorder == null) {
                break missingId;
            }

            id = R.id.btn_pic;
            Button btnPic = ViewBindings.findChildViewById(rootView, id);
            if (btnPic == null) {
                break missingId;
            }

            id = R.id.btn_red1;
            ImageButton btnRed1 = ViewBindings.findChildViewById(rootView, id);
            if (btnRed1 == null) {
                break missingId;
            }

            id = R.id.btn_red2;
            ImageButton btnRed2 = ViewBindings.findChildViewById(rootView, id);
            if (btnRed2 == null) {
                break missingId;
            }

            id = R.id.btn_red3;
            ImageButton btnRed3 = ViewBindings.findChildViewById(rootView, id);
            if (btnRed3 == null) {
                break missingId;
            }

            id = R.id.btn_red4;
            ImageButton btnRed4 = ViewBindings.findChildViewById(rootView, id);
            if (btnRed4 == null) {
                break missingId;
            }

            id = R.id.ll_inner_border;
            LinearLayout llInnerBorder = ViewBindings.findChildViewById(rootView, id);
            if (llInnerBorder == null) {
                break missingId;
            }

            id = R.id.ll_inner_pic;
            LinearLayout llInnerPic = ViewBindings.findChildViewById(rootView, id);
            if (llInnerPic == null) {
                break missingId;
            }

            id = R.id.ll_pic;
            LinearLayout llPic = ViewBindings.findChildViewById(rootView, id);
            if (llPic == null) {
                break missingId;
            }

            id = R.id.seekbar_center_pic;
            SeekBar seekbarCenterPic = ViewBindings.findChildViewById(rootView, id);
            if (seekbarCenterPic == null) {
                break missingId;
            }

            id = R.id.seekbar_inner_border;
            SeekBar seekbarInnerBorder = ViewBindings.findChildViewById(rootView, id);
            if (seekbarInnerBorder == null) {
                break missingId;
            }

            id = R.id.tv_prompt_border;
            TextView tvPromptBorder = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptBorder == null) {
                break missingId;
            }

            id = R.id.tv_prompt_pic;
            TextView tvPromptPic = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptPic == null) {
                break missingId;
            }

            // The cast runs only after all lookups succeeded, so a root that is not a ScrollView
            // fails here with ClassCastException instead of the missing-view error.
            return new FragmentEnterpriseOfficialSealCommonBinding((ScrollView) rootView, btnBorder,
                    btnInnerBorder, btnPic, btnRed1, btnRed2, btnRed3, btnRed4, llInnerBorder,
                    llInnerPic, llPic, seekbarCenterPic, seekbarInnerBorder, tvPromptBorder,
                    tvPromptPic);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // is readable instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // On this path bind returns nothing, so no partly filled binding ever reaches the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
