/*
 * Checks whether the volume holding the app's internal files can still allocate about 1000 MiB. If
 * it can't, one check sends the user to the system storage manager and the other returns false.
 * Both checks run only on API 26 and higher, where StorageManager.getAllocatableBytes exists; on
 * older releases nothing is measured. handleFullStorage shows a dialog whose OK button re-runs the
 * check that opens the storage manager.
 */
package core2.maz.com.core2.features.offline;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.storage.StorageManager;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.io.IOException;
import java.util.UUID;

public class StorageUtils {
    /**
     * 1024 * 1024 is the int 1,048,576; multiplying by 1000L widens it to long, giving
     * 1,048,576,000 bytes.
     */
    private static final long NUM_BYTES_NEEDED_FOR_MY_APP = 1024 * 1024 * 1000L;

    /**
     * On a shortage it starts the system ACTION_MANAGE_STORAGE screen with request code 0 so the
     * user can free space; otherwise it does nothing.
     */
    public static void checkIfStorageIsAvailable(final Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                StorageManager storageManager = MyApplication.getAppContext().getSystemService(StorageManager.class);
                // getAllocatableBytes takes a volume UUID, so the files directory is first mapped
                // to its volume; either call can throw IOException.
                UUID appSpecificInternalDirUuid = storageManager.getUuidForPath(MyApplication.getAppContext().getFilesDir());
                long availableBytes = storageManager.getAllocatableBytes(appSpecificInternalDirUuid);
                if (availableBytes < NUM_BYTES_NEEDED_FOR_MY_APP) {
                    Intent storageIntent = new Intent();
                    storageIntent.setAction(StorageManager.ACTION_MANAGE_STORAGE);
                    activity.startActivityForResult(storageIntent, 0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the same measurement without any UI; true means there is enough space. The result also
     * stays true below API 26 and when the query throws IOException, so only a measured shortage
     * yields false.
     */
    public static boolean checkIfStorageIsAvailableTvod () {
        boolean ifStorageAvailable = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                StorageManager storageManager = MyApplication.getAppContext().getSystemService(StorageManager.class);
                UUID appSpecificInternalDirUuid = storageManager.getUuidForPath(MyApplication.getAppContext().getFilesDir());
                long availableBytes = storageManager.getAllocatableBytes(appSpecificInternalDirUuid);
                if (availableBytes < NUM_BYTES_NEEDED_FOR_MY_APP) {
                    ifStorageAvailable = false;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ifStorageAvailable;
    }

    public static void handleFullStorage(final Activity activity) {
        GenericUtilsKt.getAlertDialogBuilder(activity)
                .setTitle(R.string.kMaxStoragePopUpTitle)
                .setMessage(R.string.kMaxStoragePopUpMessage)
                .setPositiveButton(activity.getString(R.string.kOk), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK measures again and opens the storage manager if space is still short;
                        // Cancel only closes the dialog.
                        checkIfStorageIsAvailable(activity);
                    }
                })
                .setNegativeButton(activity.getString(R.string.kCancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }
}
