/*
 * Drives one source's offline download through a core cacher. It mirrors the cacher's figures into
 * a progress object, stores a snapshot entry in the shared caching task collection on each change,
 * and passes state, progress and error events to registered listeners. The cacher calls back into
 * this object through the EventsListener methods. pause and start go through CacheService with the
 * task id, while startCacher and pauseCacher act on the cacher directly. Removal has two phases:
 * remove sets a flag, and evict runs at once or after a loading task reports IDLE or an error.
 */
package com.valsafen.android.internal.cache;

import static com.valsafen.android.api.event.cache.task.CachingTaskEventTypes.CACHING_TASK_ERROR;
import static com.valsafen.android.api.event.cache.task.CachingTaskEventTypes.CACHING_TASK_PROGRESS;
import static com.valsafen.android.api.event.cache.task.CachingTaskEventTypes.CACHING_TASK_STATE_CHANGE;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.valsafen.android.api.cache.CachingParameters;
import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.cache.CachingTaskError;
import com.valsafen.android.api.cache.CachingTaskLicense;
import com.valsafen.android.api.cache.CachingTaskStatus;
import com.valsafen.android.api.error.ErrorCode;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.task.CachingTaskEvent;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.core.cache.CoreSourceCacher;
import com.valsafen.android.core.cache.model.CachingTaskEntry;
import com.valsafen.android.core.cache.model.collection.CachingTaskCollection;
import com.valsafen.android.core.jsenv.AppContextHelper;
import com.valsafen.android.core.jsenv.http.HttpClientBridge;
import com.valsafen.android.core.sbggen.cache.CoreSourceCacherBridge;
import com.valsafen.android.internal.cachetask.CachingTaskLicenseImpl;
import com.valsafen.android.internal.cachetask.CachingTaskProgressImpl;
import com.valsafen.android.internal.common.TheoLog;
import com.valsafen.android.internal.event2.CachingErrorEvent;
import com.valsafen.android.internal.event2.CachingProgressEvent;
import com.valsafen.android.internal.event2.CachingStateChangeEvent;
import com.valsafen.android.internal.timerange.TimeRangeList;
import com.valsafen.mediacodec.bridge.DrmOfflineSessionStorage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class CachingTaskImpl implements CachingTask, CoreSourceCacher.EventsListener {

    /**
     * Log tag shared by every log call in this class.
     */
    private static final String THEO_CACHE = "THEO_Cache";

    private CachingTaskError error;
    /**
     * Set by onStartOfflineLicenseCreation and cleared on finish, on a license error or in
     * removeDrmData; renew does nothing while it is true.
     */
    private boolean offlineSessionCreationStarted = false;
    /**
     * Key ids collected over several onOfflineLicenseEvent calls between the start and the finish
     * of one license creation.
     */
    private final List<UUID> keyIds = new ArrayList<>();
    private final String id;
    private final SourceDescription source;
    private final CachingParameters parameters;
    private final CachingTaskProgressImpl progress;
    /**
     * Both notification ids stay null until setNotificationIds runs, which hasNotificationIds
     * checks.
     */
    private Integer progressNotificationId = null;
    private Integer statusNotificationId = null;
    private final CoreSourceCacher coreSourceCacher;
    private final CachingTaskCollection cachingTaskCollection;
    private final CachingTaskLicense license;
    /**
     * Each listener list is a CopyOnWriteArrayList, so a listener may add or remove listeners
     * while an event is being dispatched without breaking the loop over that list.
     */
    private final HashMap<EventType, CopyOnWriteArrayList<EventListener>> eventListenersMap;
    /**
     * removing marks that remove() was called. removed marks that evict() has run, which makes
     * eviction happen at most once.
     */
    private boolean removing = false;
    private boolean removed = false;
    private onRemoveTaskListener onRemoveListener;

    public interface onRemoveTaskListener {
        void onRemoveTask(CachingTaskImpl cachingTask);
    }

    /**
     * The cacher is set up with this task's id and reports back to this object. removeIfExpired
     * then runs before any caching starts.
     */
    public CachingTaskImpl(String id, SourceDescription source, CachingParameters parameters, CachingTaskProgressImpl progress,
            HttpClientBridge bridge) {
        this.cachingTaskCollection = AppContextHelper.getSingleTon().getPersistentStorage().getCachingTasks();
        this.id = id;
        this.source = source;
        this.parameters = parameters;
        this.progress = progress;
        this.eventListenersMap = new HashMap<>();
        this.coreSourceCacher = new CoreSourceCacherBridge();
        this.coreSourceCacher.initJs(id, source, parameters, bridge);
        this.coreSourceCacher.setEventsListener(this);
        this.license = new CachingTaskLicenseImpl(this);
        removeIfExpired();
    }

    public CachingTaskImpl(SourceDescription source, CachingParameters parameters, HttpClientBridge bridge) {
        // A new task gets a random UUID as its id and a fresh progress object.
        this(UUID.randomUUID().toString(), source, parameters, new CachingTaskProgressImpl(), bridge);
    }

    public final void removeIfExpired() {
        // Only the files are removed here. The task stays in the collection, and its status is not
        // changed.
        if (parameters.getExpirationDate().before(new Date())) {
            TheoLog.logInfo(THEO_CACHE, "Caching task is expired, removing the files.");
            coreSourceCacher.removeFiles();
        }
    }

    @Override
    public long getBytes() {
        return progress.getBytes();
    }

    @Override
    public long getBytesCached() {
        return progress.getBytesCached();
    }

    @Override
    public TimeRanges getCached() {
        return progress.getCached();
    }

    @Override
    public double getDuration() {
        return progress.getDuration();
    }

    @Override
    public CachingTaskError getError() {
        return error;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public CachingParameters getParameters() {
        return parameters;
    }

    @Override
    public double getPercentageCached() {
        return progress.getPercentageCached();
    }

    @Override
    public Integer getProgressNotificationId() {
        return progressNotificationId;
    }

    @Override
    public double getSecondsCached() {
        return progress.getSecondsCached();
    }

    @Override
    public SourceDescription getSource() {
        return source;
    }

    @Override
    public CachingTaskStatus getStatus() {
        return progress.getStatus();
    }

    @Override
    public Integer getStatusNotificationId() {
        return statusNotificationId;
    }

    @Override
    public CachingTaskLicense license() {
        return license;
    }

    /**
     * Once remove() is pending, an error completes the eviction instead of being recorded.
     */
    @Override
    public void onError(CachingTaskError error) {
        if (removing) {
            evict();
            return;
        }

        // The error is kept until the next start() clears it. The ERROR state event is sent even
        // if the status was already ERROR, unlike in onStateChange.
        this.error = error;
        progress.setStatus(CachingTaskStatus.ERROR);
        cachingTaskCollection.add(new CachingTaskEntry(id, id, source, parameters, progress));
        CachingStateChangeEvent stateChangeEvent = new CachingStateChangeEvent(new Date(), CachingTaskStatus.ERROR);
        if (eventListenersMap.containsKey(CACHING_TASK_STATE_CHANGE)) {
            for (EventListener listener : eventListenersMap.get(CACHING_TASK_STATE_CHANGE)) {
                listener.handleEvent(stateChangeEvent);
            }
        }
        CachingErrorEvent cachingErrorEvent = new CachingErrorEvent(new Date(), error);
        if (eventListenersMap.containsKey(CACHING_TASK_ERROR)) {
            for (EventListener listener : eventListenersMap.get(CACHING_TASK_ERROR)) {
                listener.handleEvent(cachingErrorEvent);
            }
        }
    }

    @Override
    public void onFinishOfflineLicenseCreation() {
        TheoLog.logVerbose(THEO_CACHE, "Caching task license creation finished.");
        offlineSessionCreationStarted = false;
        keyIds.clear();
    }

    /**
     * On success, the new ids are appended, and the whole collected list is saved for this task id
     * each time, as long as storage exists and the list is not empty. On failure, caching is
     * paused and files are optionally removed, then the error is handled by onError.
     */
    @Override
    public void onOfflineLicenseEvent(List<UUID> keyIds, CachingTaskError error, boolean clearFiles) {
        if (error == null) {
            TheoLog.logVerbose(THEO_CACHE, "Caching task license creation: OK");
            // Adds to the ids from earlier calls rather than replacing them, so a second call with
            // ids B after ids A saves A and B together.
            this.keyIds.addAll(keyIds);
            DrmOfflineSessionStorage drmOfflineSessionStorage = DrmOfflineSessionStorage.getInstance();
            if (drmOfflineSessionStorage != null && !this.keyIds.isEmpty()) {
                drmOfflineSessionStorage.saveTaskDrmData(id, this.keyIds);
            }
        } else {
            TheoLog.logVerbose(THEO_CACHE, "Caching task license creation Error: " + error.getDescription());
            this.keyIds.clear();
            this.offlineSessionCreationStarted = false;
            // Pausing before onError leaves the cacher stopped even when onError evicts the task
            // because removal is pending.
            coreSourceCacher.pause();
            if (clearFiles) {
                coreSourceCacher.removeFiles();
            }
            onError(error);
        }
    }

    /**
     * Each callback reads every figure fresh from the cacher, stores a new collection entry and
     * sends one progress event that carries the shared progress object.
     */
    @Override
    public void onProgress() {
        progress.setDuration(coreSourceCacher.getDuration());
        // The casts narrow the cacher's byte counts to long before they are stored.
        progress.setBytes((long) coreSourceCacher.getBytes());
        progress.setBytesCached((long) coreSourceCacher.getBytesCached());
        progress.setCached(TimeRangeList.fromCoreTimeRanges(coreSourceCacher.getCached()));
        progress.setSecondsCached(coreSourceCacher.getSecondsCached());
        progress.setPercentageCached(coreSourceCacher.getPercentageCached());
        cachingTaskCollection.add(new CachingTaskEntry(id, id, source, parameters, progress));
        CachingProgressEvent progressEvent = new CachingProgressEvent(new Date(), progress);
        if (eventListenersMap.containsKey(CACHING_TASK_PROGRESS)) {
            for (EventListener listener : eventListenersMap.get(CACHING_TASK_PROGRESS)) {
                listener.handleEvent(progressEvent);
            }
        }
    }

    @Override
    public void onStartOfflineLicenseCreation() {
        TheoLog.logVerbose(THEO_CACHE, "Caching task license creation started.");
        this.offlineSessionCreationStarted = true;
        // Ids from any earlier license creation are dropped so that this run starts with an empty
        // list.
        this.keyIds.clear();
    }

    @Override
    public void onStateChange(CachingTaskStatus status) {
        // IDLE is the signal that a loading task paused by remove() has stopped, so eviction can
        // go ahead.
        if (removing && status == CachingTaskStatus.IDLE) {
            evict();
            return;
        }

        // A repeated status, such as LOADING followed by LOADING, is ignored: nothing is stored
        // and no event is sent.
        if (progress.getStatus() == status) {
            return;
        }
        progress.setStatus(status);
        cachingTaskCollection.add(new CachingTaskEntry(id, id, source, parameters, progress));
        notifyStateChange(status);
    }

    @Override
    public void pause() {
        // Goes through the service by task id. pauseCacher is the direct call on the cacher.
        CacheService.pauseCaching(AppContextHelper.getSingleTon().getContext(), this.getId());
    }

    @Override
    public void remove() {
        // Repeated calls do nothing once removal has begun, even if eviction is still waiting for
        // IDLE.
        if (removing) {
            return;
        }
        removing = true;
        if (progress.getStatus() == CachingTaskStatus.LOADING) {
            /*
              A loading task is paused first; it is evicted once the cacher
              reports the IDLE state or an error.
             */
            pause();
        } else {
            // A task that is not LOADING, for example IDLE, DONE or ERROR, is evicted at once.
            evict();
        }
    }

    @Override
    public <T extends CachingTaskEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        // List.remove drops only the first match, so a listener added twice must be removed twice.
        // A list left empty is removed from the map, so dispatch finds no key for that type.
        if (eventListenersMap.containsKey(type)) {
            eventListenersMap.get(type).remove(listener);
            if (eventListenersMap.get(type).isEmpty()) {
                eventListenersMap.remove(type);
            }
        }
    }

    public void renew(DRMConfiguration drmConfiguration) {
        // A renewal asked for during license creation is dropped, not queued.
        if (offlineSessionCreationStarted) {
            return;
        }

        TheoLog.logInfo(THEO_CACHE, "Renewing caching task license.");
        coreSourceCacher.renew(drmConfiguration);
    }

    public void setOnRemoveListener(onRemoveTaskListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    public void start() {
        // The old error is cleared before the permission check, so a failed check records only the
        // new error.
        error = null;
        // On SDK 34 and above, a missing data-sync foreground service permission is reported
        // through onError and the service is never started. If removal is pending, that onError
        // call evicts the task instead.
        if (Build.VERSION.SDK_INT >= 34) {
            Context context = AppContextHelper.getSingleTon().getContext();

            if (context.checkSelfPermission(Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC) == PackageManager.PERMISSION_DENIED) {
                onError(new CachingTaskError(
                        ErrorCode.CACHE_SOURCE_ERROR,
                        "Missing `android.permission.FOREGROUND_SERVICE_DATA_SYNC` permission in the application AndroidManifest.xml"
                ));
                return;
            }
        }
        CacheService.startCaching(AppContextHelper.getSingleTon().getContext(), this.getId());
    }

    /**
     * The ints are boxed into the Integer fields, which makes hasNotificationIds true.
     */
    public void setNotificationIds(int statusNotificationId, int progressNotificationId) {
        this.statusNotificationId = statusNotificationId;
        this.progressNotificationId = progressNotificationId;
    }

    public boolean hasNotificationIds() {
        return this.statusNotificationId != null && this.progressNotificationId != null;
    }

    public final void notifyStateChange(CachingTaskStatus status) {
        CachingStateChangeEvent stateChangeEvent = new CachingStateChangeEvent(new Date(), status);
        if (eventListenersMap.containsKey(CACHING_TASK_STATE_CHANGE)) {
            for (EventListener listener : eventListenersMap.get(CACHING_TASK_STATE_CHANGE)) {
                listener.handleEvent(stateChangeEvent);
            }
        }
    }

    /**
     * Steps run in order. Cached data, DRM data and the collection entry are removed, then EVICTED
     * is set and sent while listeners are still registered. The remove callback runs after that,
     * and only then are all listeners dropped, so later events reach nobody.
     */
    public final void evict() {
        if (removed) {
            return;
        }
        removed = true;
        coreSourceCacher.removeAll();
        removeDrmData();
        // These checks skip the collection call when the collection or the id is null.
        if (cachingTaskCollection != null && id != null) {
            cachingTaskCollection.removeTask(id);
        }
        progress.setStatus(CachingTaskStatus.EVICTED);
        notifyStateChange(CachingTaskStatus.EVICTED);

        if (this.onRemoveListener != null) {
            this.onRemoveListener.onRemoveTask(this);
        }

        eventListenersMap.clear();
    }

    /**
     * The flag and the key ids are reset only when the storage instance exists; otherwise nothing
     * changes.
     */
    public final void removeDrmData() {
        DrmOfflineSessionStorage drmOfflineSessionStorage = DrmOfflineSessionStorage.getInstance();
        if (drmOfflineSessionStorage != null) {
            offlineSessionCreationStarted = false;
            keyIds.clear();
            drmOfflineSessionStorage.removeTaskDrmData(id);
        }
    }

    /**
     * Starts the cacher directly, without going through CacheService as start() does.
     */
    public void startCacher() {
        coreSourceCacher.start();
    }

    public void pauseCacher() {
        coreSourceCacher.pause();
    }

    public CachingTaskProgressImpl getProgress() {
        return progress;
    }

    /**
     * The list for a type is made on first use. The same listener added twice is called twice for
     * each event.
     */
    @Override
    public <T extends CachingTaskEvent> void addEventListener(EventType<T> eventType, EventListener<? super T> eventListener) {
        if (!eventListenersMap.containsKey(eventType)) {
            eventListenersMap.put(eventType, new CopyOnWriteArrayList<>());
        }
        eventListenersMap.get(eventType).add(eventListener);
    }
}
