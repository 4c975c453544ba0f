/*
 * Stand-in for the barteksc Android PDF viewer fork (com.github.barteksc.pdfviewer), which no registry here serves:
 * the scroll handle beside the pages. The app passes none.
 */
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
