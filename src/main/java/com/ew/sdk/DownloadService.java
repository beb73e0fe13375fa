/*
 * Started service that fetches an APK named in the intent's "download_url" extra. onStartCommand
 * checks the URL and builds a file name from its last path segment. startDownload then does one of
 * two things: if a file already exists at the computed save path, it opens that file with an
 * install intent; otherwise it enqueues a system DownloadManager request into the public Downloads
 * folder. The URL, file name and enqueued id are held in fields between these steps.
 */
package com.ew.sdk;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import ad.mediation.StorageUtils;
import ad.mediation.UrlNameUtil;

import java.io.File;

public class DownloadService extends Service {
	private String downloadUrl;
	private String fileName;
	private long downloadId;
	private DownloadManager downloadManager;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent==null){
			stopSelf();
		} else {
			downloadUrl = intent.getStringExtra("download_url");
			// Rejects an empty URL, or one that contains "http" nowhere; the text may appear
			// anywhere, not only as the scheme.
			if(TextUtils.isEmpty(downloadUrl)||downloadUrl.indexOf("http")==-1){
				stopSelf();
			} else {
				int pos = downloadUrl.lastIndexOf("/")==-1?0:downloadUrl.lastIndexOf("/")+1;
				fileName = UrlNameUtil.toFileName(downloadUrl.substring(pos));
				startDownload();
			}
		}

		// START_STICKY lets the system restart a killed service with a null intent, which the
		// check above answers by stopping.
		return START_STICKY;
	}
	private void startDownload() {	
		String savePath="";
		if(StorageUtils.isExternalAvailable()){
			savePath = Environment.getExternalStorageDirectory()+File.separator+"download"+File.separator+fileName+".apk";
		} else {
			savePath = getApplicationContext().getFilesDir().getAbsolutePath()+File.separator+"download"+File.separator+fileName+".apk";
		}
		File file = new File(savePath);
		if(!file.exists()){
			downloadManager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
			request.setTitle("apk download success");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			}
			request.setMimeType("application/vnd.android.package-archive");
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName+".apk");
			downloadId = downloadManager.enqueue(request);
		} else {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
			startActivity(install);
		}		
	}
}
