/*
 * Binds the fragment_enterprise_square_seal_common layout to its ScrollView root and seven
 * required children: four ImageButtons, one Button, one SeekBar and one Switch. Both inflate
 * overloads inflate without attaching, attach only on request, and then call bind. bind looks up
 * each child by id in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. Otherwise it returns a binding whose fields are all non-null.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class FragmentEnterpriseSquareSealCommonBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot after bind casts it to ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageButton btnRed1;

    @NonNull
    public final ImageButton btnRed2;

    @NonNull
    public final ImageButton btnRed3;

    @NonNull
    public final ImageButton btnRed4;

    @NonNull
    public final Button btnStyle;

    @NonNull
    public final SeekBar seekbarBorder;

    @NonNull
    public final Switch switchYy;

    /**
     * Called only by bind once every lookup succeeded. Four parameters share the ImageButton type,
     * so their order must match the call in bind, because a swap would still compile.
     */
    private FragmentEnterpriseSquareSealCommonBinding(@NonNull ScrollView rootView,
            @NonNull ImageButton btnRed1, @NonNull ImageButton btnRed2,
            @NonNull ImageButton btnRed3, @NonNull ImageButton btnRed4,
            @NonNull Button btnStyle, @NonNull SeekBar seekbarBorder,
            @NonNull Switch switchYy) {
        this.rootView = rootView;
        this.btnRed1 = btnRed1;
        this.btnRed2 = btnRed2;
        this.btnRed3 = btnRed3;
        this.btnRed4 = btnRed4;
        this.btnStyle = btnStyle;
        this.seekbarBorder = seekbarBorder;
        this.switchYy = switchYy;
    }

    /**
     * The ScrollView return type narrows ViewBinding's View, so no cast is needed at the call
     * site.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEnterpriseSquareSealCommonBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, giving a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnterpriseSquareSealCommonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the root itself. Any attaching happens through
        // addView below, with the parent's layout params already applied.
        View root = inflater.inflate(R.layout.fragment_enterprise_square_seal_common, parent, false);
        // A true attachToParent with a null parent would throw here, so the two arguments must
        // agree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEnterpriseSquareSealCommonBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Each null result breaks out with id still naming the lookup that failed. Only when all
        // seven succeed is the return reached.
        missingId: {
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

            // Example: with all four btn_red views present but btn_style missing, the break occurs
            // here, the message names btn_style, and seekbar_border and switch_yy are never
            // searched.
            id = R.id.btn_style;
            Button btnStyle = ViewBindings.findChildViewById(rootView, id);
            if (btnStyle == null) {
                break missingId;
            }

            id = R.id.seekbar_border;
            SeekBar seekbarBorder = ViewBindings.findChildViewById(rootView, id);
            if (seekbarBorder == null) {
                break missingId;
            }

            id = R.id.switch_yy;
            Switch switchYy = ViewBindings.findChildViewById(rootView, id);
            if (switchYy == null) {
                break missingId;
            }

            // The cast to ScrollView happens only after all lookups pass. A root of another type
            // throws ClassCastException at this point.
            return new FragmentEnterpriseSquareSealCommonBinding((ScrollView) rootView,
                    btnRed1, btnRed2, btnRed3, btnRed4, btnStyle, seekbarBorder, switchYy);
        }
        // Converts the numeric id to its full resource name so the error message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
