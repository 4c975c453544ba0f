/*
 * Stores and reads app files under one base directory: the app's internal files directory when
 * AppConstants.isTvodApp() is true, otherwise its external files directory. Every folder lookup
 * here resolves against that base, so downloaded fonts land in "Archive" and temporary images in
 * "tempo" wherever the flag points. Bitmaps are written as PNG, scaled down on decode by a
 * power-of-two sample size, and a cropped image saved under "tempo" can later be moved into the
 * public DCIM folder. Log text is appended to files whose locations DirectoryUtils supplies, and
 * can be read back as UTF-8 or truncated.
 */
package core2.maz.com.core2.managers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.features.autocache.ClearAutoCache;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.DirectoryUtils;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Random;

import okhttp3.ResponseBody;

public class FileManager {
    /**
     * Only tests for existence under the base directory and never creates anything; FontManger
     * uses it to find a downloaded font before loading it.
     */
    public static boolean checkIfFolderExistsOnExternalDirectory(String folderName) {
        File prevFile = null;
        Context context = MyApplication.getAppContext();
        if (AppConstants.isTvodApp()) prevFile = context.getFilesDir();
        else prevFile = context.getExternalFilesDir(null);
        File sdCard = prevFile;
        File file = new File(sdCard, folderName);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same base-directory choice as the method above, but hands back the File, or null when
     * nothing exists at that relative path.
     */
    public static File getFileOnExternalDirectory(String folderName) {
        File prevFile = null;
        Context context = MyApplication.getAppContext();
        if (AppConstants.isTvodApp()) prevFile = context.getFilesDir();
        else prevFile = context.getExternalFilesDir(null);
        File sdCard = prevFile;
        File file = new File(sdCard, folderName);
        if (file.exists()) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * Resolves and creates the named folder under the base directory. If folderName has no data,
     * or mkdirs fails, the base directory itself is returned, so callers may get a different
     * directory than they asked for.
     */
    public static File getFolderOnExternalDirectory(String folderName) {
        File file =null;
        Context context = MyApplication.getAppContext();
        if (AppConstants.isTvodApp()) file = context.getFilesDir();
        else file = context.getExternalFilesDir(null);
        if (AppUtils.containsData(folderName)) {
            File folder = new File(file, folderName);
            if (folder.exists()) {
                file = folder;
            } else {
                if (folder.mkdirs()) {
                    file = folder;
                }
            }
        }
        return file;
    }

    /**
     * Here path is an absolute directory, not resolved against the base directory.
     */
    public static File getImage(Bitmap bmp, String imageName, String path) {
        File pictureFile = new File(path + File.separator + imageName);
        if (bmp == null) {
            return null;
        }
        // PNG is lossless, so the quality of 90 has no effect. On an IOException an auto-cache
        // clear is started and the File is still returned, even though nothing may have been
        // written to it.
        try {
            FileOutputStream out = new FileOutputStream(pictureFile);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            new ClearAutoCache(null, false).execute();
        }

        return pictureFile;
    }

    /**
     * Streams a downloaded body into the "Archive" folder under fileName, which is where
     * getTypeface in FontManger looks for font files.
     */
    public static void saveFont(ResponseBody body, String fileName) {
        InputStream is = null;
        OutputStream os = null;
        try {

            is = body.byteStream();
            File storageDir = getFolderOnExternalDirectory("Archive");
            File destinationFile = new File(storageDir, fileName);
            os = new FileOutputStream(destinationFile);

            copyFile(is, os);
            os.close();
            is.close();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Closing again here covers the failure paths; on success both streams were already
            // closed in the try block.
            try {
                if (os != null) os.close();
                if (is != null) is.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * Copies in 1024-byte chunks until read returns -1. The streams are left open, so the caller
     * owns closing them.
     */
    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }


    /**
     * The stream is buffered into memory so it can be decoded twice: first for bounds only, then
     * for real with a sample size computed from those bounds. Returns null if reading the stream
     * fails.
     */
    public static Bitmap getScaledDownBitmapFromUri(InputStream is, int reqWidth, int reqHeight) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            copyFile(is, baos);
        } catch (IOException e) {
            return null;
        }
        byte[] data = baos.toByteArray();
        BitmapFactory.Options options = getBitmapOptions();
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        options = getBitmapOptions(imageHeight, imageWidth, reqHeight, reqWidth);
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

        return bitmap;
    }

    private static BitmapFactory.Options getBitmapOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }

    /**
     * When the image is wider than it is tall, the requested sizes are swapped so the longer
     * requested side is matched against the image's longer side.
     */
    private static BitmapFactory.Options getBitmapOptions(int imageHeight, int imageWidth, int reqHeight, int reqWidth) {

        if (imageHeight < imageWidth) {
            int swap = reqHeight;
            reqHeight = reqWidth;
            reqWidth = swap;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        int inSampleSize = 1;

        // Doubles the sample size until both scaled sides fit. For example, a 4000 wide by 3000
        // tall image with a request of 1000 wide by 800 tall swaps the request to 800 wide by 1000
        // tall; sizes 1, 2 and 4 fail (at 4 the width is still 1000 > 800), so the result is 8,
        // giving 500 by 375.
        while ((imageHeight / inSampleSize) > reqHeight || (imageWidth / inSampleSize) > reqWidth) {
            inSampleSize *= 2;
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * Writes to tempo/<fileName>.png and returns that File, or null if anything throws.
     */
    public static File saveImageInTempFile(Bitmap bitmap, String fileName) {
        try {
            File tempFile = getFolderOnExternalDirectory("tempo");
            String path = tempFile.toString()
                    + "/" + fileName + ".png";
            File file = new File(path);

            FileOutputStream outStream;
            outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            /* 100 to keep full quality of the image */

            outStream.flush();
            outStream.close();
            return file;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return null;
    }

    /**
     * Expects an image already saved as tempo/screenshot.png, for example by saveImageInTempFile
     * with "screenshot", since getCropedImageFileName only builds that path.
     */
    public static void saveCropImageInGallery(final Context mContext) {

        try {
            File file = FileManager.getCropedImageFileName("screenshot");
            File dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + mContext.getString(R.string.kAppName));

            if (!dest.exists()) {
                dest.mkdirs();
            }

            // A random number is put into the name so that repeated saves get distinct file names.
            String path = dest.toString() + File.separator + "article" + getRandomNotificationId() + ".png";
            File destPathTo = new File(path);
            // renameTo moves the file rather than copying it, so the temp file is gone on success;
            // if the move fails, the method returns without the scan broadcast or the toast.
            if (!file.renameTo(destPathTo)) {
                return;
            }
            // The media scanner broadcast makes the new file appear in the device gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(path)));
            mContext.sendBroadcast(intent);
            Toast.makeText(mContext, R.string.text_saved_successfully, Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Builds the tempo/<fileName>.png path with the same pattern as saveImageInTempFile, without
     * checking that the file exists.
     */
    public static File getCropedImageFileName(String fileName) {
        File tempFile = getFolderOnExternalDirectory("tempo");
        String path = tempFile.toString()
                + "/" + fileName + ".png";
        File file = new File(path);
        return file;
    }

    public static int getRandomNotificationId() {
        return new Random().nextInt() % 8001 + 1000;
    }


    public static void deleteImageInTempFile(String fileName) {
        try {
            File tempFile = getFolderOnExternalDirectory("tempo");
            String path = tempFile.toString()
                    + "/" + fileName + ".png";
            File file = new File(path);
            file.delete();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }


    /**
     * pageNumber is used directly as the file path. Empty HTML writes nothing, and any existing
     * file is overwritten rather than appended.
     */
    public static void writeSavedFile(String pageNumber, String htmlValue, String userId) {
        try {
            if (TextUtils.isEmpty(htmlValue)) return;
            // For .html pages, the stylesheet reference is rewritten to a per-user copy named with
            // the userId prefix.
            if (pageNumber.contains(".html")) {
                htmlValue = htmlValue.replace("offline-default.css", userId + "-offline-default.css");
            }
            File file = new File(pageNumber);
            FileWriter fileWriter = new FileWriter(file);
            BufferedWriter writter = new BufferedWriter(fileWriter);
            writter.write(htmlValue);

            writter.close();
        } catch (IOException e) {
            e.printStackTrace();
            new ClearAutoCache(null, false).execute();
        }

    }

    /**
     * Unlike getImage, path here is a folder name resolved under the base directory and created if
     * missing.
     */
    public static File getImagePath(Bitmap bmp, String imageName, String path) {

        File imageFilePath = null;
        File baseFilePath = getFolderOnExternalDirectory(path);

        if (baseFilePath != null) {
            imageFilePath = new File(baseFilePath, imageName);
        }

        if (bmp == null) {
            return null;
        }
        try {
            FileOutputStream out = new FileOutputStream(imageFilePath);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
        } catch (IOException e) {
        }
        return imageFilePath;
    }

    /**
     * Only builds the path; the file itself may not exist.
     */
    public static File getFileImagePath(String path, String fileName) {
        File baseFilePath = getFolderOnExternalDirectory(path);

        if (!AppUtils.isEmpty(baseFilePath)) {
            return new File(baseFilePath.getAbsolutePath() + File.separator + fileName);
        }
        return null;
    }


    public static void appendTextInLocalyticsFile(String logText) {
        if (TextUtils.isEmpty(logText)) return;
        File localyticsDirectory = DirectoryUtils.getLocalyticsDirectoryFileObject();
        File localyticsLog = DirectoryUtils.getLocalyticsLogFileObject();
        writeContentInFile(localyticsDirectory, localyticsLog, logText);
    }

    public static void appendTextInAnalyticsFile(String logText) {
        if (TextUtils.isEmpty(logText)) return;
        File analyticsDirectory = DirectoryUtils.getAnalyticsDirectoryFileObject();
        File analyticsLog = DirectoryUtils.getAnalyticsLogFileObject();
        writeContentInFile(analyticsDirectory, analyticsLog, logText);
    }

    /**
     * Creates the directory when it is missing, then appends if the file exists or starts a new
     * file otherwise. Text is encoded with the platform default charset, which is UTF-8 on Android
     * and therefore matches readStream.
     */
    public static void writeContentInFile(File directory, File file, String content) {

        FileOutputStream fos = null;
        try {
            if (!directory.isDirectory()) {
                directory.mkdirs();
            }

            if (!file.exists()) {
                fos = new FileOutputStream(file);
            } else {
                fos = new FileOutputStream(file, true);
            }

            fos.write(content.getBytes());
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
    }

    /**
     * Decodes the file as UTF-8 one character at a time. If an exception occurs, whatever was read
     * so far is returned, which is an empty string when the file cannot be opened.
     */
    public static String readStream(File file) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            FileInputStream inputStream = new FileInputStream(file);

            Reader isr = new InputStreamReader(inputStream, "UTF-8");
            // Read the file until the end
            int c;
            while ((c = isr.read()) != -1) {
                stringBuilder.append((char) c);
            }

        } catch (Exception e) {
            Log.d("readStream", "readStream: ");
        }
        return stringBuilder.toString();
    }


    /**
     * Opening a PrintWriter on a file truncates it, so printing nothing leaves the file at zero
     * length while keeping it in place.
     */
    public static void restFileContent(File localyticsLog) {
        PrintWriter pw = null;
        try {
            pw = new PrintWriter(localyticsLog);
            pw.print("");
            pw.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }
}
