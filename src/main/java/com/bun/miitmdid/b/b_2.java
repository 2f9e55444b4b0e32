/*
 * Declares a configurable object whose state sits in public fields and whose operations, apart
 * from the two constructors, are native methods with no Java bodies. The nested b_3 is a
 * three-argument callback interface, and the inner c_2 holds a string, an exception and an int.
 */
package com.bun.miitmdid.b;

import android.content.Context;

import androidx.annotation.Keep;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

@Keep
public class b_2 {
    @Keep
    public static boolean h;
    @Keep
    public String a = null;
    @Keep
    public String g = "GET";
    @Keep
    public Map<String, String> d = new HashMap<>();
    @Keep
    public Map<String, String> e = new HashMap<>();
    @Keep
    public Map<String, String> f = new HashMap<>();
    @Keep
    public b_3 b = null;
    @Keep
    public Object c = null;

    /**
     * The context argument is not stored anywhere.
     */
    @Keep
    public b_2(Context context) {

    }

    @Keep
    public static native c_2 b(b_2 request);

    @Keep
    public static native String a(b_2 request);

    @Keep
    public interface b_3 {

        @Keep
        void a(Exception error, int code, String message);
    }

    @Keep
    public static native void b(String userAgent);

    @Keep
    public static native c_2 c(b_2 request);

    @Keep
    public static native b_3 d(b_2 request);

    @Keep
    public static native b_2 a(Context context);

    /**
     * Each instance overload of a returns a b_2, so calls can be chained on the result.
     */
    @Keep
    public native b_2 a();

    @Keep
    public native b_2 a(b_3 callback);

    @Keep
    public native b_2 a(Object tag);

    @Keep
    public native b_2 a(String url);

    @Keep
    public native b_2 a(Map<String, String> headers);

    @Keep
    public native b_2 a(String key, String value);

    @Keep
    private native String d();

    @Keep
    private native void a(HttpURLConnection urlConnection);

    @Keep
    private native c_2 b();

    @Keep
    private native c_2 c();

    /**
     * As a non-static inner class, each c_2 instance is bound to an enclosing b_2.
     */
    @Keep
    class c_2 {
        @Keep
        public c_2(String body, Exception error, int code){
            // The arguments go to a, c and b in that order, so the int ends up in b and the
            // exception in c.
            this.a = body;
            this.c = error;
            this.b = code;

        }

        @Keep
        public static native Exception a(c_2 response);

        @Keep
        public static native String c(c_2 response);

        @Keep
        public static native int b(c_2 response);

        @Keep
        public String a;
        @Keep
        public Exception c;
        @Keep
        public int b;
    }
}
