/*
 * OK-button handler that only dismisses its dialog; the fragment passed to the constructor is not
 * kept.
 */
package app.volume.booster;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener( VolumeBoosterFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
