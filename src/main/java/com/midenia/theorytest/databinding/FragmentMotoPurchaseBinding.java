/*
 * Exposes the views of the fragment_moto_purchase layout as final fields under a RelativeLayout
 * root: a HeaderView, a CustomButton, eight CustomTextViews and a LinearLayout wait screen.
 * inflate turns the layout into a view tree and passes the root to bind. bind resolves each child
 * by id in a fixed order and either builds the binding with all eleven or throws naming the first
 * one absent. The fields are assigned once and never change, so the binding stays tied to the one
 * view tree it was built from.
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

public final class FragmentMotoPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancelFreeAnytime1;

  @NonNull
  public final CustomTextView cancelFreeAnytime2;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final CustomTextView motoPurchaseDesc1;

  @NonNull
  public final CustomTextView motoPurchaseDesc2;

  @NonNull
  public final CustomTextView motoPurchaseDesc3;

  @NonNull
  public final CustomTextView needHelpText;

  @NonNull
  public final CustomTextView priceText;

  @NonNull
  public final CustomButton purchaseButton;

  /**
   * Typed CustomTextView, not CustomButton, so only text-view API is available through this field.
   */
  @NonNull
  public final CustomTextView restoreButton;

  @NonNull
  public final LinearLayout screenWait;

  private FragmentMotoPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView cancelFreeAnytime1, @NonNull CustomTextView cancelFreeAnytime2,
      @NonNull HeaderView header, @NonNull CustomTextView motoPurchaseDesc1,
      @NonNull CustomTextView motoPurchaseDesc2, @NonNull CustomTextView motoPurchaseDesc3,
      @NonNull CustomTextView needHelpText, @NonNull CustomTextView priceText,
      @NonNull CustomButton purchaseButton, @NonNull CustomTextView restoreButton,
      @NonNull LinearLayout screenWait) {
    this.rootView = rootView;
    this.cancelFreeAnytime1 = cancelFreeAnytime1;
    this.cancelFreeAnytime2 = cancelFreeAnytime2;
    this.header = header;
    this.motoPurchaseDesc1 = motoPurchaseDesc1;
    this.motoPurchaseDesc2 = motoPurchaseDesc2;
    this.motoPurchaseDesc3 = motoPurchaseDesc3;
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
  public static FragmentMotoPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout attributes get no LayoutParams, and the returned
    // view is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMotoPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than parent.
    // Attaching afterwards keeps that root for bind, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_moto_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMotoPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id is reassigned before each one. When a lookup returns null,
    // the break leaves id on that view, so only the first missing view is reported even if several
    // are absent.
    missingId: {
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
      // header is a HeaderView from another package. If the view under this id has a different
      // class, the assignment's cast throws ClassCastException rather than breaking to the
      // missing-id path.
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.moto_purchase_desc_1;
      CustomTextView motoPurchaseDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (motoPurchaseDesc1 == null) {
        break missingId;
      }

      id = R.id.moto_purchase_desc_2;
      CustomTextView motoPurchaseDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (motoPurchaseDesc2 == null) {
        break missingId;
      }

      id = R.id.moto_purchase_desc_3;
      CustomTextView motoPurchaseDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (motoPurchaseDesc3 == null) {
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

      // Reached only when all eleven lookups succeed. The RelativeLayout cast assumes the view
      // passed to bind is this layout's root.
      return new FragmentMotoPurchaseBinding((RelativeLayout) rootView, cancelFreeAnytime1,
          cancelFreeAnytime2, header, motoPurchaseDesc1, motoPurchaseDesc2, motoPurchaseDesc3,
          needHelpText, priceText, purchaseButton, restoreButton, screenWait);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
