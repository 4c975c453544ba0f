package com.valsafen.android.internal.subtitle;

import java.io.IOException;

/**
 * Parses the text of a side-loaded subtitle file.
 */
public interface SubtitleParser {

    /**
     * @param content the subtitle file's text
     * @param strict when true, content that lacks the format's header is refused
     * @throws IOException when the content is not in the parser's format
     */
    SubtitleDocument parse(String content, boolean strict) throws IOException;
}
