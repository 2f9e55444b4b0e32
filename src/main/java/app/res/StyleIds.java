package app.res;

/**
 * Holds one id per theme name the code reads through this class. Each field is set from the R that
 * aapt writes, so it is a compile-time constant: after a resource change, R and every class that
 * reads a field here must be recompiled.
 */
public final class StyleIds {
    public static final int MyBlackTheme = R.style.MyBlackTheme;
    public static final int MyNormalTheme = R.style.MyNormalTheme;
    public static final int MyTransparentTheme = R.style.MyTransparentTheme;
}
