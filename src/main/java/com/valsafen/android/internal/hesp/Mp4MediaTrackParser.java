package com.valsafen.android.internal.hesp;

import com.valsafen.android.internal.drm2.DrmInfoParser;
import com.valsafen.android.internal.hesp2.TimeUtils;
import com.valsafen.ext.org.mp4parser.BasicContainer;
import com.valsafen.ext.org.mp4parser.Box;
import com.valsafen.ext.org.mp4parser.BoxParser;
import com.valsafen.ext.org.mp4parser.PropertyBoxParserImpl;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MovieBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MovieExtendsBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MovieExtendsHeaderBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.SchemeTypeBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackExtendsBox;
import com.valsafen.ext.org.mp4parser.boxes.iso23001.part7.TrackEncryptionBox;
import com.valsafen.ext.org.mp4parser.tools.Path;
import com.valsafen.mediacodec.drm.widevine.DrmInfo;
import com.valsafen.mediacodec.event.DrmRequestEventHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the moov box from a buffer and builds one Mp4MediaTrack per parsable trak.
 */
public class Mp4MediaTrackParser {

    public static final String TAG = "HESP_MP4MediaParser";
    public final DrmRequestEventHelper eventHelper;

    public long movieDuration;
    public long movieTimescale;

    public Mp4MediaTrackParser(DrmRequestEventHelper eventHelper) {
        this.eventHelper = eventHelper;
    }

    /*
     * Parses boxes up to and including the moov box and reads its movie header.
     */
    public final BasicContainer readContainer(ByteBuffer data) throws IOException {
        ReadableByteChannel source = openChannel(data);
        BasicContainer isoFile = new BasicContainer();
        BoxParser boxParser = new PropertyBoxParserImpl();
        Box box = null;
        // Boxes before the moov are kept in the container. Nothing after the first moov is parsed.
        while (box == null || !"moov".equals(box.getType())) {
            box = boxParser.parseBox(source, null);
            isoFile.addBox(box);
        }

        parseMovieHeader((MovieBox) box);

        return isoFile;
    }

    /**
     * Parse the tracks from the supplied buffer.
     *
     * @param src the buffer to parse the tracks from
     * @return the map containing the tracks mapped by their track ids when parsing was successful; {@code null}
     * otherwise
     */
    public Map<Long, Mp4MediaTrack> parseTracks(ByteBuffer src) {
        try {
            BasicContainer isoFile = readContainer(src);
            if (!isoFile.getBoxes().isEmpty()) {
                return extractTracks(isoFile);
            }
        } catch (IOException e) {

        }
        // A read failure and an empty container both give null.
        return null;
    }

    public final void notifyDrmInfo(DrmInfo drmInfo) {
        if (eventHelper != null) {
            eventHelper.dispatchRequestEvent(drmInfo);
        }
    }

    public long getMovieDuration() {
        return movieDuration;
    }

    public final void parseMovieHeader(MovieBox moov) {
        // Cleared so that values from an earlier parse do not remain when mvhd is missing.
        movieDuration = 0;
        movieTimescale = 0;

        if (moov == null) {
            return;
        }

        /*
         * Prepare the movie header box
         */
        MovieHeaderBox mvhd = moov.getMovieHeaderBox();
        if (mvhd != null) {
            mvhd.parseDetails();

            long durationMvhd = mvhd.getDuration();
            long timescaleMvhd = mvhd.getTimescale();
            // The timescale is kept even without a duration, because track durations are scaled by
            // it.
            movieTimescale = timescaleMvhd;

            if (durationMvhd > 0 && timescaleMvhd != 0) {
                movieDuration = TimeUtils.scaleToMicros(durationMvhd, timescaleMvhd);
            }
        }
    }

    public final ReadableByteChannel openChannel(ByteBuffer data) {
        // Needs an array-backed buffer. It reads limit() bytes starting at arrayOffset() and
        // ignores the buffer's position.
        return Channels.newChannel(new ByteArrayInputStream(data.array(),
                data.arrayOffset(), data.limit()));
    }

    @Override
    public String toString() {
        return "MP4MediaTrackParser{" +
                "movieDuration=" + movieDuration +
                ", mvhdTimeScale=" + movieTimescale +
                '}';
    }

    /**
     * Extract the tracks from the boxes of an isobmff file.
     *
     * @param uberBox the container holding the parsed boxes of the isobmff file
     * @return the map containing the parsed tracks mapped by their track ids
     */
    public final Map<Long, Mp4MediaTrack> extractTracks(BasicContainer uberBox) {
        Map<Long, Mp4MediaTrack> result = new HashMap<>();

        /*
         * Prepare the movie extend boxes
         */
        Map<Long, TrackExtendsBox> trexs = new HashMap<>();
        MovieExtendsHeaderBox mehd;

        // First, find the mvex box.
        List<?> boxes = Path.getPaths(uberBox, "moov[0]/mvex");
        // Only the first mvex of the first moov is used. Without it tracks get no trex defaults or
        // fragment duration.
        MovieExtendsBox mvex = (boxes == null) || boxes.isEmpty() ? null : (MovieExtendsBox) boxes.get(0);
        if (mvex != null) {
            // Get MovieExtendsHeaderBox. mehd is optional, so the reference may be null.
            List<MovieExtendsHeaderBox> mehdBoxes = mvex.getBoxes(MovieExtendsHeaderBox.class);
            mehd = mehdBoxes.isEmpty() ? null : mehdBoxes.get(0);
            if (mehd != null) {
                mehd.parseDetails();
            }

            // Get TrackExtendsBox
            for (TrackExtendsBox box : mvex.getBoxes(TrackExtendsBox.class)) {
                if (box != null) {
                    box.parseDetails();
                    // If two trex boxes share a track id, the later one replaces the earlier.
                    trexs.put(box.getTrackId(), box);
                }
            }

        } else {
            mehd = null;
        }

        // Parse the drm information
        DrmInfo drmInfo = DrmInfoParser.createDrmInfo(
                Path.getPaths(uberBox, "moov[0]/pssh"),
                uberBox.getBoxes(SchemeTypeBox.class, true),
                uberBox.getBoxes(TrackEncryptionBox.class, true));

        /*
         * Parse every track of the first 'moov' box
         */
        List<?> moovs = Path.getPaths(uberBox, "moov[0]/trak");

        // Tracks that fail to parse are dropped. A later track with the same id replaces an
        // earlier one.
        for (Object trak : moovs) {
            Mp4MediaTrack track = new Mp4MediaTrack();

            boolean parsed = track.parseTrack((TrackBox) trak, trexs, mehd, movieTimescale);
            if (parsed) {
                // Every track shares the same DrmInfo built from the first moov.
                track.setDrmInfo(drmInfo);
                result.put(track.getTrackId(), track);
            }
        }

        // Dispatched once per call, even when no track was parsed. Nothing is dispatched when no
        // event helper was given.
        notifyDrmInfo(drmInfo);
        return result;
    }

}
