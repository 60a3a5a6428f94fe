package com.tcs.it.menus;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import com.google.android.material.navigation.NavigationView;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationMenuTest {

    @Test
    public void savedEmployeeLoginSeesTheDrawerFromTheMenuService() {
        SoapBackend backend = TestHost.backend();
        backend.answer("TCS_PUR_MENUPERMISSION_BETA_UPGRADE",
                "{\"MENU\":[\"DESIGN ENTRY\",\"PENDING ORDERS\"],\"PERMISSION\":[\"3\",\"9\"]}");
        // The application's start task clears the prefs of a device with no saved login (and with them its "menu").
        TestHost.waitFor(() -> !RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).contains("menu"));
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE).edit()
                .putInt("login", 1).putString("type", "e").putString("loginid", "E100")
                .putString("auth_key", "K1").putString("menu", "NULL").commit();

        NavigationMenu screen = Robolectric.buildActivity(NavigationMenu.class,
                new Intent().putExtra("type", "e")).setup().get();
        Menu drawer = ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu();
        TestHost.waitFor(() -> drawer.size() == 2);

        assertEquals("DESIGN ENTRY", drawer.getItem(0).getTitle().toString());
        assertEquals("E100", backend.calls("TCS_PUR_MENUPERMISSION_BETA_UPGRADE").get(0).get("USERNAME"));
    }
}
