/*
 * Binds the fragment_enterprise_seal_font layout: the ScrollView root, one ImageButton, one
 * EditText, four SeekBars and a Switch. inflate creates the view tree and defers to bind. bind
 * finds each of the seven children by id in field order and builds the binding only when all seven
 * exist; the first missing id produces a NullPointerException naming it.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class FragmentEnterpriseSealFontBinding implements ViewBinding {
    /**
     * Returned by getRoot. The other seven fields are its descendants, found by id in bind.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageButton btnOk;

    @NonNull
    public final EditText edtContent;

    @NonNull
    public final SeekBar seekbarMargin;

    @NonNull
    public final SeekBar seekbarScale;

    @NonNull
    public final SeekBar seekbarSize;

    @NonNull
    public final SeekBar seekbarSpace;

    @NonNull
    public final Switch switchBold;

    /**
     * Private, so every instance comes from bind with all seven views already checked for null.
     */
    private FragmentEnterpriseSealFontBinding(@NonNull ScrollView rootView,
            @NonNull ImageButton btnOk, @NonNull EditText edtContent,
            @NonNull SeekBar seekbarMargin, @NonNull SeekBar seekbarScale,
            @NonNull SeekBar seekbarSize, @NonNull SeekBar seekbarSpace,
            @NonNull Switch switchBold) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.edtContent = edtContent;
        this.seekbarMargin = seekbarMargin;
        this.seekbarScale = seekbarScale;
        this.seekbarSize = seekbarSize;
        this.seekbarSpace = seekbarSpace;
        this.switchBold = switchBold;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Gives a detached root with no parent to supply layout params, so placing it is left to the
     * caller.
     */
    @NonNull
    public static FragmentEnterpriseSealFontBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnterpriseSealFontBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it always returns the layout root, which is what bind
        // expects to receive.
        View root = inflater.inflate(R.layout.fragment_enterprise_seal_font, parent, false);
        // With attachToParent true, parent must be non-null or this line throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEnterpriseSealFontBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Every failed lookup leaves this block with id set to the id that failed, and the throw
        // below reports it.
        missingId: {
            id = R.id.btn_ok;
            ImageButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            // Example: if btn_ok is present and edt_content is absent, the break happens here and
            // the message names edt_content.
            id = R.id.edt_content;
            EditText edtContent = ViewBindings.findChildViewById(rootView, id);
            if (edtContent == null) {
                break missingId;
            }

            id = R.id.seekbar_margin;
            SeekBar seekbarMargin = ViewBindings.findChildViewById(rootView, id);
            if (seekbarMargin == null) {
                break missingId;
            }

            id = R.id.seekbar_scale;
            SeekBar seekbarScale = ViewBindings.findChildViewById(rootView, id);
            if (seekbarScale == null) {
                break missingId;
            }

            id = R.id.seekbar_size;
            SeekBar seekbarSize = ViewBindings.findChildViewById(rootView, id);
            if (seekbarSize == null) {
                break missingId;
            }

            id = R.id.seekbar_space;
            SeekBar seekbarSpace = ViewBindings.findChildViewById(rootView, id);
            if (seekbarSpace == null) {
                break missingId;
            }

            id = R.id.switch_bold;
            Switch switchBold = ViewBindings.findChildViewById(rootView, id);
            if (switchBold == null) {
                break missingId;
            }

            // Reached only when all seven views were found. The root must also be a ScrollView, or
            // this cast throws ClassCastException.
            return new FragmentEnterpriseSealFontBinding((ScrollView) rootView, btnOk, edtContent,
                    seekbarMargin, seekbarScale, seekbarSize, seekbarSpace, switchBold);
        }
        // The resource name is read from the root's Resources, so the message shows the full id
        // name rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
