package com.syvitia.libs.auth.mode;

/**
 * The account a social login hands back: token, user id, display name and avatar address.
 */
public class SocialAuthAccount {
    private String token;
    private String userId;
    private String displayName;
    private String avatar;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
