/*
 * Runs a single-slot message loop on whichever thread calls loop(), with a pause handshake for
 * other threads. sendMessage stores one int and wakes the loop; there is no queue, 0 means no
 * message, and a newer message overwrites one not yet handled. lock() sets blocked and keeps
 * waking the loop while waiting on commandBlocker until the loop thread, seeing blocked, clears
 * blocking and opens it; while blocked the loop handles nothing until unlock(). quit() stops the
 * loop and opens both blockers.
 */
package com.valsafen.mediacodec.playerext;

import com.valsafen.android.internal.hesp2.Blocker;

/**
 * LooperHandler
 * The main purpose is to wait for thew command during short period of time
 * and return to much complex logic before its run again
 */
abstract class LooperHandler {
    private volatile int message = 0;
    private Blocker messageBlocker = new Blocker();
    private Blocker commandBlocker = new Blocker();
    private volatile boolean active = true;
    private volatile boolean blocked = false;
    private volatile boolean blocking = false;
    private final String TAG;

    LooperHandler(Thread thread, String TAG) {
        this.TAG = TAG;
    }

    private void handleLock() {
        if (blocked) {
            if (blocking) {
                blocking = false;
                commandBlocker.open();
            }
        }
    }

    /**
     * Handles a message sent with sendMessage() on the loop thread
     */
    abstract void handleMessage(final int message);

    public void lock() {


        synchronized (this) {
            if (active) {
                blocking = true;
                blocked = true;
                while (blocking) {
                    messageBlocker.open();
                    // The retry ends when handleLock cleared blocking or blockFor returns false;
                    // lock then returns with blocked still set, keeping the loop paused.
                    if (commandBlocker.blockFor(500L) == false) {
                        break;
                    }
                }
                blocking = false;
            }
        }
    }

    private void handleMessage() {
        // The slot is cleared before the handler runs, so a message sent during handling is kept
        // for the next pass.
        if (active && message != 0) {
            final int el = message;
            message = 0;
            handleMessage(el);
        }
    }

    public void loop() {
        try {
            // loop
            while (active) {
                handleLock();
                messageBlocker.block();
                if (!blocked) {
                    handleMessage();
                }
            }
        } catch (Exception ex) {
            // Any exception from a handler ends the loop through quit.
            quit();
        }
    }

    public void quit() {
        active = false;
        blocked = false;
        blocking = false;
        message = 0;
        commandBlocker.open();
        messageBlocker.open();
    }

    /**
     * Releases a thread waiting in lock()
     */
    public void release() {
        blocking = false;
        commandBlocker.open();
    }

    // ----------------------------------------------------------------

    void removeMessage(int what) {
        // Clears the slot only if it still holds the given code, so a newer message survives.
        if (active && message == what) {
            message = 0;
        }
    }

    void sendMessage(int what) {
        if (active) {
            this.message = what;
            messageBlocker.open();
        }
    }

    @SuppressWarnings("unused")
    public static void prepare() {
    }

    public synchronized void unlock() {
        blocked = false;
        blocking = false;
        messageBlocker.open();
    }

}
