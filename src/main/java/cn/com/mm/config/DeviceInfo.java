package cn.com.mm.config;

import android.os.Build;

/** The Android release of the device. */
public final class DeviceInfo {
	public static String version = Build.VERSION.RELEASE;
	/** The same value as version. */
	public static String osVersion = version;
}
