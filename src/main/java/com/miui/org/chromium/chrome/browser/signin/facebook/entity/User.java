/*
 * Immutable value object with five fields set once by the constructor; picture, name and id have
 * getters.
 */
package com.miui.org.chromium.chrome.browser.signin.facebook.entity;

import android.net.Uri;

/**
 * A Facebook user as the Graph API describes them for "/me": picture, name, id, e-mail address (may
 * be null) and the granted permissions as text.
 */
public final class User {
    private final Uri picture;
    private final String name;
    private final String id;
    private final String email;
    private final String permissions;

    /**
     * Values are stored as given, with no checks, so any of them may be null.
     */
    public User(Uri picture, String name, String id, String email, String permissions) {
        this.picture = picture;
        this.name = name;
        this.id = id;
        this.email = email;
        this.permissions = permissions;
    }

    public Uri getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
