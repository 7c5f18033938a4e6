/*
 * Base activity that dismisses its progress dialog on stop, if one exists and is showing, so the
 * dialog does not outlive the visible screen.
 */
package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    private android.support.v7.app.AlertDialog progressDialog;

    @Override
    protected void onStop() {
        super.onStop();

        if (this.progressDialog != null) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }
}
