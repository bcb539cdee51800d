/*
 * Runs Facebook sign-in through a LoginButton created in code and reports the result to a
 * SocialAuthCallback. clickLogin reports success at once when an access token already exists;
 * otherwise it clicks the button to start the Facebook flow. The host Activity must forward
 * onActivityResult so the callback manager can finish that flow. A successful login is reported by
 * the ProfileTracker once a profile is available, while cancel and error come from the button
 * callback. release undoes the tracking and registration, and signOut logs out of both Firebase
 * and Facebook.
 */
package com.syvitia.libs.auth.fb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.auth.FirebaseAuth;
import com.syvitia.libs.auth.SocialAuthCallback;
import com.syvitia.libs.auth.mode.SocialAuthAccount;

@Deprecated
public class FacebookAuth implements LifecycleObserver {

    private static final String TAG = "FacebookLogin";

    /**
     * Used only by signOut, to end the Firebase session along with the Facebook one.
     */
    private FirebaseAuth mAuth;

    private CallbackManager mCallbackManager;

    private LoginButton loginButton;

    private ProfileTracker mProfileTracker;

    private SocialAuthCallback authCallback;

    public FacebookAuth(Context context, SocialAuthCallback authCallback) {
        this.authCallback = authCallback;
        // release runs on ON_DESTROY only when the context is a LifecycleOwner; for any other
        // context the caller must call release.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
        mCallbackManager = CallbackManager.Factory.create();
        // 监听资料信息
        mProfileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                // A null profile, as after logout, produces no callback.
                if (currentProfile == null) {
                    return;
                }
                // 如果已经登陆
                if (authCallback != null) {
                    // The account combines the current access token with the new profile's name
                    // and a 120x120 picture URI.
                    SocialAuthAccount account = new SocialAuthAccount();
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    account.setToken(accessToken.getToken());
                    account.setUserId(accessToken.getUserId());
                    account.setDisplayName(currentProfile.getName());
                    Uri uri = currentProfile.getProfilePictureUri(120, 120);
                    account.setAvatar(uri != null ? String.valueOf(uri) : null);
                    authCallback.onSuccess(account);
                }
            }
        };
        // Facebook真正处理登陆
        loginButton = new LoginButton(context);
        loginButton.setReadPermissions("email", "public_profile");
        loginButton.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            // Left empty because success is reported by the profile tracker, which also supplies
            // the name and avatar.
            @Override
            public void onSuccess(LoginResult loginResult) {
                // nothing
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "facebook:onCancel");
                if (authCallback != null) {
                    authCallback.onCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "facebook:onError", error);
                if (authCallback != null) {
                    authCallback.onError(error);
                }
            }
        });
    }

    /**
     * Returns only the token and user id, with no name or avatar, or null when no token is stored.
     */
    public static SocialAuthAccount getCurrentFBAccount() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            SocialAuthAccount account = new SocialAuthAccount();
            account.setToken(accessToken.getToken());
            account.setUserId(accessToken.getUserId());
            return account;
        } else {
            return null;
        }
    }

    public void clickLogin() {
        // 如果已经登陆
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // An existing token skips the login UI. This account has a token and user id but no name
        // or avatar.
        if (accessToken != null) {
            SocialAuthAccount account = new SocialAuthAccount();
            account.setToken(accessToken.getToken());
            account.setUserId(accessToken.getUserId());
            if (authCallback != null) {
                authCallback.onSuccess(account);
            }
        } else {
            // 激活登陆
            if (loginButton != null) {
                loginButton.performClick();
            }
        }
    }

    /**
     * 这个手动调用放到Activity的onActivityResult
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 释放资源
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        if (mProfileTracker != null) {
            mProfileTracker.stopTracking();
            mProfileTracker = null;
        }
        if (loginButton != null) {
            if (mCallbackManager != null) {
                loginButton.unregisterCallback(mCallbackManager);
                mCallbackManager = null;
            }
            loginButton.invalidate();
            loginButton = null;
        }
    }

    public void signOut() {
        if (mAuth != null) {
            mAuth.signOut();
        }
        LoginManager.getInstance().logOut();
    }
}
