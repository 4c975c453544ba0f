package com.valsafen.mediacodec.playerext;

/**
 * The thread of a player: runs the messages sent to it, one at a time, on a {@link LooperHandler}. A message sent
 * while another one waits replaces it.
 */
public class PlayerThread extends Thread {

    /**
     * Runs on the player thread.
     */
    public interface PlayerThreadListener {
        void handleMessage(int what);

        void onStart();

        void onQuit();
    }

    private final PlayerThreadListener listener;
    private final LooperHandler handler;

    /**
     * @param listener the listener the messages go to; {@code null} when a subclass handles them
     * @param priority the Java thread priority
     * @param name     the thread name
     */
    public PlayerThread(PlayerThreadListener listener, int priority, String name) {
        super(name);
        this.listener = listener;
        setPriority(priority);
        this.handler = new LooperHandler(this, name) {
            @Override
            void handleMessage(int message) {
                handleMessages(message);
            }
        };
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onStart();
        }
        handler.loop();
        if (listener != null) {
            listener.onQuit();
        }
    }

    /**
     * Handles a message on this thread.
     */
    public void handleMessages(int what) {
        if (listener != null) {
            listener.handleMessage(what);
        }
    }

    public void removeAndSendMessage(int what) {
        handler.removeMessage(what);
        handler.sendMessage(what);
    }

    public void removeMessage(int what) {
        handler.removeMessage(what);
    }

    /**
     * Waits until the thread is between two messages and holds it there until {@link #unlock()}.
     */
    public void lock() {
        handler.lock();
    }

    public void unlock() {
        handler.unlock();
    }

    /**
     * Ends the thread after the message it runs.
     */
    public void quit() {
        handler.quit();
    }
}
