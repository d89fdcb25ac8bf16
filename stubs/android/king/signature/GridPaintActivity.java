// Stand-in for the signature pad library's GridPaintActivity: the pad of PaintActivity over a grid of
// square cells, "lineLength" cells (default 10) to a row, one character to a cell. The grid is not
// saved; the picture is scaled so that one cell becomes "fontSize" pixels (default 50).
package android.king.signature;

import android.graphics.Bitmap;
import android.os.Bundle;

public class GridPaintActivity extends PaintActivity {

    private int fontSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fontSize = getIntent().getIntExtra("fontSize", 50);
        int lineLength = getIntent().getIntExtra("lineLength", 10);
        paintView.setGridColumns(Math.max(1, lineLength));
    }

    @Override
    protected Bitmap prepareBitmap(Bitmap bitmap) {
        Bitmap result = super.prepareBitmap(bitmap);
        float cell = paintView.getCellSize();
        if (cell <= 0 || fontSize <= 0) {
            return result;
        }
        float ratio = fontSize / cell;
        int width = Math.max(1, Math.round(result.getWidth() * ratio));
        int height = Math.max(1, Math.round(result.getHeight() * ratio));
        return Bitmap.createScaledBitmap(result, width, height, true);
    }
}
