/*
 * Binds the fragment_game_item layout. inflate builds the view tree and passes its root to bind,
 * which looks up three ImageButtons and three TextViews beneath it and reports the first absent id
 * through a NullPointerException. Otherwise it wraps them, with the root cast to LinearLayout, in
 * an immutable holder.
 */
package au.com.zalrimex.myfootballscorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.zalrimex.myfootballscorer.R;

public final class FragmentGameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton deleteGameButton;

  @NonNull
  public final ImageButton exportGameButton;

  @NonNull
  public final TextView gameDate;

  @NonNull
  public final TextView gameDetail;

  @NonNull
  public final TextView gameScore;

  @NonNull
  public final ImageButton shareGameButton;

  /**
   * Takes the six child views in the order bind passes them. The three ImageButton parameters and
   * the three TextView parameters each share a type, so a swap within a type would compile
   * unnoticed.
   */
  private FragmentGameItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton deleteGameButton, @NonNull ImageButton exportGameButton,
      @NonNull TextView gameDate, @NonNull TextView gameDetail, @NonNull TextView gameScore,
      @NonNull ImageButton shareGameButton) {
    this.rootView = rootView;
    this.deleteGameButton = deleteGameButton;
    this.exportGameButton = exportGameButton;
    this.gameDate = gameDate;
    this.gameDetail = gameDetail;
    this.gameScore = gameScore;
    this.shareGameButton = shareGameButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned view is the layout root;
    // parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_game_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup leaves the labelled block by break, skipping the constructor call, with id
    // naming the view that was not found.
    missingId: {
      id = R.id.delete_game_button;
      // The lookup for delete_game_button comes first, so a layout missing it and any later id
      // reports delete_game_button.
      ImageButton deleteGameButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteGameButton == null) {
        break missingId;
      }

      id = R.id.export_game_button;
      ImageButton exportGameButton = ViewBindings.findChildViewById(rootView, id);
      if (exportGameButton == null) {
        break missingId;
      }

      id = R.id.game_date;
      TextView gameDate = ViewBindings.findChildViewById(rootView, id);
      if (gameDate == null) {
        break missingId;
      }

      id = R.id.game_detail;
      TextView gameDetail = ViewBindings.findChildViewById(rootView, id);
      if (gameDetail == null) {
        break missingId;
      }

      id = R.id.game_score;
      TextView gameScore = ViewBindings.findChildViewById(rootView, id);
      if (gameScore == null) {
        break missingId;
      }

      id = R.id.share_game_button;
      ImageButton shareGameButton = ViewBindings.findChildViewById(rootView, id);
      if (shareGameButton == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only here, after all six lookups, so a root of another
      // type throws ClassCastException rather than the missing-view exception.
      return new FragmentGameItemBinding((LinearLayout) rootView, deleteGameButton,
          exportGameButton, gameDate, gameDetail, gameScore, shareGameButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
