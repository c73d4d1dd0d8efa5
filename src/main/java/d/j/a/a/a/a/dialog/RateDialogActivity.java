/*
 * Builds and shows a custom rating dialog from layout_rate_dialog. showRateDialog resets the
 * shared five-star flag and wires the rating bar to a RatingChangeListener. It also wires the rate
 * and cross buttons, then creates the AlertDialog and shows it with a transparent window
 * background. The dialog is held in a Ref so that the button listeners, made before the dialog
 * exists, can dismiss it later. The cross button's label also sets its mode: "Exit" finishes
 * activities as well as closing the dialog.
 */
package d.j.a.a.a.a.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.albedor.activity.CleaningMainActivity;

import kotlin.jvm.internal.Ref;

import java.util.Objects;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Shows a rating dialog. The rate button opens the store listing or a feedback email depending on
 * CleaningMainActivity.fiveStarRating, which the rating bar listener sets.
 */
public class RateDialogActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * crossText both labels the cross button and sets what it does. Only the exact string "Exit"
     * makes it finish activities; any other text just dismisses the dialog.
     */
    public final void showRateDialog(final String crossText) {

        final Ref.ObjectRef dialogRef = new Ref.ObjectRef();
        // Each dialog starts unrated, in feedback mode, as its layout shows.
        CleaningMainActivity.fiveStarRating = false;
        LayoutInflater inflater = LayoutInflater.from(this);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        View dialogView = inflater.inflate(R.layout.layout_rate_dialog, null);
        dialogRef.element = null;
        Button crossButton = (Button) dialogView.findViewById(R.id.dialogCross);
        crossButton.setText(crossText);
        ((MaterialRatingBar) dialogView.findViewById(R.id.ratingBar)).setOnRatingChangeListener(new RatingChangeListener(dialogView));
        ((Button) dialogView.findViewById(R.id.dialogRateBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // This static flag is true only after a five-star rating in this dialog.
                if (CleaningMainActivity.fiveStarRating) {
                    Activity activity = RateDialogActivity.this;
                    Objects.requireNonNull(activity);
                    // The market URI opens the store page for this package. If no app handles it,
                    // the exception is caught and a toast is shown instead.
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Activity activity = RateDialogActivity.this;
                    Objects.requireNonNull(activity);
                    String[] recipients = new String[]{"feedback@mail.example"};
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setData(Uri.parse("mailto:"));
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_EMAIL, recipients);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Speaker Cleaner");
                    intent.putExtra(Intent.EXTRA_TEXT, "Tell us which issues you are facing using Speaker Cleaner App?");
                    // Recipient, subject and body are passed as extras, and the chooser lets the
                    // user pick the app that sends the message.
                    activity.startActivity(Intent.createChooser(intent, "Send Email"));
                }

                // The dialog closes after either path, whether or not an app was launched.
                AlertDialog dialog = (AlertDialog) dialogRef.element;
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
        ((Button) dialogView.findViewById(R.id.dialogCross)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Exit mode closes the dialog, then finishes this activity together with the
                // activities below it in the task that share its affinity.
                if ("Exit".equals(crossText)) {
                    AlertDialog dialog = (AlertDialog) dialogRef.element;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    RateDialogActivity.this.finishAffinity();
                } else {
                    AlertDialog dialog = (AlertDialog) dialogRef.element;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
        alertDialog.setView(dialogView);
        // Cancelable, so a back press also closes the dialog without changing the five-star flag.
        alertDialog.setCancelable(true);
        Dialog dialog = alertDialog.create();
        // The listeners read the Ref only at click time, so they see this dialog even though they
        // were created before it.
        dialogRef.element = dialog;
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // A transparent window background lets the layout's own background show in place of the
        // default dialog background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((AlertDialog) dialogRef.element).show();
    }
}
