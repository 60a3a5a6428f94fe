/*
 * A Robolectric test checks that the forward acknowledgement list still takes clicks while it
 * reloads after an item is acknowledged. Replies for GETPRDFRD_UPDATE are queued in turn: the
 * two-row list, the acknowledgement result, then the one-row list. The screen's background calls
 * are paced by counting its log lines, and the main looper is stepped by hand in between.
 */
package com.tcs.it.fwd_ack;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FwdAckTest {

    private final SoapBackend backend = TestHost.backend();

    /**
     * One requirement record for a list reply; only the product code changes.
     */
    private static String requirement(String prdcode) {
        return "{\"PRDCODE\":\"" + prdcode + "\",\"VRTNAME\":\"SILK\",\"SECNAME\":\"SAREES\",\"SECCODE\":\"12\","
                + "\"DUE\":\"05-JAN-2027\",\"AVLDES\":\"3\"}";
    }

    /** Waits, without running the main looper, until the screen's tasks have read n replies and handled the last. */
    private static void waitForReplies(int n) throws InterruptedException {
        // Gives up after ten seconds, checks every 20 ms, and pauses 500 ms at the end so the
        // screen can handle the reply it has just logged.
        long end = System.currentTimeMillis() + 10_000;
        // The screen logs each reply it reads under this tag, so the count is the number of
        // replies read so far.
        while (ShadowLog.getLogsForTag("GETPRDFRD_UPDATE :").size() < n) {
            if (System.currentTimeMillis() > end) {
                fail("no reply in time");
            }
            Thread.sleep(20);
        }
        Thread.sleep(500);
    }

    @Test
    public void theShownListStaysWholeWhileItReloadsAfterAnAcknowledgement() throws Exception {
        login("s", "S7", "");
        backend.answer("GETPRDFRD_UPDATE", "[" + requirement("P1") + "," + requirement("P2") + "]");
        ListView list = Robolectric.buildActivity(fwd_ack.class).setup().get().findViewById(R.id.lst_fwdack);
        // Keeps the second row's view from the first load so it can be clicked after the reload
        // starts.
        View second = row(list, 1);
        list.performItemClick(row(list, 0), 0, 0);
        clickOk();
        // Queued just before the confirm button, so the acknowledgement call gets this reply.
        backend.answer("GETPRDFRD_UPDATE", "{\"Success\":1,\"Msg\":\"Saved\"}");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Dialog submitting = ShadowDialog.getLatestDialog();
        // Two replies read: the first list and the acknowledgement.
        waitForReplies(2);
        // The reload that follows the acknowledgement gets a list holding only P2.
        backend.answer("GETPRDFRD_UPDATE", "[" + requirement("P2") + "]");
        // Runs main-looper tasks one at a time, and only until the submitting dialog is replaced,
        // so the reload starts without its result being applied yet.
        while (ShadowDialog.getLatestDialog() == submitting) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        waitForReplies(3);
        // Clicks the old second row at position 1 while the two-row list may still be shown; the
        // screen has to cope with it.
        list.performItemClick(second, 1, 1);
        TestHost.waitFor(() -> list.getAdapter().getCount() == 1);
        // The second call, the acknowledgement, carried P1, the row clicked first.
        assertEquals("P1", backend.calls("GETPRDFRD_UPDATE").get(1).get("PrdCode"));
    }
}
