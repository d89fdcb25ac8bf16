/*
 * Binds the fragment_enterprise_oval_seal_common layout to sixteen typed fields, all required.
 * Either inflate method inflates the layout, attaches the root to a parent only when asked, and
 * then delegates to bind. bind searches for each id in a fixed order, collects the views, and
 * passes them, with the root cast to ScrollView, to the private constructor. If any id is absent,
 * no binding is created and bind throws a NullPointerException naming the first absent id.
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

public final class FragmentEnterpriseOvalSealCommonBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot. It is the same view given to bind, cast to
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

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
    public final LinearLayout llPic;

    /**
     * llVip and llXg are required like every other field. A layout lacking either id cannot be
     * bound at all.
     */
    @NonNull
    public final LinearLayout llVip;

    @NonNull
    public final LinearLayout llXg;

    /**
     * Six SeekBars are bound here. Each is only a reference to the widget, and its range and
     * progress come from the layout and from whatever code uses this binding.
     */
    @NonNull
    public final SeekBar seekbarAlpha;

    @NonNull
    public final SeekBar seekbarBorder;

    @NonNull
    public final SeekBar seekbarInk;

    @NonNull
    public final SeekBar seekbarInnerBorder;

    @NonNull
    public final SeekBar seekbarNoise;

    @NonNull
    public final SeekBar seekbarPic;

    @NonNull
    public final TextView tvPrompt;

    /**
     * Reachable only from bind, and only after all sixteen views were found. The parameter order
     * must match the argument order in bind's return statement, because several parameters share a
     * type and a swap would still compile.
     */
    private FragmentEnterpriseOvalSealCommonBinding(@NonNull ScrollView rootView,
            @NonNull Button btnPic, @NonNull ImageButton btnRed1, @NonNull ImageButton btnRed2,
            @NonNull ImageButton btnRed3, @NonNull ImageButton btnRed4,
            @NonNull LinearLayout llInnerBorder, @NonNull LinearLayout llPic,
            @NonNull LinearLayout llVip, @NonNull LinearLayout llXg, @NonNull SeekBar seekbarAlpha,
            @NonNull SeekBar seekbarBorder, @NonNull SeekBar seekbarInk,
            @NonNull SeekBar seekbarInnerBorder, @NonNull SeekBar seekbarNoise,
            @NonNull SeekBar seekbarPic, @NonNull TextView tvPrompt) {
        // Plain field stores. The views are neither copied nor checked again here, because bind
        // has already rejected null.
        this.rootView = rootView;
        this.btnPic = btnPic;
        this.btnRed1 = btnRed1;
        this.btnRed2 = btnRed2;
        this.btnRed3 = btnRed3;
        this.btnRed4 = btnRed4;
        this.llInnerBorder = llInnerBorder;
        this.llPic = llPic;
        this.llVip = llVip;
        this.llXg = llXg;
        this.seekbarAlpha = seekbarAlpha;
        this.seekbarBorder = seekbarBorder;
        this.seekbarInk = seekbarInk;
        this.seekbarInnerBorder = seekbarInnerBorder;
        this.seekbarNoise = seekbarNoise;
        this.seekbarPic = seekbarPic;
        this.tvPrompt = tvPrompt;
    }

    /**
     * Returns the ScrollView stored at construction, typed more narrowly than ViewBinding's View.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root comes back detached. Passing true here would
     * fail, since the parent is null.
     */
    @NonNull
    public static FragmentEnterpriseOvalSealCommonBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnterpriseOvalSealCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater call so that the value returned is always the
        // inflated root, whatever attachToParent says. The parent, when given, still supplies the
        // root's layout params.
        View root = inflater.inflate(R.layout.fragment_enterprise_oval_seal_common, parent, false);
        // Precondition: a true attachToParent needs a non-null parent for this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry the sixteen ids, whether it came from inflate or
     * was inflated elsewhere.
     */
    @NonNull
    public static FragmentEnterpriseOvalSealCommonBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Breaking out of this block skips the return and lands on the throw, with id left at the
        // lookup that failed.
        missingId: {
            // Lookup order decides which id the exception reports. Example: if both ll_vip and
            // seekbar_noise are missing, the break happens at ll_vip, so only that id is named.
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

            id = R.id.ll_pic;
            LinearLayout llPic = ViewBindings.findChildViewById(rootView, id);
            if (llPic == null) {
                break missingId;
            }

            id = R.id.ll_vip;
            LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
            if (llVip == null) {
                break missingId;
            }

            id = R.id.ll_xg;
            LinearLayout llXg = ViewBindings.findChildViewById(rootView, id);
            if (llXg == null) {
                break missingId;
            }

            id = R.id.seekbar_alpha;
            SeekBar seekbarAlpha = ViewBindings.findChildViewById(rootView, id);
            if (seekbarAlpha == null) {
                break missingId;
            }

            id = R.id.seekbar_border;
            SeekBar seekbarBorder = ViewBindings.findChildViewById(rootView, id);
            if (seekbarBorder == null) {
                break missingId;
            }

            id = R.id.seekbar_ink;
            SeekBar seekbarInk = ViewBindings.findChildViewById(rootView, id);
            if (seekbarInk == null) {
                break missingId;
            }

            id = R.id.seekbar_inner_border;
            SeekBar seekbarInnerBorder = ViewBindings.findChildViewById(rootView, id);
            if (seekbarInnerBorder == null) {
                break missingId;
            }

            id = R.id.seekbar_noise;
            SeekBar seekbarNoise = ViewBindings.findChildViewById(rootView, id);
            if (seekbarNoise == null) {
                break missingId;
            }

            id = R.id.seekbar_pic;
            SeekBar seekbarPic = ViewBindings.findChildViewById(rootView, id);
            if (seekbarPic == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            // The ScrollView cast is the last check. A root of another type passes every lookup
            // and then throws ClassCastException here.
            return new FragmentEnterpriseOvalSealCommonBinding((ScrollView) rootView, btnPic,
                    btnRed1, btnRed2, btnRed3, btnRed4, llInnerBorder, llPic, llVip, llXg,
                    seekbarAlpha, seekbarBorder, seekbarInk, seekbarInnerBorder, seekbarNoise,
                    seekbarPic, tvPrompt);
        }
        // Resolves the failing int id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The unchecked exception carries the resolved name, so a mismatch between layout and
        // binding shows which id is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
