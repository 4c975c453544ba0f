package com.valsafen.android.internal.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.valsafen.android.internal.cues.Cue;
import com.valsafen.android.internal.ttml.TtmlDecoder;
import com.valsafen.android.internal.webvtt.TimedCue;
import com.valsafen.android.internal.webvtt.WebVttParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubtitleParsingTest {

    @Test
    public void webVttCuesAreTimedInMicrosecondsAndShownWhileActive() throws IOException {
        String vtt = "WEBVTT - a title\r\n\r\nNOTE a comment\r\n\r\nintro\r\n00:01.000 --> 00:04.500 line:90%\r\nHello\r\n<i>world</i>\r\n\r\n"
                + "01:00:00.000 --> 01:00:02.000\r\nLate\r\n";
        SubtitleDocument document = new WebVttParser().parse(vtt, true);

        List<Cue> early = document.cuesAt(2_000_000L);
        assertEquals(1, early.size());
        TimedCue cue = (TimedCue) early.get(0);
        assertEquals("intro", cue.id);
        assertEquals("Hello\n<i>world</i>", cue.text.toString());
        assertEquals(1_000_000L, cue.startTime);
        assertEquals(4_500_000L, cue.endTime);
        assertTrue(document.cuesAt(4_500_000L).isEmpty());
        assertEquals("Late", document.cuesAt(3_601_000_000L).get(0).text.toString());

        assertThrows(IOException.class, () -> new WebVttParser().parse("00:01.000 --> 00:02.000\nNo header", true));
    }

    @Test
    public void ttmlParagraphsBecomeCuesWithLineBreaks() throws Exception {
        String ttml = "<tt xmlns=\"http://www.w3.org/ns/ttml\"><body><div>"
                + "<p begin=\"00:00:01.5\" end=\"00:00:03\">First<br/>line</p>"
                + "<p begin=\"2s\" dur=\"500ms\"><span>Second</span></p>"
                + "</div></body></tt>";
        byte[] data = ttml.getBytes(StandardCharsets.UTF_8);
        SubtitleDocument document = new TtmlDecoder().decode(data, data.length, true);

        assertEquals("First\nline", document.getCues(1_500_000L).get(0).text.toString());
        List<Cue> both = document.getCues(2_200_000L);
        assertEquals(2, both.size());
        assertEquals("Second", both.get(1).text.toString());
        assertTrue(document.getCues(3_000_000L).isEmpty());
    }
}
