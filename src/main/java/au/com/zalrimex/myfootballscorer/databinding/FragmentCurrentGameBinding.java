/*
 * Wraps the views of the fragment_current_game layout in one object, so callers reach each child
 * view through a typed final field instead of repeated id lookups. Callers get an instance from
 * inflate, which builds the view tree from the layout resource, or from bind, which takes a tree
 * that already exists; both paths end in bind. bind finds every required child by its id and stops
 * at the first one that is absent, throwing a NullPointerException that names it; otherwise it
 * passes all the views to the private constructor. The root must be a ConstraintLayout, and both
 * getRoot and the fragmentCurrentGame field return it.
 */
package au.com.zalrimex.myfootballscorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.zalrimex.myfootballscorer.R;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the view tree
 * it was made from; a new tree needs a new bind call.
 */
public final class FragmentCurrentGameBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; it is the same object as
   * fragmentCurrentGame because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and those after it are each set in bind to the view with the matching id in R.id,
   * for example action_goal_opponent here; the NonNull marks hold because bind throws before
   * construction if any lookup returns null.
   */
  @NonNull
  public final ImageButton actionGoalOpponent;

  @NonNull
  public final ImageButton actionGoalOpponentRemove;

  @NonNull
  public final ImageButton actionGoalTeam;

  @NonNull
  public final ImageButton actionGoalTeamRemove;

  /**
   * Typed as FloatingActionButton, unlike the ImageButton fields around it; the declared type must
   * match the class of the view in the layout, because the typed lookup in bind casts its result
   * on assignment.
   */
  @NonNull
  public final FloatingActionButton actionPenaltyOpponent;

  @NonNull
  public final FloatingActionButton actionPenaltyTeam;

  @NonNull
  public final ImageButton actionShotOpponent;

  @NonNull
  public final ImageButton actionShotOpponentRemove;

  @NonNull
  public final ImageButton actionShotTeam;

  @NonNull
  public final ImageButton actionShotTeamRemove;

  /**
   * bind treats this view as required like every other child, so a layout without the adView id
   * fails to bind with the same missing-view exception.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout centerFrame;

  /**
   * Not looked up by id: bind assigns the root view cast to ConstraintLayout, so this field and
   * getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout fragmentCurrentGame;

  @NonNull
  public final TextView gameTimer;

  @NonNull
  public final ImageView goalSoccerBall;

  /**
   * Bound to half_time_toggle; its checked state lives in the view itself, and this binding keeps
   * no copy of it.
   */
  @NonNull
  public final ToggleButton halfTimeToggle;

  @NonNull
  public final LinearLayout opponentActionContainer;

  @NonNull
  public final TextView opponentGoalText;

  @NonNull
  public final TextView opponentName;

  @NonNull
  public final TextView opponentShotText;

  /**
   * An ExtendedFloatingActionButton, while the paired remove button below is a plain
   * FloatingActionButton; each type is checked at its assignment in bind.
   */
  @NonNull
  public final ExtendedFloatingActionButton opponentTouchButton;

  @NonNull
  public final FloatingActionButton opponentTouchRemoveButton;

  @NonNull
  public final TextView penaltyOpponent;

  @NonNull
  public final LinearLayout penaltyStat;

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

  @NonNull
  public final ImageButton reportButton;

  @NonNull
  public final ImageButton restartButton;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final LinearLayout statsContainer;

  /**
   * statsTeamName and statsOpponentName are separate TextViews from teamName and opponentName,
   * each bound to its own id.
   */
  @NonNull
  public final TextView statsOpponentName;

  @NonNull
  public final TextView statsTeamName;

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
  public final LinearLayout teamActionContainer;

  @NonNull
  public final TextView teamGoalText;

  @NonNull
  public final TextView teamName;

  /**
   * teamNames is a LinearLayout bound to team_names and is a different view from the TextView
   * teamName just above, although the two names differ by one letter.
   */
  @NonNull
  public final LinearLayout teamNames;

  @NonNull
  public final TextView teamShotText;

  @NonNull
  public final ExtendedFloatingActionButton teamTouchButton;

  @NonNull
  public final FloatingActionButton teamTouchRemoveButton;

  @NonNull
  public final ImageButton timerButton;

  @NonNull
  public final TextView totalTouchOpponent;

  @NonNull
  public final TextView totalTouchTeam;

  @NonNull
  public final TextView touchTitle;

  /**
   * Last of the bound fields; the fields, the constructor parameters and the argument list in bind
   * all follow the same order, sorted by name.
   */
  @NonNull
  public final LinearLayout victoryDance;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded. Many parameters
   * share the type TextView, so the compiler cannot catch two swapped arguments. Adding or
   * removing a view means changing the field, this parameter list, the assignments and the call in
   * bind together, in the same order.
   */
  private FragmentCurrentGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionGoalOpponent, @NonNull ImageButton actionGoalOpponentRemove,
      @NonNull ImageButton actionGoalTeam, @NonNull ImageButton actionGoalTeamRemove,
      @NonNull FloatingActionButton actionPenaltyOpponent,
      @NonNull FloatingActionButton actionPenaltyTeam, @NonNull ImageButton actionShotOpponent,
      @NonNull ImageButton actionShotOpponentRemove, @NonNull ImageButton actionShotTeam,
      @NonNull ImageButton actionShotTeamRemove, @NonNull AdView adView,
      @NonNull FrameLayout centerFrame, @NonNull ConstraintLayout fragmentCurrentGame,
      @NonNull TextView gameTimer, @NonNull ImageView goalSoccerBall,
      @NonNull ToggleButton halfTimeToggle, @NonNull LinearLayout opponentActionContainer,
      @NonNull TextView opponentGoalText, @NonNull TextView opponentName,
      @NonNull TextView opponentShotText, @NonNull ExtendedFloatingActionButton opponentTouchButton,
      @NonNull FloatingActionButton opponentTouchRemoveButton, @NonNull TextView penaltyOpponent,
      @NonNull LinearLayout penaltyStat, @NonNull TextView penaltyTeam,
      @NonNull TextView penaltyTitle, @NonNull TextView possessionPercentOpponent,
      @NonNull TextView possessionPercentTeam, @NonNull TextView possessionPercentTitle,
      @NonNull TextView possessionTimeOpponent, @NonNull TextView possessionTimeTeam,
      @NonNull TextView possessionTimeTitle, @NonNull ImageButton reportButton,
      @NonNull ImageButton restartButton, @NonNull ImageButton settingsButton,
      @NonNull LinearLayout statsContainer, @NonNull TextView statsOpponentName,
      @NonNull TextView statsTeamName, @NonNull TextView stringPassesOpponent,
      @NonNull TextView stringPassesTeam, @NonNull TextView stringPassesTitle,
      @NonNull TextView successfulPassesOpponent,
      @NonNull TextView successfulPassesPercentOpponent,
      @NonNull TextView successfulPassesPercentTeam,
      @NonNull TextView successfulPassesPercentTitle, @NonNull TextView successfulPassesTeam,
      @NonNull TextView successfulPassesTitle, @NonNull LinearLayout teamActionContainer,
      @NonNull TextView teamGoalText, @NonNull TextView teamName,
      @NonNull LinearLayout teamNames, @NonNull TextView teamShotText,
      @NonNull ExtendedFloatingActionButton teamTouchButton,
      @NonNull FloatingActionButton teamTouchRemoveButton, @NonNull ImageButton timerButton,
      @NonNull TextView totalTouchOpponent, @NonNull TextView totalTouchTeam,
      @NonNull TextView touchTitle, @NonNull LinearLayout victoryDance) {
    // Plain assignments with no checks; the values are non-null only because bind has already
    // rejected any missing view.
    this.rootView = rootView;
    this.actionGoalOpponent = actionGoalOpponent;
    this.actionGoalOpponentRemove = actionGoalOpponentRemove;
    this.actionGoalTeam = actionGoalTeam;
    this.actionGoalTeamRemove = actionGoalTeamRemove;
    this.actionPenaltyOpponent = actionPenaltyOpponent;
    this.actionPenaltyTeam = actionPenaltyTeam;
    this.actionShotOpponent = actionShotOpponent;
    this.actionShotOpponentRemove = actionShotOpponentRemove;
    this.actionShotTeam = actionShotTeam;
    this.actionShotTeamRemove = actionShotTeamRemove;
    this.adView = adView;
    this.centerFrame = centerFrame;
    this.fragmentCurrentGame = fragmentCurrentGame;
    this.gameTimer = gameTimer;
    this.goalSoccerBall = goalSoccerBall;
    this.halfTimeToggle = halfTimeToggle;
    this.opponentActionContainer = opponentActionContainer;
    this.opponentGoalText = opponentGoalText;
    this.opponentName = opponentName;
    this.opponentShotText = opponentShotText;
    this.opponentTouchButton = opponentTouchButton;
    this.opponentTouchRemoveButton = opponentTouchRemoveButton;
    this.penaltyOpponent = penaltyOpponent;
    this.penaltyStat = penaltyStat;
    this.penaltyTeam = penaltyTeam;
    this.penaltyTitle = penaltyTitle;
    this.possessionPercentOpponent = possessionPercentOpponent;
    this.possessionPercentTeam = possessionPercentTeam;
    this.possessionPercentTitle = possessionPercentTitle;
    this.possessionTimeOpponent = possessionTimeOpponent;
    this.possessionTimeTeam = possessionTimeTeam;
    this.possessionTimeTitle = possessionTimeTitle;
    this.reportButton = reportButton;
    this.restartButton = restartButton;
    this.settingsButton = settingsButton;
    this.statsContainer = statsContainer;
    this.statsOpponentName = statsOpponentName;
    this.statsTeamName = statsTeamName;
    this.stringPassesOpponent = stringPassesOpponent;
    this.stringPassesTeam = stringPassesTeam;
    this.stringPassesTitle = stringPassesTitle;
    this.successfulPassesOpponent = successfulPassesOpponent;
    this.successfulPassesPercentOpponent = successfulPassesPercentOpponent;
    this.successfulPassesPercentTeam = successfulPassesPercentTeam;
    this.successfulPassesPercentTitle = successfulPassesPercentTitle;
    this.successfulPassesTeam = successfulPassesTeam;
    this.successfulPassesTitle = successfulPassesTitle;
    this.teamActionContainer = teamActionContainer;
    this.teamGoalText = teamGoalText;
    this.teamName = teamName;
    this.teamNames = teamNames;
    this.teamShotText = teamShotText;
    this.teamTouchButton = teamTouchButton;
    this.teamTouchRemoveButton = teamTouchRemoveButton;
    this.timerButton = timerButton;
    this.totalTouchOpponent = totalTouchOpponent;
    this.totalTouchTeam = totalTouchTeam;
    this.touchTitle = touchTitle;
    this.victoryDance = victoryDance;
  }

  /**
   * Covariant override: returns the ConstraintLayout type rather than View, so callers get the
   * root's own type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached to anything and gets no layout parameters
   * from a container; the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static FragmentCurrentGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent together with false, the one pairing of those arguments that the
    // three-argument overload accepts without a parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls addView on
   * it directly.
   */
  @NonNull
  public static FragmentCurrentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, so the inflater returns the layout's own root rather
    // than parent; with true it would return parent, and bind would then search and cast the wrong
    // view. Passing parent still lets the inflater build layout parameters for the root from it.
    View root = inflater.inflate(R.layout.fragment_current_game, parent, false);
    // Attaching by hand after inflation places the root in parent just as attachToRoot true would,
    // while keeping root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view may already have been added to parent, so a missing required view
    // throws after the root is attached.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, so rootView must be a ConstraintLayout with every required
   * id under it. Returns a new binding on success; throws NullPointerException for the first
   * absent id, and ClassCastException if a found view or the root has the wrong class.
   */
  @NonNull
  public static FragmentCurrentGameBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing leaves the block and is reported.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the error
    // reporting below, without nested ifs.
    missingId: {
      // id is written before each lookup so that after a break it still holds the id that failed;
      // for example, if center_frame is absent, the twelfth lookup returns null and id equals
      // R.id.center_frame when control reaches the throw.
      id = R.id.action_goal_opponent;
      // The lookup method is generic in its return type, so the cast to ImageButton happens at
      // this assignment; a view with this id but another class throws ClassCastException here
      // instead of giving null.
      ImageButton actionGoalOpponent = ViewBindings.findChildViewById(rootView, id);
      if (actionGoalOpponent == null) {
        break missingId;
      }

      id = R.id.action_goal_opponent_remove;
      ImageButton actionGoalOpponentRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionGoalOpponentRemove == null) {
        break missingId;
      }

      id = R.id.action_goal_team;
      ImageButton actionGoalTeam = ViewBindings.findChildViewById(rootView, id);
      if (actionGoalTeam == null) {
        break missingId;
      }

      id = R.id.action_goal_team_remove;
      ImageButton actionGoalTeamRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionGoalTeamRemove == null) {
        break missingId;
      }

      id = R.id.action_penalty_opponent;
      FloatingActionButton actionPenaltyOpponent = ViewBindings.findChildViewById(rootView, id);
      if (actionPenaltyOpponent == null) {
        break missingId;
      }

      id = R.id.action_penalty_team;
      FloatingActionButton actionPenaltyTeam = ViewBindings.findChildViewById(rootView, id);
      if (actionPenaltyTeam == null) {
        break missingId;
      }

      id = R.id.action_shot_opponent;
      ImageButton actionShotOpponent = ViewBindings.findChildViewById(rootView, id);
      if (actionShotOpponent == null) {
        break missingId;
      }

      id = R.id.action_shot_opponent_remove;
      ImageButton actionShotOpponentRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionShotOpponentRemove == null) {
        break missingId;
      }

      id = R.id.action_shot_team;
      ImageButton actionShotTeam = ViewBindings.findChildViewById(rootView, id);
      if (actionShotTeam == null) {
        break missingId;
      }

      id = R.id.action_shot_team_remove;
      ImageButton actionShotTeamRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionShotTeamRemove == null) {
        break missingId;
      }

      // The id is adView, written exactly like the field name, unlike the underscore ids around
      // it; the lookup depends on that exact resource name.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.center_frame;
      FrameLayout centerFrame = ViewBindings.findChildViewById(rootView, id);
      if (centerFrame == null) {
        break missingId;
      }

      // The root is cast here, after the first twelve lookups, so a tree missing one of those
      // views reports its id before a wrong root type would raise ClassCastException. The result
      // fills fragmentCurrentGame with no id lookup and no null check.
      ConstraintLayout fragmentCurrentGame = (ConstraintLayout) rootView;

      id = R.id.game_timer;
      TextView gameTimer = ViewBindings.findChildViewById(rootView, id);
      if (gameTimer == null) {
        break missingId;
      }

      id = R.id.goal_soccer_ball;
      ImageView goalSoccerBall = ViewBindings.findChildViewById(rootView, id);
      if (goalSoccerBall == null) {
        break missingId;
      }

      id = R.id.half_time_toggle;
      ToggleButton halfTimeToggle = ViewBindings.findChildViewById(rootView, id);
      if (halfTimeToggle == null) {
        break missingId;
      }

      id = R.id.opponent_action_container;
      LinearLayout opponentActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (opponentActionContainer == null) {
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

      id = R.id.opponent_touch_button;
      ExtendedFloatingActionButton opponentTouchButton = ViewBindings.findChildViewById(rootView, id);
      if (opponentTouchButton == null) {
        break missingId;
      }

      id = R.id.opponent_touch_remove_button;
      FloatingActionButton opponentTouchRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (opponentTouchRemoveButton == null) {
        break missingId;
      }

      id = R.id.penalty_opponent;
      TextView penaltyOpponent = ViewBindings.findChildViewById(rootView, id);
      if (penaltyOpponent == null) {
        break missingId;
      }

      id = R.id.penalty_stat;
      LinearLayout penaltyStat = ViewBindings.findChildViewById(rootView, id);
      if (penaltyStat == null) {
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

      id = R.id.report_button;
      ImageButton reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.restart_button;
      ImageButton restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.stats_container;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.stats_opponent_name;
      TextView statsOpponentName = ViewBindings.findChildViewById(rootView, id);
      if (statsOpponentName == null) {
        break missingId;
      }

      id = R.id.stats_team_name;
      TextView statsTeamName = ViewBindings.findChildViewById(rootView, id);
      if (statsTeamName == null) {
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

      id = R.id.team_action_container;
      LinearLayout teamActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamActionContainer == null) {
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

      id = R.id.team_names;
      LinearLayout teamNames = ViewBindings.findChildViewById(rootView, id);
      if (teamNames == null) {
        break missingId;
      }

      id = R.id.team_shot_text;
      TextView teamShotText = ViewBindings.findChildViewById(rootView, id);
      if (teamShotText == null) {
        break missingId;
      }

      id = R.id.team_touch_button;
      ExtendedFloatingActionButton teamTouchButton = ViewBindings.findChildViewById(rootView, id);
      if (teamTouchButton == null) {
        break missingId;
      }

      id = R.id.team_touch_remove_button;
      FloatingActionButton teamTouchRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (teamTouchRemoveButton == null) {
        break missingId;
      }

      id = R.id.timer_button;
      ImageButton timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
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

      // Last check; reaching the return below means each lookup found a view of the expected
      // class.
      id = R.id.victory_dance;
      LinearLayout victoryDance = ViewBindings.findChildViewById(rootView, id);
      if (victoryDance == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, and this cast cannot fail because
      // the same cast already succeeded above. The arguments must line up with the constructor
      // parameters one for one.
      return new FragmentCurrentGameBinding((ConstraintLayout) rootView, actionGoalOpponent,
          actionGoalOpponentRemove, actionGoalTeam, actionGoalTeamRemove, actionPenaltyOpponent,
          actionPenaltyTeam, actionShotOpponent, actionShotOpponentRemove, actionShotTeam,
          actionShotTeamRemove, adView, centerFrame, fragmentCurrentGame, gameTimer, goalSoccerBall,
          halfTimeToggle, opponentActionContainer, opponentGoalText, opponentName, opponentShotText,
          opponentTouchButton, opponentTouchRemoveButton, penaltyOpponent, penaltyStat, penaltyTeam,
          penaltyTitle, possessionPercentOpponent, possessionPercentTeam, possessionPercentTitle,
          possessionTimeOpponent, possessionTimeTeam, possessionTimeTitle, reportButton,
          restartButton, settingsButton, statsContainer, statsOpponentName, statsTeamName,
          stringPassesOpponent, stringPassesTeam, stringPassesTitle, successfulPassesOpponent,
          successfulPassesPercentOpponent, successfulPassesPercentTeam, successfulPassesPercentTitle,
          successfulPassesTeam, successfulPassesTitle, teamActionContainer, teamGoalText, teamName,
          teamNames, teamShotText, teamTouchButton, teamTouchRemoveButton, timerButton,
          totalTouchOpponent, totalTouchTeam, touchTitle, victoryDance);
    }
    // Reached only through a break, so id names the first view that was not found. getResourceName
    // turns the integer into the full resource name in package:type/entry form, ending for example
    // in id/center_frame, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
