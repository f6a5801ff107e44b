/*
 * Checks the app's start-up branches against the versionCode of the installed com.android.ralnelio
 * package. An absent package gives an install prompt, 210 gives an update prompt, and 211 gives a
 * theme hand-off followed by finish. Each test starts the app through Home.launch, then inspects
 * the latest dialog or the next started activity through Robolectric shadows. assertPrompt and
 * assertHandedOn hold the expected screen for each branch, and pressOk drives the dialog's
 * positive button so the installer flow and its returning result can be checked.
 */
package ralnelio.theme.qwolzgmn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class qwolzgmnTest {
	/**
	 * The app copies this asset into getFilesDir(); the test compares that copy with stubs/assets.
	 */
	private static final String APK = "MoXiuLauncher_alone.apk";

	private static void assertPrompt(Activity activity, int message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The activity must still be alive behind the prompt, waiting on the user.
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.moxiu_info), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(message), shadowOf(dialog).getMessage());
		assertEquals(activity.getString(R.string.moxiu_ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertFalse(activity.isFinishing());
	}

	private static void assertHandedOn(Activity activity) {
		// The hand-off must use this action on the explicit component, carry these extras, set the
		// two zoom animations as the pending transition, and finish.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.moxiu.launcher.THEME", intent.getAction());
		assertEquals("com.android.ralnelio", intent.getComponent().getPackageName());
		assertEquals("com.moxiu.market.activity.ActivityMarket_Theme_Detail_Local", intent.getComponent().getClassName());
		assertEquals("ralnelio.theme.qwolzgmn", intent.getStringExtra("PN"));
		assertEquals(activity.getString(R.string.moxiu_theme_name), intent.getStringExtra("TN"));
		// The default of 0 in both getIntExtra calls makes a missing extra fail rather than pass
		// by chance.
		assertEquals(1, intent.getIntExtra("positon", 0));
		assertEquals(6, intent.getIntExtra("iscoming", 0));
		assertEquals(R.anim.moxiu_zoom_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.moxiu_zoom_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
		assertTrue(activity.isFinishing());
	}

	/** Opens the installer from the prompt now showing. */
	private static ShadowActivity.IntentForResult pressOk(Activity activity) {
		// The button's listener is delivered through a message on the main looper, so idle() must
		// run it before the started-for-result intent is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	@Test
	public void withoutLauncherPromptsToInstall() throws Exception {
		assertPrompt(Home.launch(0), R.string.moxiu_install_info);
	}

	@Test
	public void launcherUpTo210PromptsToUpdate() throws Exception {
		assertPrompt(Home.launch(210), R.string.moxiu_version_info);
	}

	@Test
	public void launcherFrom211GetsTheTheme() throws Exception {
		assertHandedOn(Home.launch(211));
	}

	@Test
	public void okCopiesTheBundledLauncherAndStartsTheInstaller() throws Exception {
		// Both prompt branches, missing and 210, share the same OK behaviour.
		for (int version : new int[] {0, 210}) {
			Activity activity = Home.launch(version);
			File copy = new File(activity.getFilesDir(), APK);
			// Deleting first proves the copy was written by this click rather than left over from
			// the previous loop pass.
			copy.delete();
			ShadowActivity.IntentForResult started = pressOk(activity);
			assertArrayEquals(Files.readAllBytes(Paths.get("stubs/assets", APK)), Files.readAllBytes(copy.toPath()));
			assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
			assertEquals("application/vnd.android.package-archive", started.intent.getType());
			assertEquals(Uri.fromFile(copy), started.intent.getData());
			assertEquals(1, started.requestCode);
		}
	}

	@Test
	public void backFinishesButNotWhenRepeated() throws Exception {
		for (int version : new int[] {0, 210}) {
			Activity activity = Home.launch(version);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			// Repeat count 1 marks an auto-repeated back press, which must be ignored. The plain
			// event (repeat 0) must finish with the reversed zoom animations.
			dialog.dispatchKeyEvent(KeyEvent.changeTimeRepeat(back, 0, 1));
			assertFalse(activity.isFinishing());
			dialog.dispatchKeyEvent(back);
			assertTrue(activity.isFinishing());
			assertEquals(R.anim.moxiu_zoom_in_back, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.moxiu_zoom_out_back, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
		}
	}

	@Test
	public void returnFromInstallerHandsOnOnlyOnceTheLauncherIs211() throws Exception {
		Activity activity = Home.launch(0);
		ShadowActivity.IntentForResult installer = pressOk(activity);
		// Clears what was started so far, so each getNextStartedActivity below sees only what the
		// result triggered.
		shadowOf(activity).clearNextStartedActivities();
		// The result is RESULT_CANCELED with no data each time, so the hand-off depends on the
		// installed version, not on the result code.
		shadowOf(activity).receiveResult(installer.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivity());
		// 210 still gets no hand-off; only 211 does, matching the launch threshold.
		Home.install(210);
		shadowOf(activity).receiveResult(installer.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivity());
		Home.install(211);
		shadowOf(activity).receiveResult(installer.intent, Activity.RESULT_CANCELED, null);
		assertHandedOn(activity);
	}
}
