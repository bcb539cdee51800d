/*
 * Reports a social sign-in outcome: the account, the error, or a cancel.
 */
package com.syvitia.libs.auth;

import com.syvitia.libs.auth.mode.SocialAuthAccount;

@Deprecated
public interface SocialAuthCallback {
    void onSuccess(SocialAuthAccount account);

    void onError(Exception exception);

    void onCancel();
}
