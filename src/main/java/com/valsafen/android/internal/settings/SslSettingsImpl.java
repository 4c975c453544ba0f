package com.valsafen.android.internal.settings;

import android.content.Context;

import com.valsafen.android.api.settings.SslSettings;

/**
 * The SSL settings shared by all players: their HTTPS connections use the shared TLS context of
 * {@link com.valsafen.android.internal.http.SslContextManager}, which trusts what the application trusts.
 */
public class SslSettingsImpl implements SslSettings {
    private final Context context;

    public SslSettingsImpl(Context context) {
        this.context = context;
    }
}
