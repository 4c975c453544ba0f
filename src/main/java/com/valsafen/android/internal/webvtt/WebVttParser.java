package com.valsafen.android.internal.webvtt;

import com.valsafen.android.internal.cues.Cue;
import com.valsafen.android.internal.sideload.SubtitleFormatsKt;
import com.valsafen.android.internal.subtitle.SubtitleDocument;
import com.valsafen.android.internal.subtitle.SubtitleParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a WebVTT file into timed cues. NOTE, STYLE and REGION blocks are skipped; cue settings are ignored.
 */
public class WebVttParser implements SubtitleParser {

    private static final String HEADER = "WEBVTT";
    private static final String ARROW = "-->";
    private static final Pattern TIMESTAMP = Pattern.compile("(?:(\\d+):)?(\\d{2}):(\\d{2})\\.(\\d{3})");

    @Override
    public SubtitleDocument parse(String content, boolean strict) throws IOException {
        String[] lines = SubtitleFormatsKt.cleanWebVttManifestString(content).split("\n", -1);
        int index = 0;
        if (SubtitleFormatsKt.isWebVttValid(content)) {
            // the header block ends at the first blank line
            while (index < lines.length && !lines[index].trim().isEmpty()) {
                index++;
            }
        } else if (strict) {
            throw new IOException("WebVTT content does not start with " + HEADER);
        }

        List<Cue> cues = new ArrayList<>();
        while (index < lines.length) {
            while (index < lines.length && lines[index].trim().isEmpty()) {
                index++;
            }
            int blockStart = index;
            while (index < lines.length && !lines[index].trim().isEmpty()) {
                index++;
            }
            if (blockStart < index) {
                TimedCue cue = parseCueBlock(lines, blockStart, index, cues.size() + 1);
                if (cue != null) {
                    cues.add(cue);
                }
            }
        }
        return new SubtitleDocument(cues);
    }

    /**
     * Parses the lines [start, end) of a block; null when the block is not a cue.
     */
    private TimedCue parseCueBlock(String[] lines, int start, int end, int number) throws IOException {
        String id = String.valueOf(number);
        int timingLine = start;
        if (!lines[timingLine].contains(ARROW)) {
            // an identifier line, or a NOTE, STYLE or REGION block
            if (lines[start].startsWith("NOTE") || lines[start].equals("STYLE") || lines[start].equals("REGION")) {
                return null;
            }
            id = lines[start].trim();
            timingLine++;
            if (timingLine >= end || !lines[timingLine].contains(ARROW)) {
                return null;
            }
        }
        String[] times = lines[timingLine].split(ARROW, 2);
        long startTime = parseTimestamp(times[0].trim());
        String endPart = times[1].trim();
        int settings = endPart.indexOf(' ');
        long endTime = parseTimestamp(settings < 0 ? endPart : endPart.substring(0, settings));

        StringBuilder text = new StringBuilder();
        for (int i = timingLine + 1; i < end; i++) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(lines[i]);
        }
        return new TimedCue(id, text.toString(), startTime, endTime);
    }

    /**
     * Parses "[hh:]mm:ss.ttt" into microseconds.
     */
    public static long parseTimestamp(String timestamp) throws IOException {
        Matcher matcher = TIMESTAMP.matcher(timestamp);
        if (!matcher.matches()) {
            throw new IOException("Invalid WebVTT timestamp: " + timestamp);
        }
        long hours = matcher.group(1) != null ? Long.parseLong(matcher.group(1)) : 0;
        long minutes = Long.parseLong(matcher.group(2));
        long seconds = Long.parseLong(matcher.group(3));
        long millis = Long.parseLong(matcher.group(4));
        return (((hours * 60 + minutes) * 60 + seconds) * 1000 + millis) * 1000;
    }
}
