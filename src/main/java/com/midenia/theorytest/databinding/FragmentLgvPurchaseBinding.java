/*
 * Holds typed references to every required view of the fragment_lgv_purchase layout, all under a
 * RelativeLayout root: a HeaderView, the purchase CustomButton, three RelativeLayout purchase
 * items with their texts, other CustomTextViews and a LinearLayout wait screen. inflate builds the
 * tree and passes its root to bind, which resolves twenty-four children by id in field order.
 * Either every field is filled and stays fixed for the life of the binding, or construction stops
 * with an exception naming the first id not found.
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

public final class FragmentLgvPurchaseBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so callers reach it only through that method. Its
   * RelativeLayout type comes from the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancelFreeAnytime1;

  @NonNull
  public final CustomTextView cancelFreeAnytime2;

  @NonNull
  public final CustomTextView cpcPart1Desc;

  @NonNull
  public final CustomTextView cpcPart1Title;

  @NonNull
  public final CustomTextView cpcPart2Desc;

  @NonNull
  public final CustomTextView cpcPart2Title;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final CustomTextView needHelpText;

  @NonNull
  public final CustomButton purchaseButton;

  /**
   * purchaseItem1, 2 and 3 are RelativeLayout containers, but their TextN fields are separate
   * lookups made from the root, not from the containers. Each text is therefore found anywhere
   * under the root by its own id.
   */
  @NonNull
  public final RelativeLayout purchaseItem1;

  @NonNull
  public final CustomTextView purchaseItem1Text1;

  @NonNull
  public final CustomTextView purchaseItem1Text2;

  @NonNull
  public final CustomTextView purchaseItem1Text3;

  @NonNull
  public final RelativeLayout purchaseItem2;

  @NonNull
  public final CustomTextView purchaseItem2Text1;

  @NonNull
  public final CustomTextView purchaseItem2Text2;

  @NonNull
  public final CustomTextView purchaseItem2Text3;

  @NonNull
  public final RelativeLayout purchaseItem3;

  /**
   * The third item has Text1 and Text3 only, with no purchaseItem3Text2 field. Code that handles
   * the three items alike has to skip the middle text for this one.
   */
  @NonNull
  public final CustomTextView purchaseItem3Text1;

  @NonNull
  public final CustomTextView purchaseItem3Text3;

  /**
   * Typed CustomTextView, not CustomButton, so only text-view API is reachable through this field.
   */
  @NonNull
  public final CustomTextView restoreButton;

  @NonNull
  public final CustomTextView saveBalloon;

  @NonNull
  public final LinearLayout screenWait;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null. The
   * argument order must match the call in bind, because most parameters share the CustomTextView
   * type and a swap would still compile.
   */
  private FragmentLgvPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView cancelFreeAnytime1, @NonNull CustomTextView cancelFreeAnytime2,
      @NonNull CustomTextView cpcPart1Desc, @NonNull CustomTextView cpcPart1Title,
      @NonNull CustomTextView cpcPart2Desc, @NonNull CustomTextView cpcPart2Title,
      @NonNull CustomTextView description, @NonNull HeaderView header,
      @NonNull CustomTextView needHelpText, @NonNull CustomButton purchaseButton,
      @NonNull RelativeLayout purchaseItem1, @NonNull CustomTextView purchaseItem1Text1,
      @NonNull CustomTextView purchaseItem1Text2, @NonNull CustomTextView purchaseItem1Text3,
      @NonNull RelativeLayout purchaseItem2, @NonNull CustomTextView purchaseItem2Text1,
      @NonNull CustomTextView purchaseItem2Text2, @NonNull CustomTextView purchaseItem2Text3,
      @NonNull RelativeLayout purchaseItem3, @NonNull CustomTextView purchaseItem3Text1,
      @NonNull CustomTextView purchaseItem3Text3, @NonNull CustomTextView restoreButton,
      @NonNull CustomTextView saveBalloon, @NonNull LinearLayout screenWait) {
    this.rootView = rootView;
    this.cancelFreeAnytime1 = cancelFreeAnytime1;
    this.cancelFreeAnytime2 = cancelFreeAnytime2;
    this.cpcPart1Desc = cpcPart1Desc;
    this.cpcPart1Title = cpcPart1Title;
    this.cpcPart2Desc = cpcPart2Desc;
    this.cpcPart2Title = cpcPart2Title;
    this.description = description;
    this.header = header;
    this.needHelpText = needHelpText;
    this.purchaseButton = purchaseButton;
    this.purchaseItem1 = purchaseItem1;
    this.purchaseItem1Text1 = purchaseItem1Text1;
    this.purchaseItem1Text2 = purchaseItem1Text2;
    this.purchaseItem1Text3 = purchaseItem1Text3;
    this.purchaseItem2 = purchaseItem2;
    this.purchaseItem2Text1 = purchaseItem2Text1;
    this.purchaseItem2Text2 = purchaseItem2Text2;
    this.purchaseItem2Text3 = purchaseItem2Text3;
    this.purchaseItem3 = purchaseItem3;
    this.purchaseItem3Text1 = purchaseItem3Text1;
    this.purchaseItem3Text3 = purchaseItem3Text3;
    this.restoreButton = restoreButton;
    this.saveBalloon = saveBalloon;
    this.screenWait = screenWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLgvPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The root is then created
    // without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLgvPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root instead of
    // parent, which is the view bind needs. parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_lgv_purchase, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the view passed to bind. attachToParent true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLgvPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup reassigns id before searching, so the break on the first null leaves id pointing
    // at that view. Lookups after it never run, so later missing views go unreported.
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

      id = R.id.cpc_part_1_desc;
      CustomTextView cpcPart1Desc = ViewBindings.findChildViewById(rootView, id);
      if (cpcPart1Desc == null) {
        break missingId;
      }

      id = R.id.cpc_part_1_title;
      CustomTextView cpcPart1Title = ViewBindings.findChildViewById(rootView, id);
      if (cpcPart1Title == null) {
        break missingId;
      }

      id = R.id.cpc_part_2_desc;
      CustomTextView cpcPart2Desc = ViewBindings.findChildViewById(rootView, id);
      if (cpcPart2Desc == null) {
        break missingId;
      }

      id = R.id.cpc_part_2_title;
      CustomTextView cpcPart2Title = ViewBindings.findChildViewById(rootView, id);
      if (cpcPart2Title == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      // The assignment casts the generic result to HeaderView. A view of another class under this
      // id throws ClassCastException instead of taking the missing-id path.
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.need_help_text;
      CustomTextView needHelpText = ViewBindings.findChildViewById(rootView, id);
      if (needHelpText == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      CustomButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.purchase_item_1;
      RelativeLayout purchaseItem1 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem1 == null) {
        break missingId;
      }

      id = R.id.purchase_item_1_text_1;
      CustomTextView purchaseItem1Text1 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem1Text1 == null) {
        break missingId;
      }

      id = R.id.purchase_item_1_text_2;
      CustomTextView purchaseItem1Text2 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem1Text2 == null) {
        break missingId;
      }

      id = R.id.purchase_item_1_text_3;
      CustomTextView purchaseItem1Text3 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem1Text3 == null) {
        break missingId;
      }

      id = R.id.purchase_item_2;
      // Example: with purchase_item_2 missing, the fourteen lookups before it succeed and this one
      // returns null. id stays R.id.purchase_item_2, so the exception message ends in that id's
      // resource name.
      RelativeLayout purchaseItem2 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem2 == null) {
        break missingId;
      }

      id = R.id.purchase_item_2_text_1;
      CustomTextView purchaseItem2Text1 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem2Text1 == null) {
        break missingId;
      }

      id = R.id.purchase_item_2_text_2;
      CustomTextView purchaseItem2Text2 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem2Text2 == null) {
        break missingId;
      }

      id = R.id.purchase_item_2_text_3;
      CustomTextView purchaseItem2Text3 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem2Text3 == null) {
        break missingId;
      }

      id = R.id.purchase_item_3;
      RelativeLayout purchaseItem3 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem3 == null) {
        break missingId;
      }

      id = R.id.purchase_item_3_text_1;
      CustomTextView purchaseItem3Text1 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem3Text1 == null) {
        break missingId;
      }

      id = R.id.purchase_item_3_text_3;
      CustomTextView purchaseItem3Text3 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem3Text3 == null) {
        break missingId;
      }

      id = R.id.restore_button;
      CustomTextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.save_balloon;
      CustomTextView saveBalloon = ViewBindings.findChildViewById(rootView, id);
      if (saveBalloon == null) {
        break missingId;
      }

      id = R.id.screen_wait;
      // screen_wait is the last lookup, so reaching the constructor below means all twenty-four
      // views were found.
      LinearLayout screenWait = ViewBindings.findChildViewById(rootView, id);
      if (screenWait == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup passes. A root of another type fails
      // here with ClassCastException even when every child exists.
      return new FragmentLgvPurchaseBinding((RelativeLayout) rootView, cancelFreeAnytime1,
          cancelFreeAnytime2, cpcPart1Desc, cpcPart1Title, cpcPart2Desc, cpcPart2Title, description,
          header, needHelpText, purchaseButton, purchaseItem1, purchaseItem1Text1,
          purchaseItem1Text2, purchaseItem1Text3, purchaseItem2, purchaseItem2Text1,
          purchaseItem2Text2, purchaseItem2Text3, purchaseItem3, purchaseItem3Text1,
          purchaseItem3Text3, restoreButton, saveBalloon, screenWait);
    }
    // getResourceName turns the int id into its full resource name for the message. A
    // NullPointerException is what callers see for a layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
