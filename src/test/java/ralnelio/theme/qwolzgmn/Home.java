/*
 * Starts the app's MAIN/LAUNCHER activity under Robolectric, after optionally registering the
 * package com.android.ralnelio at a given versionCode. It then prints either the latest alert
 * dialog (title, message and positive button) or the next activity the app started, with its
 * extras. qwolzgmnTest reuses launch, and reuses install to raise the versionCode during a test.
 */
package ralnelio.theme.qwolzgmn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: does the home screen's part under Robolectric and prints what the screen shows.
 * -Dlauncher=VERSIONCODE installs the launcher com.android.ralnelio on the stand-in device first.
 */
@RunWith(RobolectricTestRunner.class)
public class Home {
	/** Installs the launcher at this versionCode. */
	static void install(int versionCode) {
		PackageInfo launcher = new PackageInfo();
		launcher.packageName = "com.android.ralnelio";
		launcher.versionCode = versionCode;
		// Only packageName and versionCode are set. A repeat call for the same package is relied
		// on to replace the earlier entry.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(launcher);
	}

	/**
	 * Starts the app as the home screen does, from its MAIN/LAUNCHER entry, with the launcher
	 * installed at this versionCode, or missing at 0.
	 */
	static Activity launch(int version) throws Exception {
		// Zero or less installs nothing, so the package is absent.
		if (version > 0) {
			install(version);
		}
		Context context = RuntimeEnvironment.getApplication();
		// The app's own manifest names the activity, so the test follows whatever class it
		// declares. The intent is null if none is declared, and the next line would then throw.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() drives the activity through create, start and resume, so any dialog shown or
		// activity started there is recorded before this returns.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	@Test
	public void show() throws Exception {
		// Integer.getInteger falls back to 0 when the property is unset or not a number.
		Activity activity = launch(Integer.getInteger("launcher", 0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null) {
			System.out.println(shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage() + "\n["
					+ dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
		} else {
			// With no dialog, the app is expected to have started another activity; started is
			// null if it did not.
			Intent started = shadowOf(activity).getNextStartedActivity();
			System.out.println(started + "\n" + started.getExtras());
		}
	}
}
