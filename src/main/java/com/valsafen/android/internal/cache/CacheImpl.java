package com.valsafen.android.internal.cache;

import android.content.Context;

import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.cache.CacheNotificationsBuilder;
import com.valsafen.android.api.cache.CacheStatus;
import com.valsafen.android.api.cache.CachingTaskList;
import com.valsafen.android.api.cache.CachingTaskStatus;
import com.valsafen.android.api.cache.NoChangeBuilder;
import com.valsafen.android.api.error.ErrorCode;
import com.valsafen.android.api.event.cache.CacheEvent;
import com.valsafen.android.core.cache.model.CachingTaskEntry;
import com.valsafen.android.core.jsenv.AppContextHelper;
import com.valsafen.android.core.jsenv.http.HttpClientBridge;
import com.valsafen.android.core.player.Callback;
import com.valsafen.android.internal.cache2.StateChangeCacheEvent;
import com.valsafen.android.internal.cachetask.CachingTaskListImpl;
import com.valsafen.android.internal.cachetask.CachingTaskProgressImpl;
import com.valsafen.android.internal.common.TheoLog;
import com.valsafen.android.internal.event.EventDispatcher2;
import com.valsafen.android.internal.network.NetworkImpl;
import com.valsafen.android.internal.util.gson.ValsaFenSerializerCore;

import java.util.ArrayList;
import java.util.Date;

/**
 * The offline cache: on creation it restores the caching tasks stored on disk, then is initialised. A task that
 * was loading when the application stopped is idle again (its service is gone).
 */
public class CacheImpl extends EventDispatcher2<CacheEvent> implements Cache {

    private final CachingTaskListImpl tasks = new CachingTaskListImpl();
    private final HttpClientBridge httpClientBridge = new HttpClientBridge(new NetworkImpl());
    private final CacheNotificationsBuilder notificationBuilder = NoChangeBuilder.INSTANCE;
    private CacheStatus status = CacheStatus.UNINITIALISED;

    public CacheImpl(Context context) {
        AppContextHelper.getSingleTon().getPersistentStorage().getCachingTasks().getAll(new Callback<ArrayList<CachingTaskEntry>>() {
            @Override
            public void onSuccess(ArrayList<CachingTaskEntry> entries) {
                for (CachingTaskEntry entry : entries) {
                    restoreTask(entry);
                }
                setStatus(CacheStatus.INITIALISED);
            }

            @Override
            public void onError(ErrorCode errorCode, String errorDescription) {
                TheoLog.logError(TheoLog.Cache, "Stored caching tasks could not be read: " + errorDescription);
                setStatus(CacheStatus.INITIALISED);
            }
        });
    }

    public final void restoreTask(CachingTaskEntry entry) {
        CachingTaskProgressImpl progress = ValsaFenSerializerCore.fromJson(entry.getProgress(), CachingTaskProgressImpl.class);
        if (progress == null) {
            progress = new CachingTaskProgressImpl();
        }
        if (progress.getStatus() == CachingTaskStatus.LOADING) {
            progress.setStatus(CachingTaskStatus.IDLE);
        }
        CachingTaskImpl task = new CachingTaskImpl(entry.getId(), entry.getSource(), entry.getParameters(), progress, httpClientBridge);
        task.setOnRemoveListener(tasks::removeTask);
        tasks.addTask(task);
    }

    public final void setStatus(CacheStatus status) {
        if (this.status == status) {
            return;
        }
        this.status = status;
        dispatchEvent(new StateChangeCacheEvent(new Date(), status));
    }

    @Override
    public CacheStatus getStatus() {
        return status;
    }

    @Override
    public CachingTaskList getTasks() {
        return tasks;
    }

    @Override
    public CacheNotificationsBuilder getNotificationBuilder() {
        return notificationBuilder;
    }
}
