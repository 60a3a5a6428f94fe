/*
 * Checks that the seven PO mail acknowledge screens, for both employee and PA, are declared in the
 * manifest and can be started through their full lifecycle. The check ends with one nested view
 * lookup in the employee summary layout.
 */
package com.tcs.it.PoMailAck_PA;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.tcs.it.PoMailAck_Employee.Employee_PoDetail;
import com.tcs.it.PoMailAck_Employee.Employee_PoSummary;
import com.tcs.it.PoMailAck_Employee.Employee_PoSupplierView;
import com.tcs.it.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PoMailAckTest {

    @Test
    public void placeholderScreensStartFromTheManifestWithTheirLayouts() throws Exception {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        for (Class<? extends Activity> screen : Arrays.asList(Employee_PoDetail.class, Employee_PoSummary.class, Employee_PoSupplierView.class,
                PA_PoDetailView.class, PA_PoSummary.class, PA_PoSupplierView.class, PA_PoView.class)) {
            // getActivityInfo throws NameNotFoundException for an undeclared activity, so a
            // missing manifest entry fails the test here.
            assertNotNull(packages.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), 0));
            // setup() runs create, start and resume, so a layout that fails to inflate fails at
            // this point.
            assertNotNull(Robolectric.buildActivity(screen).setup().get().getWindow().getDecorView());
        }
        Employee_PoSummary summary = Robolectric.buildActivity(Employee_PoSummary.class).setup().get();
        // txtMenQty must be found inside llMensLay, not merely somewhere in the window.
        assertNotNull(summary.findViewById(R.id.llMensLay).findViewById(R.id.txtMenQty));
    }
}
