/*
 * Stores segment entries as one file each and finds them again by scanning the cache directory
 * tree. An entry can be given as an object or as JSON. It is written to a path built from the
 * cache root, its first reference, the collection's directory and a name generated from its key.
 * Each filter method lists the directories under the cache root and queues one task per file in
 * each directory's collection subdirectory. It then hands the tasks, one shared result list and
 * the caller's callback to invokeWithCallback.
 */
package com.valsafen.android.core.cache.model.collection;

import com.valsafen.android.core.cache.model.SegmentEntry;
import com.valsafen.android.core.player.Callback;
import com.valsafen.android.internal.common.TheoLog;
import com.valsafen.android.internal.util.gson.ValsaFenSerializerCore;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SegmentCollection extends Collection<SegmentEntry> {
    public SegmentCollection(String currentDir) {
        super(currentDir, "segments");
    }

    
    public void add(SegmentEntry entry) {
        TheoLog.logVerbose("THEO_Cache", "SegmentCollection add: " + entry.getKey());
        // Only the first reference picks the directory, so references must hold at least one
        // element; with {"r1","r2"} the file lands at cachePath + "r1/" + currentDir + "/" + the
        // generated name.
        String rootPath = entry.getReferences()[0];
        String fileHashKey = generateFileName(entry.getKey());
        String filePath = cachePath + rootPath + "/" + currentDir + "/" + fileHashKey;
        writeEntryToFile(filePath, entry);
    }
    
    @Override
    public void add(String jsonSegmentEntry) {
        TheoLog.logVerbose("THEO_Cache", "SegmentCollection add: " + jsonSegmentEntry);
        // The JSON form is parsed into a SegmentEntry and then stored through the same path logic
        // as the object form.
        SegmentEntry segmentEntry = ValsaFenSerializerCore.fromJson(jsonSegmentEntry, SegmentEntry.class);
        add(segmentEntry);
    }

    
    public void filterByManifestURL(String manifestUrl, Callback<ArrayList<SegmentEntry>> callback) {
        TheoLog.logVerbose("THEO_Cache", "SegmentCollection - filterByManifestURL: " + manifestUrl);

        ArrayList<SegmentEntry> result = new ArrayList<>();

        File[] rootDirs = getDirectories(cachePath);
        // With no directory listing the callback gets the empty list at once and no tasks are
        // built.
        if (rootDirs == null) {
            callback.onSuccess(result);
            return;
        }

        ArrayList<Callable<Void>> tasks = new ArrayList<>();

        for(File rootDir : rootDirs) {
            String checkDir = rootDir.getPath() + "/";
            String targetDir = checkDir + currentDir + "/";

            File[] files = getFiles(targetDir);
            // A root directory without this collection's subdirectory adds no tasks and is
            // skipped.
            if(files == null) {
                continue;
            }

            for(File file : files) {
                tasks.add(() -> {
                    SegmentEntry entry = getEntryFromFile(file.getPath());
                    if (entry != null && entry.getManifestURL().equals(manifestUrl)) {
                        // Tasks may add from several threads and ArrayList is not thread-safe, so
                        // each add holds the lock on the shared list.
                        synchronized(result) {
                            result.add(entry);
                        }
                    }
                    return null;
                });
            }
        }
        
        invokeWithCallback(tasks, result, callback);
    }
    public void filterBySegmentURL(String segmentUrl, Callback<ArrayList<SegmentEntry>> callback) {
        TheoLog.logVerbose("THEO_Cache", "SegmentCollection - filterBySegmentURL: " + segmentUrl);

        ArrayList<SegmentEntry> result = new ArrayList<>();

        File[] rootDirs = getDirectories(cachePath);
        if (rootDirs == null) {
            callback.onSuccess(result);
            return;
        }

        ArrayList<Callable<Void>> tasks = new ArrayList<>();

        for(File rootDir : rootDirs) {
            String checkDir = rootDir.getPath() + "/";
            String targetDir = checkDir + currentDir + "/";

            File[] files = getFiles(targetDir);
            if(files == null) {
                continue;
            }

            for(File file : files) {
                tasks.add(() -> {
                    SegmentEntry entry = getEntryFromFile(file.getPath());
                    // Keeps an entry only when getSegmentURLsegmentByteRange equals the argument
                    // exactly; a null entry from getEntryFromFile is passed over.
                    if (entry != null && entry.getSegmentURLsegmentByteRange().equals(segmentUrl)) {
                        synchronized(result) {
                            result.add(entry);
                        }
                    }
                    return null;
                });
            }
        }
        
        invokeWithCallback(tasks, result, callback);
    }
}
