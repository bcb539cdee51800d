package com.cylerix.android.keepclean.lite.data.net;

/**
 * Where the app's server is: its base URL and the RSA public key that wraps each request's AES key.
 * The system properties keepclean.api.url and keepclean.api.key point the app at another server
 * (the stand-in on this machine for the tests); without them the given server is used.
 */
public class ServerSettings {
    public static final String BASE_URL = System.getProperty("keepclean.api.url", "https://api.example/");

    public static final String PUBLIC_KEY = System.getProperty("keepclean.api.key",
            "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJVtWaurIGYPwGWTP9j5g1tbkVwtZvVWPM/QK8Chr+IFlzdyG2rlcamfb1HAx9XUBPWyGd7T3CR73IG24XatKacCAwEAAQ==");
}
