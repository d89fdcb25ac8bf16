/*
 * Binds the fragment_enterprise_square_seal_font layout to its ScrollView root and five required
 * children: a Button, an ImageButton, an EditText, a SeekBar and a Switch. inflate inflates
 * without attaching, adds the root to the parent only when asked, and then calls bind. bind finds
 * each child by id in field order and builds the binding only if all five exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentEnterpriseSquareSealFontBinding implements ViewBinding {
    /**
     * Returned by getRoot. The five public fields are views found beneath it.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnFont;

    @NonNull
    public final ImageButton btnOk;

    @NonNull
    public final EditText edtContent;

    @NonNull
    public final SeekBar seekbarMargin;

    @NonNull
    public final Switch switchBold;

    /**
     * Private, so only bind creates instances, and only after all five lookups returned views.
     */
    private FragmentEnterpriseSquareSealFontBinding(@NonNull ScrollView rootView,
            @NonNull Button btnFont, @NonNull ImageButton btnOk, @NonNull EditText edtContent,
            @NonNull SeekBar seekbarMargin, @NonNull Switch switchBold) {
        this.rootView = rootView;
        this.btnFont = btnFont;
        this.btnOk = btnOk;
        this.edtContent = edtContent;
        this.seekbarMargin = seekbarMargin;
        this.switchBold = switchBold;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Returns a root with no parent and leaves attaching to the caller.
     */
    @NonNull
    public static FragmentEnterpriseSquareSealFontBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnterpriseSquareSealFontBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the root rather than the parent, and
        // bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_enterprise_square_seal_font, parent, false);
        // When attaching, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEnterpriseSquareSealFontBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A failed lookup exits this block with id left on the missing view's id, and the code
        // after the block turns it into the exception.
        missingId: {
            // Order matters for the message. If btn_font and switch_bold are both missing, only
            // btn_font is reported, because the search stops at the first miss.
            id = R.id.btn_font;
            Button btnFont = ViewBindings.findChildViewById(rootView, id);
            if (btnFont == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            ImageButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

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

            id = R.id.switch_bold;
            Switch switchBold = ViewBindings.findChildViewById(rootView, id);
            if (switchBold == null) {
                break missingId;
            }

            // Runs only when all five views exist. The root must also be a ScrollView, or this
            // cast throws ClassCastException.
            return new FragmentEnterpriseSquareSealFontBinding((ScrollView) rootView, btnFont,
                    btnOk, edtContent, seekbarMargin, switchBold);
        }
        // Looks up the failing id's full resource name on the root's Resources for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
