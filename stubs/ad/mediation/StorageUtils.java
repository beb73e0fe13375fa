// Stands in for the ad SDK's StorageUtils: whether external storage is mounted.
package ad.mediation;

import android.os.Environment;

public class StorageUtils {

    public static boolean isExternalAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
