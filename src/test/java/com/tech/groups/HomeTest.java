/*
 * Checks the home screen's buttons and drawer, each left-menu row, the privacy policy screen, and
 * the join button on Latest Groups. click and tap wrap each tap in frame, so the drawer finishes
 * moving before the started activity is collected.
 */
package com.tech.groups;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.groups.activity.AddGroup;
import com.tech.groups.activity.AllCatorgories;
import com.tech.groups.activity.LatestGrouops;
import com.tech.groups.activity.Privacy_Policy;
import com.tech.groups.adapter.AdapterLeftMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The home screen, its left menu, the privacy policy and joining a group. */
public class HomeTest extends StubServerTestBase {

    /** Lets a second pass, then draws the screen, which moves the drawer along its slide. */
    private static void frame() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // HomeActivity.drawer belongs to the newest home screen, and its root view is the top of
        // the window's view tree.
        HomeActivity.drawer.getRootView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        // idle after the draw runs whatever the draw posted to the main looper.
        shadowOf(getMainLooper()).idle();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        frame();
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // click started, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent tap(Activity home, RecyclerView menu, int position) {
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        frame();
        return shadowOf(home).getNextStartedActivity();
    }

    private static String titleOf(Intent intent) throws Exception {
        // Passes the intent to start and reads tvTitle on the activity it returns.
        return ((TextView) start(intent).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void homeOpensTheDrawerAndTheThreeScreens() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ivMenu).performClick();
        frame();
        assertTrue(HomeActivity.drawer.isDrawerOpen(Gravity.START));

        assertEquals("All Groups", titleOf(click(home, R.id.btnAllGroups)));
        assertEquals("Latest Groups", titleOf(click(home, R.id.btnLatestGroups)));
        Intent categories = click(home, R.id.btnAllCategories);
        assertEquals(AllCatorgories.class.getName(), categories.getComponent().getClassName());
        assertEquals("All Cateogories", titleOf(categories));
    }

    @Test
    public void leftMenuRowsOpenTheirScreensAndHighlightTheTappedRow() {
        // poss is static, so a value left by an earlier test could change which row starts
        // highlighted; with -1, row 0 is the highlighted one.
        AdapterLeftMenu.poss = -1; // as when the app starts
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView menu = home.findViewById(R.id.rvLeftMenu);
        frame();
        int primary = ContextCompat.getColor(home, R.color.colorPrimary);
        TextView first = menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name);
        assertEquals("Home", first.getText().toString());
        // Before any tap, Home is the highlighted row, shown in colorPrimary.
        assertEquals(primary, first.getCurrentTextColor());

        // Position 2 is Share: a plain-text send intent whose text includes the app's package id.
        Intent share = tap(home, menu, 2);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.tech.groups"));
        TextView shareRow = menu.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.name);
        // The tapped row turns colorPrimary and bold while row 0 drops back to the default
        // typeface, so only one row stays highlighted.
        assertEquals(primary, shareRow.getCurrentTextColor());
        assertEquals(Typeface.DEFAULT_BOLD, shareRow.getTypeface());
        assertEquals(Typeface.DEFAULT, ((TextView) menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getTypeface());

        HomeActivity.drawer.openDrawer(Gravity.START);
        frame();
        // Tapping Home again starts HomeActivity and also closes the drawer opened just above.
        assertEquals(HomeActivity.class.getName(), tap(home, menu, 0).getComponent().getClassName());
        assertFalse(HomeActivity.drawer.isDrawerOpen(Gravity.START));
        assertEquals(AddGroup.class.getName(), tap(home, menu, 1).getComponent().getClassName());
        assertEquals(Privacy_Policy.class.getName(), tap(home, menu, 4).getComponent().getClassName());
        // Row 3, Rate Us, first tries the store app scheme; Robolectric starts any intent by
        // default, so this one goes through.
        assertEquals(Uri.parse("market://details?id=com.tech.groups"), tap(home, menu, 3).getData());

        // no store app: the https page, where a browser takes it
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=com.tech.groups");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        // Only the https page has a handler, a registered browser; with checkActivities on,
        // starting an intent that nothing resolves throws, so the market intent fails and the rate
        // row falls back to the page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(page, tap(home, menu, 3).getData());
    }

    @Test
    public void privacyPolicyShowsItsTextAndBackCloses() {
        Activity policy = Robolectric.buildActivity(Privacy_Policy.class).setup().get();
        // innerText gathers the text of every view under the decor view, so the policy string must
        // be on screen.
        assertTrue(shadowOf(policy.getWindow().getDecorView()).innerText().contains(policy.getString(R.string.privacy_policy)));
        policy.findViewById(R.id.ivBack).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void joinOpensTheLinkInWhatsappOrSaysItIsMissing() throws Exception {
        Activity latest = Robolectric.buildActivity(LatestGrouops.class).setup().get();
        RecyclerView rv = waitForRows(latest, R.id.rv, 21);

        // Before the package below is installed, the join button shows a dialog instead of
        // starting anything.
        row(rv, 0).findViewById(R.id.btnJoin).performClick();
        assertEquals("No Whatsapp found Please intall Whatsapp", latestDialogMessage());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        // Once a package under that name is installed, the same tap starts a view intent for row
        // 0's link, addressed to that package.
        shadowOf(latest.getPackageManager()).installPackage(whatsapp);
        row(rv, 0).findViewById(R.id.btnJoin).performClick();
        Intent view = shadowOf(latest).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://chat.whatsapp.com/JobAlerts16"), view.getData());
        assertEquals("com.whatsapp", view.getPackage());
    }
}
