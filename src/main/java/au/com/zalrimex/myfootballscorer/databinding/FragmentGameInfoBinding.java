/*
 * Turns the fragment_game_info layout into an object holding typed references to its views. Either
 * inflate overload builds the view tree from the layout resource, optionally adds it to a parent,
 * and hands the root to bind; bind can also be called directly on a view that already exists. bind
 * looks up thirty-six TextViews by id beneath the root and stops at the first absent one with a
 * NullPointerException naming that id. Only when all are found does it pass them, with the root
 * cast to LinearLayout, to the private constructor. The result is immutable: every reference is a
 * final field set once.
 */
package au.com.zalrimex.myfootballscorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.zalrimex.myfootballscorer.R;

/**
 * Holding the views in final fields lets callers reach each one without repeated findViewById
 * calls. Because the only way to obtain an instance is through bind, an existing instance means
 * every listed view was present when it was made.
 */
public final class FragmentGameInfoBinding implements ViewBinding {
  /**
   * The layout's top-level view, the same object that was passed to bind; it is private and
   * reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is non-null by construction: bind leaves for its error
   * path before reaching the constructor when the lookup for game_half_title returns null, so code
   * using the binding needs no null checks.
   */
  @NonNull
  public final TextView gameHalfTitle;

  @NonNull
  public final TextView goalsTitle;

  @NonNull
  public final TextView opponentGoalText;

  @NonNull
  public final TextView opponentName;

  @NonNull
  public final TextView opponentShotText;

  @NonNull
  public final TextView penaltyOpponent;

  @NonNull
  public final TextView penaltyTeam;

  @NonNull
  public final TextView penaltyTitle;

  @NonNull
  public final TextView possessionPercentOpponent;

  @NonNull
  public final TextView possessionPercentTeam;

  @NonNull
  public final TextView possessionPercentTitle;

  @NonNull
  public final TextView possessionTimeOpponent;

  @NonNull
  public final TextView possessionTimeTeam;

  @NonNull
  public final TextView possessionTimeTitle;

  /**
   * Looked up fifteenth in bind, after the possession views and before the string_passes group.
   * Lookup order only decides which id is named when several are absent; for example, a layout
   * lacking both shots_title and touch_title reports shots_title.
   */
  @NonNull
  public final TextView shotsTitle;

  @NonNull
  public final TextView stringPassesAvgOpponent;

  @NonNull
  public final TextView stringPassesAvgTeam;

  @NonNull
  public final TextView stringPassesAvgTitle;

  @NonNull
  public final TextView stringPassesMaxOpponent;

  @NonNull
  public final TextView stringPassesMaxTeam;

  @NonNull
  public final TextView stringPassesMaxTitle;

  @NonNull
  public final TextView stringPassesOpponent;

  @NonNull
  public final TextView stringPassesTeam;

  @NonNull
  public final TextView stringPassesTitle;

  @NonNull
  public final TextView successfulPassesOpponent;

  @NonNull
  public final TextView successfulPassesPercentOpponent;

  @NonNull
  public final TextView successfulPassesPercentTeam;

  @NonNull
  public final TextView successfulPassesPercentTitle;

  @NonNull
  public final TextView successfulPassesTeam;

  @NonNull
  public final TextView successfulPassesTitle;

  @NonNull
  public final TextView teamGoalText;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamShotText;

  @NonNull
  public final TextView totalTouchOpponent;

  @NonNull
  public final TextView totalTouchTeam;

  /**
   * Looked up last in bind, so its id appears in the exception message only when every other view
   * was found.
   */
  @NonNull
  public final TextView touchTitle;

  /**
   * Private so that bind is the single way to create an instance; it performs no checks of its own
   * and relies on bind to pass non-null views of the right types.
   */
  private FragmentGameInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView gameHalfTitle,
      @NonNull TextView goalsTitle, @NonNull TextView opponentGoalText,
      @NonNull TextView opponentName, @NonNull TextView opponentShotText,
      @NonNull TextView penaltyOpponent, @NonNull TextView penaltyTeam,
      @NonNull TextView penaltyTitle, @NonNull TextView possessionPercentOpponent,
      @NonNull TextView possessionPercentTeam, @NonNull TextView possessionPercentTitle,
      @NonNull TextView possessionTimeOpponent, @NonNull TextView possessionTimeTeam,
      @NonNull TextView possessionTimeTitle, @NonNull TextView shotsTitle,
      @NonNull TextView stringPassesAvgOpponent, @NonNull TextView stringPassesAvgTeam,
      @NonNull TextView stringPassesAvgTitle, @NonNull TextView stringPassesMaxOpponent,
      @NonNull TextView stringPassesMaxTeam, @NonNull TextView stringPassesMaxTitle,
      @NonNull TextView stringPassesOpponent, @NonNull TextView stringPassesTeam,
      @NonNull TextView stringPassesTitle, @NonNull TextView successfulPassesOpponent,
      @NonNull TextView successfulPassesPercentOpponent,
      @NonNull TextView successfulPassesPercentTeam,
      @NonNull TextView successfulPassesPercentTitle, @NonNull TextView successfulPassesTeam,
      @NonNull TextView successfulPassesTitle, @NonNull TextView teamGoalText,
      @NonNull TextView teamName, @NonNull TextView teamShotText,
      @NonNull TextView totalTouchOpponent, @NonNull TextView totalTouchTeam,
      @NonNull TextView touchTitle) {
    // Arguments are matched by position, and bind passes them in the same order as the parameters,
    // which are sorted by field name. Since all but the first share the TextView type, swapping
    // two of them in either place would still compile and leave two fields holding each other's
    // views.
    this.rootView = rootView;
    this.gameHalfTitle = gameHalfTitle;
    this.goalsTitle = goalsTitle;
    this.opponentGoalText = opponentGoalText;
    this.opponentName = opponentName;
    this.opponentShotText = opponentShotText;
    this.penaltyOpponent = penaltyOpponent;
    this.penaltyTeam = penaltyTeam;
    this.penaltyTitle = penaltyTitle;
    this.possessionPercentOpponent = possessionPercentOpponent;
    this.possessionPercentTeam = possessionPercentTeam;
    this.possessionPercentTitle = possessionPercentTitle;
    this.possessionTimeOpponent = possessionTimeOpponent;
    this.possessionTimeTeam = possessionTimeTeam;
    this.possessionTimeTitle = possessionTimeTitle;
    this.shotsTitle = shotsTitle;
    this.stringPassesAvgOpponent = stringPassesAvgOpponent;
    this.stringPassesAvgTeam = stringPassesAvgTeam;
    this.stringPassesAvgTitle = stringPassesAvgTitle;
    this.stringPassesMaxOpponent = stringPassesMaxOpponent;
    this.stringPassesMaxTeam = stringPassesMaxTeam;
    this.stringPassesMaxTitle = stringPassesMaxTitle;
    this.stringPassesOpponent = stringPassesOpponent;
    this.stringPassesTeam = stringPassesTeam;
    this.stringPassesTitle = stringPassesTitle;
    this.successfulPassesOpponent = successfulPassesOpponent;
    this.successfulPassesPercentOpponent = successfulPassesPercentOpponent;
    this.successfulPassesPercentTeam = successfulPassesPercentTeam;
    this.successfulPassesPercentTitle = successfulPassesPercentTitle;
    this.successfulPassesTeam = successfulPassesTeam;
    this.successfulPassesTitle = successfulPassesTitle;
    this.teamGoalText = teamGoalText;
    this.teamName = teamName;
    this.teamShotText = teamShotText;
    this.totalTouchOpponent = totalTouchOpponent;
    this.totalTouchTeam = totalTouchTeam;
    this.touchTitle = touchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With a null parent the
   * inflater has nothing to derive layout parameters from, so the layout_ attributes on the
   * layout's root element are not applied.
   */
  @NonNull
  public static FragmentGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false,
   * because the attach branch calls parent.addView and would throw NullPointerException on a null
   * parent.
   */
  @NonNull
  public static FragmentGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent still
    // supplies LayoutParams for the root, and the call returns the layout's own root rather than
    // the parent, which is the view bind needs to search from.
    View root = inflater.inflate(R.layout.fragment_game_info, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation and before bind, adds the view with the LayoutParams
      // computed from parent. If bind then throws, the view has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants hold the required ids, since the lookups search beneath
   * rootView. The final cast also requires rootView itself to be a LinearLayout; otherwise a
   * ClassCastException is thrown after all lookups succeed.
   */
  @NonNull
  public static FragmentGameInfoBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The labelled block gives every failed lookup one exit. break missingId skips the rest of the
    // block, including the return, and lands on the error code below with id still holding the
    // value set just before the lookup that failed.
    missingId: {
      // id is assigned in a variable declared outside the block so that it survives past the
      // break; if game_half_title is absent, id equals R.id.game_half_title when control reaches
      // getResourceName.
      id = R.id.game_half_title;
      // findChildViewById returns null when no descendant has this id, and also when rootView is
      // not a ViewGroup. Binding a lone view therefore fails here, with game_half_title reported.
      TextView gameHalfTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameHalfTitle == null) {
        break missingId;
      }

      id = R.id.goals_title;
      TextView goalsTitle = ViewBindings.findChildViewById(rootView, id);
      if (goalsTitle == null) {
        break missingId;
      }

      id = R.id.opponent_goal_text;
      TextView opponentGoalText = ViewBindings.findChildViewById(rootView, id);
      if (opponentGoalText == null) {
        break missingId;
      }

      id = R.id.opponent_name;
      TextView opponentName = ViewBindings.findChildViewById(rootView, id);
      if (opponentName == null) {
        break missingId;
      }

      id = R.id.opponent_shot_text;
      TextView opponentShotText = ViewBindings.findChildViewById(rootView, id);
      if (opponentShotText == null) {
        break missingId;
      }

      id = R.id.penalty_opponent;
      TextView penaltyOpponent = ViewBindings.findChildViewById(rootView, id);
      if (penaltyOpponent == null) {
        break missingId;
      }

      id = R.id.penalty_team;
      TextView penaltyTeam = ViewBindings.findChildViewById(rootView, id);
      if (penaltyTeam == null) {
        break missingId;
      }

      id = R.id.penalty_title;
      TextView penaltyTitle = ViewBindings.findChildViewById(rootView, id);
      if (penaltyTitle == null) {
        break missingId;
      }

      id = R.id.possession_percent_opponent;
      // The generic lookup takes its return type from the declared variable. A view with this id
      // whose class is not a TextView fails with ClassCastException at this assignment rather than
      // taking the null path.
      TextView possessionPercentOpponent = ViewBindings.findChildViewById(rootView, id);
      if (possessionPercentOpponent == null) {
        break missingId;
      }

      id = R.id.possession_percent_team;
      TextView possessionPercentTeam = ViewBindings.findChildViewById(rootView, id);
      if (possessionPercentTeam == null) {
        break missingId;
      }

      id = R.id.possession_percent_title;
      TextView possessionPercentTitle = ViewBindings.findChildViewById(rootView, id);
      if (possessionPercentTitle == null) {
        break missingId;
      }

      id = R.id.possession_time_opponent;
      TextView possessionTimeOpponent = ViewBindings.findChildViewById(rootView, id);
      if (possessionTimeOpponent == null) {
        break missingId;
      }

      id = R.id.possession_time_team;
      TextView possessionTimeTeam = ViewBindings.findChildViewById(rootView, id);
      if (possessionTimeTeam == null) {
        break missingId;
      }

      id = R.id.possession_time_title;
      TextView possessionTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (possessionTimeTitle == null) {
        break missingId;
      }

      id = R.id.shots_title;
      TextView shotsTitle = ViewBindings.findChildViewById(rootView, id);
      if (shotsTitle == null) {
        break missingId;
      }

      id = R.id.string_passes_avg_opponent;
      TextView stringPassesAvgOpponent = ViewBindings.findChildViewById(rootView, id);
      if (stringPassesAvgOpponent == null) {
        break missingId;
      }

      id = R.id.string_passes_avg_team;
      TextView stringPassesAvgTeam = ViewBindings.findChildViewById(rootView, id);
      if (stringPassesAvgTeam == null) {
        break missingId;
      }

      id = R.id.string_passes_avg_title;
      TextView stringPassesAvgTitle = ViewBindings.findChildViewById(rootView, id);
      if (stringPassesAvgTitle == null) {
        break missingId;
      }

      id = R.id.string_passes_max_opponent;
      TextView stringPassesMaxOpponent = ViewBindings.findChildViewById(rootView, id);
      if (stringPassesMaxOpponent == null) {
        break missingId;
      }

      id = R.id.string_passes_max_team;
      TextView stringPassesMaxTeam = ViewBindings.findChildViewById(rootView, id);
      if (stringPassesMaxTeam == null) {
        break missingId;
      }

      id = R.id.string_passes_max_title;
      TextView stringPassesMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (stringPassesMaxTitle == null) {
        break missingId;
      }

      id = R.id.string_passes_opponent;
      TextView stringPassesOpponent = ViewBindings.findChildViewById(rootView, id);
      if (stringPassesOpponent == null) {
        break missingId;
      }

      id = R.id.string_passes_team;
      TextView stringPassesTeam = ViewBindings.findChildViewById(rootView, id);
      if (stringPassesTeam == null) {
        break missingId;
      }

      id = R.id.string_passes_title;
      TextView stringPassesTitle = ViewBindings.findChildViewById(rootView, id);
      if (stringPassesTitle == null) {
        break missingId;
      }

      id = R.id.successful_passes_opponent;
      TextView successfulPassesOpponent = ViewBindings.findChildViewById(rootView, id);
      if (successfulPassesOpponent == null) {
        break missingId;
      }

      id = R.id.successful_passes_percent_opponent;
      TextView successfulPassesPercentOpponent = ViewBindings.findChildViewById(rootView, id);
      if (successfulPassesPercentOpponent == null) {
        break missingId;
      }

      id = R.id.successful_passes_percent_team;
      TextView successfulPassesPercentTeam = ViewBindings.findChildViewById(rootView, id);
      if (successfulPassesPercentTeam == null) {
        break missingId;
      }

      id = R.id.successful_passes_percent_title;
      TextView successfulPassesPercentTitle = ViewBindings.findChildViewById(rootView, id);
      if (successfulPassesPercentTitle == null) {
        break missingId;
      }

      id = R.id.successful_passes_team;
      TextView successfulPassesTeam = ViewBindings.findChildViewById(rootView, id);
      if (successfulPassesTeam == null) {
        break missingId;
      }

      id = R.id.successful_passes_title;
      TextView successfulPassesTitle = ViewBindings.findChildViewById(rootView, id);
      if (successfulPassesTitle == null) {
        break missingId;
      }

      id = R.id.team_goal_text;
      TextView teamGoalText = ViewBindings.findChildViewById(rootView, id);
      if (teamGoalText == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_shot_text;
      TextView teamShotText = ViewBindings.findChildViewById(rootView, id);
      if (teamShotText == null) {
        break missingId;
      }

      id = R.id.total_touch_opponent;
      TextView totalTouchOpponent = ViewBindings.findChildViewById(rootView, id);
      if (totalTouchOpponent == null) {
        break missingId;
      }

      id = R.id.total_touch_team;
      TextView totalTouchTeam = ViewBindings.findChildViewById(rootView, id);
      if (totalTouchTeam == null) {
        break missingId;
      }

      id = R.id.touch_title;
      TextView touchTitle = ViewBindings.findChildViewById(rootView, id);
      if (touchTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups succeeded. A layout whose root is not a
      // LinearLayout fails at this cast with ClassCastException rather than with the missing-view
      // message.
      return new FragmentGameInfoBinding((LinearLayout) rootView, gameHalfTitle, goalsTitle,
          opponentGoalText, opponentName, opponentShotText, penaltyOpponent, penaltyTeam,
          penaltyTitle, possessionPercentOpponent, possessionPercentTeam, possessionPercentTitle,
          possessionTimeOpponent, possessionTimeTeam, possessionTimeTitle, shotsTitle,
          stringPassesAvgOpponent, stringPassesAvgTeam, stringPassesAvgTitle,
          stringPassesMaxOpponent, stringPassesMaxTeam, stringPassesMaxTitle, stringPassesOpponent,
          stringPassesTeam, stringPassesTitle, successfulPassesOpponent,
          successfulPassesPercentOpponent, successfulPassesPercentTeam, successfulPassesPercentTitle,
          successfulPassesTeam, successfulPassesTitle, teamGoalText, teamName, teamShotText,
          totalTouchOpponent, totalTouchTeam, touchTitle);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "au.com.zalrimex.myfootballscorer:id/touch_title".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced. It
    // propagates out of bind and either inflate overload, so callers get either a complete binding
    // or this exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
