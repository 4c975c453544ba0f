/*
 * Runs transmux jobs off the caller's thread. transmux queues a request, starts one worker thread
 * on first use and wakes it. The worker takes the oldest queued request, converts it to fragmented
 * MP4 through the shared Transmuxer, hands the result to the callback, and sleeps while the queue
 * is empty. reset drops pending requests; destroy also stops the loop, and a later transmux starts
 * a new thread.
 */
package com.valsafen.android.core.player.transmuxer;

import com.valsafen.android.internal.theomux.Input;
import com.valsafen.android.internal.theomux.InputMetadata;
import com.valsafen.android.internal.theomux.Output;
import com.valsafen.android.internal.theomux.Transmuxer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AndroidMpegTsTransmuxerBridgeImpl implements AndroidMpegTsTransmuxerBridgeInterface {

    static private final boolean SYNCHRONOUS = false;

    private Thread transmuxerThread = null;
    /**
     * Guarded by this object's monitor through the synchronized helpers, while locker is a
     * separate monitor used only for wait and notify.
     */
    private final List<TransmuxerRequest> requests = new ArrayList<>();
    private boolean active = false;
    private final Object locker = new Object();
    private final AndroidMpegTsTransmuxerBridgeCallback callback;

    public AndroidMpegTsTransmuxerBridgeImpl(AndroidMpegTsTransmuxerBridgeCallback callback) {
        this.callback = callback;
    }

    private synchronized void addRequest(boolean api, ByteBuffer data, InputMetadata metadata) {
        this.requests.add(new TransmuxerRequest(api, data, metadata));
    }

    private synchronized void clearRequests() {
        this.requests.clear();
    }

    private void doTransmuxing() {
        TransmuxerRequest request = this.getRequest();
        if (request != null) {
            // The request stays queued while it is converted and is removed only afterwards, so a
            // reset during conversion turns that removal into a no-op; api selects MPEG-TS input,
            // otherwise raw audio.
            Output output = request.api
                    ? Transmuxer.instance().mpegtsToFmp4(new Input(request.data, request.metadata))
                    : Transmuxer.instance().rawAudioToFmp4(new Input(request.data, request.metadata));
            this.removeRequest(request);
            if (this.callback != null) {
                this.callback.onTransmuxed(AndroidMpegTsTransmuxerBridgeOutput.fromRaw(output));
            }
        }
    }

    private void doWaiting() {
        synchronized (this.locker) {
            // The emptiness check and the wait both happen under locker, and wakeup notifies under
            // the same lock after the request is added, so a request queued between the check and
            // the wait cannot be missed.
            if (!this.hasRequests()) {
                try {
                    this.locker.wait();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
    }

    private synchronized TransmuxerRequest getRequest() {
        return requests.isEmpty() ? null : requests.get(0);
    }

    private synchronized boolean hasRequests() {
        return !requests.isEmpty();
    }

    private void mayBeInit() {
        if (this.transmuxerThread == null) {
            this.active = true;
            this.transmuxerThread = new Thread() {
                @Override
                public void run() {
                    while (active) {
                        doWaiting();
                        // Rechecked after waking so that a destroy, which clears the queue and
                        // notifies, ends the loop without another conversion.
                        if (active) {
                            doTransmuxing();
                        }
                    }
                }
            };
            this.transmuxerThread.start();
        }
    }

    private synchronized void removeRequest(TransmuxerRequest request) {
        if (this.hasRequests()) {
            this.requests.remove(request);
        }
    }

    private void wakeup() {
        synchronized (this.locker) {
            this.locker.notify();
        }
    }

    @Override
    public void destroy() {
        this.clearRequests();
        this.active = false;
        this.wakeup();
        this.transmuxerThread = null;
    }

    @Override
    public void reset() {
        this.clearRequests();
    }

    @Override
    public void transmux(boolean api, ByteBuffer data, AndroidMpegTsTransmuxerBridgeInputMetadata metadata) {
        // Metadata is converted here, on the calling thread, so its SPS and PPS bytes are copied
        // before the request is queued.
        this.addRequest(api, data, metadata == null ? null : metadata.toRaw());
        this.mayBeInit();
        this.wakeup();
    }

    public static class TransmuxerRequest {
        private final ByteBuffer data;
        private final InputMetadata metadata;
        private final boolean api;

        TransmuxerRequest(boolean api, ByteBuffer data, InputMetadata metadata) {
            this.data = data;
            this.metadata = metadata;
            this.api = api;
        }
    }
}
