/*
 * Holds direct references to the views of the fragment_edit_game_detail layout, so callers can
 * read and change the form without repeated id lookups. A caller gets an instance from one of the
 * inflate methods, which build the view tree and pass it to bind, or calls bind itself on a tree
 * it already has. bind finds each required child by id in a fixed order and hands them all to the
 * private constructor, so any instance that exists has every field filled. After that the object
 * only keeps these references and returns the root ScrollView through getRoot.
 */
package au.com.zalrimex.myfootballscorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.zalrimex.myfootballscorer.R;

public final class FragmentEditGameDetailBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; it is the same view that was passed to bind,
   * cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and is set once in the constructor to the child that bind
   * found for its id.
   */
  @NonNull
  public final SwitchCompat capturePenalty;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView gameDetailHeaderTextView;

  @NonNull
  public final EditText gameType;

  @NonNull
  public final TextView gameTypeSuffixTextView;

  @NonNull
  public final TextView gameTypeTextView;

  @NonNull
  public final Button goToGameButton;

  @NonNull
  public final EditText halfTimeMinutes;

  @NonNull
  public final TextView halfTimeMinutesSuffixTextView;

  @NonNull
  public final TextView halfTimeMinutesTextView;

  @NonNull
  public final EditText opponentName;

  @NonNull
  public final TextView opponentNameTextView;

  @NonNull
  public final EditText stringPassMinimum;

  @NonNull
  public final TextView stringPassSuffixTextView;

  @NonNull
  public final TextView stringPassTextView;

  @NonNull
  public final EditText teamName;

  @NonNull
  public final TextView teamNameTextView;

  /**
   * Private, so instances come only through bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentEditGameDetailBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat capturePenalty, @NonNull Button closeButton,
      @NonNull TextView gameDetailHeaderTextView, @NonNull EditText gameType,
      @NonNull TextView gameTypeSuffixTextView, @NonNull TextView gameTypeTextView,
      @NonNull Button goToGameButton, @NonNull EditText halfTimeMinutes,
      @NonNull TextView halfTimeMinutesSuffixTextView, @NonNull TextView halfTimeMinutesTextView,
      @NonNull EditText opponentName, @NonNull TextView opponentNameTextView,
      @NonNull EditText stringPassMinimum, @NonNull TextView stringPassSuffixTextView,
      @NonNull TextView stringPassTextView, @NonNull EditText teamName,
      @NonNull TextView teamNameTextView) {
    this.rootView = rootView;
    this.capturePenalty = capturePenalty;
    this.closeButton = closeButton;
    this.gameDetailHeaderTextView = gameDetailHeaderTextView;
    this.gameType = gameType;
    this.gameTypeSuffixTextView = gameTypeSuffixTextView;
    this.gameTypeTextView = gameTypeTextView;
    this.goToGameButton = goToGameButton;
    this.halfTimeMinutes = halfTimeMinutes;
    this.halfTimeMinutesSuffixTextView = halfTimeMinutesSuffixTextView;
    this.halfTimeMinutesTextView = halfTimeMinutesTextView;
    this.opponentName = opponentName;
    this.opponentNameTextView = opponentNameTextView;
    this.stringPassMinimum = stringPassMinimum;
    this.stringPassSuffixTextView = stringPassSuffixTextView;
    this.stringPassTextView = stringPassTextView;
    this.teamName = teamName;
    this.teamNameTextView = teamNameTextView;
  }

  /**
   * The return type is narrowed from View to ScrollView, so callers can use scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root is not attached anywhere and has no parent from which to
   * derive layout params.
   */
  @NonNull
  public static FragmentEditGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root from it.
    // Attaching is always left false here and done by the explicit addView below, so the root is
    // added at most once. When attachToParent is true, parent must be non-null, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required child is missing, the exception is thrown
    // after the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Resolves all seventeen children before building anything; either a complete binding is
   * returned or an exception is thrown.
   */
  @NonNull
  public static FragmentEditGameDetailBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the labelled block with its id set for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup fails, it still holds that view's id
      // and the message after the block names the exact missing view. For example, if close_button
      // were absent, the search would stop there with id equal to R.id.close_button, and the views
      // after it would never be searched.
      id = R.id.capture_penalty;
      SwitchCompat capturePenalty = ViewBindings.findChildViewById(rootView, id);
      if (capturePenalty == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.gameDetailHeaderTextView;
      TextView gameDetailHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailHeaderTextView == null) {
        break missingId;
      }

      id = R.id.game_type;
      EditText gameType = ViewBindings.findChildViewById(rootView, id);
      if (gameType == null) {
        break missingId;
      }

      id = R.id.gameTypeSuffixTextView;
      TextView gameTypeSuffixTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameTypeSuffixTextView == null) {
        break missingId;
      }

      id = R.id.gameTypeTextView;
      TextView gameTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameTypeTextView == null) {
        break missingId;
      }

      id = R.id.go_to_game_button;
      Button goToGameButton = ViewBindings.findChildViewById(rootView, id);
      if (goToGameButton == null) {
        break missingId;
      }

      id = R.id.half_time_minutes;
      EditText halfTimeMinutes = ViewBindings.findChildViewById(rootView, id);
      if (halfTimeMinutes == null) {
        break missingId;
      }

      id = R.id.halfTimeMinutesSuffixTextView;
      TextView halfTimeMinutesSuffixTextView = ViewBindings.findChildViewById(rootView, id);
      if (halfTimeMinutesSuffixTextView == null) {
        break missingId;
      }

      id = R.id.halfTimeMinutesTextView;
      TextView halfTimeMinutesTextView = ViewBindings.findChildViewById(rootView, id);
      if (halfTimeMinutesTextView == null) {
        break missingId;
      }

      id = R.id.opponent_name;
      EditText opponentName = ViewBindings.findChildViewById(rootView, id);
      if (opponentName == null) {
        break missingId;
      }

      id = R.id.opponentNameTextView;
      TextView opponentNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (opponentNameTextView == null) {
        break missingId;
      }

      id = R.id.string_pass_minimum;
      EditText stringPassMinimum = ViewBindings.findChildViewById(rootView, id);
      if (stringPassMinimum == null) {
        break missingId;
      }

      id = R.id.stringPassSuffixTextView;
      TextView stringPassSuffixTextView = ViewBindings.findChildViewById(rootView, id);
      if (stringPassSuffixTextView == null) {
        break missingId;
      }

      id = R.id.stringPassTextView;
      TextView stringPassTextView = ViewBindings.findChildViewById(rootView, id);
      if (stringPassTextView == null) {
        break missingId;
      }

      id = R.id.team_name;
      EditText teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.teamNameTextView;
      TextView teamNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (teamNameTextView == null) {
        break missingId;
      }

      // This cast requires the root itself to be a ScrollView; any other root type throws
      // ClassCastException here, even when all children were found.
      return new FragmentEditGameDetailBinding((ScrollView) rootView, capturePenalty, closeButton,
          gameDetailHeaderTextView, gameType, gameTypeSuffixTextView, gameTypeTextView,
          goToGameButton, halfTimeMinutes, halfTimeMinutesSuffixTextView, halfTimeMinutesTextView,
          opponentName, opponentNameTextView, stringPassMinimum, stringPassSuffixTextView,
          stringPassTextView, teamName, teamNameTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of returning a partly filled
    // binding, so callers never see null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
