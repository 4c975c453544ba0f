package com.valsafen.android.api.event.player;

import com.valsafen.android.api.event.EventType;

/**
 * The types of the events a {@link com.valsafen.android.api.player.Player} dispatches.
 */
public interface PlayerEventTypes {
    EventType<CanPlayEvent> CANPLAY = EventType.named("canplay");
    EventType<CanPlayThroughEvent> CANPLAYTHROUGH = EventType.named("canplaythrough");
    EventType<ContentProtectionErrorEvent> CONTENTPROTECTIONERROR = EventType.named("contentprotectionerror");
    EventType<ContentProtectionSuccessEvent> CONTENTPROTECTIONSUCCESS = EventType.named("contentprotectionsuccess");
    EventType<DestroyEvent> DESTROY = EventType.named("destroy");
    EventType<DurationChangeEvent> DURATIONCHANGE = EventType.named("durationchange");
    EventType<MediaEncryptedEvent> ENCRYPTED = EventType.named("encrypted");
    EventType<EndedEvent> ENDED = EventType.named("ended");
    EventType<ErrorEvent> ERROR = EventType.named("error");
    EventType<LoadedDataEvent> LOADEDDATA = EventType.named("loadeddata");
    EventType<LoadedMetadataEvent> LOADEDMETADATA = EventType.named("loadedmetadata");
    EventType<LoadStartEvent> LOADSTART = EventType.named("loadstart");
    EventType<NoSupportedRepresentationFoundEvent> NOSUPPORTEDREPRESENTATIONFOUND = EventType.named("nosupportedrepresentationfound");
    EventType<PauseEvent> PAUSE = EventType.named("pause");
    EventType<PlayEvent> PLAY = EventType.named("play");
    EventType<PlayingEvent> PLAYING = EventType.named("playing");
    EventType<PresentationModeChange> PRESENTATIONMODECHANGE = EventType.named("presentationmodechange");
    EventType<ProgressEvent> PROGRESS = EventType.named("progress");
    EventType<RateChangeEvent> RATECHANGE = EventType.named("ratechange");
    EventType<ReadyStateChangeEvent> READYSTATECHANGE = EventType.named("readystatechange");
    EventType<ResizeEvent> RESIZE = EventType.named("resize");
    EventType<SeekedEvent> SEEKED = EventType.named("seeked");
    EventType<SeekingEvent> SEEKING = EventType.named("seeking");
    EventType<SegmentNotFoundEvent> SEGMENTNOTFOUND = EventType.named("segmentnotfound");
    EventType<SourceChangeEvent> SOURCECHANGE = EventType.named("sourcechange");
    EventType<TimeUpdateEvent> TIMEUPDATE = EventType.named("timeupdate");
    EventType<VolumeChangeEvent> VOLUMECHANGE = EventType.named("volumechange");
    EventType<WaitingEvent> WAITING = EventType.named("waiting");
}
