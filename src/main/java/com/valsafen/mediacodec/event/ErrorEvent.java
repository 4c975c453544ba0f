package com.valsafen.mediacodec.event;

import com.valsafen.android.api.error.ErrorCode;

public class ErrorEvent extends Event<ErrorEvent> {
    public final ErrorCode errorCode;
    public final String message;

    public ErrorEvent(ErrorCode errorCode, String message) {
        super(MediaControllerEventTypes.ERROR);
        this.errorCode = errorCode;
        this.message = message;
    }
}
