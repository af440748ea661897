/*
 * Follows the startup chain. LogoActivity fetches the start-ad config, keeps it in the static
 * startAdInfo and moves on to StartAdAct. StartAdAct shows the ad image for the configured
 * duration and then starts MainActivity_daily. Without a config, the ad screen still moves on
 * after three seconds.
 */
package cn.com.mm.ui.daily.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.mm.ui.LogoActivity;

@RunWith(RobolectricTestRunner.class)
public class StartAdActTest extends DailyTestSupport {
	@Test
	public void logoFetchesTheAdWhichShowsForItsDurationThenTheShell() {
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		waitClock(() -> shadowOf(logo).peekNextStartedActivity() != null);
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(StartAdAct.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.isFinishing());
		// The stub config gives a duration of 2, kept as a string.
		assertEquals("2", LogoActivity.startAdInfo.duration);

		StartAdAct ad = Robolectric.buildActivity(StartAdAct.class, next).setup().get();
		waitClock(() -> ad.adShown);
		assertTrue(ad.adImage.getDrawable() instanceof BitmapDrawable);
		waitClock(() -> shadowOf(ad).peekNextStartedActivity() != null);
		assertEquals(MainActivity_daily.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ad.isFinishing());
	}

	@Test
	public void withoutConfigTheSplashWaitsThreeSeconds() throws Exception {
		// Makes the config endpoint fail, so startAdInfo stays null and StartAdAct is built
		// without an intent.
		failing("/api_app_ios_300.php");
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		waitClock(() -> shadowOf(logo).peekNextStartedActivity() != null);
		shadowOf(logo).getNextStartedActivity();
		assertNull(LogoActivity.startAdInfo);
		StartAdAct ad = Robolectric.buildActivity(StartAdAct.class).setup().get();
		// Idling for 2900 ms must not start the shell, but 100 ms more must. This pins the
		// fallback delay to 3000 ms of main-looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(ad).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MainActivity_daily.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
	}
}
