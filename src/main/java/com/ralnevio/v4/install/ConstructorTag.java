package com.ralnevio.v4.install;

/**
 * An empty class with no fields or methods.
 */
public class ConstructorTag {}
