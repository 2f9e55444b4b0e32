/*
 * Declares an empty class with no fields, methods or constructors.
 */
package app.download.manager;

public class EmptyHolder {}
