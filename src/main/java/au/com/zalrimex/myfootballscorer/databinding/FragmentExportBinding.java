/*
 * Gives typed references to the views of the fragment_export layout: an AdView, a LinearLayout,
 * two FrameLayouts, export and import buttons, and the ConstraintLayout root. inflate builds the
 * tree and passes it to bind. bind checks each required child by id in a fixed order and only then
 * calls the private constructor, throwing an exception if any child is absent. The root is exposed
 * both through getRoot and as the public fragmentHome field.
 */
package au.com.zalrimex.myfootballscorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.zalrimex.myfootballscorer.R;

import com.google.android.gms.ads.AdView;

public final class FragmentExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final FrameLayout centerFrame;

  @NonNull
  public final Button exportButton;

  /**
   * Holds the same object as rootView; bind fills it from the root itself rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout fragmentHome;

  @NonNull
  public final FrameLayout gamesViewContainer;

  @NonNull
  public final Button importButton;

  private FragmentExportBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull LinearLayout buttonContainer, @NonNull FrameLayout centerFrame,
      @NonNull Button exportButton, @NonNull ConstraintLayout fragmentHome,
      @NonNull FrameLayout gamesViewContainer, @NonNull Button importButton) {
    this.rootView = rootView;
    this.adView = adView;
    this.buttonContainer = buttonContainer;
    this.centerFrame = centerFrame;
    this.exportButton = exportButton;
    this.fragmentHome = fragmentHome;
    this.gamesViewContainer = gamesViewContainer;
    this.importButton = importButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the labelled block with its id set for the error message.
    int id;
    missingId: {
      // The lookup order decides which id the error names when several views are missing: only the
      // first absent one in this order is reported.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.center_frame;
      FrameLayout centerFrame = ViewBindings.findChildViewById(rootView, id);
      if (centerFrame == null) {
        break missingId;
      }

      id = R.id.export_button;
      Button exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      // No lookup or null check is needed here because this is the root view itself. id still
      // holds R.id.export_button at this point, but no break can happen before id is reassigned.
      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after the four views above were found.
      ConstraintLayout fragmentHome = (ConstraintLayout) rootView;

      id = R.id.games_view_container;
      FrameLayout gamesViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (gamesViewContainer == null) {
        break missingId;
      }

      id = R.id.import_button;
      Button importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      return new FragmentExportBinding((ConstraintLayout) rootView, adView, buttonContainer,
          centerFrame, exportButton, fragmentHome, gamesViewContainer, importButton);
    }
    // Reached only after a break, with id set to the first view that was not found;
    // getResourceName turns it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
