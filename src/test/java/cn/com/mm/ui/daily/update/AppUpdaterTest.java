/*
 * Tests AppUpdater's update check and download. checkUpdate compares the installed version name
 * with the server's offered version "2.0" and posts a dialog through the main-looper handler.
 * Confirming that dialog starts a download that ends in an install intent for the saved file. Each
 * test sets the package version first, then idles the main looper so posted dialog work runs
 * before any dialog is read. confirmUpdate skips the check and runs UpdateDialogTask directly with
 * a hand-made info map, which lets tests point the download at a missing address or at one with no
 * extension.
 */
package cn.com.mm.ui.daily.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.TestSupport;
import cn.com.mm.uitz.R;
import stub.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest extends TestSupport {
	private Activity activity;
	/**
	 * JUnit makes a new test instance for each test, so every test gets a fresh updater with no
	 * dialogs or state carried over.
	 */
	private final AppUpdater updater = new AppUpdater();
	/**
	 * Bound to the main looper, so posted work runs only when a test idles that looper.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Before
	public void start() throws Exception {
		activity = Robolectric.setupActivity(Activity.class);
	}

	/**
	 * Changes the package info Robolectric holds for this app, so later checks see this version
	 * name.
	 */
	private void appVersion(String version) {
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = version;
	}

	@Test
	public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		appVersion("1.0");
		// True means a newer version was offered; the dialog itself is posted, hence the idle
		// before it is read.
		assertTrue(updater.checkUpdate(activity, handler));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("最新版本：2.0", ((TextView) alert.findViewById(R.id.update_version)).getText().toString());
		assertTrue(((TextView) alert.findViewById(R.id.update_alert_text)).getText().toString().startsWith("新版本"));
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(updater.progressDialog);
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file handed to the installer must be the whole 2040-byte APK the server sends.
		assertEquals(2040, new File(install.getData().getPath()).length());
		waitFor(() -> !updater.progressDialog.isShowing());
		// After handing the file to the installer, the updater's state field is cleared.
		assertNull(updater.state);
	}

	@Test
	public void sameVersionIsNotOffered() throws Exception {
		appVersion("2.0");
		assertFalse(updater.checkUpdate(activity, handler));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Dotted parts compare as numbers, so 1.10 ranks above 1.9, where a plain string
		// comparison would put it below.
		assertTrue(AppUpdater.compareVersions("1.10", "1.9") > 0);
	}

	@Test
	public void forcedUpdateCannotBeSkippedAndExitClosesTheApp() throws Exception {
		// Version 0.9 gets the forced dialog, which cannot be cancelled.
		appVersion("0.9");
		assertTrue(updater.checkUpdate(activity, handler));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(updater.alertDialog).isCancelable());
		// On the forced dialog the negative button means exit: it sets state.shouldExit and
		// finishes the activity.
		updater.alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(updater.state.shouldExit);
		assertTrue(activity.isFinishing());
	}

	/** Offers version 2.0 at updateUrl and confirms it; the update info. */
	private Map confirmUpdate(String updateUrl) {
		// checkUpdate is not called on this path, so the context field is set directly before the
		// task runs.
		updater.context = activity;
		Map info = new HashMap();
		info.put("update_url", updateUrl);
		info.put("memo", "");
		info.put("version", "2.0");
		// run() is called on the test thread, so the dialog exists at once without idling the
		// looper.
		new UpdateDialogTask(updater, info, handler).run();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return info;
	}

	@Test
	public void failedDownloadClosesTheProgressAndSaysSo() throws Exception {
		// The server has no file at this path, so the download fails: a download_failed toast, the
		// progress dialog closed and no install intent.
		confirmUpdate("http://www.newsapp.example/download/missing.apk");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(activity.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(updater.progressDialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aLinkWithoutExtensionIsDownloadedToo() throws Exception {
		// Serves the known APK under a path with no file extension, to show that such a file is
		// still saved and installed.
		server.route("/download/latest", r -> new ContentServer.Reply(200, "application/octet-stream",
				java.nio.file.Files.readAllBytes(new File(ContentServer.DATA, "files/www.newsapp.example/download/dailynews.apk").toPath())));
		Map info = confirmUpdate("http://www.newsapp.example/download/latest");
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(2040, new File(shadowOf(activity).getNextStartedActivity().getData().getPath()).length());
		// Runs the forced dialog with the same info; its confirm button downloads again and starts
		// a further install intent.
		new ForcedUpdateDialogTask(updater, info, activity, handler).run();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
	}
}
