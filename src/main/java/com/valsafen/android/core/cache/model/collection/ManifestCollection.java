/*
 * Keeps ManifestEntry objects under each reference folder's "manifests" subdirectory. add accepts
 * either JSON or a parsed entry, and both paths end in the same hashed-key file under the entry's
 * first reference. The three filters scan every manifest file on the pool and match on location
 * URL, response URL or the exact reference array, then deliver the list through
 * invokeWithCallback.
 */
package com.valsafen.android.core.cache.model.collection;

import com.valsafen.android.core.cache.model.ManifestEntry;
import com.valsafen.android.core.player.Callback;
import com.valsafen.android.internal.text.StringBuilders;
import com.valsafen.android.internal.common.TheoLog;
import com.valsafen.android.internal.util2.FilePaths;
import com.valsafen.android.internal.util.gson.ValsaFenSerializerCore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Represents a collection of manifest entries.
 */
public class ManifestCollection extends Collection<ManifestEntry> {

    /**
     * Fixes currentDir to "manifests" for all lookups and writes of this collection.
     */
    public ManifestCollection(final String cachePath) {
        super(cachePath, "manifests");
    }

    /**
     * Parses the JSON and delegates to add(ManifestEntry), so the path rules live in one place.
     */
    @Override
    public void add(final String json) {
        TheoLog.logVerbose("THEO_Cache", "ManifestCollection add: " + json);
        add(ValsaFenSerializerCore.fromJson(json, ManifestEntry.class));
    }

    /**
     * Filters the collection by a location url.
     */
    public void filterByLocationURL(final String locationURL, final Callback<ArrayList<ManifestEntry>> callback) {
        // Reads every manifest file and keeps entries whose location URL equals the argument. A
        // null stored URL throws inside its callable and the entry is silently left out.
        TheoLog.logVerbose("THEO_Cache", "ManifestCollection - filterByLocationURL: " + locationURL);
        final ArrayList<ManifestEntry> result = new ArrayList<>();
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
                        final ManifestEntry fileEntry = getEntryFromFile(file.getPath());
                        if (fileEntry != null && fileEntry.getLocationURL().equals(locationURL)) {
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
     * Filters the collection by a references url.
     */
    public void filterByReferences(final String[] references, final Callback<ArrayList<ManifestEntry>> callback) {
        // Same scan as filterByLocationURL, but it matches the whole reference array.
        TheoLog.logVerbose("THEO_Cache", "ManifestCollection - filterByReferences: " + references);
        final ArrayList<ManifestEntry> result = new ArrayList<>();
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
                        final ManifestEntry fileEntry = getEntryFromFile(file.getPath());
                        // Order and length must match exactly; an entry stored with extra
                        // references is not returned for a shorter array.
                        if (fileEntry != null && Arrays.equals(fileEntry.getReferences(), references)) {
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
     * Filters the collection by a response url.
     */
    public void filterByResponseURL(final String responseURL, final Callback<ArrayList<ManifestEntry>> callback) {
        // Same scan, matching on the stored response URL with equals, so the comparison is
        // case-sensitive.
        TheoLog.logVerbose("THEO_Cache", "ManifestCollection - filterByResponseURL: " + responseURL);
        final ArrayList<ManifestEntry> result = new ArrayList<>();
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
                        final ManifestEntry fileEntry = getEntryFromFile(file.getPath());
                        if (fileEntry != null && fileEntry.getResponseURL().equals(responseURL)) {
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
     * Files the entry under cachePath + first reference + "/manifests/" + the hashed key.
     * cachePath must end with a separator for this to match the scanned layout, and an empty
     * references array throws.
     */
    public void add(ManifestEntry entry) {
        TheoLog.logVerbose("THEO_Cache", "ManifestCollection add: " + entry.getKey());
        final String reference = entry.getReferences()[0];
        final String filename = generateFileName(entry.getKey());
        final String filePath = cachePath + reference + "/" + currentDir + "/" + filename;

        // The write is queued on the shared pool, so callers cannot rely on the file existing when
        // this returns.
        writeEntryToFile(filePath, entry);
    }
}
