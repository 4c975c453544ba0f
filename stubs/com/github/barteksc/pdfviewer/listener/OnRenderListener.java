/*
 * Stand-in for the barteksc Android PDF viewer fork (com.github.barteksc.pdfviewer), which no registry here serves:
 * told, with the number of pages, once the first page of a loaded document is drawn.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {

    void onInitiallyRendered(int nbPages);
}
