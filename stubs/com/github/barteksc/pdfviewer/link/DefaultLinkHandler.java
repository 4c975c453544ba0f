/*
 * Stand-in for the barteksc Android PDF viewer fork (com.github.barteksc.pdfviewer), which no registry here serves:
 * the link handler of a PDFView. This PDFView reads no links, so there is nothing for it to follow.
 */
package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.PDFView;

public class DefaultLinkHandler implements LinkHandler {

    public DefaultLinkHandler(PDFView pdfView) {
    }
}
