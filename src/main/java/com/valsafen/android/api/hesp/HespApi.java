package com.valsafen.android.api.hesp;

/**
 * The HESP (high efficiency streaming protocol) controls of the player, given by its core.
 */
public interface HespApi {
}
