// Stand-in for iText's DocumentException (bridge to OpenPDF): a checked exception, as the caller's
// multi-catch expects, wrapping OpenPDF's unchecked one.
package com.itextpdf.text;

public class DocumentException extends Exception {

    public DocumentException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
