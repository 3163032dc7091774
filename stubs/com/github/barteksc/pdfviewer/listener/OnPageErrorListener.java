package com.github.barteksc.pdfviewer.listener;

/** Stand-in for the PDF viewer's error listener (written for this project): a page could not be read. */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
