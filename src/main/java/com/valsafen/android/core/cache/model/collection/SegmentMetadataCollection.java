/*
 * Keeps segment metadata entries as one file each under the cache root and answers lookups by
 * scanning those files. Only the JSON add is offered: it parses the entry and writes it to
 * cachePath + first reference + "/" + currentDir + "/" + a name generated from the key. Each
 * filter method walks every directory under the cache root and builds one task per file found in
 * that directory's collection subdirectory. It passes the tasks, one shared result list and the
 * caller's callback to invokeWithCallback. The filter methods differ only in the entry field they
 * compare and how they compare it.
 */
package com.valsafen.android.core.cache.model.collection;

import com.valsafen.android.core.cache.model.SegmentMetadataEntry;
import com.valsafen.android.core.player.Callback;
import com.valsafen.android.internal.common.TheoLog;
import com.valsafen.android.internal.util.gson.ValsaFenSerializerCore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

public class SegmentMetadataCollection extends Collection<SegmentMetadataEntry> {
    public SegmentMetadataCollection(String currentDir) {
        super(currentDir, "segments_metadata");
    }
    
    @Override
    public void add(String jsonSegmentMetadataEntry) {
        TheoLog.logVerbose("THEO_Cache", "SegmentMetadataCollection add: " + jsonSegmentMetadataEntry);
        SegmentMetadataEntry segmentMetadataEntry = ValsaFenSerializerCore.fromJson(jsonSegmentMetadataEntry, SegmentMetadataEntry.class);
        // References must have at least one element; only the first one is used, so an entry with
        // references {"a","b"} is stored under the "a" directory and never under "b".
        String rootPath = segmentMetadataEntry.getReferences()[0];
        String fileHashKey = generateFileName(segmentMetadataEntry.getKey());
        String filePath = cachePath + rootPath + "/" + currentDir + "/" + fileHashKey;
        // The file name comes from the key alone, so two entries with the same key and the same
        // first reference target the same path.
        writeEntryToFile(filePath, segmentMetadataEntry);
    }
    
    public void filterByByteSize(int byteSize, Callback<ArrayList<SegmentMetadataEntry>> callback) {
        TheoLog.logVerbose("THEO_Cache", "SegmentMetadataCollection - filterByByteSize: " + byteSize);

        ArrayList<SegmentMetadataEntry> result = new ArrayList<>();

        File[] rootDirs = getDirectories(cachePath);
        // A null listing of the cache root ends the call at once with an empty list; an empty but
        // non-null listing instead reaches invokeWithCallback with no tasks.
        if (rootDirs == null) {
            callback.onSuccess(result);
            return;
        }

        ArrayList<Callable<Void>> tasks = new ArrayList<>();

        for(File rootDir : rootDirs) {
            String checkDir = rootDir.getPath() + "/";
            String targetDir = checkDir + currentDir + "/";

            File[] files = getFiles(targetDir);
            // Root directories lacking this collection's subdirectory add no tasks.
            if(files == null) {
                continue;
            }

            for(File file : files) {
                // Each file gets its own task that reads and tests it; the lambda captures file
                // and byteSize, both fixed for the task's lifetime.
                tasks.add(() -> {
                    SegmentMetadataEntry entry = getEntryFromFile(file.getPath());
                    // Plain == on the byte size: with byteSize 1024 only entries whose
                    // getByteSize() is exactly 1024 are kept.
                    if (entry != null && entry.getByteSize() == byteSize) {
                        // The shared list is not thread-safe, so each add locks it in case tasks
                        // run at the same time.
                        synchronized(result) {
                            result.add(entry);
                        }
                    }
                    return null;
                });
            }
        }
        
        // The callback receives the same list the tasks fill; reporting it is left to
        // invokeWithCallback.
        invokeWithCallback(tasks, result, callback);
    }
    
    public void filterByManifestURL(String manifestUrl, Callback<ArrayList<SegmentMetadataEntry>> callback) {
        TheoLog.logVerbose("THEO_Cache", "SegmentMetadataCollection - filterByManifestURL: " + manifestUrl);

        ArrayList<SegmentMetadataEntry> result = new ArrayList<>();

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
                    SegmentMetadataEntry entry = getEntryFromFile(file.getPath());
                    // Exact, case-sensitive string match; a null entry from getEntryFromFile is
                    // passed over.
                    if (entry != null && entry.getManifestURL().equals(manifestUrl)) {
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

    public void filterByQualityId(String qualityId, Callback<ArrayList<SegmentMetadataEntry>> callback) {
        TheoLog.logVerbose("THEO_Cache", "SegmentMetadataCollection - filterByQualityId: " + qualityId);

        ArrayList<SegmentMetadataEntry> result = new ArrayList<>();

        // The directories are listed again on every call, so entries written since the last call
        // are found without any separate index.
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
                    SegmentMetadataEntry entry = getEntryFromFile(file.getPath());
                    // Keeps entries whose quality id equals the argument exactly, using the same
                    // scan as the other filters.
                    if(entry != null && entry.getQualityId().equals(qualityId)) {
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
    public void filterByReferences(String[] references, Callback<ArrayList<SegmentMetadataEntry>> callback) {
        TheoLog.logVerbose("THEO_Cache", "SegmentMetadataCollection - filterByReferences: " + references);

        ArrayList<SegmentMetadataEntry> result = new ArrayList<>();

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
                    SegmentMetadataEntry entry = getEntryFromFile(file.getPath());
                    // Arrays.equals needs the same length and the same strings in the same order:
                    // {"a","b"} does not match {"b","a"} or {"a"}, while two null arrays do match.
                    if (entry != null && Arrays.equals(entry.getReferences(), references)) {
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
    
    public void filterBySegmentURL(String segmentUrl, Callback<ArrayList<SegmentMetadataEntry>> callback) {
        TheoLog.logVerbose("THEO_Cache", "SegmentMetadataCollection - filterBySegmentURL: " + segmentUrl);

        ArrayList<SegmentMetadataEntry> result = new ArrayList<>();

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
                    SegmentMetadataEntry entry = getEntryFromFile(file.getPath());
                    // Compares against getSegmentURLsegmentByteRange as one whole string, with no
                    // partial or prefix matching.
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

    public void filterByStartsAndEnds(double[] startsAndEnds, Callback<ArrayList<SegmentMetadataEntry>> callback) {
        TheoLog.logVerbose("THEO_Cache", "SegmentMetadataCollection - filterByStartsAndEnds: " + startsAndEnds);

        ArrayList<SegmentMetadataEntry> result = new ArrayList<>();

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
                    SegmentMetadataEntry entry = getEntryFromFile(file.getPath());
                    // Arrays.equals on doubles compares each element's bit pattern, so NaN matches
                    // NaN while 0.0 and -0.0 differ; {0.0, 4.0} therefore does not match {-0.0,
                    // 4.0}, and order and length must agree.
                    if (entry != null && Arrays.equals(entry.getStartsAndEnds(), startsAndEnds)) {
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
