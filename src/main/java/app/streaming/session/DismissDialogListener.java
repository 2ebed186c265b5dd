/*
 * Click listener that dismisses the AlertDialog given at construction; used for the OK button of
 * the private Steam account dialog.
 */
package app.streaming.session;

import android.support.v7.app.AlertDialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {


  public DismissDialogListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }

  public final AlertDialog dialog;

}
