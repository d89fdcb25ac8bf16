// Stand-in for iText's Rectangle (bridge to OpenPDF): a size read from OpenPDF's com.lowagie.text.Rectangle.
package com.itextpdf.text;

public class Rectangle {
    final com.lowagie.text.Rectangle delegate;

    Rectangle(com.lowagie.text.Rectangle delegate) {
        this.delegate = delegate;
    }

    public float getWidth() {
        return delegate.getWidth();
    }

    public float getHeight() {
        return delegate.getHeight();
    }
}
