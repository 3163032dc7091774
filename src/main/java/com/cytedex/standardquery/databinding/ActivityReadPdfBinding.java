/*
 * Gives typed access to the activity_read_pdf layout. inflate builds the tree and optionally adds
 * it to a parent, and bind finds the single PDFView under the root before constructing the holder.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.standardquery.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * View binding for activity_read_pdf.xml: the PDF reader screen.
 * Every listed child view is required; bind throws naming the first one missing.
 */
public final class ActivityReadPdfBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final PDFView pdfView;

    private ActivityReadPdfBinding(LinearLayout rootView, PDFView pdfView) {
        this.rootView = rootView;
        this.pdfView = pdfView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityReadPdfBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityReadPdfBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params while attaching stays off, so the returned
        // view is the layout's own root.
        View root = inflater.inflate(R.layout.activity_read_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityReadPdfBinding bind(View rootView) {
        int id;
        // With one lookup, id can only hold the pdfView id when the block is left by break.
        missingId: {
            id = R.id.pdfView;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            // Assumes the inflated root is a LinearLayout; other roots throw ClassCastException.
            return new ActivityReadPdfBinding((LinearLayout) rootView, pdfView);
        }
        // The message then names the pdfView resource, such as package:id/pdfView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
