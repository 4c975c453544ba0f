package core2.maz.com.core2.features.audioplayer.audioutils;

import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.AppUtils;

/**
 * Static helpers that turn audio playback into analytics calls.
 */
public class AudioEventLogger {
    /**
     * @param menu Record: Menu
     *             Fires the mazInternal event once for a locked parent feed
     *             when one of its unlocked items is played
     */
    public static void logMazInternalEvent(Menu menu) {
        // Fires only for a locked parent while the played item itself is not locked according to
        // AudioUtil.
        Menu track = AppFeedManager.getParent(menu.getIdentifier());
        if (track != null && track.isLocked() && !AudioUtil.isLocked(menu.getIdentifier())) {
            // Consumed feeds are kept as one comma-joined string. After sending, the parent's
            // identifier is appended, so the event goes out once per parent.
            if (!PersistentManager.getConsumedFeed().contains(track.getIdentifier())) {
                GoogleAnalyaticHandler.sendMazInternalEvent(track);
                String feed = PersistentManager.getConsumedFeed();
                feed = feed + "," + track.getIdentifier();
                PersistentManager.setConsumedFeed(feed);
            }
        }
    }

    /**
     * @param menu           Record: Menu
     * @param audioTrackTime Record: Track time
     * @param isFromSearch   Record: if Audio is played from search
     * @param from           Record: Audio is played from
     * @param isSave         Record: if Audio is played from save
     */
    public static void logAudioStartTimedEvent(Menu menu, int audioTrackTime, boolean isFromSearch, String from,
                                               boolean isSave) {
        // The save flag is true when from equals "isSave" (any case) or when isSave is set. The
        // search label comes from from equalling "isSearch", passed apart from isFromSearch.
        // Calling equalsIgnoreCase on the literal tolerates a null from.
        GoogleAnalyaticHandler.setAudioStartTimeEvent(AudioUtil.isLocked(menu.getIdentifier()),
                menu, audioTrackTime, "isSave".equalsIgnoreCase(from) || isSave, isFromSearch, "isSearch".equalsIgnoreCase(from));
    }

    /**
     * @param menu           Record: Menu
     * @param audioTrackTime Record: Track time
     * @param isFromSearch   Record: if Audio is played from search
     * @param from           Record: Audio is played from
     * @param isSave         Record: if Audio is played from save
     */
    public static void logAudioEndTimedEvent(Menu menu, int audioTrackTime, boolean isFromSearch, String from,
                                             boolean isSave) {
        GoogleAnalyaticHandler.setAudioEndTimeEvent(AudioUtil.isLocked(menu.getIdentifier()),
                menu, audioTrackTime, "isSave".equalsIgnoreCase(from) || isSave, isFromSearch, "isSearch".equalsIgnoreCase(from));
    }

    /**
     * @param menu       Record: Menu
     * @param percentage Record: Played percentage
     * @param from       Record: Audio is played from
     * @param isSaved    Record: if Audio is played from save
     */
    public static void logAudioPlayedInPercentageEvent(Menu menu, int percentage, String from, boolean isSaved) {
        // The label depends on the source and the saved flag. The content URL is sent with the
        // percentage.
        GoogleAnalyaticHandler.sendAudioPlayedInPercentageEvent(AudioUtil.getPercentageLabel(menu, from, isSaved),
                percentage, menu.getContentUrl());
    }

    /**
     * For logging screen name and search screen name
     */
    public static void logScreenEvents(Menu tracks, String calledFrom, boolean isSaved) {
        // Saved or search sources are logged with a search-screen label, choosing the save variant
        // when calledFrom is "isSave" or isSaved is true. All other sources log the regular screen
        // name.
        if ((!AppUtils.isEmpty(calledFrom) && ("isSave".equalsIgnoreCase(calledFrom) || "isSearch".equalsIgnoreCase(calledFrom)))
                || isSaved) {
            GoogleAnalyaticHandler.logScreenView(AudioUtil.getSearchScreenLabel("isSave".equalsIgnoreCase(calledFrom)
                            || isSaved, AudioUtil.isLocked(tracks.getIdentifier()), tracks)
                    , "");
        } else {
            GoogleAnalyaticHandler.screenNameLogEvent(tracks, AudioUtil.isLocked(tracks.getIdentifier()));
        }
    }
}
