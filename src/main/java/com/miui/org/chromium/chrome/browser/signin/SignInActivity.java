/*
 * Offers Google and Facebook sign-in buttons and a policy link. On each start, when a sign-in type
 * is stored, it runs a silent sign-in with the matching task. A button click creates a task, keeps
 * it in signInTask and starts an interactive sign-in. The activity is the task's listener. On
 * success it notifies SignInManager, records which provider was used, finishes and opens
 * ProfileActivity with "from" set to "sign_in"; on failure it shows a toast and logs the account
 * type.
 */
package com.miui.org.chromium.chrome.browser.signin;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;

import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.FacebookSignInTask;
import unnamed.GoogleSignInTask;
import unnamed.Logger;
import unnamed.PolicyClickListener;
import unnamed.PrefsHolder;
import unnamed.SignInListener;
import unnamed.SignInManager;
import unnamed.SignInTask;
import unnamed.Toast;

public class SignInActivity extends BaseActivity implements View.OnClickListener, SignInListener {

    /**
     * Task from the latest button click; onActivityResult forwards results only to it. Silent
     * sign-in tasks from onStart are not kept here.
     */
    public SignInTask signInTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        setTitle(R.string.miuix_sign_in_title_sign);

        final View gplus = findViewById(R.id.google_plus);
        gplus.setOnClickListener(this);
        ((TextView) gplus.findViewById(R.id.sign_in_text)).setText(R.string.miuix_sign_in_google);
        ((ImageView) gplus.findViewById(R.id.sign_in_icon)).setImageResource(R.drawable.sign_in_google);

        final View facebook = findViewById(R.id.facebook);
        facebook.setOnClickListener(this);
        ((TextView) facebook.findViewById(R.id.sign_in_text)).setText(R.string.miuix_sign_in_facebook);
        ((ImageView) facebook.findViewById(R.id.sign_in_icon)).setImageResource(R.drawable.sign_in_facebook);

        TextView policyView = findViewById(R.id.sign_in_policy);
        policyView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        policyView.setOnClickListener(new PolicyClickListener(this));
    }

    @Override
    public final void onStart() {
        super.onStart();

        String k = PrefsHolder.PREFS_NAME;
        // -1 when nothing is stored, in which case no silent attempt is made.
        int type = PrefsHolder.Holder.INSTANCE.prefs.getInt("last_sign_in_type", -1);
        SignInTask task = null;
        if (type == 1) {
            task = new GoogleSignInTask(this, this);
        }
        if (type == 2) {
            task = new FacebookSignInTask(this, this);
        }

        if (task != null) {
            // Runs on every onStart, so coming back to this screen tries a silent sign-in again.
            task.silentSignIn();
        }
    }

    public final void onSignInSuccess(int accountType) {
        SignInManager.getInstance().onSignIn();

        // Example: accountType 2 gives "Facebook"; an unknown type leaves source empty and skips
        // the event.
        String source = "";
        if (accountType == 1) {
            source = "Google";
        } else if (accountType == 2) {
            source = "Facebook";
        }
        if (!TextUtils.isEmpty(source)) {
            Analytics.trackEvent("sign_in_with", source);
        }

        // This screen closes first and ProfileActivity opens with the "from" extra, which it
        // reports once.
        finish();
        final Intent i = new Intent(this, ProfileActivity.class);
        i.putExtra("from", "sign_in");
        startActivity(i);
    }

    public final void showSignInFailure(int accountType) {
        Toast.makeText(this, R.string.sign_in_fail, 1).show();
        Logger.error("SignInActivity", "SignInFail, accountType : " + accountType);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until a button has been clicked, so results that arrive before that are ignored.
        if (signInTask != null) {
            signInTask.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.google_plus:
                // Replaces any earlier task, so only the latest button's task gets activity
                // results; it is stored before signIn starts.
                signInTask = new GoogleSignInTask(this, this);
                signInTask.signIn();
                break;
            case R.id.facebook:
                signInTask = new FacebookSignInTask(this, this);
                signInTask.signIn();
                break;
        }
    }
}
