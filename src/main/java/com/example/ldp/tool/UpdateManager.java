/*
 * Keeps one shared instance; mUpdate is public and set by callers, and while it is null
 * checkAppUpdate reports no update. A differing version brings up a non-cancelable question whose
 * buttons either open LoginActivity or start download. download shows a progress dialog, fetches
 * the package on a background thread and posts progress and the outcome back to the main thread
 * through handler. Success opens the system installer; failure shows a toast and opens
 * LoginActivity.
 */
package com.example.ldp.tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ldp.R;
import com.example.ldp.activity.login.LoginActivity;
import com.example.ldp.entity.Update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Compares the version the server sent at login with the installed one. For another version it asks
 * the user, fetches the new package from the same server into /shudibao/ on external storage and
 * hands it to the installer; declining goes on to the login screen.
 */
public class UpdateManager {
	private static UpdateManager updateManager;
	public Update mUpdate;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static UpdateManager getUpdateManager() {
		if (updateManager == null) {
			updateManager = new UpdateManager();
		}
		return updateManager;
	}

	/**
	 * @return true when an update is offered: this class then decides what opens next.
	 */
	public boolean checkAppUpdate(final Context context) {
		String current;
		try {
			current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			current = "";
		}
		// Any difference prompts, an older server version included, since only equality is tested.
		if (mUpdate == null || mUpdate.getVersionName().equals(current)) {
			return false;
		}
		new AlertDialog.Builder(context).setTitle("软件版本更新").setIcon(R.drawable.messagebox_icon)
				.setMessage("发现新版本" + mUpdate.getVersionName() + "(当前版本" + current + "),是否更新?")
				.setCancelable(false)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						download(context);
					}
				}).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						ToActivity.toActivity(context, LoginActivity.class);
					}
				}).show();
		return true;
	}

	private void download(final Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.update_progress, null);
		final ProgressBar bar = (ProgressBar) view.findViewById(R.id.update_progress);
		final TextView text = (TextView) view.findViewById(R.id.update_progress_text);
		final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("正在下载新版本").setView(view)
				.setCancelable(false).show();
		// Keeps everything before the first /SDB/ in Common.net and appends the download path, so
		// X/SDB/anything becomes X/SDB/download/ldp.apk; without /SDB/, indexOf gives -1 and
		// substring throws here.
		final String url = Common.net.substring(0, Common.net.indexOf("/SDB/")) + "/SDB/download/ldp.apk";
		final File apk = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/shudibao/", "ldp.apk");
		// Network and file I/O run off the main thread; views are touched only through handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean ok = false;
				try {
					fetch(url, apk, bar, text);
					ok = true;
				} catch (IOException e) {
					MyApplication.loger.error("[UpdateManager.download]" + e);
				}
				// A final copy is needed because the anonymous Runnable can capture only final
				// locals.
				final boolean done = ok;
				handler.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						if (done) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
							context.startActivity(intent);
						} else {
							Toast.makeText(context, "下载新版本失败", Toast.LENGTH_SHORT).show();
							ToActivity.toActivity(context, LoginActivity.class);
						}
					}
				});
			}
		}).start();
	}

	private void fetch(String url, File apk, final ProgressBar bar, final TextView text) throws IOException {
		// Creates the folder if needed; an existing ldp.apk there is overwritten by the
		// FileOutputStream below.
		apk.getParentFile().mkdirs();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(60000);
		connection.setReadTimeout(60000);
		// Any status other than 200 becomes an IOException, which download's catch treats like a
		// network failure.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + connection.getResponseCode());
		}
		// The length is -1 when the server sends none; the percentage then stays at 0 for the
		// whole download.
		final int length = connection.getContentLength();
		InputStream in = connection.getInputStream();
		OutputStream out = new FileOutputStream(apk);
		try {
			byte[] buffer = new byte[8192];
			int count = 0;
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				count += read;
				// count * 100L is a long product, so large files cannot overflow int; e.g.
				// 30,000,000 of 60,000,000 bytes gives 50, where the int product would overflow.
				final int progress = length > 0 ? (int) (count * 100L / length) : 0;
				// One Runnable is posted per read of up to 8192 bytes, so the main thread applies
				// every step in order.
				handler.post(new Runnable() {
					@Override
					public void run() {
						bar.setProgress(progress);
						text.setText(progress + "%");
					}
				});
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
