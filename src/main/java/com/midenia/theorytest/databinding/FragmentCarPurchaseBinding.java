/*
 * Binds the fragment_car_purchase layout to typed view references. inflate builds the tree and
 * then calls bind, which looks up fourteen required children in field order. If all are found, it
 * passes them with the root RelativeLayout to the private constructor; otherwise it throws on the
 * first missing one. Compared with the ADI purchase binding, it adds a fourth description and two
 * passFirstTime text views and has no ADI descriptions. All fields are final and non-null once
 * bind returns.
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
 * Any change to the required children must be made in the field list, the constructor and bind
 * together, since bind checks each one before construction.
 */
public final class FragmentCarPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancelFreeAnytime1;

  @NonNull
  public final CustomTextView cancelFreeAnytime2;

  @NonNull
  public final CustomTextView carPurchaseDesc1;

  @NonNull
  public final CustomTextView carPurchaseDesc2;

  @NonNull
  public final CustomTextView carPurchaseDesc3;

  @NonNull
  public final CustomTextView carPurchaseDesc4;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final CustomTextView needHelpText;

  @NonNull
  public final CustomTextView passFirstTime1;

  @NonNull
  public final CustomTextView passFirstTime2;

  @NonNull
  public final CustomTextView priceText;

  @NonNull
  public final CustomButton purchaseButton;

  /**
   * The field is typed CustomTextView rather than CustomButton, so restore_button must be a text
   * view in the layout.
   */
  @NonNull
  public final CustomTextView restoreButton;

  @NonNull
  public final LinearLayout screenWait;

  /**
   * The constructor is private and only bind calls it. It copies references without null checks,
   * relying on bind having verified each one.
   */
  private FragmentCarPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView cancelFreeAnytime1, @NonNull CustomTextView cancelFreeAnytime2,
      @NonNull CustomTextView carPurchaseDesc1, @NonNull CustomTextView carPurchaseDesc2,
      @NonNull CustomTextView carPurchaseDesc3, @NonNull CustomTextView carPurchaseDesc4,
      @NonNull HeaderView header, @NonNull CustomTextView needHelpText,
      @NonNull CustomTextView passFirstTime1, @NonNull CustomTextView passFirstTime2,
      @NonNull CustomTextView priceText, @NonNull CustomButton purchaseButton,
      @NonNull CustomTextView restoreButton, @NonNull LinearLayout screenWait) {
    this.rootView = rootView;
    this.cancelFreeAnytime1 = cancelFreeAnytime1;
    this.cancelFreeAnytime2 = cancelFreeAnytime2;
    this.carPurchaseDesc1 = carPurchaseDesc1;
    this.carPurchaseDesc2 = carPurchaseDesc2;
    this.carPurchaseDesc3 = carPurchaseDesc3;
    this.carPurchaseDesc4 = carPurchaseDesc4;
    this.header = header;
    this.needHelpText = needHelpText;
    this.passFirstTime1 = passFirstTime1;
    this.passFirstTime2 = passFirstTime2;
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
  public static FragmentCarPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree is returned detached and the root's layout_* attributes do not
    // become LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root. If the caller asked
    // to attach, that happens in the next step.
    View root = inflater.inflate(R.layout.fragment_car_purchase, parent, false);
    // With attachToParent true, a null parent fails at addView, so callers must supply a parent
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws while the new tree is already
    // inside parent.
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a RelativeLayout. The cast in the return is not
   * reached until all fourteen lookups succeed.
   */
  @NonNull
  public static FragmentCarPurchaseBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    // The first null lookup breaks here and id keeps its value. For example, if
    // car_purchase_desc_3 and screen_wait are both absent, the break happens at
    // car_purchase_desc_3 and only that ID is reported.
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

      id = R.id.car_purchase_desc_1;
      CustomTextView carPurchaseDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (carPurchaseDesc1 == null) {
        break missingId;
      }

      id = R.id.car_purchase_desc_2;
      CustomTextView carPurchaseDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (carPurchaseDesc2 == null) {
        break missingId;
      }

      id = R.id.car_purchase_desc_3;
      CustomTextView carPurchaseDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (carPurchaseDesc3 == null) {
        break missingId;
      }

      id = R.id.car_purchase_desc_4;
      CustomTextView carPurchaseDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (carPurchaseDesc4 == null) {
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

      id = R.id.pass_first_time_1;
      CustomTextView passFirstTime1 = ViewBindings.findChildViewById(rootView, id);
      if (passFirstTime1 == null) {
        break missingId;
      }

      id = R.id.pass_first_time_2;
      CustomTextView passFirstTime2 = ViewBindings.findChildViewById(rootView, id);
      if (passFirstTime2 == null) {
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

      // Because many neighbouring parameters share the CustomTextView type, a misordered argument
      // would compile silently, so the order must match the constructor's.
      return new FragmentCarPurchaseBinding((RelativeLayout) rootView, cancelFreeAnytime1,
          cancelFreeAnytime2, carPurchaseDesc1, carPurchaseDesc2, carPurchaseDesc3,
          carPurchaseDesc4, header, needHelpText, passFirstTime1, passFirstTime2, priceText,
          purchaseButton, restoreButton, screenWait);
    }
    // Reached only by a break. getResourceName converts the stored int id into the resource's full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message ends with that resource
    // name, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
