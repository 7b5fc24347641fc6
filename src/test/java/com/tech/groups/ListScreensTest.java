/*
 * Exercises the categories, groups-by-category, all-groups and latest-groups screens, plus their
 * error dialogs. Paging is driven by scrolling to the last row and idling past the loading row.
 * checkInsertsAtEnd is attached before the first page loads, so every page, the first included,
 * must be appended rather than inserted mid-list. Search goes through the keyboard's search action
 * on exName, and its results go to a second list, rv1.
 */
package com.tech.groups;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.groups.activity.AllCatorgories;
import com.tech.groups.activity.AllGrouops;
import com.tech.groups.activity.GroupsByCat;
import com.tech.groups.activity.LatestGrouops;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The list screens against the API stand-in. */
public class ListScreensTest extends StubServerTestBase {

    /** Scrolls to the last row, lets a frame lay it out and the 2 s loading row pass. */
    private static void scrollToEnd(RecyclerView rv) {
        // Count minus one is the last position; for example, 9 on a first page of 10 rows.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Fails the test when the list announces new rows anywhere but at the end of its data. */
    private static void checkInsertsAtEnd(RecyclerView rv) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // getItemCount already includes the new rows, so the first new one must sit at
                // count minus itemCount: a first page of 10 gives 10 − 10 = 0, and a second page
                // of 10 gives 20 − 10 = 10.
                assertEquals(adapter.getItemCount() - itemCount, positionStart);
            }
        });
    }

    private static void search(Activity activity, String text) {
        EditText exName = activity.findViewById(R.id.exName);
        exName.setText(text);
        // Sends the search action after the text is set, as the keyboard's search key would.
        exName.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void allCategoriesListsTheStoreAndOpensACategory() throws Exception {
        Activity activity = Robolectric.buildActivity(AllCatorgories.class).setup().get();
        RecyclerView rv = waitForRows(activity, R.id.rv, 4);
        // Row 2 shows Technology, with its group_count of 12 in the code text view.
        assertEquals("Technology", text(rv, 2, R.id.rt_state_tv_name));
        assertEquals("12", text(rv, 2, R.id.rt_state_tv_code));

        row(rv, 2).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupsByCat.class.getName(), opened.getComponent().getClassName());
        assertEquals("Technology", opened.getStringExtra("name"));
        assertEquals("3", opened.getStringExtra("catId"));
    }

    @Test
    public void groupsByCategoryPagesThatCategoryOnly() throws Exception {
        // Carries the same name and catId extras that AdapterHomeCat sends for Technology.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupsByCat.class)
                .putExtra("name", "Technology").putExtra("catId", "3");
        Activity activity = Robolectric.buildActivity(GroupsByCat.class, intent).setup().get();
        assertEquals("Technology", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        checkInsertsAtEnd(activity.findViewById(R.id.rv));
        RecyclerView rv = waitForRows(activity, R.id.rv, 10);
        assertEquals("Android Developers", text(rv, 0, R.id.tvGrpName));

        scrollToEnd(rv);
        // 12 rows in total: a first page of 10 and a second of 2, matching the 12 shown in the
        // categories list.
        rv = waitForRows(activity, R.id.rv, 12);
        assertEquals("AI Enthusiasts", text(rv, 11, R.id.tvGrpName));
    }

    @Test
    public void allGroupsPagesAndSearches() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllGrouops.class).putExtra("name", "All Groups");
        Activity activity = Robolectric.buildActivity(AllGrouops.class, intent).setup().get();
        assertEquals("All Groups", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        checkInsertsAtEnd(activity.findViewById(R.id.rv));
        RecyclerView rv = waitForRows(activity, R.id.rv, 10);
        assertEquals("Study Circle", text(rv, 0, R.id.tvGrpName));
        scrollToEnd(rv);
        rv = waitForRows(activity, R.id.rv, 20);
        assertEquals("Remote Jobs", text(rv, 18, R.id.tvGrpName));

        // 19 names hold an "e": the first page, then the next one once rv1 is scrolled to its end
        search(activity, "E");
        checkInsertsAtEnd(activity.findViewById(R.id.rv1));
        RecyclerView rv1 = waitForRows(activity, R.id.rv1, 10);
        // While a search is showing, the full list is hidden and rv1 takes its place.
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(View.VISIBLE, rv1.getVisibility());
        scrollToEnd(rv1);
        rv1 = waitForRows(activity, R.id.rv1, 19);
        for (int i = 0; i < 19; i++) {
            assertTrue(text(rv1, i, R.id.tvGrpName).toLowerCase().contains("e"));
        }

        ((EditText) activity.findViewById(R.id.exName)).setText("");
        // Clearing the text alone, with no search action, brings the full list back.
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, rv1.getVisibility());
    }

    @Test
    public void latestGroupsNewestFirstAndSearch() throws Exception {
        Activity activity = Robolectric.buildActivity(LatestGrouops.class).setup().get();
        RecyclerView rv = waitForRows(activity, R.id.rv, 21);
        // All 21 rows load at once, newest first: Study Circle, first in All Groups, is last here.
        assertEquals("Job Alerts", text(rv, 0, R.id.tvGrpName));
        assertEquals("Study Circle", text(rv, 20, R.id.tvGrpName));

        search(activity, "jobs");
        // The lowercase query matches Fresher Jobs and Remote Jobs, so search ignores case; Job
        // Alerts does not contain "jobs" and is left out.
        RecyclerView rv1 = waitForRows(activity, R.id.rv1, 2);
        assertEquals("Fresher Jobs", text(rv1, 0, R.id.tvGrpName));
        assertEquals("Remote Jobs", text(rv1, 1, R.id.tvGrpName));
    }

    @Test
    public void errorsShowADialog() throws Exception {
        // With the server stopped the request fails, and the error text in the dialog mentions the
        // refused connection.
        stub.stop();
        Robolectric.buildActivity(AllCatorgories.class).setup();
        waitFor(() -> latestDialogMessage() != null);
        assertTrue(latestDialogMessage(), latestDialogMessage().contains("Connection refused"));

        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(AllGrouops.class).setup();
        // There is no waiting here: the no-network dialog is already up when setup returns, so the
        // check runs during setup.
        assertEquals("No internet", latestDialogMessage());
    }
}
