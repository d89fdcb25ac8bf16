/*
 * Robolectric tests of the OfficialSealActivity editor's menu. Each test opens the editor through
 * EnterpriseSealJobsTest helpers, may type a company name into tab 1, then taps a SealOptPopup row
 * through menu(). It then checks the LocalSeal rows, the stamp intent or the shared file. setUp
 * resets the server and removes all accounts and saved seals, so the rows counted by seals() come
 * only from the current test. Decoded files are compared with shown(editor) using sameAs, with
 * native graphics on and the screen size and density fixed by the Config qualifiers.
 */
package com.drasaria.sealpavilion.mvvm.home;

import static com.drasaria.sealpavilion.mvvm.home.EnterpriseSealJobsTest.open;
import static com.drasaria.sealpavilion.mvvm.home.EnterpriseSealJobsTest.shown;
import static com.drasaria.sealpavilion.mvvm.home.EnterpriseSealJobsTest.tab;
import static com.drasaria.sealpavilion.mvvm.home.EnterpriseSealJobsTest.type;
import static com.drasaria.sealpavilion.mvvm.home.HomeTabJobsTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.dialog.SharePopup;
import com.drasaria.sealpavilion.mvvm.home.activity.OfficialSealActivity;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSeal;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicStampActivity;
import com.drasaria.sealpavilion.tools.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Saving, stamping and sharing a finished seal from an editor's menu (SealOptPopup). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SaveSealJobsTest {

    /**
     * The application context, used both to build the editor intent and to find the share folder.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server();
        DataBaseHelper.getInstance().delete(DmxAccount.class);
        DataBaseHelper.getInstance().delete(LocalSeal.class);
        TestSupport.forgetOldScreens();
    }

    private OfficialSealActivity editor() {
        return open(OfficialSealActivity.class, new Intent(context, OfficialSealActivity.class));
    }

    /** Opens the editor's menu and taps one of its rows. */
    private static void menu(OfficialSealActivity editor, int row) {
        editor.findViewById(R.id.iv_more).performClick();
        SealOptPopup options = TestSupport.popup(SealOptPopup.class);
        assertNotNull(options);
        options.findViewById(row).performClick();
        TestSupport.idleUntil(() -> true);
    }

    private static List<LocalSeal> seals() {
        return DataBaseHelper.getInstance().query(LocalSeal.class);
    }

    /** The newest picture in the app's share folder. */
    private File lastShared() {
        // Lists the share folder that FileUtil resolves for this context.
        File[] files = new File(FileUtil.getFilePath(context, "share")).listFiles();
        File last = null;
        for (File f : files) {
            // Keeps the name that sorts last, which is taken to be the newest picture.
            if (last == null || f.getName().compareTo(last.getName()) > 0) {
                last = f;
            }
        }
        return last;
    }

    @Test
    public void memberSavesStampsAndSharesTheSeal() {
        DmxAccount member = TestSupport.loginAs("saver", 1, "2099-12-31");
        OfficialSealActivity editor = editor();
        // Typing a new name changes the seal, which a member may save.
        type(tab(editor, 1), "某某贸易有限公司");
        Bitmap seal = shown(editor);

        menu(editor, R.id.rl_save);
        // The confirm popup with this hint marks a finished save; the row checks follow.
        assertNotNull("saved", confirm("确保选择原图"));
        List<LocalSeal> rows = seals();
        assertEquals(1, rows.size());
        LocalSeal row = rows.get(0);
        assertEquals("某某贸易有限公司", row.getSealName());
        assertEquals(1, row.getTypeId());
        // The row belongs to the logged-in account.
        assertEquals(member.getId(), row.getUid());
        // The file at getSealPic decodes to exactly the shown bitmap.
        assertTrue(BitmapFactory.decodeFile(row.getSealPic()).sameAs(seal));

        menu(editor, R.id.rl_stamp);
        // Stamping starts PicStampActivity with a seal_path inside a folder named Sealpavilion,
        // and that file holds the same picture.
        Intent stamp = shadowOf(editor).getNextStartedActivity();
        assertEquals(PicStampActivity.class.getName(), stamp.getComponent().getClassName());
        File gallery = new File(stamp.getStringExtra("seal_path"));
        assertEquals("Sealpavilion", gallery.getParentFile().getName());
        assertTrue(BitmapFactory.decodeFile(gallery.getPath()).sameAs(seal));
        // Stamping also saves a second row.
        assertEquals(2, seals().size());

        menu(editor, R.id.rl_share);
        SharePopup share = TestSupport.popup(SharePopup.class);
        assertNotNull(share);
        // For a member, the shared file equals the shown seal pixel for pixel.
        assertTrue("a member's picture is unmarked", BitmapFactory.decodeFile(lastShared().getPath()).sameAs(seal));
        share.findViewById(R.id.btn_wechat).performClick();
        // No chat app is installed under Robolectric, so the share button only shows a toast.
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveNeedsLoginThenMembershipUnlessTheTextIsUnchanged() {
        OfficialSealActivity editor = editor();
        menu(editor, R.id.rl_save);
        // Logged out, save asks the user to log in and writes nothing.
        assertNotNull(confirm("保存图片需要登录"));
        assertTrue(seals().isEmpty());

        TestSupport.loginAs("plain", 0, "");
        menu(editor, R.id.rl_save); // the template's own text
        // A non-member may save while the text is still the template's own.
        assertEquals(1, seals().size());

        type(tab(editor, 1), "某某贸易有限公司");
        menu(editor, R.id.rl_save);
        // Once the text changes, a non-member gets the members-only popup and the row count stays
        // at 1.
        assertNotNull(confirm("仅对会员开放"));
        assertEquals(1, seals().size());

        // Sharing is open to all, but a non-member's picture carries the watermark.
        menu(editor, R.id.rl_share);
        // The shared file is checked as differing from the shown seal.
        assertFalse(BitmapFactory.decodeFile(lastShared().getPath()).sameAs(shown(editor)));
    }
}
