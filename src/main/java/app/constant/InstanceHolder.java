/*
 * Exposes one shared, eagerly created instance of an empty final class.
 */
package app.constant;

public final class InstanceHolder {
	public static final InstanceHolder INSTANCE = new InstanceHolder();
}
