/*
 * Reads the stored last sign-in type: 1 uses the saved Google account, 2 the current Facebook
 * token, and -1 means none. It checks that the account or token for that type exists and has not
 * expired. getSignInInfo turns this into a pair of type and provider user id, and isSignedIn tests
 * that pair for null. loadProfile reports through SignInCallback: a Google profile is built at
 * once from the saved account, while a Facebook profile is fetched asynchronously from the Graph
 * API "/me" endpoint. startSignIn opens the sign-in screen.
 */
package com.miui.org.chromium.chrome.browser.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.Storage;

import java.util.Objects;

import unnamed.FacebookGraphRequest;
import unnamed.FacebookSession;
import unnamed.GoogleProfile;
import unnamed.Logger;
import unnamed.PrefsHolder;
import unnamed.UserParser;
import unnamed.UserProfile;

public final class AccountUtils {

    /**
     * For a Google account, and for every failure, loadProfile calls one of these methods on the
     * calling thread before it returns; a Facebook profile arrives later, from the Graph request.
     */
    public interface SignInCallback {
        void onProfileLoaded(UserProfile userProfile);

        /**
         * 用户登录失败或者用户状态失效
         */
        void onSignInFailed();
    }

    /**
     * Hands the Facebook profile that the Graph API answered (see UserLoadCallback) to target.
     */
    public static final class FacebookCallback implements UserParser.Callback {
        /**
         * Caller's callback that is to receive the Facebook profile.
         */
        public final SignInCallback target;

        public FacebookCallback(SignInCallback target) {
            this.target = target;
        }
    }

    /**
     * Returns null when nothing is stored, when the stored type is neither 1 nor 2, or when that
     * provider's account is missing or expired. Example: stored type 1 with an expired Google
     * account logs, skips the type-2 branch and reaches the final null.
     */
    public static Pair<Integer, String> getSignInInfo(Context context) {
        String k = PrefsHolder.PREFS_NAME;
        final int type = PrefsHolder.Holder.INSTANCE.prefs.getInt("last_sign_in_type", -1);

        if (type == -1) {
            Logger.debug("AccountUtils", "no sign in !");
            return null;
        }

        if (type == 1) {
            Storage store = Storage.getInstance(context);
            GoogleSignInAccount account;
            // The saved account is read while holding the Storage instance's lock.
            synchronized (store) {
                account = store.getSavedDefaultGoogleSignInAccount();
            }
            if (account != null && !account.isExpired()) {
                return new Pair<>(type, account.getId());
            }

            Logger.debug("AccountUtils", "no google sign in info or expire !");
        }

        if (type == 2) {
            AccessToken session = FacebookSession.getCurrent();
            if (session != null && !session.isExpired()) {
                return new Pair<>(type, session.getUserId());
            }

            Logger.debug("AccountUtils", "no FB sign in info or expire !");
        }

        return null;
    }

    public static void loadProfile(final Context context, SignInCallback c) {
        // requireNonNull makes a null callback fail at once with a NullPointerException, before
        // any branch runs.
        final SignInCallback callback = Objects.requireNonNull(c);

        String k = PrefsHolder.PREFS_NAME;
        final int type = PrefsHolder.Holder.INSTANCE.prefs.getInt("last_sign_in_type", -1);
        // Each provider branch returns, so the final onSignInFailed runs only for type -1 or an
        // unknown type.
        if (type == 1) {
            Storage store = Storage.getInstance(context);
            GoogleSignInAccount account;
            synchronized (store) {
                account = store.getSavedDefaultGoogleSignInAccount();
            }
            if (account == null || account.isExpired()) {
                callback.onSignInFailed();
            } else {
                callback.onProfileLoaded(new GoogleProfile(account));
            }
            return;
        }

        if (type == 2) {
            boolean validSession = false;
            AccessToken session = FacebookSession.getCurrent();
            if (session != null && !session.isExpired()) {
                validSession = true;
            }
            if (validSession) {
                final UserParser.Callback listener = new FacebookCallback(callback);
                // The UserParser's request callback handles the Graph response and is built around
                // FacebookCallback, which holds the caller's callback.
                GraphRequest.Callback requestCallback = new UserParser(listener).requestCallback;
                Bundle params = new Bundle();
                // Requests a 200×200 picture plus name, id, email and permissions for the token's
                // user.
                params.putString("fields", "picture.width(200).height(200),name,id,email,permissions");
                // executeAsync returns at once; the profile reaches the callback only when the
                // request completes.
                new FacebookGraphRequest(FacebookSession.getCurrent(), "/me", params, HttpMethod.GET, requestCallback).executeAsync();
            } else {
                callback.onSignInFailed();
            }

            return;
        }

        callback.onSignInFailed();
    }

    public static boolean isSignedIn(Context context) {
        return getSignInInfo(context) != null;
    }

    public static void startSignIn(Activity activity) {
        final Intent signInIntent = new Intent(activity, SignInActivity.class);
        if (!(activity instanceof Activity)) {
            signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(signInIntent);
    }
}
