/*
 * The constructor builds an AlertDialog with a name field and a masked password field in a
 * vertical LinearLayout; the caller shows it and sets the callbacks. OK and the keyboard's Done
 * action both reach confirm, which passes host, realm and the typed text to okCallback. The Cancel
 * button and the back key both cancel the dialog, which reaches cancelCallback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.go.browser.R;

/**
 * Asks for the user name and password that a site's HTTP authentication wants.
 */
public final class AuthDialog {

    /** Told the entered name and password on OK. */
    public interface Listener {
        void onOk(String host, String realm, String username, String password);
    }

    /** Told when the dialog was cancelled. */
    public interface CancelListener {
        void onCancel();
    }

    public final String host;
    public final String realm;
    public final EditText usernameView;
    public final EditText passwordView;
    /** The field that takes the focus when the dialog shows. */
    public final View focusView;
    public final AlertDialog dialog;
    public Listener okCallback;
    public CancelListener cancelCallback;

    public AuthDialog(Context context, String host, String realm) {
        this.host = host;
        this.realm = realm;
        // 20dp converted to pixels: at density 2.0 that is 40px on the sides, 20px on top and none
        // at the bottom.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding / 2, padding, 0);
        usernameView = new EditText(context);
        usernameView.setHint(R.string.http_auth_username);
        usernameView.setSingleLine();
        passwordView = new EditText(context);
        passwordView.setHint(R.string.http_auth_password);
        passwordView.setSingleLine();
        // The password variation masks the typed characters, and Done takes the place of Next on
        // this last field.
        passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        layout.addView(usernameView);
        layout.addView(passwordView);
        focusView = usernameView;
        dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.http_auth_title, host))
                .setView(layout)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // AlertDialog dismisses itself after a button click, so only the callback
                        // is needed here.
                        confirm();
                    }
                })
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Uses cancel rather than dismiss so that the OnCancelListener below
                        // fires.
                        d.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        // cancelCallback may be unset; then a cancel only closes the dialog.
                        if (cancelCallback != null) {
                            cancelCallback.onCancel();
                        }
                    }
                })
                .create();
        // Attached after create(), because the listener dismisses dialog, which must exist by
        // then.
        passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other IME actions return false so the text view's default handling runs.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                // dismiss, unlike cancel, does not fire the OnCancelListener, so only okCallback
                // hears of this close.
                dialog.dismiss();
                confirm();
                return true;
            }
        });
    }

    public void confirm() {
        // With no okCallback the typed name and password are dropped.
        if (okCallback != null) {
            okCallback.onOk(host, realm, usernameView.getText().toString(), passwordView.getText().toString());
        }
    }
}
