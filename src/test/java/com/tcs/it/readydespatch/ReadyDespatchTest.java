package com.tcs.it.readydespatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.utils.Var;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReadyDespatchTest {

    private final SoapBackend backend = TestHost.backend();

    private static void login(String type, String code, String permit) {
        Var.share = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0);
        Var.share.edit().putString("type", type).putString("supcode", code).putString("loginid", code)
                .putString("supname", "OWN TEX").putString("permit", permit).commit();
    }

    /** Waits for the list's rows, clicks the first as a person would and gives the screen it opens. */
    private static Intent clickFirstRow(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        TestHost.waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String latestMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void employeePicksSectionSupplierAndConfirmsADespatch() {
        login("e", "E100", "1,3");
        backend.answer("App_Despatch_Section", "[{\"SECCODE\":\"12\",\"SECNAME\":\"SILK SAREES\"}]");
        Intent next = clickFirstRow(Robolectric.buildActivity(DespatchSection.class).setup().get(),
                R.id.despatch_sec_list);
        assertEquals(DespatchSupplier.class.getName(), next.getComponent().getClassName());
        assertEquals("E100", backend.calls("App_Despatch_Section").get(0).get("EMPSRNO"));

        backend.answer("App_Despatch_Supplier", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\"}]");
        next = clickFirstRow(Robolectric.buildActivity(DespatchSupplier.class, next).setup().get(),
                R.id.despatch_sup_list);
        assertEquals("12", backend.calls("App_Despatch_Supplier").get(0).get("SEC"));
        assertEquals(DespatchActivity.class.getName(), next.getComponent().getClassName());

        backend.answer("App_Despatch_List", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"PORYEAR\":\"2026\","
                + "\"PORNUMB\":\"118\",\"DESSRNO\":\"3\",\"ORDQTY\":40,\"ORDVAL\":12500.6,"
                + "\"DT\":\"05\",\"MON\":\"JAN\",\"YER\":\"2027\"}]");
        DespatchActivity list = Robolectric.buildActivity(DespatchActivity.class, next).setup().get();
        ListView pos = list.findViewById(R.id.desp_list);
        TestHost.waitFor(() -> pos.getAdapter() != null);
        assertEquals("S7", backend.calls("App_Despatch_List").get(0).get("SUPCODE"));
        assertEquals("RAM TEX", list.getSupportActionBar().getTitle());
        View row = pos.getAdapter().getView(0, null, pos);
        assertEquals("12500", ((TextView) row.findViewById(R.id.ordval)).getText().toString());
        row.findViewById(R.id.ack).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("05-JAN-2027", next.getStringExtra("duedate"));
        assertEquals("3", next.getStringExtra("despsr"));

        backend.answer("App_Despatch_Ack", "{\"Success\":1,\"Msg\":\"Saved\"}");
        DespatchConfirm confirm = Robolectric.buildActivity(DespatchConfirm.class, next).setup().get();
        assertEquals("2026  118", ((TextView) confirm.findViewById(R.id.po_yr)).getText().toString());
        ((EditText) confirm.findViewById(R.id.remarks)).setText("packed");
        confirm.findViewById(R.id.save).performClick();
        TestHost.waitFor(() -> !backend.calls("App_Despatch_Ack").isEmpty());
        TestHost.waitFor(() -> latestMessage().equals("Done...!"));
        Map<String, String> sent = backend.calls("App_Despatch_Ack").get(0);
        assertEquals("118", sent.get("PORNUMB"));
        assertEquals("05-JAN-2027", sent.get("EDDATE"));
        assertEquals("packed", sent.get("REMARKS"));
        assertEquals("E100", sent.get("EMPSRNO"));
    }
}
