/*
 * Single-choice list preference in which entries are the shown labels and entryValues the stored
 * strings, matched by index. setValue persists the current value. The dialog lists entries with
 * the current one checked; picking a row records its index, marks a positive click and dismisses.
 * onDialogClosed then stores the matching entry value if the change listener agrees. The summary
 * can be a format string that receives the current entry.
 */
package miui.support.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

import com.android.internal.app.AlertController;

import java.util.IllegalFormatException;

import miui.support.R;

import unnamed.DialogHelper;

public class ListPreference extends DialogPreference {
    public String value;
    /**
     * Index chosen in the dialog, preset to the current value's index when the dialog is prepared;
     * -1 when the value matches no entry.
     */
    public int clickedIndex;
    public CharSequence[] entries;
    public CharSequence[] entryValues;
    /**
     * Summary text used as a format pattern by getSummary; kept in step with setSummary.
     */
    public String summaryFormat;
    /**
     * False until the first setValue, so the first call always persists even when the value is
     * unchanged.
     */
    public boolean valueSet;

    public ListPreference(Context context) {
        this(context, null);
    }

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each array comes from the library attribute, falling back to the android: attribute when
        // the first is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, androidx.preference.R.styleable.ListPreference, 0, 0);
        CharSequence[] textArray = a.getTextArray(androidx.preference.R.styleable.ListPreference_entries);
        if (textArray == null) {
            textArray = a.getTextArray(androidx.preference.R.styleable.ListPreference_android_entries);
        }
        this.entries = textArray;
        textArray = a.getTextArray(androidx.preference.R.styleable.ListPreference_entryValues);
        if (textArray == null) {
            textArray = a.getTextArray(androidx.preference.R.styleable.ListPreference_android_entryValues);
        }
        this.entryValues = textArray;
        a.recycle();
        a = context.obtainStyledAttributes(attrs, androidx.preference.R.styleable.Preference, 0, 0);
        String summary = a.getString(androidx.preference.R.styleable.Preference_summary);
        if (summary == null) {
            summary = a.getString(androidx.preference.R.styleable.Preference_android_summary);
        }
        this.summaryFormat = summary;
        a.recycle();
    }

    @Override
    protected final Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected final void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the persisted string is used, with the current value as the fallback.
        setValue(restoreValue ? getPersistedString(this.value) : (String) defaultValue);
    }

    @Override
    public final void setSummary(CharSequence summary) {
        super.setSummary(summary);
        // Keeps summaryFormat equal to the text last set: null clears it and different text
        // replaces it.
        if (summary == null && this.summaryFormat != null) {
            this.summaryFormat = null;
        } else if (summary != null && !summary.equals(this.summaryFormat)) {
            this.summaryFormat = summary.toString();
        }
    }

    @Override
    public final void onDialogClosed(boolean positiveResult) {
        // clickedIndex is -1 when the current value matched no entry. The value is applied only if
        // callChangeListener(value) returns true.
        if (positiveResult && this.clickedIndex >= 0 && this.entryValues != null) {
            String value = this.entryValues[this.clickedIndex].toString();
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }

    @Override
    public final void onPrepareDialogBuilder(DialogHelper.Builder builder) {
        if (this.entries == null || this.entryValues == null) {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
        }
        int checkedIndex = this.clickedIndex = findIndexOfValue();
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                ListPreference.this.clickedIndex = which;
                ListPreference.this.onClick(dialog, -1);
                dialog.dismiss();
            }
        };
        // Single-choice list that closes on selection, so no positive button
        AlertController.AlertParams params = builder.params;
        params.mItems = this.entries;
        params.mOnClickListener = listener;
        params.mCheckedItem = checkedIndex;
        params.mIsSingleChoice = true;
        params.mPositiveButtonText = null;
        params.mPositiveButtonListener = null;
    }

    /**
     * Label of the current value, or null when the value is null, matches nothing, or entries is
     * missing.
     */
    public final CharSequence getEntry() {
        int index = findIndexOfValue();
        if (index < 0 || this.entries == null) {
            return null;
        }
        return this.entries[index];
    }

    /**
     * Scans entryValues from the end, so with duplicates the last match wins: values a, b, a and
     * value a give 2. Returns -1 for a null value or a null array.
     */
    public final int findIndexOfValue() {
        if (this.value != null && this.entryValues != null) {
            for (int i = this.entryValues.length - 1; i >= 0; i--) {
                if (this.entryValues[i].equals(this.value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Persists the value when it differs or on the first call, and notifies listeners only when it
     * actually changed; TextUtils.equals treats two nulls as equal.
     */
    public final void setValue(String value) {
        boolean changed = !TextUtils.equals(this.value, value);
        if (changed || !this.valueSet) {
            this.value = value;
            this.valueSet = true;
            persistString(value);
            if (changed) {
                notifyChanged();
            }
        }
    }

    /**
     * Fills the entry into summaryFormat, so "Mode: %s" with entry Fast gives "Mode: Fast". A bad
     * pattern such as %d falls back to the raw pattern, and with no format or no entry the
     * superclass summary is used.
     */
    @Override
    public final CharSequence getSummary() {
        CharSequence entry = getEntry();
        if (this.summaryFormat != null && entry != null) {
            try {
                return String.format(this.summaryFormat, new Object[]{entry});
            } catch (IllegalFormatException e) {
                e.printStackTrace();
                return this.summaryFormat;
            }
        }
        return super.getSummary();
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Shows the right arrow that NoArrowRightPreference hides.
        View arrowView = holder.findViewById(R.id.miui_support__arrow_right);
        if (arrowView != null) {
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the value for non-persistent preferences; written after the superclass state and read
     * back in the same order.
     */
    public static final class SavedState extends androidx.preference.Preference.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public String savedValue;

        public SavedState(Parcel source) {
            super(source);
            this.savedValue = source.readString();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.savedValue);
        }
    }

    /**
     * Unwraps this class's state, passes the inner state on to DialogPreference, then applies the
     * saved value.
     */
    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        if (state.getClass().equals(SavedState.class)) {
            SavedState myState = (SavedState) state;
            super.onRestoreInstanceState(myState.getSuperState());
            setValue(myState.savedValue);
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // A persistent preference returns the superclass state as is; the value is not saved.
        if (isPersistent()) {
            return superState;
        }
        // The wrapped state may itself be a DialogPreference.SavedState, so the value and the
        // dialog state nest.
        SavedState myState = new SavedState(superState);
        myState.savedValue = this.value;
        return myState;
    }
}
