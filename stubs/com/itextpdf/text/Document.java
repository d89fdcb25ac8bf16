// Stand-in for iText's Document (bridge to OpenPDF): wraps com.lowagie.text.Document (A4 pages).
package com.itextpdf.text;

public class Document {
    private final com.lowagie.text.Document delegate = new com.lowagie.text.Document();

    /** The OpenPDF document behind this one (for the PdfWriter bridge). */
    public com.lowagie.text.Document getOpenPdfDocument() {
        return delegate;
    }

    public void open() {
        delegate.open();
    }

    public void close() {
        delegate.close();
    }

    public boolean newPage() {
        return delegate.newPage();
    }

    public Rectangle getPageSize() {
        return new Rectangle(delegate.getPageSize());
    }

    public boolean add(Image image) throws DocumentException {
        try {
            return delegate.add(image.image());
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
