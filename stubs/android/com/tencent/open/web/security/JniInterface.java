/*
 * Stand-in for the Tencent QQ open SDK (outside code, not served): only what the app calls,
 * written from its callers. It answers as a phone without QQ would.
 * The native security library, which is not there.
 */
package com.tencent.open.web.security;

public class JniInterface {
    /** Whether the native library loaded. */
    public static boolean a = false;

    /** Tries to load the native library and returns whether it is there. */
    public static boolean a() {
        a = false;
        return a;
    }
}
