package com.valsafen.android.internal.event;

import static org.junit.Assert.assertEquals;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.internal.event3.PauseEventImpl;
import com.valsafen.android.internal.event3.PlayEventImpl;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventDispatcher2Test {

    @Test
    public void typeListenersRunBeforeAllListenersAndRemovalsTakeEffectFromTheNextEvent() {
        EventDispatcher2<PlayerEvent<?>> dispatcher = new EventDispatcher2<>();
        List<String> calls = new ArrayList<>();
        dispatcher.addAllEventListener(event -> calls.add("all:" + event.getType().getName()));
        EventListener<PlayEvent> once = new EventListener<PlayEvent>() {
            @Override
            public void handleEvent(PlayEvent event) {
                calls.add("once");
                dispatcher.removeEventListener(PlayerEventTypes.PLAY, this);
            }
        };
        dispatcher.addEventListener(PlayerEventTypes.PLAY, once);
        dispatcher.addEventListener(PlayerEventTypes.PLAY, event -> calls.add("second"));
        dispatcher.addEventListener(PlayerEventTypes.PAUSE, (PauseEvent event) -> calls.add("pause"));

        dispatcher.dispatchEvent(new PlayEventImpl(new Date(), 0));
        dispatcher.dispatchEvent(new PlayEventImpl(new Date(), 1));
        dispatcher.dispatchEvent(new PauseEventImpl(new Date(), 1));

        assertEquals(List.of("once", "second", "all:play", "second", "all:play", "pause", "all:pause"), calls);
    }
}
