/*
 * Manages the caption row under a Material TextInputLayout, where an error text and a helper text
 * take turns. Indicator views go into a lazily created horizontal container: indices 0 and 1 are
 * stacked in a weighted frame and the others sit beside it, with counts deciding when the frame
 * and the container are hidden. The shown caption is tracked as a state number, 0 for none, 1 for
 * error and 2 for helper. setIndicatorState moves from currentState to a target either at once or
 * through fade and slide animations, and on the animated path currentState changes only when the
 * animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class IndicatorManager {
    public final Context context;
    public final TextInputLayout inputLayout;

    /**
     * Both are created together on the first addIndicatorView; the frame holds indices 0 and 1,
     * and the container holds everything else.
     */
    public LinearLayout captionContainer;
    public FrameLayout captionFrame;
    /**
     * captionCount counts every added view and frameCount counts those in the frame; they reach
     * zero correctly only if removals use the same index as the adds.
     */
    public int captionCount;
    public int frameCount;

    public CharSequence errorText;
    public boolean captionEnabled;
    public AppCompatTextView errorView;
    public CharSequence errorDescription;
    public int errorTextAppearance;
    public Typeface typeface;
    public ColorStateList errorTextColors;

    public CharSequence helperText;
    public boolean helperTextEnabled;
    public AppCompatTextView helperView;
    public int helperTextAppearance;
    public ColorStateList helperTextColors;

    /**
     * pendingState is the state being moved to and currentState is the one shown; they differ
     * while an animation runs.
     */
    public int pendingState;
    public int currentState;
    public Animator animator;

    /**
     * Distance in pixels that the incoming caption slides down from.
     */
    public final float captionTranslationY;

    public IndicatorManager(TextInputLayout layout) {
        this.context = layout.getContext();
        this.inputLayout = layout;
        this.captionTranslationY = this.context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    public final void addIndicatorView(TextView indicatorView, int index) {
        if (this.captionContainer == null && this.captionFrame == null) {
            this.captionContainer = new LinearLayout(this.context);
            this.captionContainer.setOrientation(0);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row is full width and content
            // height; the frame's weight of 1 gives it the space the other views leave.
            this.inputLayout.addView(this.captionContainer, -1, -2);
            this.captionFrame = new FrameLayout(this.context);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, -2, 1.0f);
            this.captionContainer.addView(this.captionFrame, p);
            // Without an EditText the padding is not copied at this point.
            if (this.inputLayout.getEditText() != null) {
                updateCaptionMargins();
            }
        }
        // Indices 0 and 1 share the frame and overlap; any other index is laid out in the row at
        // its content size.
        if (index != 0 && index != 1) {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-2, -2);
            this.captionContainer.addView(indicatorView, p);
        } else {
            this.captionFrame.setVisibility(View.VISIBLE);
            this.captionFrame.addView(indicatorView);
            this.frameCount++;
        }
        this.captionContainer.setVisibility(View.VISIBLE);
        this.captionCount++;
    }

    public final void updateCaptionMargins() {
        if (this.captionContainer != null && this.inputLayout.getEditText() != null) {
            LinearLayout linearLayout = this.captionContainer;
            EditText editText = this.inputLayout.getEditText();
            // read so that ViewCompatHelper is initialized
            WeakHashMap<View, ViewAnimatorHelper> animatorMap = ViewCompatHelper.animatorMap;
            int paddingStart = ViewCompatHelper.PaddingApi.getPaddingStart(editText);
            int paddingEnd = ViewCompatHelper.PaddingApi.getPaddingEnd(this.inputLayout.getEditText());
            // Copies the EditText's start and end padding onto the row so captions line up with
            // the text, with no top or bottom padding.
            ViewCompatHelper.PaddingApi.setPaddingRelative(linearLayout, paddingStart, 0, paddingEnd, 0);
        }
    }

    public final void cancelAnimator() {
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    public final void createVisibilityAnimators(ArrayList<Animator> list, boolean enabled, TextView view, int indicator, int currentState, int newState) {
        if (view != null && enabled) {
            // Only the indicator being shown or hidden is animated, and disabled or missing views
            // are skipped.
            if (indicator == newState || indicator == currentState) {
                float alpha;
                addTranslation:
                {
                    boolean fadeIn;
                    if (newState == indicator) {
                        fadeIn = true;
                    } else {
                        fadeIn = false;
                    }
                    ObjectAnimator animator;
                    // The incoming view fades to 1 over 167 ms and also slides from
                    // -captionTranslationY to 0 over 217 ms; the outgoing view only fades to 0.
                    // Example: going from state 2 to state 1 gives a helper fade-out plus an error
                    // fade-in and slide.
                    if (fadeIn) {
                        alpha = 1.0F;
                    } else {
                        alpha = 0.0F;
                    }

                    animator = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{alpha});
                    animator.setDuration(167L);
                    animator.setInterpolator(Interpolators.fadeInterpolator);
                    list.add(animator);
                    if (newState == indicator) {
                        break addTranslation;
                    }

                    return;
                }
                ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, new float[]{-this.captionTranslationY, 0.0F});
                translationAnimator.setDuration(217L);
                translationAnimator.setInterpolator(Interpolators.slideInterpolator);
                list.add(translationAnimator);
            }
        }
    }

    public final boolean isErrorShowing() {
        boolean showing;
        // Reads pendingState, so it is true as soon as an error transition starts, before any
        // animation ends.
        if (this.pendingState == 1 && this.errorView != null && !TextUtils.isEmpty(this.errorText)) {
            showing = true;
        } else {
            showing = false;
        }

        return showing;
    }

    /**
     * Maps a state to its view: 1 to the error view, 2 to the helper view, and anything else to
     * null.
     */
    public final TextView getIndicatorView(int indicator) {
        TextView view;
        switch(indicator) {
        case 1:
            view = this.errorView;
            break;
        case 2:
            view = this.helperView;
            break;
        default:
            view = null;
        }

        return view;
    }

    public final void refreshState() {
        // If the error is the caption being shown, the target becomes the helper when it is
        // enabled and has text, and none otherwise.
        this.errorText = null;
        // Cancelling first runs the running animation's end callback, which settles currentState
        // before it is read below.
        this.cancelAnimator();
        if (this.currentState == 1) {
            if (this.helperTextEnabled && !TextUtils.isEmpty(this.helperText)) {
                this.pendingState = 2;
            } else {
                this.pendingState = 0;
            }
        }

        // Animates only when canChangeText allows it, which needs a laid-out, enabled layout;
        // otherwise the change is applied immediately.
        this.setIndicatorState(this.currentState, this.pendingState, this.canChangeText(this.errorView, null));
    }

    public final void removeIndicatorView(TextView indicatorView, int index) {
        ViewGroup container = this.captionContainer;
        if (container != null) {
            // The index must match the one used when adding, so the view is removed from the same
            // parent and the right count drops.
            if ((index == 0 || index == 1) && this.captionFrame != null) {
                --this.frameCount;
                // The frame is hidden once its last view leaves, and the whole row is hidden once
                // captionCount reaches zero.
                if (this.frameCount == 0) {
                    this.captionFrame.setVisibility(View.GONE);
                }

                this.captionFrame.removeView(indicatorView);
            } else {
                container.removeView(indicatorView);
            }

            --this.captionCount;
            container = this.captionContainer;
            if (this.captionCount == 0) {
                container.setVisibility(View.GONE);
            }

        }
    }

    public final boolean canChangeText(TextView indicatorView, CharSequence text) {
        TextInputLayout layout = this.inputLayout;
        // read so that ViewCompatHelper is initialized
        WeakHashMap<View, ViewAnimatorHelper> animatorMap = ViewCompatHelper.animatorMap;
        boolean canChange;
        // True only for a laid-out, enabled layout where the state is changing, there is no view,
        // or the view's text differs from text.
        if (ViewCompatHelper.LayoutApi.isLaidOut(layout) && this.inputLayout.isEnabled() && (this.pendingState != this.currentState || indicatorView == null || !TextUtils.equals(indicatorView.getText(), text))) {
            canChange = true;
        } else {
            canChange = false;
        }

        return canChange;
    }

    public final void setIndicatorState(final int currentState, final int newState, boolean withAnimation) {
        // When the states already match, nothing below runs, including the layout updates at the
        // end.
        if (currentState == newState) {
            return;
        }

        if (withAnimation) {
            AnimatorSet set = new AnimatorSet();
            // Stored so cancelAnimator can stop it; the end listener clears it again.
            this.animator = set;
            ArrayList<Animator> list = new ArrayList<>();
            // Both the helper and the error animators are requested, and createVisibilityAnimators
            // skips the one not involved.
            createVisibilityAnimators(list, helperTextEnabled, helperView, 2, currentState, newState);
            createVisibilityAnimators(list, captionEnabled, errorView, 1, currentState, newState);
            DownloadHelper.playTogetherPadded(set, list);
            final TextView outView = getIndicatorView(currentState);
            final TextView inView = getIndicatorView(newState);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    // On the animated path currentState changes only here, so until the animation
                    // ends or is cancelled it still names the old caption.
                    IndicatorManager.this.currentState = newState;
                    IndicatorManager.this.animator = null;
                    if (outView != null) {
                        outView.setVisibility(View.INVISIBLE);
                        // Error text is cleared only after it has faded out, so it stays readable
                        // during the fade.
                        if (currentState == 1 && errorView != null) {
                            errorView.setText(null);
                        }
                    }

                    if (inView != null) {
                        // Resets the slide and the fade so the view ends fully shown even if the
                        // animation was cancelled partway.
                        inView.setTranslationY(0.0F);
                        inView.setAlpha(1.0F);
                    }

                }

                @Override
                public final void onAnimationStart(Animator animator) {
                    if (inView != null) {
                        // The incoming view is made visible at the start so its fade-in can be
                        // seen.
                        inView.setVisibility(View.VISIBLE);
                    }
                }
            });
            set.start();
        } else if (currentState != newState) {
            // Immediate path: the new view is shown at full alpha and the old one is set
            // INVISIBLE, keeping its layout space, with the error text cleared when the error is
            // the one hidden.
            if (newState != 0) {
                TextView shownView = this.getIndicatorView(newState);
                if (shownView != null) {
                    shownView.setVisibility(View.VISIBLE);
                    shownView.setAlpha(1.0F);
                }
            }

            if (currentState != 0) {
                TextView hiddenView = this.getIndicatorView(currentState);
                if (hiddenView != null) {
                    hiddenView.setVisibility(View.INVISIBLE);
                    if (currentState == 1) {
                        hiddenView.setText(null);
                    }
                }
            }

            // Updated at once here, unlike on the animated path.
            this.currentState = newState;
        }

        this.inputLayout.p();
        this.inputLayout.s(withAnimation, false);
        this.inputLayout.z();
    }

    public final int getErrorViewTextColor() {
        // Returns -1 when there is no error view.
        return this.errorView != null ? this.errorView.getCurrentTextColor() : -1;
    }
}
