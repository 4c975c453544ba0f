/*
 * Stores cache entries as Java-serialized files laid out as
 * cachePath/<folder>/<currentDir>/<hashed key>, where each subclass fixes currentDir and
 * implements add. Lookups and scans list the subdirectories of cachePath, build one Callable per
 * folder or per file, and run them on the shared thread pool. Results reach the caller through a
 * Callback after the method has returned, except when the cache root is missing. Writes are queued
 * on the same pool, so a read issued right after add may not see the entry yet. Clearing and
 * removal run synchronously on the calling thread.
 */
package com.valsafen.android.core.cache.model.collection;

import com.valsafen.android.api.error.ErrorCode;
import com.valsafen.android.core.cache.model.Entry;
import com.valsafen.android.core.player.Callback;
import com.valsafen.android.internal.common.ThreadGuard;
import com.valsafen.android.internal.common.TheoLog;
import com.valsafen.android.internal.text.StringBuilders;
import com.valsafen.android.internal.util2.FilePaths;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Base class for collections.
 */
public abstract class Collection<E extends Entry> {

    /**
     * One pool is shared by every collection instance and used for both the outer runnables and
     * the callables they invokeAll. Because it is a cached pool, a pool thread that blocks in
     * invokeAll still gets fresh threads for the tasks it submits.
     */
    protected static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Root whose immediate subdirectories each hold one per-collection subdirectory named by
     * currentDir.
     */
    protected final String cachePath;

    /**
     * To be set by the derived classes.
     */
    protected final String currentDir;

    /**
     * Constructor.
     *
     * @param cachePath the path to the directory which holds the cache files
     * @param currentDir the directory in which entries will be stored
     */
    protected Collection(final String cachePath, final String currentDir) {
        this.cachePath = cachePath;
        this.currentDir = currentDir;
    }

    /**
     * Removes a file or a whole directory tree. Delete results are ignored, so a failure leaves
     * files behind without any report.
     */
    private void deleteFile(File file) {
        deleteRecursive(file);
        file.delete();
    }

    /**
     * Depth-first: children are removed before their parent because File.delete fails on a
     * non-empty directory. list() returns null for a plain file, which ends the recursion there.
     */
    private void deleteRecursive(File file) {
        String[] children = file.list();
        if (children!= null) {
            for (int i = 0; i < children.length; i++) {
                deleteRecursive(new File(file, children[i]));
            }
        }
        file.delete();
    }

    /**
     * Insert a content into the cache.
     */
    public abstract void add(String json);

    /**
     * Clear all entries.
     */
    public void clear() {
        // Deletes only the entry files in each folder's currentDir subdirectory. The folders and
        // subdirectories themselves stay, as do other collections' files.
        TheoLog.logVerbose("THEO_Cache", this.getClass().getSimpleName().concat(" - clear"));
        final File[] folders = getDirectories(cachePath);
        // A missing cache root means there is nothing to clear.
        if (folders == null) {
            return;
        }
        for (File folder : folders) {
            // Builds this folder's currentDir subdirectory path, the same place that the entry
            // files are read from and written to.
            final File[] files = getFiles(StringBuilders.appendAndBuild(FilePaths.appendPath(folder, new StringBuilder(), "/"), currentDir, "/"));
            // Folders without this collection's subdirectory are skipped.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                removeEntryFromFile(file.getPath());
            }
        }
    }

    /**
     * Checks if an entry with the provided key exists in the cache.
     */
    public void contains(final String key, final Callback<Boolean> callback) {
        // Delegates to getEntryWithKey, so the answer arrives on a pool thread. Any error is
        // reported as false rather than passed to onError.
        TheoLog.logVerbose("THEO_Cache", this.getClass().getSimpleName() + " - contains: " + key);
        getEntryWithKey(key, new Callback<E>() {
            @Override public void onSuccess(final E result) { callback.onSuccess(result != null); }
            @Override public void onError(final ErrorCode errorCode, final String errorDescription) {
                callback.onSuccess(false);
            }
        });
    }

    /**
     * Filter entries in the cache using the key.
     */
    public void filterByKey(final String key, final Callback<ArrayList<E>> callback) {
        // Unlike getEntryWithKey, which opens only the hashed filename, this reads every file and
        // compares the stored key with equals.
        TheoLog.logVerbose("THEO_Cache", this.getClass().getSimpleName() + " - filterByKey: " + key);
        // All callables add to this single list, which is why each add is synchronized.
        final ArrayList<E> result = new ArrayList<>();
        final File[] folders = getDirectories(cachePath);
        if (folders == null) {
            // With no cache root, the empty list is delivered at once on the caller's thread.
            callback.onSuccess(result);
            return;
        }
        final ArrayList<Callable<Void>> callables = new ArrayList<>();
        for (File folder : folders) {
            final File[] files = getFiles(StringBuilders.appendAndBuild(FilePaths.appendPath(folder, new StringBuilder(), "/"), currentDir, "/"));
            if (files == null) {
                continue;
            }
            for (final File file : files) {
                // One callable per file lets the files be read in parallel. Unreadable files yield
                // null and are left out.
                callables.add(new Callable<Void>() {
                    public Void call() {
                        final E fileEntry = getEntryFromFile(file.getPath());
                        if (fileEntry != null && fileEntry.getKey().equals(key)) {
                            synchronized(result) {
                                result.add(fileEntry);
                            }
                        }
                        return null;
                    }
                });
            }
        }
        invokeWithCallback(callables, result, callback);
    }

    /**
     * Generate a filename from the provided key.
     * Uses the md5 hash.
     * @param key to use to generate the file name
     */
    protected String generateFileName(final String key) {
        // Hashes the UTF-8 bytes of the key with MD5 and writes each of the 16 bytes as hex.
        // Writes and lookups both use this, so the same key always maps to the same name.
        try {
            final byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            final StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so toHexString never produces the
                // sign-extended "ffffff.." form for negative bytes.
                final StringBuilder hex = new StringBuilder(Integer.toHexString(b & 0xff));
                // Pads single-digit values to two characters, so every name is 32 characters long.
                while (hex.length() < 2) {
                    hex.append("0");
                }
                builder.append(hex);
            }
            return builder.toString();
        } catch (final NoSuchAlgorithmException ignored) {
            return key;
        }
    }

    /**
     * Returns all entries from the cache.
     */
    public void getAll(final Callback<ArrayList<E>> callback) {
        // Works like filterByKey without a predicate: every readable entry file in every folder is
        // returned.
        TheoLog.logVerbose("THEO_Cache", this.getClass().getSimpleName().concat(" - getAll"));
        final ArrayList<E> result = new ArrayList<>();
        final File[] folders = getDirectories(cachePath);
        if (folders == null) {
            callback.onSuccess(result);
            return;
        }
        final ArrayList<Callable<Void>> callables = new ArrayList<>();
        for (File folder : folders) {
            final File[] files = getFiles(StringBuilders.appendAndBuild(FilePaths.appendPath(folder, new StringBuilder(), "/"), currentDir, "/"));
            if (files == null) {
                continue;
            }
            for (final File file : files) {
                callables.add(new Callable<Void>() {
                    public Void call() {
                        final E fileEntry = getEntryFromFile(file.getPath());
                        if (fileEntry != null) {
                            synchronized(result) {
                                result.add(fileEntry);
                            }
                        }
                        return null;
                    }
                });
            }
        }
        invokeWithCallback(callables, result, callback);
    }

    /**
     * Returns only the immediate subdirectories. It returns null when the path is absent, and
     * listFiles can also return null on an I/O error; callers treat both cases as empty.
     */
    protected File[] getDirectories(final String filepath) {
        final File directory = new File(filepath);
        if (!directory.exists()) {
            return null;
        }
        return directory.listFiles(new FileFilter() {
            @Override
            public boolean accept(final File file) {
                return file.isDirectory();
            }
        });
    }

    /**
     * Deserializes one entry with Java object streams. A missing file, an I/O failure or an
     * unknown class gives null, which every caller treats as no entry.
     */
    protected E getEntryFromFile(final String filepath) {
        final File file = new File(filepath);
        if (!file.exists()) {
            return null;
        }
        // Nested try-with-resources closes both streams even when readObject throws.
        try (FileInputStream fis = new FileInputStream(file)) {
            try (ObjectInputStream ois = new ObjectInputStream(fis)) {
                return (E) ois.readObject();
            }
        } catch (final IOException ioe) {
            TheoLog.logError("THEO_Cache", "IOException reading from file: " + filepath + " | message: " + ioe.getMessage());
            return null;
        } catch (final ClassNotFoundException cnfe) {
            TheoLog.logError("THEO_Cache", "ClassNotFoundException reading from file: " + filepath + " | message: " + cnfe.getMessage());
            return null;
        }
    }

    /**
     * Get an entry from the cache using the provided key.
     */
    public void getEntryWithKey(final String key, final Callback<E> callback) {
        // Checks only folder/currentDir/<hashed key> in each folder, with one callable per folder,
        // instead of reading every file.
        TheoLog.logVerbose("THEO_Cache", this.getClass().getSimpleName() + " - getEntryWithKey: " + key);
        final File[] folders = getDirectories(cachePath);
        if (folders == null) {
            callback.onSuccess(null);
            return;
        }
        final ArrayList<Callable<E>> callables = new ArrayList<>();
        for (final File folder : folders) {
            callables.add(new Callable<E>() {
                public E call() {
                    final String filepath = FilePaths.appendPath(folder, new StringBuilder(), "/").append(currentDir).append("/")
                            .append(generateFileName(key)).toString();
                    return getEntryFromFile(filepath);
                }
            });
        }
        // The outer runnable keeps the caller from blocking while invokeAll waits for all the
        // per-folder reads.
        executor.execute(new Runnable() {
            public void run() {
                try {
                    final List<Future<E>> futures = executor.invokeAll(callables);
                    // Futures come back in the order of the folder listing, so if several folders
                    // hold the key, the first one listed wins. listFiles gives no guaranteed
                    // order.
                    for (Future<E> future : futures) {
                        // get() does not block here, because invokeAll returns only after every
                        // task has finished.
                        if (future.get() != null) {
                            callback.onSuccess(future.get());
                            return;
                        }
                    }
                    // No folder held the key; the null result goes to onSuccess on this pool
                    // thread.
                    callback.onSuccess(null);
                } catch (final InterruptedException | ExecutionException ignored) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * Returns the non-directory entries of the path, or null if it does not exist.
     */
    protected File[] getFiles(final String filepath) {
        final File directory = new File(filepath);
        if (!directory.exists()) {
            return null;
        }
        return directory.listFiles(new FileFilter() {
            @Override
            public boolean accept(final File file) {
                return !file.isDirectory();
            }
        });
    }

    /**
     * Runs all callables on the pool, waits for them, then hands the filled result list to the
     * main-thread helper.
     */
    protected void invokeWithCallback(final ArrayList<Callable<Void>> callables,
                                      final ArrayList<E> result,
                                      final Callback<ArrayList<E>> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks until every callable completes. An exception inside a callable is
                    // held in its discarded Future, so that file simply adds nothing to the
                    // result.
                    executor.invokeAll(callables);
                    ThreadGuard.createMainThreadUtil().runOrPost(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final InterruptedException ignored) {
                    // On interruption, the partial result is delivered directly from this pool
                    // thread rather than through the main-thread helper.
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * File.delete reports most failures by returning false, which is ignored here. Only a
     * SecurityException is caught and logged.
     */
    protected void removeEntryFromFile(String filepath) {
        final File file = new File(filepath);
        if (!file.exists()) {
            return;
        }
        try {
            file.delete();
            TheoLog.logError("THEO_Cache", "Deleting from file completed: " + filepath);
        } catch (final SecurityException se) {
            TheoLog.logError("THEO_Cache", "SecurityException deleting file: " + filepath + " | message: " + se.getMessage());
        }
    }

    /**
     * Remove all entries from the cache with the provided key.
     */
    public void removeEntryWithKey(final String key) {
        // Deletes the hashed file for the key in every folder, so the same key stored under
        // several references is removed from each one.
        TheoLog.logVerbose("THEO_Cache", this.getClass().getSimpleName() + " - remove: " + key);
        final File[] folders = getDirectories(cachePath);
        if (folders == null) {
            return;
        }
        for (File folder : folders) {
            final String filepath = FilePaths.appendPath(folder, new StringBuilder(), "/").append(currentDir).append("/")
                    .append(generateFileName(key)).toString();
            removeEntryFromFile(filepath);
        }
    }

    /**
     * Takes a folder name, not an entry key, and removes the whole folder cachePath/<key>
     * recursively. This includes the subdirectories of every collection inside it.
     */
    public void removeTask(String key){
        String filepath = cachePath + "/"+ key;
        File file = new File(filepath);
        if (!file.exists()) {
            return;
        }else {
            TheoLog.logVerbose("THEO_Cache", this.getClass().getSimpleName() + " - removingTask: " + filepath);
            deleteFile(file);
        }

    }

    /**
     * Queued on the pool, so this returns before the write happens. Writing to an existing name
     * replaces the file, so adding the same key under the same reference again overwrites the
     * earlier entry.
     */
    protected void writeEntryToFile(final String filepath, final E entry) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(filepath);
                // Creates the reference folder and its currentDir subdirectory on first use.
                // FileOutputStream would fail if they were missing.
                file.getParentFile().mkdirs();
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    try (ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                        oos.writeObject(entry);
                        TheoLog.logVerbose("THEO_Cache", "Writing to file completed: " + filepath);
                    }
                } catch (final IOException ioe) {
                    TheoLog.logError("THEO_Cache", "IOException writing to file: " + filepath + " | message: " + ioe.getMessage());
                }
            }
        });
    }
}
