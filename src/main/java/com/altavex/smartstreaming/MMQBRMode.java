package com.altavex.smartstreaming;

/** Quality-bitrate optimisation of a session; disabled leaves the player's own choice. */
public enum MMQBRMode {
    QBRModeDisabled,
    QBRModeQuality,
    QBRModeBitsave,
    QBRModeCostsave
}
