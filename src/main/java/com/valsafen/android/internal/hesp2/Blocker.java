package com.valsafen.android.internal.hesp2;

import android.os.ConditionVariable;

/**
 * A one-shot gate around ConditionVariable: each open() lets the waiting thread through once, and
 * the gate is closed again straight after.
 */
public class Blocker {
    public static final String TAG = "HESP_Blocker";
    public final String name;
    public ConditionVariable condition;
    /**
     * Volatile so isBlocked() on another thread sees the flag, which is true only while a block
     * call is waiting.
     */
    public volatile boolean blocked;

    public Blocker() {
        name = null;
        condition = new ConditionVariable();
        blocked = false;
    }

    public Blocker(String name) {
        this.name = name;
        this.condition = new ConditionVariable();
        this.blocked = false;
    }

    /**
     * Blocks until {@link #open()} is called.
     */
    public void block() {
        blocked = true;
        condition.block();
        // Closing right after waking re-arms the gate. An open() that comes before block() still
        // lets exactly the next call return at once.
        condition.close();
        blocked = false;
    }

    /**
     * Opens the condition, releasing all blocked threads until {@link #block()} is called.
     */
    public void open() {
        condition.open();
    }

    public boolean isBlocked() {
        return blocked;
    }

    /**
     * Blocks until {@link #open()} is called or timeout.
     *
     * @param timeoutMsMs The maximum time to wait for, in milliseconds.
     * @return true if blocking didn't time out, false if it did.
     */
    public boolean blockFor(long timeoutMsMs) {
        blocked = true;
        boolean unblocked = condition.block(timeoutMsMs);
        condition.close();
        blocked = false;
        return unblocked;
    }
}
