package com.valsafen.mediacodec.event;

/**
 * The events a media controller dispatches.
 */
public final class MediaControllerEventTypes {
    /** The protection data of the media needs a licence. */
    public static final EventType<DrmRequestEvent> DRMREQUESTEVENT = new EventType<>("drmrequestevent");
    /** An offline DRM session was stored, or failed. */
    public static final EventType<DrmOfflineSessionEvent> DRMOFFLINESESSIONEVENT = new EventType<>("drmofflinesessionevent");
    /** The video buffer received its end of stream. */
    public static final EventType<EmptyEvent> MARKENDVIDEO = new EventType<>("markendvideo");
    /** The audio buffer received its end of stream. */
    public static final EventType<EmptyEvent> MARKENDAUDIO = new EventType<>("markendaudio");
    /** The output surface went away: video is not rendered. */
    public static final EventType<EmptyEvent> DISABLEVIDEO = new EventType<>("disablevideo");
    /** A valid output surface was set: video is rendered. */
    public static final EventType<EmptyEvent> ENABLEVIDEO = new EventType<>("enablevideo");
    public static final EventType<ErrorEvent> ERROR = new EventType<>("error");
    public static final EventType<ProgressEvent> PROGRESS = new EventType<>("progress");
    /** Playback stopped for lack of data. */
    public static final EventType<EmptyEvent> WAITING = new EventType<>("waiting");
    /** Playback goes on after a start, a seek or a wait for data. */
    public static final EventType<EmptyEvent> PLAYING = new EventType<>("playing");
    /** Playback reached the end of the media. */
    public static final EventType<EmptyEvent> ENDED = new EventType<>("ended");
    /** The video size changed. */
    public static final EventType<EmptyEvent> RESIZE = new EventType<>("resize");
    public static final EventType<EmptyEvent> DURATIONCHANGE = new EventType<>("durationchange");

    private MediaControllerEventTypes() {
    }
}
