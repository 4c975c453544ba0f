/*
 * Converts a source's text tracks into Cast text tracks whose ids are their list positions, so the
 * first track gets id 0.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.MediaTrack
import com.valsafen.android.api.source.SourceDescription

internal class TrackListMapper {
  fun toMediaTracks(source: SourceDescription): List<MediaTrack> =
    source.textTracks.mapIndexed { index, track ->
      MediaTrack.Builder(index.toLong(), MediaTrack.TYPE_TEXT)
        .setContentId(track.src)
        .setLanguage(track.srclang)
        .setName(track.label)
        .build()
    }.toList()
}
