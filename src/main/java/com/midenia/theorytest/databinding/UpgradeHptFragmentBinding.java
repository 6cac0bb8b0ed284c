/*
 * Holds direct references to the views of the upgrade_hpt_fragment layout: a RelativeLayout root
 * plus eleven child views. These include four plain LinearLayouts whose ids end in _button, three
 * BuyItem views and a MarketingVideoView. The inflate methods inflate the layout and hand its root
 * to bind. bind resolves every id in alphabetical order of id name and throws on the first one
 * missing. Only a complete set reaches the private constructor, so no field is ever null. The
 * binding is fixed to that one tree.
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
import com.midenia.refactoring.presentation.main.view.MarketingVideoView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class UpgradeHptFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a LinearLayout rather than a button type, like lgvButton, motorcycleButton and
   * pcvButton, so only LinearLayout and View methods are available on it without a cast.
   */
  @NonNull
  public final LinearLayout carButton;

  @NonNull
  public final BuyItem consumeButton;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final LinearLayout lgvButton;

  @NonNull
  public final MarketingVideoView marketingVideo;

  @NonNull
  public final LinearLayout motorcycleButton;

  @NonNull
  public final CustomTextView option1Description;

  @NonNull
  public final LinearLayout pcvButton;

  /**
   * Typed as BuyItem here, while the two purchase bindings type the view with the restore_button
   * id as CustomTextView.
   */
  @NonNull
  public final BuyItem restoreButton;

  @NonNull
  public final LinearLayout screenWait;

  @NonNull
  public final BuyItem upgradeAppBtn;

  /**
   * Private, so bind is the only source of instances; it receives views already checked for null.
   */
  private UpgradeHptFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout carButton, @NonNull BuyItem consumeButton, @NonNull HeaderView header,
      @NonNull LinearLayout lgvButton, @NonNull MarketingVideoView marketingVideo,
      @NonNull LinearLayout motorcycleButton, @NonNull CustomTextView option1Description,
      @NonNull LinearLayout pcvButton, @NonNull BuyItem restoreButton,
      @NonNull LinearLayout screenWait, @NonNull BuyItem upgradeAppBtn) {
    this.rootView = rootView;
    this.carButton = carButton;
    this.consumeButton = consumeButton;
    this.header = header;
    this.lgvButton = lgvButton;
    this.marketingVideo = marketingVideo;
    this.motorcycleButton = motorcycleButton;
    this.option1Description = option1Description;
    this.pcvButton = pcvButton;
    this.restoreButton = restoreButton;
    this.screenWait = screenWait;
    this.upgradeAppBtn = upgradeAppBtn;
  }

  /**
   * Returns the root bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller must attach the returned root itself.
   */
  @NonNull
  public static UpgradeHptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeHptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so bind receives this layout's root and not the parent. Any attaching
    // is done below by hand, and it needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.upgrade_hpt_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A tree lacking any of the eleven ids fails with NullPointerException naming the first one. A
   * tree that has them all but a root other than RelativeLayout fails at the cast below.
   */
  @NonNull
  public static UpgradeHptFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before every lookup so that leaving the block reports the right view. With
      // alphabetical order, a tree without both marketing_video and upgrade_app_btn reports
      // marketing_video.
      id = R.id.car_button;
      LinearLayout carButton = ViewBindings.findChildViewById(rootView, id);
      if (carButton == null) {
        break missingId;
      }

      id = R.id.consume_button;
      BuyItem consumeButton = ViewBindings.findChildViewById(rootView, id);
      if (consumeButton == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lgv_button;
      LinearLayout lgvButton = ViewBindings.findChildViewById(rootView, id);
      if (lgvButton == null) {
        break missingId;
      }

      id = R.id.marketing_video;
      // A view found under marketing_video that is not a MarketingVideoView fails with
      // ClassCastException before the null check is reached, as does any mismatched type in these
      // lookups.
      MarketingVideoView marketingVideo = ViewBindings.findChildViewById(rootView, id);
      if (marketingVideo == null) {
        break missingId;
      }

      id = R.id.motorcycle_button;
      LinearLayout motorcycleButton = ViewBindings.findChildViewById(rootView, id);
      if (motorcycleButton == null) {
        break missingId;
      }

      id = R.id.option_1_description;
      CustomTextView option1Description = ViewBindings.findChildViewById(rootView, id);
      if (option1Description == null) {
        break missingId;
      }

      id = R.id.pcv_button;
      LinearLayout pcvButton = ViewBindings.findChildViewById(rootView, id);
      if (pcvButton == null) {
        break missingId;
      }

      id = R.id.restore_button;
      BuyItem restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.screen_wait;
      LinearLayout screenWait = ViewBindings.findChildViewById(rootView, id);
      if (screenWait == null) {
        break missingId;
      }

      id = R.id.upgrade_app_btn;
      BuyItem upgradeAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAppBtn == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the cast is the only check on the root's type.
      return new UpgradeHptFragmentBinding((RelativeLayout) rootView, carButton, consumeButton,
          header, lgvButton, marketingVideo, motorcycleButton, option1Description, pcvButton,
          restoreButton, screenWait, upgradeAppBtn);
    }
    // Turns the failed numeric id into its package:type/entry resource name, so the message names
    // something like id/pcv_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
