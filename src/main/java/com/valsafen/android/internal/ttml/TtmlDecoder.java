package com.valsafen.android.internal.ttml;

import com.valsafen.android.internal.cues.Cue;
import com.valsafen.android.internal.decoder.CueDecodeException;
import com.valsafen.android.internal.subtitle.SubtitleDocument;
import com.valsafen.android.internal.webvtt.TimedCue;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes a TTML document into cues: one cue per paragraph ({@code <p>}), with its {@code <span>} text and
 * {@code <br/>} line breaks, timed by its begin, end or dur attributes (in microseconds).
 */
public class TtmlDecoder {

    private static final Pattern CLOCK_TIME = Pattern.compile("(\\d+):(\\d{2}):(\\d{2})(?:\\.(\\d+))?");
    private static final Pattern OFFSET_TIME = Pattern.compile("(\\d+(?:\\.\\d+)?)(h|m|s|ms)");

    /**
     * @param data the TTML document bytes
     * @param size the number of bytes of data to decode
     * @param reset whether the decoder starts afresh; each document is decoded on its own, so it has no effect
     */
    public SubtitleDocument decode(byte[] data, int size, boolean reset) throws CueDecodeException {
        List<Cue> cues = new ArrayList<>();
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new ByteArrayInputStream(data, 0, size), null);
            StringBuilder text = null;
            long begin = 0;
            long end = Long.MAX_VALUE;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = localName(parser.getName());
                    if (name.equals("p")) {
                        text = new StringBuilder();
                        begin = parseTime(parser.getAttributeValue(null, "begin"), 0);
                        end = parseTime(parser.getAttributeValue(null, "end"), Long.MAX_VALUE);
                        String duration = parser.getAttributeValue(null, "dur");
                        if (duration != null && end == Long.MAX_VALUE) {
                            end = begin + parseTime(duration, 0);
                        }
                    } else if (name.equals("br") && text != null) {
                        text.append('\n');
                    }
                } else if (event == XmlPullParser.TEXT && text != null) {
                    text.append(parser.getText().replaceAll("\\s+", " "));
                } else if (event == XmlPullParser.END_TAG && localName(parser.getName()).equals("p") && text != null) {
                    cues.add(new TimedCue(String.valueOf(cues.size() + 1), text.toString().trim(), begin, end));
                    text = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new CueDecodeException("Unable to decode TTML", e);
        }
        return new SubtitleDocument(cues);
    }

    private static String localName(String name) {
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(colon + 1);
    }

    /**
     * Parses a TTML clock time ("hh:mm:ss[.fff]") or offset time ("1.5s", "200ms", "2m", "1h") into microseconds.
     */
    public static long parseTime(String time, long defaultValue) throws CueDecodeException {
        if (time == null) {
            return defaultValue;
        }
        time = time.trim();
        Matcher clock = CLOCK_TIME.matcher(time);
        if (clock.matches()) {
            double seconds = Long.parseLong(clock.group(1)) * 3600 + Long.parseLong(clock.group(2)) * 60
                    + Long.parseLong(clock.group(3));
            if (clock.group(4) != null) {
                seconds += Double.parseDouble("0." + clock.group(4));
            }
            return Math.round(seconds * 1000000);
        }
        Matcher offset = OFFSET_TIME.matcher(time);
        if (offset.matches()) {
            double value = Double.parseDouble(offset.group(1));
            switch (offset.group(2)) {
                case "h":
                    value *= 3600;
                    break;
                case "m":
                    value *= 60;
                    break;
                case "ms":
                    value /= 1000;
                    break;
                default:
                    break;
            }
            return Math.round(value * 1000000);
        }
        throw new CueDecodeException("Invalid TTML time expression: " + time);
    }
}
