package com.valsafen.android.api.settings;

/**
 * The SSL settings shared by all players, given by {@link com.valsafen.android.api.ValsaFenGlobal#getSsl()}.
 */
public interface SslSettings {
}
