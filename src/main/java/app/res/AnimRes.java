package app.res;

/**
 * Holds one id per animation name the code reads through this class. Each field is set from the R
 * that aapt writes, so it is a compile-time constant: after a resource change, R and every class
 * that reads a field here must be recompiled.
 */
public final class AnimRes {
    public static final int left_to_right = R.anim.left_to_right;
    public static final int right_to_left = R.anim.right_to_left;
    public static final int rotate_ting = R.anim.rotate_ting;
}
