package com.valsafen.android.internal.adevents

import com.valsafen.android.api.ads.Ad
import com.valsafen.android.api.ads.AdBreak
import com.valsafen.android.api.event.EventType
import com.valsafen.android.api.event.ads.AdEvent
import com.valsafen.android.internal.event.BaseEvent
import java.util.Date

// The ad events the ad integrations dispatch on the player's ads; each has its type in TYPE.

/** An ad was created. */
class AdCreateEvent(date: Date, val ad: Ad) : BaseEvent<AdCreateEvent>(TYPE, date), AdEvent<AdCreateEvent> {
    companion object {
        @JvmField
        val TYPE: EventType<AdCreateEvent> = EventType.named("addad")
    }
}

/** An ad began playing. */
class AdBeginEvent2(date: Date, val ad: Ad) : BaseEvent<AdBeginEvent2>(TYPE, date), AdEvent<AdBeginEvent2> {
    companion object {
        @JvmField
        val TYPE: EventType<AdBeginEvent2> = EventType.named("adbegin")
    }
}

/** An ad ended. */
class AdEndEvent2(date: Date, val ad: Ad) : BaseEvent<AdEndEvent2>(TYPE, date), AdEvent<AdEndEvent2> {
    companion object {
        @JvmField
        val TYPE: EventType<AdEndEvent2> = EventType.named("adend")
    }
}

/** An ad was skipped. */
class AdSkipEvent(date: Date, val ad: Ad) : BaseEvent<AdSkipEvent>(TYPE, date), AdEvent<AdSkipEvent> {
    companion object {
        @JvmField
        val TYPE: EventType<AdSkipEvent> = EventType.named("adskip")
    }
}

/** An ad played a quarter of its duration. */
class AdFirstQuartileEvent(date: Date, val ad: Ad) : BaseEvent<AdFirstQuartileEvent>(TYPE, date), AdEvent<AdFirstQuartileEvent> {
    companion object {
        @JvmField
        val TYPE: EventType<AdFirstQuartileEvent> = EventType.named("adfirstquartile")
    }
}

/** An ad played half of its duration. */
class AdMidpointEvent(date: Date, val ad: Ad) : BaseEvent<AdMidpointEvent>(TYPE, date), AdEvent<AdMidpointEvent> {
    companion object {
        @JvmField
        val TYPE: EventType<AdMidpointEvent> = EventType.named("admidpoint")
    }
}

/** An ad played three quarters of its duration. */
class AdThirdQuartileEvent(date: Date, val ad: Ad) : BaseEvent<AdThirdQuartileEvent>(TYPE, date), AdEvent<AdThirdQuartileEvent> {
    companion object {
        @JvmField
        val TYPE: EventType<AdThirdQuartileEvent> = EventType.named("adthirdquartile")
    }
}

/** An ad break was added. */
class AdBreakAddEvent(date: Date, val adBreak: AdBreak) : BaseEvent<AdBreakAddEvent>(TYPE, date), AdEvent<AdBreakAddEvent> {
    companion object {
        @JvmField
        val TYPE: EventType<AdBreakAddEvent> = EventType.named("addadbreak")
    }
}

/** An ad break was removed. */
class AdBreakRemoveEvent(date: Date, val adBreak: AdBreak) : BaseEvent<AdBreakRemoveEvent>(TYPE, date), AdEvent<AdBreakRemoveEvent> {
    companion object {
        @JvmField
        val TYPE: EventType<AdBreakRemoveEvent> = EventType.named("removeadbreak")
    }
}

/** An ad was removed from the ad break. */
class AdBreakRemoveAdEvent(date: Date, val adBreak: AdBreak) : BaseEvent<AdBreakRemoveAdEvent>(TYPE, date), AdEvent<AdBreakRemoveAdEvent> {
    companion object {
        @JvmField
        val TYPE: EventType<AdBreakRemoveAdEvent> = EventType.named("removead")
    }
}

/** An ad break began. */
class AdBreakBeginEvent(date: Date, val adBreak: AdBreak) : BaseEvent<AdBreakBeginEvent>(TYPE, date), AdEvent<AdBreakBeginEvent> {
    companion object {
        @JvmField
        val TYPE: EventType<AdBreakBeginEvent> = EventType.named("adbreakbegin")
    }
}

/** An ad break ended. */
class AdBreakEndEvent(date: Date, val adBreak: AdBreak) : BaseEvent<AdBreakEndEvent>(TYPE, date), AdEvent<AdBreakEndEvent> {
    companion object {
        @JvmField
        val TYPE: EventType<AdBreakEndEvent> = EventType.named("adbreakend")
    }
}

/** An ad integration reported an error, with the ad it was playing if any. */
class AdErrorEvent2(date: Date, val ad: Ad?, val error: String?) : BaseEvent<AdErrorEvent2>(TYPE, date), AdEvent<AdErrorEvent2> {
    companion object {
        @JvmField
        val TYPE: EventType<AdErrorEvent2> = EventType.named("aderror")
    }
}
