/*
 * Handles a dialog button press by starting NavigationMenu as a fresh task, then finishing the
 * given RequirementView and cancelling the dialog.
 */
package com.tcs.it.checkrequirement;

import android.content.DialogInterface;
import android.content.Intent;

import com.tcs.it.menus.NavigationMenu;

class ReturnToMenuListener implements DialogInterface.OnClickListener {

    final RequirementView activity;

    ReturnToMenuListener(final RequirementView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, NavigationMenu.class);
        // CLEAR_TASK together with NEW_TASK removes every activity already in the task, so Back
        // from the menu cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
        dialog.cancel();
    }

}
