package d.j.a.a.a.a.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.albedor.activity.CleaningMainActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Switches the rate dialog into rate mode at exactly five stars and into feedback mode for any
 * lower rating, and records the mode in CleaningMainActivity.fiveStarRating.
 */
public final class RatingChangeListener implements MaterialRatingBar.OnRatingChangeListener {
    public final View dialogView;

    @Override
    public final void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        if (rating == 5) {
            Button rateButton = (Button) this.dialogView.findViewById(R.id.dialogRateBtn);
            rateButton.setText("Rate us");
            TextView happyText = (TextView) this.dialogView.findViewById(R.id.happyText);
            happyText.setVisibility(View.VISIBLE);
            TextView rateUsText = (TextView) this.dialogView.findViewById(R.id.rateUSText);
            rateUsText.setVisibility(View.VISIBLE);
            CleaningMainActivity.fiveStarRating = true;
        } else {
            Button rateButton = (Button) this.dialogView.findViewById(R.id.dialogRateBtn);
            rateButton.setText("Feedback");
            TextView happyText = (TextView) this.dialogView.findViewById(R.id.happyText);
            // INVISIBLE, so the hidden texts still keep their space in the layout.
            happyText.setVisibility(View.INVISIBLE);
            TextView rateUsText = (TextView) this.dialogView.findViewById(R.id.rateUSText);
            rateUsText.setVisibility(View.INVISIBLE);
            CleaningMainActivity.fiveStarRating = false;
        }
    }


    public RatingChangeListener(View dialogView) {
        this.dialogView = dialogView;
    }
}
