/*
 * Stand-in for the barteksc Android PDF viewer fork (com.github.barteksc.pdfviewer), which no registry here serves:
 * told that the document could not be opened.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {

    void onError(Throwable t);
}
