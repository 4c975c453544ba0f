/*
 * Stand-in for the barteksc Android PDF viewer fork (com.github.barteksc.pdfviewer), which no registry here serves:
 * what follows the links of a page. The app only passes a DefaultLinkHandler; this PDFView reads no links.
 */
package com.github.barteksc.pdfviewer.link;

public interface LinkHandler {
}
