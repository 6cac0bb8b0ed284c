/*
 * Gives typed references to every view in the activity_hpt_test layout, so callers never look
 * views up by ID themselves. Both inflate overloads build the view tree and hand it to bind, which
 * is the only caller of the private constructor. bind finds each required child by ID and stops at
 * the first one that is absent. The root RelativeLayout is stored twice, privately for getRoot and
 * publicly as rootView, and both fields hold the same object. Apart from these final references,
 * set once, an instance holds no state.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.hpt.ui.TimerVideoView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Every public field is final and was non-null when bind returned, because bind throws instead of
 * passing a null lookup result on to the constructor.
 */
public final class ActivityHptTestBinding implements ViewBinding {
  /**
   * getRoot returns this field, and bind passes the same root view for it and for the public
   * rootView field.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final CustomButton btnFinish;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final CustomTextView cheatingExplanation;

  @NonNull
  public final LinearLayout cheatingLayout;

  @NonNull
  public final CustomButton cheatingOkButton;

  @NonNull
  public final LinearLayout cheatingScreen;

  @NonNull
  public final LinearLayout cheatingScreenDialog;

  @NonNull
  public final CustomTextView cheatingTypeText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout countDownLayout;

  @NonNull
  public final CustomTextView countDownNumber;

  @NonNull
  public final CustomTextView countDownTitle;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final CustomTextView headerText;

  @NonNull
  public final LinearLayout leftNavigation;

  @NonNull
  public final CustomTextView leftTimeText;

  @NonNull
  public final CustomButton nextClipButton;

  @NonNull
  public final CustomTextView numberOfClicksText;

  @NonNull
  public final ImageView pausePlay;

  /**
   * This is the libvlc video layout type; bind requires a view of exactly this class under
   * player_view.
   */
  @NonNull
  public final VLCVideoLayout playerView;

  @NonNull
  public final RelativeLayout resultsContainer;

  @NonNull
  public final CustomButton resumeButton;

  @NonNull
  public final RelativeLayout resumeLayout;

  /**
   * This is the same object as the private root field; bind assigns it from rootView_.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RatingBar scoreBar;

  @NonNull
  public final CustomTextView scoreTitle;

  @NonNull
  public final TimerVideoView timerView;

  /**
   * The constructor is private and only bind calls it, after every lookup has succeeded. It stores
   * the references without checking them, so the non-null guarantee depends entirely on bind.
   */
  private ActivityHptTestBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout bottomBar,
      @NonNull CustomButton btnFinish, @NonNull ImageView cancel,
      @NonNull CustomTextView cheatingExplanation, @NonNull LinearLayout cheatingLayout,
      @NonNull CustomButton cheatingOkButton, @NonNull LinearLayout cheatingScreen,
      @NonNull LinearLayout cheatingScreenDialog, @NonNull CustomTextView cheatingTypeText,
      @NonNull RelativeLayout container, @NonNull RelativeLayout countDownLayout,
      @NonNull CustomTextView countDownNumber, @NonNull CustomTextView countDownTitle,
      @NonNull LinearLayout footer, @NonNull CustomTextView headerText,
      @NonNull LinearLayout leftNavigation, @NonNull CustomTextView leftTimeText,
      @NonNull CustomButton nextClipButton, @NonNull CustomTextView numberOfClicksText,
      @NonNull ImageView pausePlay, @NonNull VLCVideoLayout playerView,
      @NonNull RelativeLayout resultsContainer, @NonNull CustomButton resumeButton,
      @NonNull RelativeLayout resumeLayout, @NonNull RelativeLayout rootView,
      @NonNull RatingBar scoreBar, @NonNull CustomTextView scoreTitle,
      @NonNull TimerVideoView timerView) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.btnFinish = btnFinish;
    this.cancel = cancel;
    this.cheatingExplanation = cheatingExplanation;
    this.cheatingLayout = cheatingLayout;
    this.cheatingOkButton = cheatingOkButton;
    this.cheatingScreen = cheatingScreen;
    this.cheatingScreenDialog = cheatingScreenDialog;
    this.cheatingTypeText = cheatingTypeText;
    this.container = container;
    this.countDownLayout = countDownLayout;
    this.countDownNumber = countDownNumber;
    this.countDownTitle = countDownTitle;
    this.footer = footer;
    this.headerText = headerText;
    this.leftNavigation = leftNavigation;
    this.leftTimeText = leftTimeText;
    this.nextClipButton = nextClipButton;
    this.numberOfClicksText = numberOfClicksText;
    this.pausePlay = pausePlay;
    this.playerView = playerView;
    this.resultsContainer = resultsContainer;
    this.resumeButton = resumeButton;
    this.resumeLayout = resumeLayout;
    this.rootView = rootView;
    this.scoreBar = scoreBar;
    this.scoreTitle = scoreTitle;
    this.timerView = timerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the tree stays detached and the root's layout_* attributes are not turned
   * into LayoutParams.
   */
  @NonNull
  public static ActivityHptTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHptTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies LayoutParams here and the return value
    // is the layout's own root, never parent. Any attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_hpt_test, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails, the inflated tree is already attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated, not only one that inflate produced. rootView
   * must be a RelativeLayout, because it is cast twice below.
   */
  @NonNull
  public static ActivityHptTestBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    // The labeled block acts as a forward jump. Each failed lookup breaks out to the throw after
    // the block, and id still holds the ID that was not found. The success path returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.bottom_bar;
      // findChildViewById searches below rootView, and its result is cast to the local's type on
      // assignment. A view of the wrong class under this ID therefore throws ClassCastException
      // instead of taking the missing-ID path.
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      CustomButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // Lookups run in field order. For example, if cancel and footer are both absent, the check
      // here breaks first and the message names only cancel.
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cheatingExplanation;
      CustomTextView cheatingExplanation = ViewBindings.findChildViewById(rootView, id);
      if (cheatingExplanation == null) {
        break missingId;
      }

      id = R.id.cheatingLayout;
      LinearLayout cheatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (cheatingLayout == null) {
        break missingId;
      }

      id = R.id.cheatingOkButton;
      CustomButton cheatingOkButton = ViewBindings.findChildViewById(rootView, id);
      if (cheatingOkButton == null) {
        break missingId;
      }

      id = R.id.cheatingScreen;
      LinearLayout cheatingScreen = ViewBindings.findChildViewById(rootView, id);
      if (cheatingScreen == null) {
        break missingId;
      }

      id = R.id.cheatingScreenDialog;
      LinearLayout cheatingScreenDialog = ViewBindings.findChildViewById(rootView, id);
      if (cheatingScreenDialog == null) {
        break missingId;
      }

      id = R.id.cheatingTypeText;
      CustomTextView cheatingTypeText = ViewBindings.findChildViewById(rootView, id);
      if (cheatingTypeText == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.countDownLayout;
      RelativeLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.countDownNumber;
      CustomTextView countDownNumber = ViewBindings.findChildViewById(rootView, id);
      if (countDownNumber == null) {
        break missingId;
      }

      id = R.id.countDownTitle;
      CustomTextView countDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (countDownTitle == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.headerText;
      CustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.left_navigation;
      LinearLayout leftNavigation = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigation == null) {
        break missingId;
      }

      id = R.id.leftTimeText;
      CustomTextView leftTimeText = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeText == null) {
        break missingId;
      }

      id = R.id.nextClipButton;
      CustomButton nextClipButton = ViewBindings.findChildViewById(rootView, id);
      if (nextClipButton == null) {
        break missingId;
      }

      id = R.id.numberOfClicksText;
      CustomTextView numberOfClicksText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfClicksText == null) {
        break missingId;
      }

      id = R.id.pausePlay;
      ImageView pausePlay = ViewBindings.findChildViewById(rootView, id);
      if (pausePlay == null) {
        break missingId;
      }

      id = R.id.player_view;
      VLCVideoLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.results_container;
      RelativeLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      id = R.id.resumeButton;
      CustomButton resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      id = R.id.resumeLayout;
      RelativeLayout resumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (resumeLayout == null) {
        break missingId;
      }

      // This is a plain cast, not a lookup, so it needs no null check. If rootView is not a
      // RelativeLayout, it throws ClassCastException before score_bar is searched.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.score_bar;
      RatingBar scoreBar = ViewBindings.findChildViewById(rootView, id);
      if (scoreBar == null) {
        break missingId;
      }

      id = R.id.score_title;
      CustomTextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      id = R.id.timerView;
      TimerVideoView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      // rootView is passed twice, once cast here for root and once as rootView_, so root and the
      // public rootView field always refer to the same view.
      return new ActivityHptTestBinding((RelativeLayout) rootView, bottomBar, btnFinish, cancel,
          cheatingExplanation, cheatingLayout, cheatingOkButton, cheatingScreen,
          cheatingScreenDialog, cheatingTypeText, container, countDownLayout, countDownNumber,
          countDownTitle, footer, headerText, leftNavigation, leftTimeText, nextClipButton,
          numberOfClicksText, pausePlay, playerView, resultsContainer, resumeButton, resumeLayout,
          rootView_, scoreBar, scoreTitle, timerView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the message can identify the layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException carrying that name, so whoever catches it can
    // see which required view the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
