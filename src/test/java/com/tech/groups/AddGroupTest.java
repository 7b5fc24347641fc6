/*
 * Drives the add-group screen and its category picker through Robolectric. SelectionActivity is
 * tested on its own and also as the picker AddGroup launches for a result. AddGroup's checks are
 * tripped one at a time to pin their order. Two submissions reach the server, one stored and one
 * refused, and stub.groups is read to confirm each.
 */
package com.tech.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.groups.activity.AddGroup;
import com.tech.groups.activity.LatestGrouops;
import com.tech.groups.activity.SelectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Adding a group and picking its category, against the API stand-in. */
public class AddGroupTest extends StubServerTestBase {

    /** Taps the category field and hands back what the picker returned. */
    private static void pick(AddGroup add, Intent picked) {
        // The request intent is handed back to receiveResult so the result is matched to this
        // exact launch, as a returning picker's reply would be.
        add.findViewById(R.id.exCat).performClick();
        Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(SelectionActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, picked);
    }

    private static void fill(AddGroup add, String name, String link) {
        ((EditText) add.findViewById(R.id.exGroupName)).setText(name);
        ((EditText) add.findViewById(R.id.exLink)).setText(link);
        // Every call sets both fields before tapping submit, so each check sees only the values
        // given here.
        add.findViewById(R.id.btn).performClick();
    }

    @Test
    public void pickingFiltersAndReturnsTheCategory() throws Exception {
        SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        waitForRows(selection, R.id.act_select_state_rv, 4);

        ((EditText) selection.findViewById(R.id.act_select_state_et_search)).setText("  TECH ");
        RecyclerView rv = selection.findViewById(R.id.act_select_state_rv);
        // The text "  TECH ", with spaces and upper case, still leaves one row, Technology, so the
        // filter trims the text and ignores case.
        assertEquals(1, rv.getAdapter().getItemCount());
        row(rv, 0).findViewById(R.id.rt_state_tv_name).performClick();

        assertTrue(selection.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
        assertEquals("3", shadowOf(selection).getResultIntent().getStringExtra("id"));
        assertEquals("Technology", shadowOf(selection).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void addedGroupIsStoredAndListedFirst() throws Exception {
        AddGroup add = Robolectric.buildActivity(AddGroup.class).setup().get();
        add.findViewById(R.id.exCat).performClick();
        Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
        // Built from the very intent AddGroup sent, so the picker runs as AddGroup launched it.
        SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class, request).setup().get();
        // Row 3 is Jobs, whose id 4 shows up again in the stored group below.
        row(waitForRows(selection, R.id.act_select_state_rv, 4), 3).findViewById(R.id.rt_state_tv_name).performClick();
        shadowOf(add).receiveResult(request, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        assertEquals("Jobs", ((EditText) add.findViewById(R.id.exCat)).getText().toString());

        fill(add, "Night Shift Jobs", "https://chat.whatsapp.com/NightShift22");
        // Polls until the latest dialog has a tvOk button, since the reply arrives asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvOk) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Group added successfully", ((TextView) done.findViewById(R.id.tvTitle)).getText().toString());
        done.findViewById(R.id.tvOk).performClick();
        assertTrue(add.isFinishing());

        Activity latest = Robolectric.buildActivity(LatestGrouops.class).setup().get();
        // 22 rows: the 21 groups held before, plus the new one, which Latest Groups lists first.
        RecyclerView rv = waitForRows(latest, R.id.rv, 22);
        assertEquals("Night Shift Jobs", text(rv, 0, R.id.tvGrpName));
        // Index 21 is the 22nd stored entry, so storage appends at the end while the list shows
        // the entry first; field 3 holds Jobs' category id.
        assertEquals("4", stub.groups.get(21)[3]);
    }

    @Test
    public void checksGiveTheirDialogsInOrder() {
        AddGroup add = Robolectric.buildActivity(AddGroup.class).setup().get();
        fill(add, "Night Shift Jobs", "https://chat.whatsapp.com/NightShift22");
        // With no category picked, the category check fires first even though the name and link
        // are valid.
        assertEquals("Select Categories", latestDialogMessage());

        pick(add, new Intent().putExtra("id", "4").putExtra("name", "Jobs"));
        fill(add, "", "https://chat.whatsapp.com/NightShift22");
        assertEquals("Enter Name", latestDialogMessage());
        fill(add, "Night Shift Jobs", "");
        assertEquals("Enter Group Link", latestDialogMessage());
        fill(add, "Night Shift Jobs", "https://example.org/NightShift22");
        assertEquals("Enter Group correct invite Link", latestDialogMessage());

        // The network check comes last: a missing network produces its dialog only once every
        // field passes.
        shadowOf((ConnectivityManager) add.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fill(add, "Night Shift Jobs", "https://chat.whatsapp.com/NightShift22");
        assertEquals("No Internet", latestDialogMessage());
    }

    @Test
    public void refusedGroupShowsTheServersMessage() throws Exception {
        AddGroup add = Robolectric.buildActivity(AddGroup.class).setup().get();
        pick(add, new Intent().putExtra("id", "1").putExtra("name", "Education"));
        fill(add, "Study Circle Again", "https://chat.whatsapp.com/StudyCircle01");
        // The server refuses this submission and its message is shown as sent; the store still
        // holds 21 groups.
        waitFor(() -> "This group is already listed".equals(latestDialogMessage()));
        assertEquals(21, stub.groups.size());
    }
}
