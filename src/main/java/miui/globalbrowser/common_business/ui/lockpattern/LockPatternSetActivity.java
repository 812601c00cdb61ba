/*
 * Lets the user pick a new unlock pattern by drawing it twice. The Stage enum drives the screen:
 * each stage fixes the message, the two footer buttons and whether input is accepted, and setStage
 * applies them and runs per-stage actions. The flow goes from INTRODUCTION to FIRST_CHOICE_VALID
 * when at least 4 cells are drawn (CHOICE_TOO_SHORT otherwise), on to NEED_TO_CONFIRM after 500
 * ms, then to CHOICE_CONFIRMED or CONFIRM_WRONG depending on the second drawing. Continue stores
 * the encoded pattern under "sp_lock_pattern", the key LockPatternConformActivity reads, and
 * returns RESULT_OK; Retry discards the first choice.
 */
package miui.globalbrowser.common_business.ui.lockpattern;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import miui.globalbrowser.ui.R;
import miui.globalbrowser.ui.widget.lockpattern.LockPatternUtils;
import miui.globalbrowser.ui.widget.lockpattern.LockPatternView;

import unnamed.AppContext;
import unnamed.BaseActionBar;
import unnamed.BaseActivity3;
import unnamed.CommonHelper;
import unnamed.DecorActionBar;
import unnamed.DelayedHandler;
import unnamed.StringBuilderFactory;
import unnamed.ThemeUtils;
import unnamed.WindowUtils;

public class LockPatternSetActivity extends BaseActivity3 implements View.OnClickListener {
  public DelayedHandler handler;
  public LockPatternView patternView;
  public TextView leftButton;
  public TextView rightButton;
  public TextView messageView;
  public View bottomLayout;
  public Stage stage = Stage.INTRODUCTION;
  /**
   * The first valid drawing, kept so the confirmation drawing can be compared with it; null until
   * then and again after Retry.
   */
  public ArrayList pattern = null;

  public void onClick(View view) {
    // Ignore clicks that follow the previous one within 600 ms
    long now = System.currentTimeMillis();
    long elapsed = now - CommonHelper.lastClickTime;
    boolean isFastClick;
    // Only accepted clicks update lastClickTime. With an accepted click at t=1000, a click at 1400
    // (elapsed 400) is ignored and one at 1700 (elapsed 700) is accepted. An elapsed value of 0 or
    // below counts as a normal click.
    if (elapsed > 0L && elapsed < 600L) {
      isFastClick = true;
    } else {
      CommonHelper.lastClickTime = now;
      isFastClick = false;
    }
    if (!isFastClick) {
      if (view == this.leftButton) {
        Stage current = this.stage;
        // Only the three stages with RETRY show an enabled left button, so a press in any other
        // stage is treated as a broken state.
        if (current.leftButtonState != LeftButtonState.RETRY) {
          throw new IllegalStateException(StringBuilderFactory.create("left footer button pressed , but stage of ").append(this.stage).append(" doesn't make sense").toString());
        }

        this.pattern = null;
        this.patternView.clearPattern();
        this.setStage(Stage.INTRODUCTION);
      } else if (view == this.rightButton) {
        Stage current = this.stage;
        RightButtonState rightState = current.rightButtonState;
        RightButtonState confirmState = RightButtonState.CONFIRM;
        // CONFIRM_DISABLED is never enabled, so only a CONFIRM button reaches here, and only
        // CHOICE_CONFIRMED uses it.
        if (rightState == confirmState) {
          if (this.stage != Stage.CHOICE_CONFIRMED) {
            throw new IllegalStateException("expected ui stage " + Stage.CHOICE_CONFIRMED + " when button is " + confirmState);
          }

          // Uses the same encoding that LockPatternConformActivity compares against, so the two
          // screens must keep matching.
          String encoded = LockPatternUtils.patternToString(this.pattern);
          ((AppContext.Prefs) null).sharedPreferences.edit().putString("sp_lock_pattern", encoded).apply();
          this.setResult(-1);
          this.finish();
        }
      }
    }
  }

  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    BaseActionBar actionBarVar = this.getBaseActionBar();
    Intent intent = this.getIntent();
    int defaultValue = -1;
    // A string resource id; -1 means none was passed, and the action bar is not restyled.
    int title = intent.getIntExtra("lock_pattern_action_bar_title", defaultValue);
    if (actionBarVar != null) {
      if (title != -1) {
        DecorActionBar actionBar = (DecorActionBar) actionBarVar;
        String titleText = actionBar.context.getString(title);
        actionBar.toolbar.setTitle(titleText);
        ColorDrawable primaryDrawable = new ColorDrawable(this.getResources().getColor(R.color.lock_pattern_bg));
        actionBar.container.setPrimaryBackground(primaryDrawable);
        ((TextView) this.findViewById(R.id.miui_support__action_bar_title)).setTextColor(this.getResources().getColor(R.color.action_title_color));
      }
    }

    this.handler = new DelayedHandler(new Handler.Callback() {
      public final boolean handleMessage(Message message) {
        if (message.what == 1) {
          if (!LockPatternSetActivity.this.isFinishing() && !LockPatternSetActivity.this.isDestroyed()) {
            LockPatternSetActivity.this.patternView.clearPattern();
            return true;
          } else {
            return false;
          }
        } else {
          return true;
        }
      }
    });
    this.setContentView(R.layout.lock_pattern_set_layout);
    this.messageView = this.findViewById(R.id.lock_pattern_msg);
    this.patternView = this.findViewById(R.id.lock_pattern_view);
    this.leftButton = this.findViewById(R.id.footer_left_button);
    this.leftButton.setOnClickListener(this);
    this.rightButton = this.findViewById(R.id.footer_right_button);
    this.bottomLayout = this.findViewById(R.id.bottom_layout);
    this.rightButton.setOnClickListener(this);
    this.patternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
      public final void onPatternCleared() {
        LockPatternSetActivity.this.cancelDelayedReset();
      }

      public final void onPatternCellAdded() {
      }

      public final void onPatternStart() {
        LockPatternSetActivity.this.cancelDelayedReset();
        LockPatternSetActivity.this.messageView.setText(R.string.lockpattern_recording_inprogress);
        // Both buttons stay disabled while drawing; the setStage call that follows detection
        // restores them from the new stage.
        LockPatternSetActivity.this.leftButton.setEnabled(false);
        LockPatternSetActivity.this.rightButton.setEnabled(false);
      }

      public final void onPatternDetected(ArrayList cells) {
        // The stage decides whether this drawing is a first choice or a confirmation;
        // FIRST_CHOICE_VALID and CHOICE_CONFIRMED accept no input, so they are not expected here.
        if (LockPatternSetActivity.this.stage != Stage.NEED_TO_CONFIRM && LockPatternSetActivity.this.stage != Stage.CONFIRM_WRONG) {
          if (LockPatternSetActivity.this.stage != Stage.INTRODUCTION && LockPatternSetActivity.this.stage != Stage.CHOICE_TOO_SHORT) {
            throw new IllegalStateException(StringBuilderFactory.create("Unexpected stage ").append(LockPatternSetActivity.this.stage).append("when entering the pattern .").toString());
          } else {
            // For example, a 3-cell drawing leads to CHOICE_TOO_SHORT, and a 4-cell drawing is
            // accepted.
            if (cells.size() < 4) {
              LockPatternSetActivity.this.setStage(Stage.CHOICE_TOO_SHORT);
            } else {
              // A copy is stored so the first choice does not share the list passed in.
              LockPatternSetActivity.this.pattern = new ArrayList(cells);
              LockPatternSetActivity.this.setStage(Stage.FIRST_CHOICE_VALID);
            }
          }
        } else {
          List chosen = LockPatternSetActivity.this.pattern;
          if (chosen == null) {
            throw new IllegalStateException("null chose pattern in stage 'need to confirm");
          } else if (chosen.equals(cells)) {
            Stage.CHOICE_CONFIRMED.rightButtonState.textResId = R.string.lockpattern_continue_button_text;
            LockPatternSetActivity.this.setStage(Stage.CHOICE_CONFIRMED);
          } else {
            LockPatternSetActivity.this.setStage(Stage.CONFIRM_WRONG);
          }
        }
      }
    });
    this.setStage(Stage.INTRODUCTION);
    Window window = this.getWindow();
    int barColor = -1;
    if (ThemeUtils.isDarkMode(this)) {
      barColor = -16777216;
    }
    WindowUtils.setBarColor(window, barColor);
  }

  public final void onDestroy() {
    super.onDestroy();
    this.cancelDelayedReset();
  }

  public final void cancelDelayedReset() {
    if (handler.handler.hasMessages(1)) {
      handler.handler.removeMessages(1);
    }
  }

  public final void setStage(Stage stage) {
    this.stage = stage;
    // Ordinal 1 is CHOICE_TOO_SHORT, whose message is formatted with the argument 1 instead of
    // using messageResId directly.
    if (stage.ordinal() != 1) {
      this.messageView.setText(stage.messageResId);
    } else {
      this.messageView.setText(this.getResources().getString(R.string.lockpattern_recording_incorrect_too_short, 1));
    }

    if (stage.leftButtonState == LeftButtonState.GONE) {
      this.leftButton.setVisibility(View.GONE);
    } else {
      this.leftButton.setVisibility(View.VISIBLE);
      this.leftButton.setText(stage.leftButtonState.textResId);
      this.leftButton.setEnabled(stage.leftButtonState.enabled);
    }

    if (stage.rightButtonState == RightButtonState.GONE) {
      this.rightButton.setVisibility(View.GONE);
    } else {
      this.rightButton.setVisibility(View.VISIBLE);
      this.rightButton.setText(stage.rightButtonState.textResId);
      this.rightButton.setEnabled(stage.rightButtonState.enabled);
    }

    if (stage.patternEnabled) {
      this.patternView.inputEnabled = true;
    } else {
      this.patternView.inputEnabled = false;
    }

    // The display mode resets to Correct on every change; only the two failure stages switch it to
    // Wrong below.
    this.patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
    // These ordinals follow the declaration order of Stage (0 INTRODUCTION to 5 CHOICE_CONFIRMED),
    // so reordering the enum changes this behaviour. CHOICE_CONFIRMED falls through and leaves the
    // confirmed drawing on screen with input off.
    int ordinal = this.stage.ordinal();
    if (ordinal != 0) {
      if (ordinal != 1) {
        if (ordinal == 2) {
          // FIRST_CHOICE_VALID shows its message briefly, then moves on to NEED_TO_CONFIRM after
          // 500 ms.
          this.patternView.postDelayed(new Runnable() {
            public final void run() {
              LockPatternSetActivity.this.setStage(Stage.NEED_TO_CONFIRM);
            }
          }, 500L);
        } else if (ordinal == 3) {
          // NEED_TO_CONFIRM starts with an empty grid for the second drawing.
          this.patternView.clearPattern();
        } else if (ordinal == 4) {
          this.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
          // Cancelling before posting keeps a single clear pending, 2000 ms after the latest
          // failure.
          this.cancelDelayedReset();
          this.handler.handler.sendEmptyMessageDelayed(1, 2000L);
        }
      } else {
        this.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        this.cancelDelayedReset();
        this.handler.handler.sendEmptyMessageDelayed(1, 2000L);
      }
    } else {
      this.patternView.clearPattern();
    }

    if (this.rightButton.getVisibility() != View.VISIBLE && this.leftButton.getVisibility() != View.VISIBLE) {
      // When neither button is visible, the bar is hidden with INVISIBLE rather than GONE,
      // so it keeps its layout space.
      this.bottomLayout.setVisibility(View.INVISIBLE);
    } else {
      this.bottomLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Each constant lists its message, the left and right button states, and whether the pattern
   * view accepts input. Input is off only while the first choice is being shown and after it has
   * been confirmed.
   */
  public enum Stage {
    INTRODUCTION(R.string.lockpattern_recording_intro_header, LeftButtonState.GONE, RightButtonState.GONE, true),
    CHOICE_TOO_SHORT(R.string.lockpattern_recording_incorrect_too_short, LeftButtonState.GONE, RightButtonState.GONE, true),
    FIRST_CHOICE_VALID(R.string.lockpattern_pattern_entered_header, LeftButtonState.GONE, RightButtonState.GONE, false),
    NEED_TO_CONFIRM(R.string.lockpattern_need_to_confirm, LeftButtonState.RETRY, RightButtonState.CONFIRM_DISABLED, true),
    CONFIRM_WRONG(R.string.lockpattern_need_to_unlock_wrong, LeftButtonState.RETRY, RightButtonState.CONFIRM_DISABLED, true),
    CHOICE_CONFIRMED(R.string.lockpattern_pattern_confirmed_header, LeftButtonState.RETRY, RightButtonState.CONFIRM, false);

    public final LeftButtonState leftButtonState;
    public final RightButtonState rightButtonState;
    public final boolean patternEnabled;
    public int messageResId;

    private Stage(int messageResId, LeftButtonState leftButtonState, RightButtonState rightButtonState, boolean patternEnabled) {
      this.messageResId = messageResId;
      this.leftButtonState = leftButtonState;
      this.rightButtonState = rightButtonState;
      this.patternEnabled = patternEnabled;
    }
  }

  /**
   * GONE carries -1 as its text, which is never set because setStage hides a GONE button before
   * reading it.
   */
  public enum RightButtonState {
    CONFIRM(R.string.lockpattern_continue_button_text, true),
    CONFIRM_DISABLED(R.string.lockpattern_continue_button_text, false),
    GONE(-1, false);

    public final boolean enabled;
    public int textResId;

    private RightButtonState(int i, boolean enabled) {
      this.textResId = i;
      this.enabled = enabled;
    }
  }

  /**
   * As with RightButtonState, GONE's -1 text is never applied, because setStage hides the button
   * instead.
   */
  public enum LeftButtonState {
    RETRY(R.string.lockpattern_retry_button_text, true),
    GONE(-1, false);

    public final int textResId;
    public final boolean enabled;

    private LeftButtonState(int i, boolean enabled) {
      this.textResId = i;
      this.enabled = enabled;
    }
  }
}
