/*
 * Plays a raw tune while a Lottie animation runs, then asks through a non-cancelable dialog
 * whether to finish or play again. onCreate builds the handler, wires the click listeners, sets up
 * ads, sets isActive and calls playTune. playTune creates and starts a player, posts a
 * ProgressUpdater to the handler, and on natural end pauses the animation and opens the dialog.
 * The speaker click and a back press during animation also stop playback and open that dialog. In
 * the dialog, Retry calls playTune again and Yes finishes the activity; isActive keeps playTune
 * from starting anything once onDestroy has run.
 */
package com.albedor.volume.booster.loud.music.albedor.activity

import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import app.common.AdHelper
import com.albedor.volume.booster.loud.music.R
import d.j.a.a.a.a.dialog.RateDialogActivity
import d.j.a.a.a.a.progress.ProgressUpdater

class StopCleaningSpeakerActivity : RateDialogActivity(), View.OnClickListener {
    @JvmField var mediaPlayer: MediaPlayer? = null
    var isActive = false
    var dialog: Dialog? = null
    @JvmField var handler: Handler? = null
    @JvmField var progressUpdater: Runnable? = null

    fun playTune() {
        // isActive is set true just before the first call in onCreate and false in onDestroy, so a
        // late Retry click makes no new player.
        if (!isActive) return
        // The player of an earlier tune, stopped or ended, is let go before a new one is made.
        mediaPlayer?.release()
        val animationView1 = findViewById<LottieAnimationView>(R.id.animation_view)
        animationView1.playAnimation()
        // create returns a player already prepared, so start needs no prepare call.
        mediaPlayer = MediaPlayer.create(this, R.raw.tune_7)
        if (!mediaPlayer!!.isPlaying) {
            mediaPlayer?.start()
            // A fresh ProgressUpdater is built on each play and posted with zero delay, so it runs
            // on the next pass of the handler's looper.
            progressUpdater = ProgressUpdater(this)
            // Kept in progressUpdater so the speaker click can remove the same callback before
            // stopping playback.
            handler!!.postDelayed(progressUpdater!!, 0)
        }

        // Set on every new player, so a tune that ends by itself leads to the same dialog as the
        // speaker click.
        mediaPlayer!!.setOnCompletionListener {
            val animationView2 = findViewById<LottieAnimationView>(R.id.animation_view)
            animationView2.pauseAnimation()
            showStopDialog()
        }
    }

    override fun onClick(v: View) {
        if (v === findViewById<View>(R.id.ivAlbeDor)) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
            val params = Bundle()
            params.putString("value", "stopcleaner")
            firebaseAnalytics.logEvent("cleaning speakerr", params)
            // Removes the pending ProgressUpdater run before playback is stopped.
            if (progressUpdater != null && handler != null) {
                handler?.removeCallbacks(progressUpdater!!)
            }
            // After stop, isPlaying is false, so the dialog's Yes and Retry handlers skip their
            // own stop calls.
            if (mediaPlayer != null) {
                mediaPlayer?.stop()
                showStopDialog()
            }
            val animationView = findViewById<LottieAnimationView>(R.id.animation_view)
            animationView.pauseAnimation()
        } else if (v === findViewById<View>(R.id.backBtn)) {
            onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stop_cleaning_speaker)

        // onCreate runs on the main thread, so this handler posts ProgressUpdater to the UI
        // looper.
        handler = Handler(Looper.myLooper()!!)
        val ivAlbeDor: ImageView = findViewById(R.id.ivAlbeDor)

        ivAlbeDor.setOnClickListener(this)

        val backBtn: ImageView = findViewById(R.id.backBtn)

        backBtn.setOnClickListener(this)

        // Subscribed users get no banner or native ad loaded and both ad containers hidden;
        // onResume applies the same visibility again.
        if (!AdHelper.isSubscribed(this)) {

            val adView = findViewById<FrameLayout>(R.id.adView)
            val constraintAd = findViewById<FrameLayout>(R.id.constraintAd)
            AdHelper.loadBannerAd(this, adView, constraintAd)


            AdHelper.loadNativeAd(
                this,
                findViewById<ShimmerFrameLayout>(R.id.shimmerContainerSetting),
                R.layout.native_ad_new_for_stoping_activity, findViewById<FrameLayout>(R.id.adFrame),
                getString(R.string.admob_native_ad_id)
            )
            findViewById<View>(R.id.constraintLayout33).visibility = View.VISIBLE
            findViewById<View>(R.id.include3).visibility = View.VISIBLE
        } else {

            findViewById<View>(R.id.constraintLayout33).visibility = View.GONE
            findViewById<View>(R.id.include3).visibility = View.GONE
        }

        // Must come before playTune, which otherwise returns at once without sound.
        isActive=true
        playTune()
    }

    fun showStopDialog() {

        // Each call builds a new Dialog and overwrites the field, so onStop dismisses only the
        // latest one.
        dialog = Dialog(this, R.style.MyAlertDialogStyle)

        dialog!!.setCancelable(false)
        dialog!!.setContentView(R.layout.dialog_layout)
        val buttonYes = dialog!!.findViewById<View>(R.id.btnYes) as Button
        val buttonRetry = dialog!!.findViewById<View>(R.id.btnRetry) as Button

        AdHelper.loadNativeAd(
            this,
            dialog?.findViewById<ShimmerFrameLayout>(R.id.shimmerContainerSetting),
            R.layout.native_ad_new_for_stoping_activity, dialog?.findViewById<FrameLayout>(R.id.adFrame),
            getString(R.string.admob_native_ad_id)
        )

        buttonYes.setOnClickListener {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
            }

            // Dismiss and finish run before the interstitial is requested; the player itself is
            // released again in onDestroy.
            dialog!!.dismiss()
            finish()
            AdHelper.showInterstitialAd(this)
        }
        buttonRetry.setOnClickListener {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
            }
            dialog!!.dismiss()
            // playTune releases this player and builds a new one rather than restarting it.
            playTune()

        }
        // Skips show when the activity is already finishing, such as after Yes.
        if (!isFinishing()) dialog!!.show()

    }

    override fun onBackPressed() {
        val animationView: LottieAnimationView = findViewById(R.id.animation_view)
        // super.onBackPressed is never called, so back never closes this screen directly; when
        // nothing animates, the press does nothing.
        if (animationView.isAnimating) {
            val animationView1 = findViewById<LottieAnimationView>(R.id.animation_view)
            animationView1.pauseAnimation()
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()

            }
            showStopDialog()
        }
    }

    public override fun onDestroy() {
        // Cleared first so any playTune call arriving during or after teardown returns early.
        isActive = false

        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
        }
        super.onDestroy()
    }

    public override fun onPause() {
        super.onPause()
        // The player is stopped but kept; onResume does not restart it, so sound returns only
        // through the dialog's Retry.
        if (mediaPlayer != null) {
            if (mediaPlayer != null) mediaPlayer!!.stop()
        }
        val animationView: LottieAnimationView = findViewById(R.id.animation_view)
        if (animationView.isAnimating) {
            val animationView1 = findViewById<LottieAnimationView>(R.id.animation_view)
            animationView1.pauseAnimation()
        }
    }

    /**
     * Ad visibility is set again on every resume from the current isSubscribed result.
     */
    public override fun onResume() {
        if (!AdHelper.isSubscribed(this)) {

            findViewById<View>(R.id.constraintLayout33).visibility = View.VISIBLE
            findViewById<View>(R.id.include3).visibility = View.VISIBLE
        } else {

                findViewById<View>(R.id.constraintLayout33).visibility = View.GONE
            findViewById<View>(R.id.include3).visibility = View.GONE

        }

        super.onResume()
    }

    public override fun onStop() {
        super.onStop()
        // The dialog is dismissed and forgotten when the activity stops; it only reappears through
        // a new showStopDialog call.
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
    }

}
