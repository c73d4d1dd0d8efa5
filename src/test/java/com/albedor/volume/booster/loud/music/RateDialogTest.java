/*
 * Opens the home screen's rate dialog by clicking its like image, then checks how the star rating
 * decides the dialog's main button. Five stars show a Rate us button and the happy text, and that
 * button opens the market page for the app's package, or shows a toast when no app can handle it.
 * Fewer stars turn the button into Feedback, which sends a mail through a chooser, while the cross
 * button labelled Later only dismisses the dialog. Each test builds a fresh home screen after
 * clearing the static fiveStarRating flag.
 */
package com.albedor.volume.booster.loud.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.albedor.volume.booster.loud.music.albedor.activity.CleaningMainActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rate dialog as the home screen's rate image opens it. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    private CleaningMainActivity home;

    @Before
    public void setUp() {
        // The flag is static, so a value set by an earlier test would otherwise carry into this
        // one.
        CleaningMainActivity.fiveStarRating = false;
        home = Robolectric.buildActivity(CleaningMainActivity.class).setup().get();
    }

    private Dialog rateWith(float stars) {
        // The click only posts the dialog, so the main looper is idled before the latest dialog is
        // taken, and the rating is then set on it as a user's tap would set it.
        home.findViewById(R.id.ivLikemain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MaterialRatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        return dialog;
    }

    @Test
    public void fiveStarsRateUsOpensMarketOrToastsWithoutMarketApp() {
        Dialog dialog = rateWith(5);
        Button rate = dialog.findViewById(R.id.dialogRateBtn);
        assertEquals("Rate us", rate.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.happyText).getVisibility());
        rate.performClick();
        // getNextStartedActivity consumes the intent, so later checks only see starts made after
        // this one.
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.albedor.volume.booster.loud.music", market.getDataString());
        assertFalse(dialog.isShowing());

        // With activity checking on, starting an intent that no installed activity resolves throws
        // ActivityNotFoundException, so the market link fails and the dialog shows a toast
        // instead; the toast text keeps its leading space.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rateWith(5).findViewById(R.id.dialogRateBtn).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fewerStarsFeedbackOpensEmailChooserAndLaterDismisses() {
        // Rating 5 and then 3 on the same dialog checks that it follows a changed rating: the
        // label turns to Feedback and the happy text is hidden but keeps its space.
        Dialog dialog = rateWith(5);
        ((MaterialRatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        Button feedback = dialog.findViewById(R.id.dialogRateBtn);
        assertEquals("Feedback", feedback.getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.happyText).getVisibility());
        feedback.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Feedback Speaker Cleaner", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // A second dialog rated 4 shows Later on its cross button, and Later only closes the
        // dialog, leaving the home screen running and starting nothing.
        Dialog later = rateWith(4);
        Button cross = later.findViewById(R.id.dialogCross);
        assertEquals("Later", cross.getText().toString());
        cross.performClick();
        assertFalse(later.isShowing());
        assertFalse(home.isFinishing());
        assertTrue(shadowOf(home).getNextStartedActivity() == null);
    }
}
