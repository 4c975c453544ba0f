package com.valsafen.mediacodec.event;

public interface EventListener<E> {
    void handleEvent(E event);
}
