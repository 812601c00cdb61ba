/*
 * Asks the user to redraw the saved unlock pattern and reports whether it matched. The drawing is
 * encoded with LockPatternUtils.patternToString and compared with the string stored under
 * "sp_lock_pattern". A match sets RESULT_OK (-1) and closes the activity. A mismatch shows the
 * wrong-pattern stage and posts message 1, which clears the drawing after 2000 ms unless the user
 * starts drawing again first. Pressing back returns result 0.
 */
package miui.globalbrowser.common_business.ui.lockpattern;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;

import miui.globalbrowser.ui.R;
import miui.globalbrowser.ui.widget.lockpattern.LockPatternUtils;
import miui.globalbrowser.ui.widget.lockpattern.LockPatternView;

import unnamed.AppContext;
import unnamed.BaseActionBar;
import unnamed.BaseActivity3;
import unnamed.DecorActionBar;
import unnamed.DelayedHandler;
import unnamed.ThemeUtils;
import unnamed.WindowUtils;

public class LockPatternConformActivity extends BaseActivity3 {

  public TextView messageView;
  public LockPatternView patternView;
  /**
   * Wraps the Handler whose message 1 clears the pattern; cancelDelayedReset removes any such
   * pending message.
   */
  public DelayedHandler handler;

  public final void cancelDelayedReset() {
    if (handler.handler.hasMessages(1)) {
      handler.handler.removeMessages(1);
    }
  }

  @Override
  public final void onBackPressed() {
    setResult(0);
    super.onBackPressed();
  }

  public final void onCreate(Bundle bundle) {
    // -1 is opaque white in ARGB; dark mode switches to -16777216, opaque black.
    int barColor = -1;
    super.onCreate(bundle);
    BaseActionBar actionBarVar = this.getBaseActionBar();
    Intent intent = this.getIntent();
    int title;
    // Holds a string resource id; -1 means the caller passed none, and the action bar is left as
    // it is.
    title = intent.getIntExtra("lock_pattern_action_bar_title", -1);
    if (actionBarVar != null) {
      if (title != -1) {
        DecorActionBar actionBar = (DecorActionBar) actionBarVar;
        String title1 = actionBar.context.getString(title);
        actionBar.toolbar.setTitle(title1);
        ColorDrawable drawable = new ColorDrawable(this.getResources().getColor(R.color.lock_pattern_bg));
        actionBar.container.setPrimaryBackground(drawable);
        ((TextView) this.findViewById(R.id.miui_support__action_bar_title)).setTextColor(this.getResources().getColor(R.color.action_title_color));
      }
    }
    this.setContentView(R.layout.lock_pattern_conform_layout);
    this.messageView = this.findViewById(R.id.lock_pattern_msg);
    this.handler = new DelayedHandler(new Handler.Callback() {
      public final boolean handleMessage(Message message) {
        if (message.what == 1) {
          // The clear is skipped when the activity is finishing or destroyed, because its views
          // may no longer be in use.
          if (!LockPatternConformActivity.this.isFinishing() && !LockPatternConformActivity.this.isDestroyed()) {
            LockPatternConformActivity.this.patternView.clearPattern();
            return true;
          } else {
            return false;
          }
        } else {
          return true;
        }
      }
    });


    this.patternView = this.findViewById(R.id.lock_pattern_view);
    this.patternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
      public final void onPatternCleared() {
        LockPatternConformActivity.this.cancelDelayedReset();
      }

      public final void onPatternCellAdded() {
      }

      // A new stroke cancels any pending clear so the drawing is not wiped while the user is still
      // drawing.
      public final void onPatternStart() {
        LockPatternConformActivity.this.cancelDelayedReset();
      }

      public final void onPatternDetected(ArrayList pattern) {
        String savedPattern = ((AppContext.Prefs) null).sharedPreferences.getString("sp_lock_pattern", (String) null);
        // TextUtils.equals treats two nulls as equal and otherwise compares content.
        if (TextUtils.equals(savedPattern, LockPatternUtils.patternToString(pattern))) {
          LockPatternConformActivity.this.setResult(-1);
          LockPatternConformActivity.this.finish();
        } else {
          LockPatternConformActivity.this.updateStage(2);
          LockPatternConformActivity.this.cancelDelayedReset();
          // Cancelling first keeps at most one clear pending, so a quick second failure restarts
          // the full 2000 ms.
          LockPatternConformActivity.this.handler.handler.sendEmptyMessageDelayed(1, 2000L);
        }
      }
    });
    this.updateStage(1);
    Window window = this.getWindow();
    if (ThemeUtils.isDarkMode(this)) {
      barColor = -16777216;
    }
    WindowUtils.setBarColor(window, barColor);
  }

  public final void onDestroy() {
    super.onDestroy();
    // Removes a pending clear so it cannot fire after destruction.
    this.cancelDelayedReset();
  }

  /**
   * Stage 1 shows the prompt and stage 2 shows the wrong-pattern message in Wrong display mode,
   * both with input enabled. Stage 0 throws a NullPointerException, and any other value changes
   * nothing.
   */
  public final void updateStage(int stage) {
    if (stage == 0) {
      throw null;
    } else {
      int stageIndex = stage - 1;
      if (stageIndex != 0) {
        if (stageIndex == 1) {
          this.messageView.setText(R.string.lockpattern_need_to_unlock_wrong);
          this.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
          this.patternView.setEnabled(true);
          this.patternView.inputEnabled = true;
        }
      } else {
        this.messageView.setText(R.string.confirm_privacy_password);
        this.patternView.setEnabled(true);
        this.patternView.inputEnabled = true;
      }
    }
  }
}
