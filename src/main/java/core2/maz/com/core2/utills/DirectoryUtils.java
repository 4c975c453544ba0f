package core2.maz.com.core2.utills;

import core2.maz.com.core2.managers.FileManager;

import java.io.File;

/**
 * The folders and files of the logs a staging build writes (API calls, Localytics and analytics events).
 */
public class DirectoryUtils {

    private static final String LOGS_FOLDER = "Logs";

    public static File getApiDetailDirectoryFileObject() {
        return FileManager.getFolderOnExternalDirectory(LOGS_FOLDER);
    }

    public static File getApiDetailLogFileObject() {
        return new File(getApiDetailDirectoryFileObject(), "api_details.txt");
    }

    public static File getLocalyticsDirectoryFileObject() {
        return FileManager.getFolderOnExternalDirectory(LOGS_FOLDER);
    }

    public static File getLocalyticsLogFileObject() {
        return new File(getLocalyticsDirectoryFileObject(), "localytics.txt");
    }

    public static File getAnalyticsDirectoryFileObject() {
        return FileManager.getFolderOnExternalDirectory(LOGS_FOLDER);
    }

    public static File getAnalyticsLogFileObject() {
        return new File(getAnalyticsDirectoryFileObject(), "analytics.txt");
    }
}
