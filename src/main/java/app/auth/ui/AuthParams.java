package app.auth.ui;

/**
 * The sign-in a QQ API call is made for.
 */
public class AuthParams {
}
