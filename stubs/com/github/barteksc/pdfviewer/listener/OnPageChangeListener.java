/*
 * Stand-in for the barteksc Android PDF viewer fork (com.github.barteksc.pdfviewer), which no registry here serves:
 * told which page (from 0) the PDFView shows, out of how many.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
