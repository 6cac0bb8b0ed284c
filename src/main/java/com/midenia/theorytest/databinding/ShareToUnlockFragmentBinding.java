/*
 * Holds direct references to the views of the share_to_unlock_fragment layout: a RelativeLayout
 * root plus six child views, including a ProgressBar and a nested RelativeLayout container. The
 * inflate methods inflate the layout and pass its root to bind. bind resolves the six ids in
 * alphabetical order of id name, failing on the first one it cannot find. A finished binding
 * therefore always has every field set.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.refactoring.presentation.main.view.BuyItem;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class ShareToUnlockFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView errorText;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final BuyItem inviteFriendsButton;

  @NonNull
  public final ProgressBar progress;

  /**
   * Same RelativeLayout type as the root, but it is a separate child found by its own id and not
   * the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout progressViewContainer;

  @NonNull
  public final BuyItem shareButton;

  /**
   * Reachable only through bind, which has already checked every argument for null.
   */
  private ShareToUnlockFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView errorText, @NonNull HeaderView header,
      @NonNull BuyItem inviteFriendsButton, @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressViewContainer, @NonNull BuyItem shareButton) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.header = header;
    this.inviteFriendsButton = inviteFriendsButton;
    this.progress = progress;
    this.progressViewContainer = progressViewContainer;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, leaving the root without a container until the caller adds
   * it.
   */
  @NonNull
  public static ShareToUnlockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareToUnlockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is this layout's root, which bind requires. Adding
    // it to the parent, if asked, happens just below, and a null parent with attachToParent true
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.share_to_unlock_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first absent id, or with ClassCastException at the
   * end if the root is not a RelativeLayout.
   */
  @NonNull
  public static ShareToUnlockFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // With checks in alphabetical order, a tree lacking both header and share_button reports
      // header, because id still holds that value when the block is left.
      id = R.id.error_text;
      CustomTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.invite_friends_button;
      BuyItem inviteFriendsButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_view_container;
      RelativeLayout progressViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressViewContainer == null) {
        break missingId;
      }

      id = R.id.share_button;
      BuyItem shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only after all six views are found, and the root is cast only here.
      return new ShareToUnlockFragmentBinding((RelativeLayout) rootView, errorText, header,
          inviteFriendsButton, progress, progressViewContainer, shareButton);
    }
    // Turns the numeric id into a name of the form package:type/entry, so the message shows
    // something like id/progress rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
