/*
 * Checks the service request history screen. open waits for the start-up wipe of PREF, writes an
 * employee session and builds the activity, which fetches RR_GETRESLIST with the login id and
 * type. The list shows each request, and with this data a request of status C is followed by its
 * response item, so two requests give three items. Clicking a request opens a popup with its
 * number, status and contact line. When the history call fails, an alert is shown, and its OK
 * returns to NavigationMenu.
 */
package com.tcs.it.serviceResponse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.menus.NavigationMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SerResActTest {

    /**
     * The template's three %s slots are filled in order with REQNUMB, REQMSG and REQSTAT. Every
     * other field, including the whole response part, is the same for each request.
     */
    private static final String REQUEST = "{\"USERNAME\":\"Mani\",\"USRCODE\":\"E55\",\"REQUSRTYP\":\"E\",\"REQTYPE\":\"Payment\","
            + "\"REQNUMB\":\"%s\",\"REQSRNO\":\"1\",\"REQMSG\":\"%s\",\"REQDATE\":\"02-JUN-2025\",\"REQPATH\":\"-\","
            + "\"REQCONT\":\"98\",\"REQALTCONT\":\"97\",\"REQMAIL\":\"m@x\",\"REQMODE\":\"A\",\"REQSTAT\":\"%s\",\"ADDUSER\":\"E55\","
            + "\"APPCODE\":\"1\",\"RESLVDATE\":\"03-JUN-2025\",\"RESSRNO\":\"1\",\"RESDATE\":\"03-JUN-2025\",\"RSUSRCODE\":\"H1\","
            + "\"RSUSERNAME\":\"Help\",\"RESMSG\":\"Payment released\",\"RESPATH\":\"-\",\"RESSTAT\":\"C\"}";

    private static serResAct open() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu")); // the app's start-up task clears a logged-out device's prefs first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // supcode is stored empty because this session is an employee one, type e.
        prefs.edit()
                .putString("type", "e").putString("loginid", "E55").putString("supcode", "").commit();
        return Robolectric.buildActivity(serResAct.class, new Intent()).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsRequestsWithTheirResponses() {
        SoapBackend backend = TestHost.backend();
        backend.answer("RR_GETRESLIST", "[" + String.format(REQUEST, "12", "Payment pending", "C") + ","
                + String.format(REQUEST, "13", "Login issue", "P") + "]");
        serResAct screen = open();
        ListView list = screen.findViewById(R.id.list_view_messages);
        // Three items from two requests: number 12, with status C, is followed by its response,
        // while number 13, with status P, stands alone.
        TestHost.waitFor(() -> list.getCount() == 3);
        assertEquals("E55", backend.calls("RR_GETRESLIST").get(0).get("CODE"));
        assertEquals("e", backend.calls("RR_GETRESLIST").get(0).get("TYPE"));

        View request = list.getAdapter().getView(0, null, list);
        // The request label joins REQNUMB and REQSRNO as 12_1 above the user name. The response
        // label adds RESSRNO as 12_1_1 and shows a fixed team name in place of RSUSERNAME.
        assertEquals("12_1\nMani", text(request, R.id.txt_requser));
        assertEquals("Payment pending", text(request, R.id.txt_reqmessage));
        // With REQPATH set to -, the attachment view is gone.
        assertEquals(View.GONE, request.findViewById(R.id.attachment).getVisibility());
        View response = list.getAdapter().getView(1, null, list);
        assertEquals("12_1_1\nHelpdesk Team", text(response, R.id.txt_resuser));
        assertEquals("Payment released", text(response, R.id.txt_resmessage));
        assertEquals("Closed SuccessFully", text(response, R.id.txt_resstatus));
        assertEquals("13_1\nMani", text(list.getAdapter().getView(2, null, list), R.id.txt_requser));

        list.performItemClick(request, 0, 0);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("REQ No: 12_1", text(popup, R.id.txt_resnum));
        assertEquals("Closed SuccessFully", text(popup, R.id.txt_resstatus));
        // The popup's contact line combines USRCODE, USERNAME and REQCONT.
        assertEquals("E55 - Mani -( 98 )", text(popup, R.id.txt_ressupplier));
    }

    @Test
    public void failedHistoryCallReturnsToTheMenu() {
        // No answer is queued, so the history call fails and the screen shows its retry message.
        TestHost.backend();
        serResAct screen = open();
        TestHost.waitFor(() -> "Please Try Again Later...!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NavigationMenu.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
