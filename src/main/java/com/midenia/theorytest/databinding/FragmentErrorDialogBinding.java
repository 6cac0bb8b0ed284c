/*
 * Wraps the fragment_error_dialog layout. inflate builds the view tree and hands its root to bind,
 * which looks up four required children by id and stores them in final fields alongside the
 * RelativeLayout root returned by getRoot. Callers can either inflate a fresh tree or call bind on
 * a view already inflated from this layout, and both paths fail fast when a child is missing.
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

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class FragmentErrorDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeIcon;

  @NonNull
  public final CustomTextView content;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CustomButton getHelpButton;

  private FragmentErrorDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout closeIcon, @NonNull CustomTextView content,
      @NonNull LinearLayout contentContainer, @NonNull CustomButton getHelpButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.content = content;
    this.contentContainer = contentContainer;
    this.getHelpButton = getHelpButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, which is the view bind needs. parent still supplies layout params, and attaching is
    // done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so the break on the first null lookup leaves it naming
    // that view. Checks run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.close_icon;
      LinearLayout closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.content;
      CustomTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.get_help_button;
      CustomButton getHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (getHelpButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentErrorDialogBinding((RelativeLayout) rootView, closeIcon, content,
          contentContainer, getHelpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
