// Stand-in for iText's Image (bridge to OpenPDF): wraps com.lowagie.text.Image.
package com.itextpdf.text;

import java.io.IOException;

public class Image extends Rectangle {

    private Image(com.lowagie.text.Image delegate) {
        super(delegate);
    }

    /** An image from encoded bytes (PNG, JPEG, ...). */
    public static Image getInstance(byte[] imgb) throws DocumentException, IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(imgb));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    com.lowagie.text.Image image() {
        return (com.lowagie.text.Image) delegate;
    }

    public void setAbsolutePosition(float absoluteX, float absoluteY) {
        image().setAbsolutePosition(absoluteX, absoluteY);
    }

    public void scaleToFit(float fitWidth, float fitHeight) {
        image().scaleToFit(fitWidth, fitHeight);
    }
}
