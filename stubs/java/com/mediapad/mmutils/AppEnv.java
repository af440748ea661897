package com.mediapad.mmutils;

/** Stand-in for the maker's utility library: the app-wide lock that guards the caches. */
public final class AppEnv {
	public static final Object lock = new Object();
}
