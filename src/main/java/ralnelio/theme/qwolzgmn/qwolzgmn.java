/*
 * Checks whether the launcher package is installed and new enough, then either opens that
 * launcher's theme detail screen for this app or offers to install a launcher APK bundled inside
 * this app. onCreate chooses its path by calling isInstalled, which also stores the installed
 * versionCode in ver. The dialog's OK button copies the bundled APK into private storage and
 * starts the package installer for a result. onActivityResult then checks the install again before
 * starting the preview. Pressing back on either dialog closes the activity with the reverse zoom
 * animation.
 */
package ralnelio.theme.qwolzgmn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class qwolzgmn extends Activity {
	/**
	 * The starting value is only used when isInstalled finds no package; a successful lookup
	 * replaces it with the installed versionCode before onCreate compares it.
	 */
	private int ver = 105;
	private AlertDialog interDialog;
	/**
	 * Request code given to startActivityForResult for the installer and matched again in
	 * onActivityResult.
	 */
	private final static int MOXIU_LAUNCHER_INSTALL_SUCCESS = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// isInstalled has to run before the version test, because it is the call that sets ver.
		if (isInstalled()) {
			// Installed but below 211: shows the same kind of install dialog, with the version
			// message instead of the install message.
			if (ver<211){
				interDialog = new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.moxiu_info))
				.setMessage(getResources().getString(R.string.moxiu_version_info))
				.setPositiveButton(getResources().getString(R.string.moxiu_ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						installMoXiuLauncherApk();
						dialog.dismiss();
					}
				}).create();
				// Returning false leaves the back key to the dialog's own handling, and the
				// repeat-count check makes a held key finish the activity only once.
				interDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
									@Override
									public boolean onKey(DialogInterface dialog,
																							int keyCode, KeyEvent event) {
										if (keyCode == KeyEvent.KEYCODE_BACK
                				&& event.getRepeatCount() == 0) {
											finish();
											overridePendingTransition(R.anim.moxiu_zoom_in_back, R.anim.moxiu_zoom_out_back);
										}
										return false;
									}
				});
			interDialog.show();
			}else {
				startPreview();
			}
		}else {
			interDialog = new AlertDialog.Builder(this)
			.setTitle(getResources().getString(R.string.moxiu_info))
			.setMessage(getResources().getString(R.string.moxiu_install_info))
			.setPositiveButton(getResources().getString(R.string.moxiu_ok),
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					installMoXiuLauncherApk();
					dialog.dismiss();
				}
			}).create();
			interDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
								@Override
								public boolean onKey(DialogInterface dialog,
																						int keyCode, KeyEvent event) {
									if (keyCode == KeyEvent.KEYCODE_BACK
            				&& event.getRepeatCount() == 0) {
										finish();
										overridePendingTransition(R.anim.moxiu_zoom_in_back, R.anim.moxiu_zoom_out_back);
									}
									return false;
								}
			});
		interDialog.show();
		}
	}

	private void startPreview(){
		try {
			// PN carries this app's own package name and TN its visible label, so the launcher
			// opens the details for this theme.
			String defaultThemePN = getApplication().getPackageName();
			String defaultThemeLabel = getPackageManager().getPackageInfo(getApplication().
			getPackageName(), 0).applicationInfo.loadLabel(getPackageManager()).toString();

			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction("com.moxiu.launcher.THEME");

	    // An explicit component inside the launcher package, so the intent reaches that one
	    // activity and no other.
	    ComponentName cn= new ComponentName("com.android.ralnelio",
            "com.moxiu.market.activity.ActivityMarket_Theme_Detail_Local");

			intent.setComponent(cn);
			Bundle bundle = new Bundle();
			bundle.putString("PN", defaultThemePN);
			bundle.putString("TN", defaultThemeLabel);
			bundle.putInt("positon",1);
			bundle.putInt("iscoming",6);
			intent.putExtras(bundle);

			startActivity(intent);
			overridePendingTransition(R.anim.moxiu_zoom_in, R.anim.moxiu_zoom_out);
			// Finishing after the launch keeps this activity off the back stack.
			finish();

		} catch (PackageManager.NameNotFoundException e) {
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// isInstalled runs again so ver holds the newly installed version, and ver>210 matches the
		// preview branch in onCreate.
		if (requestCode == MOXIU_LAUNCHER_INSTALL_SUCCESS && resultCode == RESULT_CANCELED && isInstalled() && ver>210) {
            startPreview();
        }
	}

	private boolean isInstalled(){
		PackageInfo launcherInfo = null;
		try {
			// ver changes only when the lookup succeeds, so a missing package leaves the previous
			// value in place.
			launcherInfo = getPackageManager().getPackageInfo("com.android.ralnelio", 0);
			ver = launcherInfo.versionCode;
			// getPackageInfo either returns a value or throws, so this returns true whenever the
			// lookup succeeds.
			return (launcherInfo != null);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void installMoXiuLauncherApk() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// Copies the APK in 1 KB chunks, and try-with-resources closes both streams. If the
		// resource is missing, stream is null and read throws, so the catch returns before the
		// installer starts.
		try (
			InputStream stream = getClass().getResourceAsStream("/assets/MoXiuLauncher_alone.apk");
			// world-readable so the package installer can read the copied APK
			FileOutputStream fos = openFileOutput("MoXiuLauncher_alone.apk",MODE_WORLD_READABLE)) {
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = stream.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// This path is the same file openFileOutput wrote into getFilesDir.
		intent.setDataAndType(Uri.fromFile(new File(getFilesDir().getPath()+ "/MoXiuLauncher_alone.apk")),"application/vnd.android.package-archive");
		startActivityForResult(intent, MOXIU_LAUNCHER_INSTALL_SUCCESS);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
