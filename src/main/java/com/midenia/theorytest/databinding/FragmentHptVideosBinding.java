/*
 * Binds the fragment_hpt_videos layout. inflate builds the view tree and hands its root to bind.
 * bind finds six required children by id, casts the root to RelativeLayout and exposes the
 * children as final fields. bind throws if any of those ids is absent from the tree, so a usable
 * binding always has every field set.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class FragmentHptVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnPlayIntroduction;

  @NonNull
  public final CustomButton btnStart;

  @NonNull
  public final CustomButton btnStatistics;

  @NonNull
  public final CustomTextView downloadProgress;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final RecyclerView videoList;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private FragmentHptVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnPlayIntroduction, @NonNull CustomButton btnStart,
      @NonNull CustomButton btnStatistics, @NonNull CustomTextView downloadProgress,
      @NonNull HeaderView header, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.btnPlayIntroduction = btnPlayIntroduction;
    this.btnStart = btnStart;
    this.btnStatistics = btnStatistics;
    this.downloadProgress = downloadProgress;
    this.header = header;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHptVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view tree; the caller is responsible for adding the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHptVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand, so bind always gets the layout's own root
    // rather than the parent. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hpt_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHptVideosBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break out of the labelled block, it
    // holds the first view id not found.
    int id;
    missingId: {
      id = R.id.btn_play_introduction;
      CustomButton btnPlayIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayIntroduction == null) {
        break missingId;
      }

      id = R.id.btn_start;
      CustomButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_statistics;
      CustomButton btnStatistics = ViewBindings.findChildViewById(rootView, id);
      if (btnStatistics == null) {
        break missingId;
      }

      id = R.id.download_progress;
      CustomTextView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded, and the cast requires the layout's root
      // to be a RelativeLayout.
      return new FragmentHptVideosBinding((RelativeLayout) rootView, btnPlayIntroduction, btnStart,
          btnStatistics, downloadProgress, header, videoList);
    }
    // getResourceName turns the failing id into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
