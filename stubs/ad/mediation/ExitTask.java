// Stands in for the ad SDK's exit dialog: yes tells listener.exit(), no (or back) tells listener.no() and lets it show again.
package ad.mediation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ew.sdk.ExitListener;

public class ExitTask implements Runnable, DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final Activity activity;
    private final ExitListener listener;

    public ExitTask(Activity activity, ExitListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity)
                .setMessage("Exit?")
                .setPositiveButton("Yes", this)
                .setNegativeButton("No", this)
                .setOnCancelListener(this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.exit();
        } else {
            onCancel(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ExitManager.exitShown = false;
        listener.no();
    }
}
