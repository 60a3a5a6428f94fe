/*
 * Drives stationary receiving. openFromEntry stores a supplier code in PREF, builds the entry
 * screen, clicks one of its two buttons, and builds StationaryDetails from the intent that click
 * started. The not-received button leads to a list fetched with TYPE n, and the received button to
 * one fetched with TYPE r; both send the stored supplier code as SGRCODE. Tests check row text,
 * marking an item received through APP_STATIONARY_UPDATE, the row after a failed update, and how
 * an empty list shows a message and returns to the entry screen.
 */
package com.tcs.it.stationaryreceiveentry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StationaryTest {

    /**
     * The two %s slots are ISRECEIVED and ENTRYNO, in that order. The year, LR details, product,
     * amounts and supplier are fixed.
     */
    private static final String ROW = "{\"ISRECEIVED\":\"%s\",\"ENTRYNO\":\"%s\",\"ENTRYYR\":\"2025\",\"LRNO\":\"LR9\",\"LRTRAN\":\"KPN\","
            + "\"PRODCODE\":\"P1\",\"PRODNAME\":\"Bill book\",\"QUANTITY\":4,\"VALUE\":200,\"RATE\":50,\"SUPPLIERCODE\":\"S1\","
            + "\"SUPPLIERNAME\":\"Ravi\",\"LRDATE\":\"2025-06-02T10:00:00\"}";

    private static StationaryDetails openFromEntry(int button) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu")); // the app's start-up task clears a logged-out device's prefs first
        prefs.edit()
                .putString("supcode", "G40").putString("supname", "Ravi").commit();
        StationaryReceiveEntry entry = Robolectric.buildActivity(StationaryReceiveEntry.class).setup().get();
        // The next screen is built from the captured intent, so any extras set by the entry screen
        // reach it.
        entry.findViewById(button).performClick();
        Intent next = shadowOf(entry).getNextStartedActivity();
        return Robolectric.buildActivity(StationaryDetails.class, next).setup().get();
    }

    @Test
    public void listsNotReceivedItemsAndMarksOneReceived() {
        SoapBackend backend = TestHost.backend();
        backend.answer("App_StationaryDetail", "[" + String.format(ROW, "N", "71") + "]");
        backend.answer("APP_STATIONARY_UPDATE", "1");
        StationaryDetails screen = openFromEntry(R.id.txt_notreceive);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Rows bind after the asynchronous load, so the test waits for a view holder at position
        // 0.
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("n", backend.calls("App_StationaryDetail").get(0).get("TYPE"));
        assertEquals("G40", backend.calls("App_StationaryDetail").get(0).get("SGRCODE"));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // LRDATE 2025-06-02T10:00:00 shows as 02-Jun-2025 after the LR number, and VALUE 200 shows
        // as the row total.
        assertEquals("LR9 / 02-Jun-2025", ((TextView) row.findViewById(R.id.txt_lrdet)).getText().toString());
        assertEquals("Total Rs : 200", ((TextView) row.findViewById(R.id.txt_val)).getText().toString());
        TextView receive = row.findViewById(R.id.btn_receive);
        assertEquals("RECEIVE", receive.getText().toString());

        receive.performClick();
        // The wait covers both the update call and the rebind that hides the row's receive button
        // after success.
        TestHost.waitFor(() -> backend.calls("APP_STATIONARY_UPDATE").size() == 1
                && list.findViewHolderForAdapterPosition(0) != null && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_receive).getVisibility() == View.GONE);
        Map<String, String> sent = backend.calls("APP_STATIONARY_UPDATE").get(0);
        assertEquals("71", sent.get("ENTRYNO"));
        assertEquals("2025", sent.get("ENTRYYR"));
        assertEquals("Y", sent.get("ISRECEIVED"));
    }

    @Test
    public void aFailedUpdateLeavesTheItemNotReceived() {
        SoapBackend backend = TestHost.backend();
        // No APP_STATIONARY_UPDATE answer is queued, so the update fails. The call is still
        // recorded with ISRECEIVED Y, but the row keeps its RECEIVE button.
        backend.answer("App_StationaryDetail", "[" + String.format(ROW, "N", "71") + "]");
        RecyclerView list = openFromEntry(R.id.txt_notreceive).findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_receive).performClick();
        TestHost.waitFor(() -> "Failed to Save data!".equals(ShadowToast.getTextOfLatestToast()));
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_receive).getVisibility() == View.VISIBLE);
        assertEquals("Y", backend.calls("APP_STATIONARY_UPDATE").get(0).get("ISRECEIVED"));
    }

    @Test
    public void receivedListHasNoReceiveButtonAndAnEmptyListGoesBack() {
        SoapBackend backend = TestHost.backend();
        backend.answer("App_StationaryDetail", "[" + String.format(ROW, "Y", "70") + "]");
        RecyclerView list = openFromEntry(R.id.txt_receive).findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("r", backend.calls("App_StationaryDetail").get(0).get("TYPE"));
        // Rows in the received list bind with the receive button gone.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_receive).getVisibility());

        // An empty array makes the details screen show a message instead of a list; its OK starts
        // StationaryReceiveEntry again.
        backend.answer("App_StationaryDetail", "[]");
        StationaryDetails empty = openFromEntry(R.id.txt_receive);
        // The check uses the androidx AlertDialog class, the kind this screen's message dialog is.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog none = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("There is No Stationary Details", ((TextView) none.findViewById(android.R.id.message)).getText().toString());
        none.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StationaryReceiveEntry.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
    }
}
