/*
 * Holds direct references to the views of the fragment_purchase_case_studies layout: a
 * RelativeLayout root plus thirteen child views. Both inflate methods end in bind, and bind can
 * also be called on a root the caller inflated some other way. bind resolves each id in
 * alphabetical order of id name and stops at the first one not found, throwing an exception that
 * names it. Only if every id resolves does the private constructor run. Because of this, every
 * public field is non-null for the life of the instance and points into the single tree passed to
 * bind.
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
import com.midenia.refactoring.presentation.main.view.BuyItem;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class FragmentPurchaseCaseStudiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancelFreeAnytime1;

  @NonNull
  public final CustomTextView cancelFreeAnytime2;

  @NonNull
  public final CustomTextView caseStudiesText1;

  @NonNull
  public final CustomTextView caseStudiesText2;

  @NonNull
  public final CustomTextView caseStudiesText3;

  /**
   * A BuyItem, unlike purchaseButton, which is a CustomButton; both are found by id in the same
   * way, and only their declared types differ.
   */
  @NonNull
  public final BuyItem consumeButton;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final CustomTextView needHelpText;

  @NonNull
  public final CustomTextView priceText;

  @NonNull
  public final CustomButton purchaseButton;

  @NonNull
  public final CustomTextView restoreButton;

  @NonNull
  public final LinearLayout screenWait;

  /**
   * Private, so instances come only from bind after every view has been found; the constructor
   * only stores its arguments, in the same order as the fields.
   */
  private FragmentPurchaseCaseStudiesBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView cancelFreeAnytime1, @NonNull CustomTextView cancelFreeAnytime2,
      @NonNull CustomTextView caseStudiesText1, @NonNull CustomTextView caseStudiesText2,
      @NonNull CustomTextView caseStudiesText3, @NonNull BuyItem consumeButton,
      @NonNull CustomTextView description, @NonNull HeaderView header,
      @NonNull CustomTextView needHelpText, @NonNull CustomTextView priceText,
      @NonNull CustomButton purchaseButton, @NonNull CustomTextView restoreButton,
      @NonNull LinearLayout screenWait) {
    this.rootView = rootView;
    this.cancelFreeAnytime1 = cancelFreeAnytime1;
    this.cancelFreeAnytime2 = cancelFreeAnytime2;
    this.caseStudiesText1 = caseStudiesText1;
    this.caseStudiesText2 = caseStudiesText2;
    this.caseStudiesText3 = caseStudiesText3;
    this.consumeButton = consumeButton;
    this.description = description;
    this.header = header;
    this.needHelpText = needHelpText;
    this.priceText = priceText;
    this.purchaseButton = purchaseButton;
    this.restoreButton = restoreButton;
    this.screenWait = screenWait;
  }

  /**
   * Returns the root exactly as bind received it, typed as RelativeLayout so layout-specific calls
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the caller owns placing the
   * returned root in a hierarchy.
   */
  @NonNull
  public static FragmentPurchaseCaseStudiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseCaseStudiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, because inflating attached would return
    // the parent instead of this layout's root. The parent is still passed so the root can get
    // layout params from it.
    View root = inflater.inflate(R.layout.fragment_purchase_case_studies, parent, false);
    // Adding the view after inflation gives the same end result as inflating attached, but parent
    // must then be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reusable on any view tree that has these ids under a RelativeLayout root; a tree missing one
   * id fails at that id, and a tree with every id but another root type fails at the cast below.
   */
  @NonNull
  public static FragmentPurchaseCaseStudiesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Assigning id before the lookup is what lets the code after the block name the failed view.
      // Since the checks run alphabetically, a tree missing both description and screen_wait
      // reports description.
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

      id = R.id.case_studies_text_1;
      CustomTextView caseStudiesText1 = ViewBindings.findChildViewById(rootView, id);
      if (caseStudiesText1 == null) {
        break missingId;
      }

      id = R.id.case_studies_text_2;
      CustomTextView caseStudiesText2 = ViewBindings.findChildViewById(rootView, id);
      if (caseStudiesText2 == null) {
        break missingId;
      }

      id = R.id.case_studies_text_3;
      CustomTextView caseStudiesText3 = ViewBindings.findChildViewById(rootView, id);
      if (caseStudiesText3 == null) {
        break missingId;
      }

      id = R.id.consume_button;
      // Uses the same lookup as the text views; a view found under consume_button that is not a
      // BuyItem fails with ClassCastException and never reaches the null check.
      BuyItem consumeButton = ViewBindings.findChildViewById(rootView, id);
      if (consumeButton == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      // Runs only after all thirteen lookups succeed, and casts the root only at this point.
      return new FragmentPurchaseCaseStudiesBinding((RelativeLayout) rootView, cancelFreeAnytime1,
          cancelFreeAnytime2, caseStudiesText1, caseStudiesText2, caseStudiesText3, consumeButton,
          description, header, needHelpText, priceText, purchaseButton, restoreButton, screenWait);
    }
    // Turns the stored numeric id into its resource name, package:type/entry, so a failure reads
    // like id/description instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
