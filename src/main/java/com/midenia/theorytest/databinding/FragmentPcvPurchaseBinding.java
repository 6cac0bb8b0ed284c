/*
 * Holds direct references to the views of the fragment_pcv_purchase layout: a RelativeLayout root
 * plus ten child views found by id. Callers either inflate the layout with one of the inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up every id in a fixed order, then either builds the binding in one step or throws on the first
 * id it cannot find. Because of this, a finished instance never holds a null view. All fields are
 * final and set once, so the binding stays tied to the one view tree it was built from.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class FragmentPcvPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancelFreeAnytime1;

  @NonNull
  public final CustomTextView cancelFreeAnytime2;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final CustomTextView needHelpText;

  @NonNull
  public final CustomTextView pcvPurchaseDesc1;

  @NonNull
  public final CustomTextView pcvPurchaseDesc2;

  @NonNull
  public final CustomTextView pcvPurchaseDesc3;

  @NonNull
  public final CustomTextView priceText;

  @NonNull
  public final CustomButton purchaseButton;

  /**
   * Typed as CustomTextView here, while UpgradeHptFragmentBinding types the view with the same
   * restore_button id as BuyItem, so code shared between the screens cannot assume one type.
   */
  @NonNull
  public final CustomTextView restoreButton;

  @NonNull
  public final LinearLayout screenWait;

  /**
   * Private, so bind is the only way to get an instance; the views arrive already checked for null
   * and are stored as they are.
   */
  private FragmentPcvPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView cancelFreeAnytime1, @NonNull CustomTextView cancelFreeAnytime2,
      @NonNull HeaderView header, @NonNull CustomTextView needHelpText,
      @NonNull CustomTextView pcvPurchaseDesc1, @NonNull CustomTextView pcvPurchaseDesc2,
      @NonNull CustomTextView pcvPurchaseDesc3, @NonNull CustomTextView priceText,
      @NonNull CustomButton purchaseButton, @NonNull CustomTextView restoreButton,
      @NonNull LinearLayout screenWait) {
    this.rootView = rootView;
    this.cancelFreeAnytime1 = cancelFreeAnytime1;
    this.cancelFreeAnytime2 = cancelFreeAnytime2;
    this.header = header;
    this.needHelpText = needHelpText;
    this.pcvPurchaseDesc1 = pcvPurchaseDesc1;
    this.pcvPurchaseDesc2 = pcvPurchaseDesc2;
    this.pcvPurchaseDesc3 = pcvPurchaseDesc3;
    this.priceText = priceText;
    this.purchaseButton = purchaseButton;
    this.restoreButton = restoreButton;
    this.screenWait = screenWait;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers get the root without
   * a cast; it is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, and the root stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentPcvPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPcvPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the returned view is the layout's own root and not the
    // parent, which bind needs. A non-null parent still lets the inflater give the root suitable
    // layout params.
    View root = inflater.inflate(R.layout.fragment_pcv_purchase, parent, false);
    // Attaching is done here by hand; attachToParent true with a null parent throws
    // NullPointerException at addView, so a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated copy of the layout; it fails with NullPointerException if a
   * required id is absent, or with ClassCastException if all ids are found but the root is not a
   * RelativeLayout.
   */
  @NonNull
  public static FragmentPcvPurchaseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it holding exactly the failed id. The
      // lookups run in alphabetical order of id name, so if both price_text and screen_wait are
      // absent, only price_text is reported.
      id = R.id.cancel_free_anytime_1;
      CustomTextView cancelFreeAnytime1 = ViewBindings.findChildViewById(rootView, id);
      if (cancelFreeAnytime1 == null) {
        break missingId;
      }

      id = R.id.cancel_free_anytime_2;
      CustomTextView cancelFreeAnytime2 = ViewBindings.findChildViewById(rootView, id);
      if (cancelFreeAnytime2 == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.need_help_text;
      CustomTextView needHelpText = ViewBindings.findChildViewById(rootView, id);
      if (needHelpText == null) {
        break missingId;
      }

      id = R.id.pcv_purchase_desc_1;
      CustomTextView pcvPurchaseDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (pcvPurchaseDesc1 == null) {
        break missingId;
      }

      id = R.id.pcv_purchase_desc_2;
      CustomTextView pcvPurchaseDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (pcvPurchaseDesc2 == null) {
        break missingId;
      }

      id = R.id.pcv_purchase_desc_3;
      CustomTextView pcvPurchaseDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (pcvPurchaseDesc3 == null) {
        break missingId;
      }

      id = R.id.price_text;
      CustomTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      CustomButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.restore_button;
      CustomTextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.screen_wait;
      LinearLayout screenWait = ViewBindings.findChildViewById(rootView, id);
      if (screenWait == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast is the single place the root's type is
      // checked.
      return new FragmentPcvPurchaseBinding((RelativeLayout) rootView, cancelFreeAnytime1,
          cancelFreeAnytime2, header, needHelpText, pcvPurchaseDesc1, pcvPurchaseDesc2,
          pcvPurchaseDesc3, priceText, purchaseButton, restoreButton, screenWait);
    }
    // Turns the numeric id into a readable name of the form package:type/entry, so the message
    // ends in something like id/price_text rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
