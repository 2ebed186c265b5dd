/*
 * Dismisses the dialog whatever button was pressed; the manager passed in is not kept.
 */
package app.billing2;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(SubscriptionManager manager) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
