package com.google.firebase.iid;

/** Stand-in (see FirebaseInstanceId): the push token of this install. */
public interface InstanceIdResult {
    String getToken();
}
