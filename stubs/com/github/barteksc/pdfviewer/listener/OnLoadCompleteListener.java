package com.github.barteksc.pdfviewer.listener;

/** Stand-in for the PDF viewer's load listener (written for this project): the document is open. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
