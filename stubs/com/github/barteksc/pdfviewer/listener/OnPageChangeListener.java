package com.github.barteksc.pdfviewer.listener;

/** Stand-in for the PDF viewer's page listener (written for this project): the current page changed. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
