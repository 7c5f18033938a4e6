/*
 * A shared click handler that only dismisses the dialog it is attached to, so one instance can
 * serve any dialog button.
 */
package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
