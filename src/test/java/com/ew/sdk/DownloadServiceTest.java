/*
 * Robolectric test of DownloadService. The first start command with a download_url queues one
 * DownloadManager request for that exact URL. Once the APK file exists in the external download
 * folder, the same command instead starts an install view intent and queues nothing new.
 */
package com.ew.sdk;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's download service, started with a download_url. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * The URL travels in the "download_url" extra of an intent aimed at the service.
     */
    static Intent download(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), DownloadService.class).putExtra("download_url", url);
    }

    @Test
    public void aNewApkIsQueuedAndADownloadedOneIsInstalled() throws Exception {
        // External storage is reported as mounted so the service can use its download folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadService service = Robolectric.buildService(DownloadService.class, download("https://apps.example/get/Paint%20Pro.apk?v=2")).create().get();
        // buildService().create() delivers no command, so onStartCommand is called directly, here
        // with start id 1.
        service.onStartCommand(download("https://apps.example/get/Paint%20Pro.apk?v=2"), 0, 1);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("https://apps.example/get/Paint%20Pro.apk?v=2", shadowOf(downloads.getRequest(0)).getUri().toString());

        // The test expects the name from the URL's last path segment, without the query and with
        // '%' written as '_'. So "Paint%20Pro.apk?v=2" becomes "Paint_20Pro.apk".
        File apk = new File(Environment.getExternalStorageDirectory(), "download/Paint_20Pro.apk");
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        service.onStartCommand(download("https://apps.example/get/Paint%20Pro.apk?v=2"), 0, 2);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent must be a view of the APK with the package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A count still at 1 shows the second command queued nothing.
        assertEquals(1, downloads.getRequestCount());
    }
}
