/*
 * Wraps the layout R.layout.fragment_dz_common_font in an object holding typed, non-null
 * references to its root ScrollView and twenty-two child widgets: buttons, an edit field, linear
 * layouts, seek bars, switches and a prompt text. Callers get an instance from inflate, which
 * builds the view tree and hands it to bind, or call bind directly on a tree that is already
 * inflated. bind looks up every required ID in a fixed order and either returns a fully populated
 * instance or throws. The fields are final, so an instance keeps pointing at the same views for
 * its whole life.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class FragmentDzCommonFontBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to ScrollView, so a
   * root of another type fails with ClassCastException, and only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnFont;

  @NonNull
  public final ImageButton btnOk;

  @NonNull
  public final ImageButton btnRed1;

  @NonNull
  public final ImageButton btnRed2;

  @NonNull
  public final ImageButton btnRed3;

  @NonNull
  public final ImageButton btnRed4;

  @NonNull
  public final ImageButton btnRed8;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final LinearLayout llR;

  @NonNull
  public final LinearLayout llScale;

  @NonNull
  public final LinearLayout llX;

  @NonNull
  public final LinearLayout llY;

  @NonNull
  public final SeekBar seekbarAlpha;

  @NonNull
  public final SeekBar seekbarR;

  @NonNull
  public final SeekBar seekbarScale;

  @NonNull
  public final SeekBar seekbarSize;

  @NonNull
  public final SeekBar seekbarSpace;

  @NonNull
  public final SeekBar seekbarX;

  @NonNull
  public final SeekBar seekbarY;

  @NonNull
  public final Switch switchBold;

  @NonNull
  public final Switch switchHollow;

  @NonNull
  public final TextView tvPrompt;

  private FragmentDzCommonFontBinding(@NonNull ScrollView rootView, @NonNull Button btnFont,
      @NonNull ImageButton btnOk, @NonNull ImageButton btnRed1, @NonNull ImageButton btnRed2,
      @NonNull ImageButton btnRed3, @NonNull ImageButton btnRed4, @NonNull ImageButton btnRed8,
      @NonNull EditText edtContent, @NonNull LinearLayout llR, @NonNull LinearLayout llScale,
      @NonNull LinearLayout llX, @NonNull LinearLayout llY, @NonNull SeekBar seekbarAlpha,
      @NonNull SeekBar seekbarR, @NonNull SeekBar seekbarScale, @NonNull SeekBar seekbarSize,
      @NonNull SeekBar seekbarSpace, @NonNull SeekBar seekbarX, @NonNull SeekBar seekbarY,
      @NonNull Switch switchBold, @NonNull Switch switchHollow, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.btnFont = btnFont;
    this.btnOk = btnOk;
    this.btnRed1 = btnRed1;
    this.btnRed2 = btnRed2;
    this.btnRed3 = btnRed3;
    this.btnRed4 = btnRed4;
    this.btnRed8 = btnRed8;
    this.edtContent = edtContent;
    this.llR = llR;
    this.llScale = llScale;
    this.llX = llX;
    this.llY = llY;
    this.seekbarAlpha = seekbarAlpha;
    this.seekbarR = seekbarR;
    this.seekbarScale = seekbarScale;
    this.seekbarSize = seekbarSize;
    this.seekbarSpace = seekbarSpace;
    this.seekbarX = seekbarX;
    this.seekbarY = seekbarY;
    this.switchBold = switchBold;
    this.switchHollow = switchHollow;
    this.tvPrompt = tvPrompt;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can use scrolling methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with a null parent, LayoutInflater does not
   * apply the layout root's own layout_ attributes, so whoever adds this root to a container
   * supplies its layout parameters.
   */
  @NonNull
  public static FragmentDzCommonFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is passed to the inflater as false even when attachToParent is true, because
   * LayoutInflater returns the parent instead of the new view when it attaches, and bind needs the
   * layout's own root. parent is still passed so that layout parameters for the root are generated
   * from it. Attaching is then done by hand, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentDzCommonFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dz_common_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView for each required child by ID, in the order of the statements below,
   * and stops at the first one that is absent. The exception names only that first ID, even if
   * later ones are missing too. For example, if btn_ok and seekbar_x are both absent, the message
   * names btn_ok and seekbar_x is never searched.
   */
  @NonNull
  public static FragmentDzCommonFontBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID it
    // searched for. That skips the constructor call and reaches the throw below; the block returns
    // only when all twenty-two views are found.
    missingId: {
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

      id = R.id.btn_red8;
      ImageButton btnRed8 = ViewBindings.findChildViewById(rootView, id);
      if (btnRed8 == null) {
        break missingId;
      }

      id = R.id.edt_content;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.ll_r;
      LinearLayout llR = ViewBindings.findChildViewById(rootView, id);
      if (llR == null) {
        break missingId;
      }

      id = R.id.ll_scale;
      LinearLayout llScale = ViewBindings.findChildViewById(rootView, id);
      if (llScale == null) {
        break missingId;
      }

      id = R.id.ll_x;
      LinearLayout llX = ViewBindings.findChildViewById(rootView, id);
      if (llX == null) {
        break missingId;
      }

      id = R.id.ll_y;
      LinearLayout llY = ViewBindings.findChildViewById(rootView, id);
      if (llY == null) {
        break missingId;
      }

      id = R.id.seekbar_alpha;
      SeekBar seekbarAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAlpha == null) {
        break missingId;
      }

      id = R.id.seekbar_r;
      SeekBar seekbarR = ViewBindings.findChildViewById(rootView, id);
      if (seekbarR == null) {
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

      id = R.id.seekbar_x;
      SeekBar seekbarX = ViewBindings.findChildViewById(rootView, id);
      if (seekbarX == null) {
        break missingId;
      }

      id = R.id.seekbar_y;
      SeekBar seekbarY = ViewBindings.findChildViewById(rootView, id);
      if (seekbarY == null) {
        break missingId;
      }

      id = R.id.switch_bold;
      Switch switchBold = ViewBindings.findChildViewById(rootView, id);
      if (switchBold == null) {
        break missingId;
      }

      id = R.id.switch_hollow;
      Switch switchHollow = ViewBindings.findChildViewById(rootView, id);
      if (switchHollow == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The cast happens only here, after all children are found; a root whose class is not
      // ScrollView throws ClassCastException instead of the missing-view exception.
      return new FragmentDzCommonFontBinding((ScrollView) rootView, btnFont, btnOk, btnRed1,
          btnRed2, btnRed3, btnRed4, btnRed8, edtContent, llR, llScale, llX, llY, seekbarAlpha,
          seekbarR, seekbarScale, seekbarSize, seekbarSpace, seekbarX, seekbarY, switchBold,
          switchHollow, tvPrompt);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    // This line runs only after a break, because the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
