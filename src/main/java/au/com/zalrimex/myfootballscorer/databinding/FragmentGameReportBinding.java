/*
 * Binds the fragment_game_report layout, whose root is a ConstraintLayout, to typed references for
 * its ten required child views. These include an AdView, three FragmentContainerViews, a
 * ScrollView and two ImageButtons. inflate builds the tree from the layout resource, optionally
 * adds it to a parent, and calls bind. bind finds each child by id beneath the root in a fixed
 * order and throws a NullPointerException naming the first absent id, or returns an immutable
 * holder once all are found.
 */
package au.com.zalrimex.myfootballscorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.zalrimex.myfootballscorer.R;

import com.google.android.gms.ads.AdView;

public final class FragmentGameReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every other view here. A layout variant without adView makes bind throw before
   * any other view is checked, because its lookup runs first.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final FrameLayout centerFrame;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView gameInfo;

  /**
   * The binding holds only the container views; it neither creates nor reaches the fragments
   * placed in them.
   */
  @NonNull
  public final FragmentContainerView reportFirstHalf;

  @NonNull
  public final FragmentContainerView reportFullGame;

  @NonNull
  public final FragmentContainerView reportSecondHalf;

  /**
   * Found by id beneath the root like the others, so it need not be a direct child of the
   * ConstraintLayout; the nesting is up to the layout file.
   */
  @NonNull
  public final ScrollView reportView;

  @NonNull
  public final ImageButton shareButton;

  private FragmentGameReportBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull LinearLayout buttonContainer, @NonNull FrameLayout centerFrame,
      @NonNull ImageButton closeButton, @NonNull TextView gameInfo,
      @NonNull FragmentContainerView reportFirstHalf,
      @NonNull FragmentContainerView reportFullGame,
      @NonNull FragmentContainerView reportSecondHalf, @NonNull ScrollView reportView,
      @NonNull ImageButton shareButton) {
    this.rootView = rootView;
    this.adView = adView;
    this.buttonContainer = buttonContainer;
    this.centerFrame = centerFrame;
    this.closeButton = closeButton;
    this.gameInfo = gameInfo;
    this.reportFirstHalf = reportFirstHalf;
    this.reportFullGame = reportFullGame;
    this.reportSecondHalf = reportSecondHalf;
    this.reportView = reportView;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root. parent only
    // contributes LayoutParams, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_game_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameReportBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Each break leaves this block with id set to the failed lookup's id, skipping the constructor
    // call at its end.
    missingId: {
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

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.game_info;
      TextView gameInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo == null) {
        break missingId;
      }

      id = R.id.report_first_half;
      // FragmentContainerView lookups are typed like the rest: a view with this id of another
      // class throws ClassCastException at the assignment rather than taking the null path.
      FragmentContainerView reportFirstHalf = ViewBindings.findChildViewById(rootView, id);
      if (reportFirstHalf == null) {
        break missingId;
      }

      id = R.id.report_full_game;
      FragmentContainerView reportFullGame = ViewBindings.findChildViewById(rootView, id);
      if (reportFullGame == null) {
        break missingId;
      }

      id = R.id.report_second_half;
      FragmentContainerView reportSecondHalf = ViewBindings.findChildViewById(rootView, id);
      if (reportSecondHalf == null) {
        break missingId;
      }

      id = R.id.report_view;
      ScrollView reportView = ViewBindings.findChildViewById(rootView, id);
      if (reportView == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentGameReportBinding((ConstraintLayout) rootView, adView, buttonContainer,
          centerFrame, closeButton, gameInfo, reportFirstHalf, reportFullGame, reportSecondHalf,
          reportView, shareButton);
    }
    // For example, this yields "au.com.zalrimex.myfootballscorer:id/share_button" when that view is
    // the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing past this throw runs, so no partially bound object ever exists; the exception
    // reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
