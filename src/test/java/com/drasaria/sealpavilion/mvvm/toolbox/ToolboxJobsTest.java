/*
 * Drives the Toolbox tab and its four screens under Robolectric with native graphics, using the
 * PDF renderer shadows, then checks what each job writes: files in the public Pictures and
 * Documents folders, files in the app's seal folder, and LocalSign and LocalSeal rows. setUp
 * empties those tables, the account table, open popups and the three folders, so counts and
 * listFiles()[0] see only the current test's output. Helpers build real PNG and PDF inputs, answer
 * the screens' started-for-result requests oldest first, and find popups by their text. Job tests
 * start from MainActivity's tiles; rule tests open each screen directly with an Intent.
 */
package com.drasaria.sealpavilion.mvvm.toolbox;

import static com.drasaria.sealpavilion.TestSupport.idleUntil;
import static com.drasaria.sealpavilion.TestSupport.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.MainActivity;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.dialog.PicClearingPopup;
import com.drasaria.sealpavilion.mvvm.mine.activity.MySealActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.MySignActivity;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSeal;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSign;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.Pdf2PicActivity;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.Pic2PdfActivity;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicClearingActivity;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicStampActivity;
import com.drasaria.sealpavilion.tools.FileUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * The Toolbox tab's jobs, from its tiles: stamping a photo, cutting out a stamp, pictures to PDF
 * and PDF page to picture; then the rules they rest on. PDF pages are not drawn under Robolectric
 * (see ShadowPdfRenderer).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class ToolboxJobsTest {

    // Opaque light grey used as the photo background; saved pixels are compared exactly against
    // it, so a pixel still equal to GRAY had nothing drawn onto it.
    private static final int GRAY = 0xFFEEEEEE;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the account table leaves each test logged out until it calls loginAs;
        // everySaveNeedsALogin and the first half of stampLayersRules rely on that.
        DataBaseHelper.getInstance().delete(DmxAccount.class);
        DataBaseHelper.getInstance().delete(LocalSeal.class);
        DataBaseHelper.getInstance().delete(LocalSign.class);
        // Popups left over from an earlier test would otherwise be found by confirm() and
        // choose(), which search every popup still listed.
        for (BasePopupView popup : TestSupport.popups()) {
            popup.dismiss();
        }
        // Grants the image, video and partial-selection read permissions to the application before
        // any screen is built; the last one is named by a raw string.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        // These are the three places the saves write to, so each is emptied before the test runs.
        for (File dir : new File[]{pictures(), documents(), new File(FileUtil.getFilePath(app, "seal"))}) {
            File[] files = dir.listFiles();
            // listFiles() is null for a folder that does not exist yet; the loop condition covers
            // that, and only direct children are deleted.
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static void idle() {
        // Advances the main looper clock by 100 ms and runs every task due in that window, so
        // short delayed posts after a click have run before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static File pictures() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Sealpavilion");
    }

    private static File documents() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Sealpavilion");
    }

    // A missing folder counts as zero because list() returns null for it.
    private static int count(File dir) {
        String[] names = dir.list();
        return names == null ? 0 : names.length;
    }

    /** A real PNG file in the cache dir: a background with boxes (left, top, right, bottom), the first in boxColor, any more black. */
    private Uri png(String name, int w, int h, int bg, int boxColor, int... box) throws IOException {
        // Box values are read in groups of four, and a trailing group of fewer than four is
        // ignored. For example, pickAndCrop's eight values draw a red box (30, 30, 50, 70) and
        // then a black box (55, 30, 70, 70). Passing boxColor 0 with no box gives a plain picture.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(bg);
        Paint paint = new Paint();
        for (int i = 0; i + 3 < box.length; i += 4) {
            paint.setColor(i == 0 ? boxColor : Color.BLACK);
            new Canvas(bitmap).drawRect(box[i], box[i + 1], box[i + 2], box[i + 3], paint);
        }
        // A file of the same name in the cache dir is overwritten.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so decoded pixels match the colours drawn here exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** MainActivity on the Toolbox tab with one tile tapped. */
    private MainActivity tapTile(int tileId) {
        // A fresh MainActivity is built each time; selecting menu_stamp switches to the Toolbox
        // tab, and the idle lets it lay out before the tile is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_stamp);
        idle();
        main.findViewById(tileId).performClick();
        idle();
        return main;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible with the given
        // Intent.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The next activity start to cls, skipping other starts. */
    private static Intent started(Activity activity, Class<?> cls) {
        // Every start taken from the queue is consumed, including starts to other classes; null
        // means no start to cls was left.
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // Implicit intents have no component and are passed over.
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Answers the activity's oldest unanswered started-for-result request. */
    private static Intent answer(Activity activity, int resultCode, Intent data) {
        // Takes the oldest pending request off the queue. If nothing is pending, reading .intent
        // throws a NullPointerException. The request is returned so callers can check its target
        // and extras.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, resultCode, data);
        idle();
        return request;
    }

    private static ConfirmPopupView confirm(String text) {
        List<BasePopupView> showing = TestSupport.popups();
        // Walks from the newest popup back, so the most recent popup whose message contains the
        // text wins.
        for (int i = showing.size() - 1; i >= 0; i--) {
            if (showing.get(i) instanceof ConfirmPopupView
                    && TestSupport.message((ConfirmPopupView) showing.get(i)).contains(text)) {
                return (ConfirmPopupView) showing.get(i);
            }
        }
        return null;
    }

    /** Taps row position of the bottom list now on screen. */
    private static void choose(int position) {
        // Fails the test at once if no bottom list is showing.
        BottomListPopupView list = com.drasaria.sealpavilion.TestSupport.popup(BottomListPopupView.class);
        assertNotNull("bottom list shown", list);
        TestSupport.item(list, position).performClick();
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at view-local coordinates, with down time equal to event time; it
        // is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    // Depth-first search for the first Button whose text equals the given text exactly, taken in
    // child order.
    private static Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return (Button) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Button found = button(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks a picture with a red box and a black box on white, crops it through the cropper. */
    private PicClearingActivity pickAndCrop(PicClearingActivity screen) throws IOException {
        screen.findViewById(R.id.btnPic).performClick();
        // A 100x100 white picture with a 20x40 red box at x 30..50 and a black box at x 55..70.
        answer(screen, Activity.RESULT_OK, new Intent().setData(
                png("cutout.png", 100, 100, Color.WHITE, Color.RED, 30, 30, 50, 70, 55, 30, 70, 70)));
        // Picking makes the screen start the cropper for result. The cropper is really opened with
        // that Intent, confirmed, and its own result code and Intent are handed back to the
        // screen.
        Intent cropRequest = shadowOf(screen).getNextStartedActivityForResult().intent;
        CropImageActivity crop = open(CropImageActivity.class, cropRequest);
        button(crop.getWindow().getDecorView(), "确定").performClick();
        shadowOf(screen).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
        return screen;
    }

    /** Sets the thresholds in PicClearingPopup and presses OK. */
    private static void thresholds(Activity screen, int brightness, boolean redOnly, boolean black) {
        // Opens the threshold popup, sets the slider and both switches, and applies them with
        // tv_ok.
        screen.findViewById(R.id.btnInfo).performClick();
        idle();
        PicClearingPopup popup = com.drasaria.sealpavilion.TestSupport.popup(PicClearingPopup.class);
        ((SeekBar) popup.findViewById(R.id.seekbar_num)).setProgress(brightness);
        ((CompoundButton) popup.findViewById(R.id.switch_red)).setChecked(redOnly);
        ((CompoundButton) popup.findViewById(R.id.switch_black)).setChecked(black);
        popup.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    private static Bitmap shown(Activity screen) {
        // Casts to BitmapDrawable; any other drawable would throw a ClassCastException.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imageView)).getDrawable()).getBitmap();
    }

    private File pdf(int pages) throws Exception {
        // Always written to doc.pdf, so a second call overwrites the first file.
        File file = new File(app.getCacheDir(), "doc.pdf");
        // OpenPDF's default Document page is A4, 595x842 points; ShadowPdfRenderer reports that
        // size, and openPdfPageThroughAndSaveAPage asserts it.
        com.lowagie.text.Document document = new com.lowagie.text.Document();
        com.lowagie.text.pdf.PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        // One paragraph and one newPage per page; the callers assert that the page count equals
        // the pages argument.
        for (int i = 1; i <= pages; i++) {
            document.add(new com.lowagie.text.Paragraph("page " + i));
            document.newPage();
        }
        document.close();
        return file;
    }

    private void allFilesAccess(int mode) {
        // Sets the manage-external-storage app-op for this app's uid and package; ERRORED and
        // ALLOWED switch the PDF tile's access check off and on.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private static String title(Activity pdfScreen) {
        return ((TextView) pdfScreen.findViewById(R.id.toolbar_title)).getText().toString();
    }

    // Opening the screen starts a picker request at once, which answer() takes without any click.
    // The first picture is 40x20 blue and each further one is (20 + i)x30 green, so pictures = 21
    // gives 21 clip items.
    private Pic2PdfActivity pic2pdfWith(int pictures) throws IOException {
        Pic2PdfActivity screen = open(Pic2PdfActivity.class, new Intent(app, Pic2PdfActivity.class));
        ClipData clip = ClipData.newRawUri("pics", png("p0.png", 40, 20, Color.BLUE, 0));
        for (int i = 1; i < pictures; i++) {
            clip.addItem(new ClipData.Item(png("p" + i + ".png", 20 + i, 30, Color.GREEN, 0)));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        answer(screen, Activity.RESULT_OK, data);
        return screen;
    }

    // ---- jobs ----------------------------------------------------------------------------------

    /** Toolbox → stamp a photo: picture, a seal and a signature, move one, delete the other, save twice. */
    @Test
    public void stampSealsOntoAPhotoAndSave() throws IOException {
        // Same login arguments as every member-only save in this class; everySaveNeedsMembership
        // uses 0 and an empty date instead.
        loginAs("stamper", 1, "2099-12-31");
        MainActivity main = tapTile(R.id.ll_toolbox_pic);
        PicStampActivity screen = open(PicStampActivity.class, started(main, PicStampActivity.class));

        screen.findViewById(R.id.btnPic).performClick();
        // The shown bitmap keeps the photo's full 640 px width, not the view's width.
        answer(screen, Activity.RESULT_OK, new Intent().setData(png("photo.png", 640, 400, GRAY, 0)));
        assertEquals(640, shown(screen).getWidth());

        screen.findViewById(R.id.btnSeal).performClick();
        // The seal comes back as a file path extra; the request must target MySealActivity and
        // carry used=true.
        Intent sealRequest = answer(screen, Activity.RESULT_OK,
                new Intent().putExtra("seal_path", png("seal.png", 60, 60, Color.RED, 0).getPath()));
        assertEquals(MySealActivity.class.getName(), sealRequest.getComponent().getClassName());
        assertTrue(sealRequest.getBooleanExtra("used", false));
        screen.findViewById(R.id.btnSign).performClick();
        Intent signRequest = answer(screen, Activity.RESULT_OK,
                new Intent().putExtra("sign_path", png("sign.png", 30, 20, Color.BLUE, 0).getPath()));
        assertEquals(MySignActivity.class.getName(), signRequest.getComponent().getClassName());
        ViewGroup layers = screen.findViewById(R.id.rl_bg);
        // One child before any layer, plus one each for the seal and the signature.
        assertEquals(3, layers.getChildCount());
        idle();

        // The signature (top layer) is tapped, then its delete handle at its top-left corner.
        touch(layers, MotionEvent.ACTION_DOWN, 10, 10);
        touch(layers, MotionEvent.ACTION_UP, 10, 10);
        touch(layers, MotionEvent.ACTION_DOWN, 1, 1);
        touch(layers, MotionEvent.ACTION_UP, 1, 1);
        TestSupport.confirmButton(confirm("是否要删除该图层")).performClick();
        assertEquals(2, layers.getChildCount());

        // The seal (320 px screen, 640x400 photo shown 320x200: 200 * 4 / 21 = 38 px) is dragged by (100, 50).
        touch(layers, MotionEvent.ACTION_DOWN, 20, 20);
        // A (100, 50) drag moves the 38 px seal to 100..138 by 50..88 in the 320 px view; doubling
        // gives the span checked below, and (238, 138) is its middle.
        touch(layers, MotionEvent.ACTION_MOVE, 120, 70);
        touch(layers, MotionEvent.ACTION_UP, 120, 70);
        idle();

        screen.findViewById(R.id.iv_save).performClick();
        choose(0);
        // The save runs off the click, so the loop waits for both the gallery file and the done
        // popup.
        assertTrue("saved", idleUntil(() -> count(pictures()) == 1 && confirm("确保选择原图") != null));
        // The save also puts one file in the seal folder but adds no LocalSeal row.
        assertEquals(1, count(new File(FileUtil.getFilePath(app, "seal"))));
        assertEquals(0, DataBaseHelper.getInstance().query(LocalSeal.class).size());
        // The saved picture keeps the photo's 640x400 size, not the 320x200 it is shown at.
        Bitmap saved = BitmapFactory.decodeFile(pictures().listFiles()[0].getPath());
        assertEquals(640, saved.getWidth());
        assertEquals(400, saved.getHeight());
        // Layer pixels are doubled onto the photo: the seal now spans about (200..276, 100..176).
        assertEquals(Color.RED, saved.getPixel(238, 138));
        // Both points lie in the top-left area where the layers started, 0..76 px after doubling,
        // so grey there shows the seal left and the signature is gone.
        assertEquals(GRAY, saved.getPixel(40, 40));
        assertEquals(GRAY, saved.getPixel(30, 25));

        // The heaviest ink thins the seal (alpha 204), so the grey shows through.
        TestSupport.confirmButton(confirm("确保选择原图")).performClick();
        screen.findViewById(R.id.iv_save).performClick();
        // Row 4 is the fifth option of the save list.
        choose(4);
        assertTrue("saved again", idleUntil(() -> count(pictures()) == 2 && confirm("确保选择原图") != null));
        int plain = 0;
        // Each file is decoded at the seal's middle pixel: exactly one must be pure red, and the
        // other a blend. At alpha 204 (0.8) over GRAY, red = 255 × 0.8 + 238 × 0.2 ≈ 252 and green
        // = 238 × 0.2 ≈ 48, inside the 30..70 and over-180 ranges.
        for (File file : pictures().listFiles()) {
            int px = BitmapFactory.decodeFile(file.getPath()).getPixel(238, 138);
            if (px == Color.RED) {
                plain++;
            } else {
                assertTrue(Integer.toHexString(px), Color.green(px) > 30 && Color.green(px) < 70 && Color.red(px) > 180);
            }
        }
        assertEquals(1, plain);
    }

    /** Toolbox → cut-out: pick, crop, thresholds, then save to the gallery, as a signature and as both seal kinds. */
    @Test
    public void cutOutAStampAndSaveItEachWay() throws IOException {
        // The account is kept so the signature row's uid can be checked against it.
        DmxAccount account = loginAs("cutter", 1, "2099-12-31");
        MainActivity main = tapTile(R.id.ll_toolbox_koutu);
        PicClearingActivity screen = pickAndCrop(open(PicClearingActivity.class, started(main, PicClearingActivity.class)));
        // The prompt is hidden once a cropped picture is in place.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_prompt).getVisibility());

        // Brightness 180, red-only off, black removal on.
        thresholds(screen, 180, false, true);
        Bitmap cleared = shown(screen);
        // The white corner has become fully transparent.
        assertEquals(0, Color.alpha(cleared.getPixel(2, 2)));
        // 3/10 of the width and half the height is where the red box starts in the 100x100 source
        // (x 30), so the point scales with the crop size.
        assertEquals(Color.RED, cleared.getPixel(cleared.getWidth() * 3 / 10, cleared.getHeight() / 2));

        // Labels for rows 0 to 3 of the save list, in the order the loop picks them.
        String[] kinds = {"gallery", "sign", "seal 1", "seal 2"};
        for (int i = 0; i < kinds.length; i++) {
            screen.findViewById(R.id.iv_save).performClick();
            choose(i);
            // A save may or may not show the done popup; it is only dismissed when present so the
            // next save's list is on top.
            ConfirmPopupView done = confirm("确保选择原图");
            if (done != null) {
                TestSupport.confirmButton(done).performClick();
            }
        }
        // The gallery save is the only file in the Pictures folder.
        File gallery = pictures().listFiles()[0];
        List<LocalSign> signs = DataBaseHelper.getInstance().query(LocalSign.class);
        List<LocalSeal> seals = DataBaseHelper.getInstance().query(LocalSeal.class);
        assertEquals(1, signs.size());
        assertEquals(account.getId(), signs.get(0).getUid());
        assertEquals(2, seals.size());
        // One electronic seal (type 1) and one carved seal (type 2).
        assertEquals(3, seals.get(0).getTypeId() + seals.get(1).getTypeId());
        // The gallery file, the signature and one seal are checked; each is trimmed the same way.
        for (String path : new String[]{gallery.getPath(), signs.get(0).getSignPic(), seals.get(0).getSealPic()}) {
            Bitmap saved = BitmapFactory.decodeFile(path);
            // The 20x40 red box with the 10 px blank margin the trim keeps.
            assertEquals(path, 40, saved.getWidth());
            assertEquals(path, 60, saved.getHeight());
            assertEquals(Color.RED, saved.getPixel(20, 30));
            assertEquals(0, Color.alpha(saved.getPixel(2, 2)));
        }
        // Four saves in a row leave the screen open.
        assertFalse(screen.isFinishing());
    }

    /** Toolbox → pictures to PDF: pick three, remove one, add one, preview (one page a picture), save. */
    @Test
    public void picturesToPdfPreviewAndSave() throws Exception {
        loginAs("pdfmaker", 1, "2099-12-31");
        MainActivity main = tapTile(R.id.ll_toolbox_word);
        Pic2PdfActivity screen = open(Pic2PdfActivity.class, started(main, Pic2PdfActivity.class));
        // Three pictures of different sizes and colours arrive in one multi-item ClipData,
        // answering the request the screen started on opening.
        ClipData clip = ClipData.newRawUri("pics", png("a.png", 40, 20, Color.BLUE, 0));
        clip.addItem(new ClipData.Item(png("b.png", 20, 40, Color.GREEN, 0)));
        clip.addItem(new ClipData.Item(png("c.png", 30, 30, Color.RED, 0)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        answer(screen, Activity.RESULT_OK, picked);
        GridView grid = screen.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        // The empty-list hint is hidden once the grid has items.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_data).getVisibility());

        // The grid must lay out its children before getChildAt(1) can return a row.
        idle();
        // Removes the second picture, b.png; the single-Uri add that follows brings the count back
        // to 3.
        grid.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        screen.findViewById(R.id.btnAdd).performClick();
        answer(screen, Activity.RESULT_OK, new Intent().setData(png("d.png", 50, 50, Color.YELLOW, 0)));
        assertEquals(3, grid.getAdapter().getCount());

        screen.findViewById(R.id.btnPreview).performClick();
        Intent[] opened = new Intent[1];
        // The preview PDF is written off the click, so the start is polled; the array lets the
        // lambda hand the Intent out.
        assertTrue("preview written", idleUntil(() -> (opened[0] = started(screen, Pdf2PicActivity.class)) != null));
        Intent preview = opened[0];
        // The viewer is opened with save=false for a preview.
        assertFalse(preview.getBooleanExtra("save", true));
        PdfReader reader = new PdfReader(preview.getStringExtra("filePath"));
        assertEquals(3, reader.getNumberOfPages());
        for (int page = 1; page <= 3; page++) {
            // Each page must carry an XObject resource, meaning one picture a page.
            assertNotNull("image on page " + page, reader.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT));
        }
        Pdf2PicActivity viewer = open(Pdf2PicActivity.class, preview);
        // Page count 3 comes from ShadowPdfRenderer's page sizes.
        assertEquals("1 / 3", title(viewer));
        // The preview hides the viewer's own save button.
        assertEquals(View.GONE, viewer.findViewById(R.id.iv_save).getVisibility());

        screen.findViewById(R.id.iv_save).performClick();
        assertTrue("saved", idleUntil(() -> confirm("Sealpavilion") != null));
        // The saved PDF in Documents has the same three pages.
        assertEquals(3, new PdfReader(documents().listFiles()[0].getPath()).getNumberOfPages());

        screen.findViewById(R.id.btnClear).performClick();
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_data).getVisibility());
        // With an empty list, preview gives a toast instead of writing a PDF.
        screen.findViewById(R.id.btnPreview).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
    }

    /** Toolbox → PDF: all-files access, pick a PDF, page through it, save a page as a picture. */
    @Test
    public void openPdfPageThroughAndSaveAPage() throws Exception {
        loginAs("reader", 1, "2099-12-31");
        // Three A4 pages.
        File pdf = pdf(3);
        // Registers an external storage dir under the app's files dir before the tile checks
        // access.
        ShadowEnvironment.addExternalDir(new File(app.getFilesDir(), "sdcard").getAbsolutePath());
        // Access starts refused, so tapping the tile shows the access popup first.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        MainActivity main = tapTile(R.id.ll_toolbox_pdf);
        TestSupport.confirmButton(confirm("单独授权")).performClick();
        // Access is switched on before the first pending request is answered. That request comes
        // from the popup's confirm and gets no data; the second is the document pick.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        answer(main, Activity.RESULT_OK, null);
        Intent pick = answer(main, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // The pick must be an open-document request typed for PDFs.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("application/pdf", pick.getType());
        Pdf2PicActivity screen = open(Pdf2PicActivity.class, started(main, Pdf2PicActivity.class));

        // Title reads "current / total". Next, last, next past the end, first, then previous
        // before the start are walked in order, and both ends give a toast.
        assertEquals("1 / 3", title(screen));
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("2 / 3", title(screen));
        screen.findViewById(R.id.btnLast).performClick();
        assertEquals("3 / 3", title(screen));
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("已经最后一页", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btnFirst).performClick();
        assertEquals("1 / 3", title(screen));
        screen.findViewById(R.id.btnPrevious).performClick();
        assertEquals("已经首页", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.iv_save).performClick();
        idle();
        assertNotNull(confirm("确保选择原图"));
        // The saved page picture takes its size from the shadow's A4 page, 595x842. Its pixels are
        // not drawn under Robolectric.
        Bitmap page = BitmapFactory.decodeFile(pictures().listFiles()[0].getPath());
        assertEquals(595, page.getWidth());
        assertEquals(842, page.getHeight());
    }

    // ---- rules ---------------------------------------------------------------------------------

    /** Presses each screen's save and checks the given refusal popup came and nothing was written. */
    private void assertEachSaveRefused(String popupText) throws Exception {
        // The seal is passed straight in as a seal_path extra, so no seal picker or login is
        // needed to get a layer.
        Uri seal = png("seal.png", 60, 60, Color.RED, 0);
        PicStampActivity stamp = open(PicStampActivity.class,
                new Intent(app, PicStampActivity.class).putExtra("seal_path", seal.getPath()));
        stamp.findViewById(R.id.iv_save).performClick();
        choose(0);
        // The stamp save is polled because the refusal may come after the click.
        assertTrue("stamp", idleUntil(() -> confirm(popupText) != null));
        TestSupport.cancelButton(confirm(popupText)).performClick();

        PicClearingActivity clearing = pickAndCrop(open(PicClearingActivity.class, new Intent(app, PicClearingActivity.class)));
        thresholds(clearing, 180, false, false);
        // All four save rows of the cut-out screen must be refused.
        for (int i = 0; i < 4; i++) {
            clearing.findViewById(R.id.iv_save).performClick();
            choose(i);
            assertNotNull("clearing " + i, confirm(popupText));
            TestSupport.cancelButton(confirm(popupText)).performClick();
        }

        Pic2PdfActivity pic2pdf = pic2pdfWith(2);
        pic2pdf.findViewById(R.id.iv_save).performClick();
        assertNotNull("pic2pdf", confirm(popupText));
        TestSupport.cancelButton(confirm(popupText)).performClick();

        // The viewer is opened directly by filePath with a one-page PDF.
        Pdf2PicActivity pdf2pic = open(Pdf2PicActivity.class,
                new Intent(app, Pdf2PicActivity.class).putExtra("filePath", pdf(1).getPath()));
        pdf2pic.findViewById(R.id.iv_save).performClick();
        assertNotNull("pdf2pic", confirm(popupText));

        // After every refusal, no folder has a file and neither table has a row.
        idle();
        assertEquals(0, count(pictures()));
        assertEquals(0, count(documents()));
        assertEquals(0, count(new File(FileUtil.getFilePath(app, "seal"))));
        assertEquals(0, DataBaseHelper.getInstance().query(LocalSign.class).size());
        assertEquals(0, DataBaseHelper.getInstance().query(LocalSeal.class).size());
    }

    @Test
    public void everySaveNeedsALogin() throws Exception {
        // No login at all, since setUp emptied the account table.
        assertEachSaveRefused("需要登录才能使用");
    }

    @Test
    public void everySaveNeedsMembership() throws Exception {
        // A login with 0 and an empty date is refused as a non-member.
        loginAs("plain", 0, "");
        assertEachSaveRefused("仅对会员开放");
    }

    /** Seals and signatures need a login; at most five layers; a new photo drops the layers. */
    @Test
    public void stampLayersRules() throws IOException {
        Uri seal = png("seal.png", 60, 60, Color.RED, 0);
        PicStampActivity screen = open(PicStampActivity.class, new Intent(app, PicStampActivity.class));
        screen.findViewById(R.id.btnSeal).performClick();
        assertNotNull(confirm("选择自己的印章需要登录"));
        screen.findViewById(R.id.btnSign).performClick();
        assertNotNull(confirm("选择自己的签名需要登录"));
        // Neither button started a picker while logged out.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        screen.findViewById(R.id.iv_save).performClick();
        choose(0);
        // Saving with no layer gives a toast.
        assertEquals("还没有添加印章或者签名", ShadowToast.getTextOfLatestToast());

        // Logging in on the already open screen is enough for the seal button.
        loginAs("layers", 1, "2099-12-31");
        ViewGroup layers = screen.findViewById(R.id.rl_bg);
        // Six adds against a limit of five; the sixth brings the limit popup.
        for (int i = 0; i < 6; i++) {
            screen.findViewById(R.id.btnSeal).performClick();
            answer(screen, Activity.RESULT_OK, new Intent().putExtra("seal_path", seal.getPath()));
        }
        assertEquals(1 + 5, layers.getChildCount());
        assertNotNull(confirm("最多支持5个印章"));

        screen.findViewById(R.id.btnPic).performClick();
        // A new 300x500 photo drops every layer and leaves only the first child.
        answer(screen, Activity.RESULT_OK, new Intent().setData(png("photo.png", 300, 500, GRAY, 0)));
        assertEquals(1, layers.getChildCount());
        assertEquals(500, shown(screen).getHeight());
    }

    /** Layers scroll with the photo, so a scrolled view does not move the seal in the saved picture. */
    @Test
    public void stampKeepsItsPlaceOnAScrolledPhoto() throws IOException {
        loginAs("scroller", 1, "2099-12-31");
        PicStampActivity screen = open(PicStampActivity.class, new Intent(app, PicStampActivity.class));
        screen.findViewById(R.id.btnPic).performClick();
        answer(screen, Activity.RESULT_OK, new Intent().setData(png("tall.png", 320, 1000, GRAY, 0)));
        idle();
        // The view is scrolled 300 px down before the seal is added, so the layer lies over photo
        // rows 300 and below.
        screen.findViewById(R.id.scrollView).scrollTo(0, 300);
        screen.findViewById(R.id.btnSeal).performClick();
        answer(screen, Activity.RESULT_OK, new Intent().putExtra("seal_path", png("seal.png", 60, 60, Color.RED, 0).getPath()));
        screen.findViewById(R.id.iv_save).performClick();
        choose(0);
        assertTrue("saved", idleUntil(() -> confirm("确保选择原图") != null));
        Bitmap saved = BitmapFactory.decodeFile(pictures().listFiles()[0].getPath());
        assertEquals(300, screen.findViewById(R.id.scrollView).getScrollY());
        // The layer lies over the scrolled view, so the seal lands on the photo's row 300 and below.
        assertEquals(GRAY, saved.getPixel(30, 30));
        assertEquals(Color.RED, saved.getPixel(30, 330));
    }

    /** Nothing to clear or save before a picture; red-only keeps just the red; black removal. */
    @Test
    public void cutOutRules() throws IOException {
        loginAs("rules", 1, "2099-12-31");
        PicClearingActivity screen = open(PicClearingActivity.class, new Intent(app, PicClearingActivity.class));
        // Before a picture both buttons show popups: clear first, then save.
        screen.findViewById(R.id.btnClear).performClick();
        assertNotNull(confirm("请先添加需要扣图的图片"));
        screen.findViewById(R.id.iv_save).performClick();
        assertNotNull(confirm("请先进行图片透明化处理"));

        pickAndCrop(screen);
        // Width and height come from the cropped bitmap so the probe points scale with the crop.
        Bitmap cropped = shown(screen);
        int w = cropped.getWidth();
        int h = cropped.getHeight();
        // Brightness 255 keeps white; without black removal the black box stays.
        thresholds(screen, 255, false, false);
        Bitmap kept = shown(screen);
        assertEquals(Color.WHITE, kept.getPixel(2, 2));
        // 6/10 of the width is x 60 in the source, inside the black box at 55..70.
        assertEquals(Color.BLACK, kept.getPixel(w * 6 / 10, h / 2));
        // Red only: white and black both go, red stays.
        thresholds(screen, 255, true, false);
        Bitmap red = shown(screen);
        assertEquals(0, Color.alpha(red.getPixel(2, 2)));
        assertEquals(0, Color.alpha(red.getPixel(w * 6 / 10, h / 2)));
        // 3/10 of the width is the red box's left edge, x 30.
        assertEquals(Color.RED, red.getPixel(w * 3 / 10, h / 2));
    }

    /** At most 20 pictures: a larger pick is refused whole; the add button stops at 20. */
    @Test
    public void pictureLimitForPdf() throws IOException {
        loginAs("limit", 1, "2099-12-31");
        // Twenty-one pictures: the whole pick is refused and none is added.
        Pic2PdfActivity screen = pic2pdfWith(21);
        GridView grid = screen.findViewById(R.id.gridview);
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals("最多只能选20张图片", ShadowToast.getTextOfLatestToast());

        // This add starts a new request, which the 20 pictures below answer.
        screen.findViewById(R.id.btnAdd).performClick();
        ClipData clip = ClipData.newRawUri("pics", png("q0.png", 20, 20, Color.BLUE, 0));
        for (int i = 1; i < 20; i++) {
            clip.addItem(new ClipData.Item(png("q" + i + ".png", 20, 20, Color.BLUE, 0)));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        answer(screen, Activity.RESULT_OK, picked);
        assertEquals(20, grid.getAdapter().getCount());
        // At 20, add only toasts and starts no request.
        screen.findViewById(R.id.btnAdd).performClick();
        assertEquals("最多20张", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    /** A PDF over 20 MB is refused and the viewer closes. */
    @Test
    public void pdfOver20MbIsRefused() throws IOException {
        File big = new File(app.getCacheDir(), "big.pdf");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 20 × 1048576 + 1 = 20971521 bytes, one byte over 20 MiB. The content is not a PDF;
            // only its length matters to what is asserted.
            file.setLength(20L * 1048576 + 1);
        }
        Pdf2PicActivity screen = open(Pdf2PicActivity.class,
                new Intent(app, Pdf2PicActivity.class).putExtra("filePath", big.getPath()));
        assertEquals("文件超过20M，无法加载", ShadowToast.getTextOfLatestToast());
        // The viewer finishes itself after the toast.
        assertTrue(screen.isFinishing());
    }
}
