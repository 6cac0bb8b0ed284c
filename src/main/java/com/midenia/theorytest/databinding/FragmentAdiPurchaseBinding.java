/*
 * Binds the fragment_adi_purchase layout. inflate builds the tree, and bind looks up the eleven
 * required children by ID and passes them, with the root RelativeLayout, to the private
 * constructor. A failed lookup stops at the first missing ID and throws, so a returned binding
 * always has every field set. The references are final and never change after construction.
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

/**
 * The root is held only in the private rootView field and is reached through getRoot; there is no
 * public root field.
 */
public final class FragmentAdiPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView adiPurchaseDesc1;

  @NonNull
  public final CustomTextView adiPurchaseDesc2;

  @NonNull
  public final CustomTextView adiPurchaseDesc3;

  @NonNull
  public final CustomTextView cancelFreeAnytime1;

  @NonNull
  public final CustomTextView cancelFreeAnytime2;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final CustomTextView needHelpText;

  @NonNull
  public final CustomTextView priceText;

  @NonNull
  public final CustomButton purchaseButton;

  /**
   * The field is typed CustomTextView, not CustomButton, so bind expects a text view under
   * restore_button whatever its name suggests.
   */
  @NonNull
  public final CustomTextView restoreButton;

  @NonNull
  public final LinearLayout screenWait;

  /**
   * The constructor is private and is only reached from bind once all lookups are non-null; it
   * does no checking itself.
   */
  private FragmentAdiPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView adiPurchaseDesc1, @NonNull CustomTextView adiPurchaseDesc2,
      @NonNull CustomTextView adiPurchaseDesc3, @NonNull CustomTextView cancelFreeAnytime1,
      @NonNull CustomTextView cancelFreeAnytime2, @NonNull HeaderView header,
      @NonNull CustomTextView needHelpText, @NonNull CustomTextView priceText,
      @NonNull CustomButton purchaseButton, @NonNull CustomTextView restoreButton,
      @NonNull LinearLayout screenWait) {
    this.rootView = rootView;
    this.adiPurchaseDesc1 = adiPurchaseDesc1;
    this.adiPurchaseDesc2 = adiPurchaseDesc2;
    this.adiPurchaseDesc3 = adiPurchaseDesc3;
    this.cancelFreeAnytime1 = cancelFreeAnytime1;
    this.cancelFreeAnytime2 = cancelFreeAnytime2;
    this.header = header;
    this.needHelpText = needHelpText;
    this.priceText = priceText;
    this.purchaseButton = purchaseButton;
    this.restoreButton = restoreButton;
    this.screenWait = screenWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdiPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdiPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies LayoutParams and the inflated root
    // itself is what gets bound.
    View root = inflater.inflate(R.layout.fragment_adi_purchase, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to RelativeLayout only in the return statement, after all the lookups. A root
   * of the wrong class therefore shows up as a ClassCastException only when every child was found.
   */
  @NonNull
  public static FragmentAdiPurchaseBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    // Each failed lookup breaks to the throw after this block, with id left at the ID that was not
    // found. Success returns from inside the block.
    missingId: {
      id = R.id.adi_purchase_desc_1;
      CustomTextView adiPurchaseDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (adiPurchaseDesc1 == null) {
        break missingId;
      }

      id = R.id.adi_purchase_desc_2;
      CustomTextView adiPurchaseDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (adiPurchaseDesc2 == null) {
        break missingId;
      }

      id = R.id.adi_purchase_desc_3;
      CustomTextView adiPurchaseDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (adiPurchaseDesc3 == null) {
        break missingId;
      }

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

      // The layout's header must be a HeaderView. The ID is searched only within this tree, so
      // another layout reusing R.id.header cannot interfere.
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

      // The argument order must match the constructor's parameter order, because several
      // neighbouring parameters share the CustomTextView type and a swap would still compile.
      return new FragmentAdiPurchaseBinding((RelativeLayout) rootView, adiPurchaseDesc1,
          adiPurchaseDesc2, adiPurchaseDesc3, cancelFreeAnytime1, cancelFreeAnytime2, header,
          needHelpText, priceText, purchaseButton, restoreButton, screenWait);
    }
    // Runs only after a break. The numeric id is turned into its resource name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
