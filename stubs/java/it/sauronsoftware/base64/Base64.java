/*
 * Stand-in for the it.sauronsoftware javabase64 library (not served by the registry): the two
 * calls the app makes, handed on to the JDK's Base64 codec.
 */
package it.sauronsoftware.base64;

public class Base64 {
    public static byte[] encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encode(bytes);
    }

    public static byte[] decode(byte[] bytes) {
        return java.util.Base64.getDecoder().decode(bytes);
    }
}
