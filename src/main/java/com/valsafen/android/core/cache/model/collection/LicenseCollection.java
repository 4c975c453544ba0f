/*
 * Keeps LicenseEntry objects under each reference folder's "licenses" subdirectory. add parses
 * JSON and files the entry under its first reference. The two filters scan every license file in
 * every folder on the pool, keeping entries whose offline license key set id or whole reference
 * array matches, and return the list through invokeWithCallback.
 */
package com.valsafen.android.core.cache.model.collection;

import com.valsafen.android.core.cache.model.LicenseEntry;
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
 * Represents a collection of license entries.
 */
public class LicenseCollection extends Collection<LicenseEntry> {

    /**
     * Fixes currentDir to "licenses" for all lookups and writes of this collection.
     */
    public LicenseCollection(final String cachePath) {
        super(cachePath, "licenses");
    }

    /**
     * Adds a json entry to the cache.
     */
    @Override
    public void add(final String json) {
        TheoLog.logVerbose("THEO_Cache", "LicenseCollection add: " + json);
        final LicenseEntry entry = ValsaFenSerializerCore.fromJson(json, LicenseEntry.class);
        // Only the first reference decides the folder; an empty references array throws here.
        final String reference = entry.getReferences()[0];
        final String filename = generateFileName(entry.getKey());
        // cachePath is concatenated directly with the reference, so it must end with a separator
        // for the file to land in a subfolder that the scans list. For example, "/c/" with
        // reference "r1" gives "/c/r1/licenses/<32 hex chars>".
        final String filePath = cachePath + reference + "/" + currentDir + "/" + filename;

        // Returns before the file is written; see writeEntryToFile.
        writeEntryToFile(filePath, entry);
    }

    /**
     * Filters the collection by an offline license key set id.
     */
    public void filterByOfflineLicenseKeySetId(final String offlineLicenseKeySetId, final Callback<ArrayList<LicenseEntry>> callback) {
        // Reads every license file and keeps entries whose id equals the argument. An entry with a
        // null id throws inside its callable, and invokeAll absorbs that, so the entry is just
        // left out.
        TheoLog.logVerbose("THEO_Cache", "LicenseCollection - filterByOfflineLicenseKeySetId: " + offlineLicenseKeySetId);
        final ArrayList<LicenseEntry> result = new ArrayList<>();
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
                        final LicenseEntry fileEntry = getEntryFromFile(file.getPath());
                        if (fileEntry != null && fileEntry.getOfflineLicenseKeySetId().equals(offlineLicenseKeySetId)) {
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
    public void filterByReferences(final String[] references, final Callback<ArrayList<LicenseEntry>> callback) {
        TheoLog.logVerbose("THEO_Cache", "LicenseCollection - filterByReferences: " + references);
        final ArrayList<LicenseEntry> result = new ArrayList<>();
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
                        final LicenseEntry fileEntry = getEntryFromFile(file.getPath());
                        // Arrays.equals needs the same length and the same order, so {"a","b"}
                        // does not match {"b","a"}.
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
}
