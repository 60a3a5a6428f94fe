/*
 * Robolectric tests of NavigationMenu, the screen reached after login. It builds its drawer from a
 * menu JSON cached in "menu" or fetched from the menu service. It checks the app version, opens a
 * screen for each drawer title and toolbar action depending on the role ("e" employee, "s"
 * supplier), logs out and fills the dashboards. open seeds a login in the preferences and grants
 * the permissions the screen asks for. upToDate also answers App_Version and waits until the
 * version check has finished. select taps drawer entries by title, and choose picks from the
 * "Choose Any One!" dialog.
 */
package com.tcs.it.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.tcs.backend.SoapBackend;
import com.tcs.it.AppStartTest;
import com.tcs.it.BillingAddress.billingAddress;
import com.tcs.it.CommonDesign_Upgrade.DesignUpgrade;
import com.tcs.it.NonDesignEntry.NonDesign;
import com.tcs.it.OrderForm_Detail.OF_OrderDetail;
import com.tcs.it.OrderForm_Detail.OF_Supplier;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.extras.TermsActivity;
import com.tcs.it.extras.VideoViewActivity;
import com.tcs.it.fwd_ack.fwd_ack;
import com.tcs.it.loginprocess.LoginActivity;
import com.tcs.it.readydespatch.DespatchActivity;
import com.tcs.it.readydespatch.DespatchSection;
import com.tcs.it.serviceRequest.serRegAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationMenuTest {

    /**
     * The toast shown when an entry is tapped while the app version is outdated.
     */
    private static final String OUTDATED = "Outdated Version Of SCM Purchase.. \n Please Update To Continue";

    @Test
    public void savedEmployeeLoginSeesTheDrawerFromTheMenuService() {
        SoapBackend backend = TestHost.backend();
        // MENU and PERMISSION are parallel arrays. Because the stored "menu" is "NULL", the screen
        // asks this service, and the drawer ends up with one item per MENU title, here 2.
        backend.answer("TCS_PUR_MENUPERMISSION_BETA_UPGRADE",
                "{\"MENU\":[\"DESIGN ENTRY\",\"PENDING ORDERS\"],\"PERMISSION\":[\"3\",\"9\"]}");
        AppStartTest.prefs().edit()
                .putInt("login", 1).putString("type", "e").putString("loginid", "E100")
                .putString("auth_key", "K1").putString("menu", "NULL").commit();

        NavigationMenu screen = Robolectric.buildActivity(NavigationMenu.class,
                new Intent().putExtra("type", "e")).setup().get();
        Menu drawer = ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu();
        TestHost.waitFor(() -> drawer.size() == 2);

        assertEquals("DESIGN ENTRY", drawer.getItem(0).getTitle().toString());
        assertEquals("E100", backend.calls("TCS_PUR_MENUPERMISSION_BETA_UPGRADE").get(0).get("USERNAME"));
    }

    /** The menu as the login left it (titles cached in "menu"), the permissions it asks for granted. */
    private static NavigationMenu open(String type, String nosec) {
        // Granting these up front keeps setup from stopping at permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        AppStartTest.prefs().edit().putInt("login", 1).putString("type", type).putString("loginid", "1149088")
                .putString("supcode", "S100").putString("auth_key", "K1").putString("PREF_GCM_REG_ID", "G1")
                .putString("nosec", nosec).putString("menu", "{\"MENU\":[\"PO Confirmation\",\"Payment Status\","
                        + "\"DESIGN ENTRY\",\"PENDING ORDERS\"],\"PERMISSION\":[\"1\",\"2\",\"3\",\"4\"]}").commit();
        return Robolectric.buildActivity(NavigationMenu.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static NavigationMenu upToDate(String type, String nosec) {
        TestHost.backend().answer("App_Version", "34.33");
        NavigationMenu screen = open(type, nosec);
        // The screen stores true under the key "false" once the version answer is handled. The
        // drawer is used only after that.
        TestHost.waitFor(() -> AppStartTest.prefs().getBoolean("false", false));
        return screen;
    }

    /** Taps the drawer entry and returns the screen it starts, if any. */
    private static Intent select(NavigationMenu screen, String title) {
        // performItemAction fires the drawer's selection listener as a tap would.
        // getNextStartedActivity returns null when the entry starts nothing.
        Menu drawer = ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            MenuItem item = drawer.getItem(i);
            if (title.equals(item.getTitle().toString())) {
                ((MenuBuilder) drawer).performItemAction(item, 0);
            }
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void drawerTitlesOpenTheScreensOfTheRole() {
        NavigationMenu employee = upToDate("e", "OK");
        assertEquals("1,2,3,4,", AppStartTest.prefs().getString("permit", ""));
        // For an employee, the titles open DespatchSection, OF_Supplier and DesignUpgrade.
        assertEquals(DespatchSection.class.getName(), screenOf(select(employee, "PO Confirmation")));
        assertEquals(OF_Supplier.class.getName(), screenOf(select(employee, "PENDING ORDERS")));
        assertEquals(DesignUpgrade.class.getName(), screenOf(select(employee, "DESIGN ENTRY")));

        // Calling TestHost.backend() again gives a backend with only these answers.
        // GET_NONSUPPLIER is asked with the stored "supcode".
        SoapBackend backend = TestHost.backend().answer("App_Version", "34.33").answer("GET_NONSUPPLIER", "SAREES");
        NavigationMenu supplier = open("s", "OK");
        assertEquals(DespatchActivity.class.getName(), screenOf(select(supplier, "PO Confirmation")));
        assertEquals(OF_OrderDetail.class.getName(), screenOf(select(supplier, "PENDING ORDERS")));
        assertEquals("S100", backend.calls("GET_NONSUPPLIER").get(0).get("CODE"));
        // a supplier of non-design goods enters them in NonDesign, once the service has said so
        Intent[] design = new Intent[1];
        // The array lets the lambda keep the last intent. The entry is tapped again until the
        // GET_NONSUPPLIER answer has arrived and routes it to NonDesign.
        TestHost.waitFor(() -> (design[0] = select(supplier, "DESIGN ENTRY")) != null
                && screenOf(design[0]).equals(NonDesign.class.getName()));
        assertEquals("SAREES", design[0].getStringExtra("SECNAME"));
    }

    @Test
    public void outdatedVersionStopsTheEntriesAndLogsOut() {
        // An App_Version answer of "35.10" makes the screen show the update dialog. The test keeps
        // a reference to it before tapping entries.
        SoapBackend backend = TestHost.backend().answer("App_Version", "\"35.10\"").answer("App_Logout_Check", "1");
        NavigationMenu screen = open("s", "OK");
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "SCM Purchase Update Available"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // While outdated, a drawer entry starts nothing and shows the OUTDATED toast.
        assertNull(select(screen, "Payment Status"));
        assertEquals(OUTDATED, ShadowToast.getTextOfLatestToast());

        // The negative button of the update dialog calls App_Logout_Check and returns to
        // LoginActivity.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestHost.waitFor(() -> !backend.calls("App_Logout_Check").isEmpty() && screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), screenOf(shadowOf(screen).getNextStartedActivity()));
    }

    @Test
    public void employeeNotInPurchaseOpensNoSectionScreen() {
        NavigationMenu screen = upToDate("e", "not in purchase");
        assertEquals("You Don't Have Any Section Follow Up Permission\nContact MIS Department",
                ShadowToast.getTextOfLatestToast());
        assertNull(select(screen, "PO Confirmation"));
        assertEquals(OF_Supplier.class.getName(), screenOf(select(screen, "PENDING ORDERS")));
    }

    /** Picks an entry of the "Choose Any One!" list the toolbar action shows. */
    private static Intent choose(NavigationMenu screen, int action, int entry) {
        // clickMenuItem fires the toolbar action. The list dialog it shows is checked by title
        // before an entry is picked.
        shadowOf(screen).clickMenuItem(action);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose Any One!", shadowOf(list).getTitle().toString());
        shadowOf(list).clickOnItem(entry);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void toolbarActionsOpenTheirScreens() {
        TestHost.backend();
        NavigationMenu screen = open("s", "OK");
        // actions and screens are parallel arrays: the action at index i must open screens[i], so
        // action_notification opens fwd_ack.
        int[] actions = {R.id.action_account, R.id.action_branch, R.id.action_billingadd, R.id.action_about,
                R.id.action_contact, R.id.action_notification};
        Class<?>[] screens = {EditProfile.class, BranchActivity.class, billingAddress.class, AboutUs.class,
                ContactUs.class, fwd_ack.class};
        for (int i = 0; i < actions.length; i++) {
            shadowOf(screen).clickMenuItem(actions[i]);
            assertEquals(screens[i].getName(), screenOf(shadowOf(screen).getNextStartedActivity()));
        }
        assertEquals(TermsActivity.class.getName(), screenOf(choose(screen, R.id.action_termsandconditions, 0)));
        Intent request = choose(screen, R.id.action_complaints, 0);
        assertEquals(serRegAct.class.getName(), screenOf(request));
        // ISREOPEN is passed as the string "false", not as a boolean.
        assertEquals("false", request.getStringExtra("ISREOPEN"));

        NavigationMenu employee = open("e", "OK");
        // The account action is hidden for employees.
        assertFalse(((Toolbar) employee.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_account).isVisible());
    }

    @Test
    public void logoutTellsTheServiceAndReturnsToTheLogin() {
        SoapBackend backend = TestHost.backend().answer("App_Logout_Check", "1");
        NavigationMenu screen = open("e", "OK");
        shadowOf(screen).clickMenuItem(R.id.action_logout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to Exit?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestHost.waitFor(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), screenOf(shadowOf(screen).getNextStartedActivity()));
        // USERNAME is the stored "supcode" and REGID the stored "PREF_GCM_REG_ID". Logging out
        // removes "login" from the preferences.
        assertEquals("S100", backend.calls("App_Logout_Check").get(0).get("USERNAME"));
        assertEquals("G1", backend.calls("App_Logout_Check").get(0).get("REGID"));
        assertFalse(AppStartTest.prefs().contains("login"));
    }

    @Test
    public void supplierDashboardShowsThePanelsTheServicesAnswer() {
        // An empty Dis_GETSUPPLIER answer gives the standard dashboard. A list of suppliers
        // switches the screen to the discount panel.
        SoapBackend backend = TestHost.backend().answer("Dis_GETSUPPLIER", "[]");
        NavigationMenu screen = open("s", "OK");
        // The loading dialog is taken right after setup, and the checks wait until it is
        // dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestHost.waitFor(() -> !loading.isShowing());
        assertEquals(View.GONE, screen.findViewById(R.id.llPDYDic).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dashLayout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.paymentTableLayout).getVisibility());
        assertEquals("S100", backend.calls("RR_SUPPLIERINSTRUCTION").get(0).get("SGRPCODE"));

        backend.answer("Dis_GETSUPPLIER", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"ALPHA SILKS\"}]")
                .answer("DISCOUNT_ACKNOWLEDGE", "[]");
        NavigationMenu discount = open("s", "OK");
        Spinner suppliers = discount.findViewById(R.id.spnSupPDY);
        ListView orders = discount.findViewById(R.id.discountdespatchlistview);
        TestHost.waitFor(() -> orders.getAdapter() != null);
        assertEquals(1, suppliers.getAdapter().getCount());
        // DISCOUNT_ACKNOWLEDGE is called with the code of the only supplier in the spinner, S7.
        assertEquals("S7", backend.calls("DISCOUNT_ACKNOWLEDGE").get(0).get("SUPCODE"));
        assertEquals(View.GONE, discount.findViewById(R.id.dashLayout).getVisibility());
        assertEquals(View.VISIBLE, discount.findViewById(R.id.llPDYDic).getVisibility());
    }

    @Test
    public void employeeDashboardOpensTheManualAndTheDemoVideo() {
        TestHost.backend();
        NavigationMenu screen = open("e", "OK");
        screen.findViewById(R.id.downloadmanual).performClick();
        // The manual opens through a chooser. Its EXTRA_INTENT is a VIEW intent whose URL ends in
        // /MANUAL_NEW.pdf.
        Intent manual = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        assertTrue(manual.getDataString().endsWith("/MANUAL_NEW.pdf"));
        screen.findViewById(R.id.designdemo).performClick();
        assertEquals(VideoViewActivity.class.getName(), screenOf(shadowOf(screen).getNextStartedActivity()));
    }

    @Test
    public void pendingRequirementCountShowsOnTheBadge() {
        SoapBackend backend = TestHost.backend().answer("GETPRDFRD_UPDATE", "[{},{},{}]");
        // as on a device, the toolbar (with the badge) is drawn before the services answer
        List<Runnable> held = new ArrayList<>();
        // AsyncTask work is held back while the looper runs for one second, so the toolbar and its
        // badge exist first. The default executor is then restored and the held tasks run on the
        // pool.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        NavigationMenu screen = open("s", "OK");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);

        TextView badge = screen.findViewById(R.id.cart_badge);
        TestHost.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The badge shows the number of entries in the answer: three empty objects give "3".
        assertEquals("3", badge.getText().toString());
        assertEquals("S100", backend.calls("GETPRDFRD_UPDATE").get(0).get("SupCOde"));
        assertEquals("D", backend.calls("GETPRDFRD_UPDATE").get(0).get("Mode"));
        assertEquals("K1", backend.calls("GETPRDFRD_UPDATE").get(0).get("AuthKey"));
    }

    @Test
    public void unreachableServicesAreToldAndABlankVersionIsSurvived() {
        // A blank App_Version answer must not break the screen. With "menu" set to "NULL" and no
        // menu answer, the screen shows the load-failure toast.
        TestHost.backend().answer("App_Version", "");
        AppStartTest.prefs().edit().putInt("login", 1).putString("type", "e").putString("loginid", "E100")
                .putString("auth_key", "K1").putString("PREF_GCM_REG_ID", "G1").putString("menu", "NULL").commit();
        NavigationMenu screen = Robolectric.buildActivity(NavigationMenu.class,
                new Intent().putExtra("type", "e")).setup().get();
        TestHost.waitFor(() -> "Unable to load menu. Please try again".equals(ShadowToast.getTextOfLatestToast()));

        // Without an App_Logout_Check answer, logout shows the connection toast and the screen
        // does not finish.
        shadowOf(screen).clickMenuItem(R.id.action_logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> "Logout failed. Please check your connection and try again"
                .equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
