/*
 * Drives CaptureSettingsActivity, opened with a TemplateType extra, and the FramePreviewActivity
 * that a tile starts, using templates inserted with HomeScreenTest.storeTemplate. The helpers lay
 * out the tile list and tap a tile by name, build the next started activity from its intent, and
 * press buttons in the newest dialog. They idle the main looper after each step, so clicks take
 * effect before the test reads the database or the preferences. The tests cover choosing the
 * selected template, a trash that takes at most 20 templates, and restoring from the trash under
 * an active limit followed by permanent deletion.
 */
package com.elsadex.instaxb2b.home;

import static com.elsadex.instaxb2b.home.HomeScreenTest.storeTemplate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient;
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.other.enums.TemplateType;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.ui.frame.FramePreviewActivity;
import com.elsadex.instaxb2b.ui.settings.CaptureSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Choose the active template, and the template trash. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatesTest {

    @Before
    public void grantPermissions() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(pm.getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    private static CaptureSettingsActivity openList(TemplateType type) {
        // The TemplateType passed as PARAM_IS_FOR_TEMPLATE_CREATE is the only thing that differs
        // between the lists these tests open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureSettingsActivity.class)
                .putExtra(CaptureSettingsActivity.PARAM_IS_FOR_TEMPLATE_CREATE, type);
        CaptureSettingsActivity list = Robolectric.buildActivity(CaptureSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Taps the tile that shows the template name. */
    private static void tapTile(Activity list, String name) {
        RecyclerView tiles = list.findViewById(R.id.frameList);
        // An exact measure and layout make the RecyclerView create its tiles; only laid-out tiles
        // are searched, and a name with no tile fails with an AssertionError.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 4000);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (name.equals(((TextView) tile.findViewById(R.id.templateName)).getText().toString())) {
                tile.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private static FramePreviewActivity openNext(Activity from) {
        // Fails unless the last click started FramePreviewActivity, which is then built with that
        // intent so it gets the template's extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(FramePreviewActivity.class.getName(), next.getComponent().getClassName());
        FramePreviewActivity preview = Robolectric.buildActivity(FramePreviewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }

    private static void confirmLatestDialog(int buttonId) {
        // Idling after the click lets any dialog it opens become the next one
        // ShadowDialog.getLatestDialog returns.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestDialogText(int textId) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(textId)).getText().toString();
    }

    private static CustomFrameEntity row(String id) {
        return InstaxDatabaseClient.Companion.getShared().getTemplateDetails(id);
    }

    @Test
    public void choosingATemplateMakesItTheSelectedOne() throws Exception {
        storeTemplate("sq-1", "First", CardType.SQUARE, false);
        CustomFrameEntity second = storeTemplate("sq-2", "Second", CardType.SQUARE, false);
        CaptureSettingsActivity list = openList(TemplateType.SELECT);
        // Both stored templates are SQUARE, so the list is switched with printHistorySwitchSquare
        // before a tile can be found.
        list.findViewById(R.id.printHistorySwitchSquare).performClick();

        tapTile(list, "Second");
        FramePreviewActivity preview = openNext(list);
        preview.findViewById(R.id.btnOk).performClick();

        // OK closes the preview and stores the chosen template's id, image and card type in the
        // preferences.
        assertTrue(preview.isFinishing());
        assertEquals("sq-2", InstaxPreferences.Companion.getShared().getSelectedTemplateID());
        assertEquals(second.getFrameImage(), InstaxPreferences.Companion.getShared().getSelectedTemplateImage());
        assertEquals(CardType.SQUARE, InstaxPreferences.Companion.getShared().getSelectedCardType());
    }

    @Test
    public void deleteMovesATemplateToTheTrashWhichHoldsAtMost20() throws Exception {
        // 19 trashed templates plus A make 20, so A's delete is accepted and B would be the 21st.
        for (int i = 0; i < 19; i++) storeTemplate("trashed-" + i, "Old " + i, CardType.MINI, true);
        storeTemplate("a", "A", CardType.MINI, false);
        storeTemplate("b", "B", CardType.MINI, false);
        CaptureSettingsActivity list = openList(TemplateType.CREATE);

        // Each delete goes tile, preview, btnEdit, then deleteButton in the first dialog and
        // positiveButton in the confirmation.
        for (String name : new String[] {"A", "B"}) {
            tapTile(list, name);
            FramePreviewActivity preview = openNext(list);
            preview.findViewById(R.id.btnEdit).performClick();
            confirmLatestDialog(R.id.deleteButton);
            confirmLatestDialog(R.id.positiveButton);
        }

        assertTrue(row("a").isFrameDeleted());
        assertFalse("the 21st is refused", row("b").isFrameDeleted());
        // The newest dialog shows the trash_limit text from B's refused delete.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.trash_limit), latestDialogText(R.id.txtDialogDesc));
    }

    @Test
    public void restoreKeepsTheLimitOf10AndDeleteForGoodEmptiesTheTrash() throws Exception {
        // With 9 active templates, restoring both trashed ones would make 11; restoring X alone
        // makes 10.
        for (int i = 0; i < 9; i++) storeTemplate("active-" + i, "Active " + i, CardType.MINI, false);
        storeTemplate("x", "X", CardType.MINI, true);
        storeTemplate("y", "Y", CardType.MINI, true);
        CaptureSettingsActivity trash = openList(TemplateType.TRASH);

        trash.findViewById(R.id.btnSelect).performClick();
        tapTile(trash, "X");
        tapTile(trash, "Y");
        trash.findViewById(R.id.btnRestore).performClick();
        // The refused restore shows template_settings_limit in the dialog's android.R.id.message
        // and leaves both rows in the trash.
        confirmLatestDialog(R.id.positiveButton);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.template_settings_limit),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue("9 + 2 is over the limit", row("x").isFrameDeleted() && row("y").isFrameDeleted());

        // The failed restore keeps both X and Y selected, so this tap leaves X alone: 9 + 1 = 10
        // fits.
        tapTile(trash, "Y"); // deselects Y
        trash.findViewById(R.id.btnRestore).performClick();
        confirmLatestDialog(R.id.positiveButton);
        assertFalse(row("x").isFrameDeleted());

        trash.findViewById(R.id.btnSelect).performClick();
        tapTile(trash, "Y");
        trash.findViewById(R.id.btnDelete).performClick();
        confirmLatestDialog(R.id.positiveButton);
        // The permanent delete marks Y permanently deleted, and with X restored earlier the MINI
        // trash query then returns nothing.
        assertTrue(row("y").isFramePermanentlyDeleted());
        assertEquals(0, InstaxDatabaseClient.Companion.getShared().getCustomFramesForTrash(CardType.MINI.getRawValue(), true).size());
    }
}
