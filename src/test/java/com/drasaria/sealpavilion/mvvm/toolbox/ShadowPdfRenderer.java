package com.drasaria.sealpavilion.mvvm.toolbox;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.lowagie.text.pdf.PdfReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric has no PDF engine (the framework's PdfRenderer needs the native PDFium library, and
 * already fails in ParcelFileDescriptor.detachFd on the JVM). This shadow reads the page count and
 * page sizes with OpenPDF and leaves rendered bitmaps as they are, so the screens can be tested up
 * to the renderer: paging, sizes and saving, not the drawn page.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @RealObject
    private PdfRenderer realRenderer;
    private final List<int[]> sizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // Like the framework: a file that is not a PDF fails here with an IOException.
        PdfReader reader = new PdfReader(new FileInputStream(input.getFileDescriptor()));
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            sizes.add(new int[]{(int) reader.getPageSize(i).getWidth(), (int) reader.getPageSize(i).getHeight()});
        }
    }

    @Implementation
    protected int getPageCount() {
        return sizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) throws Exception {
        if (index < 0 || index >= sizes.size()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        Constructor<PdfRenderer.Page> constructor =
                PdfRenderer.Page.class.getDeclaredConstructor(PdfRenderer.class, int.class);
        constructor.setAccessible(true);
        PdfRenderer.Page page = constructor.newInstance(realRenderer, index);
        ShadowPage shadow = Shadow.extract(page);
        shadow.size = sizes.get(index);
        return page;
    }

    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
