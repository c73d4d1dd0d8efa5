/*
 * Dexter listener for the splash screen's multi-permission request. Once the report arrives,
 * whether or not anything was granted, it waits six seconds, then hides the activity's progress
 * bar and shows its get-started layout. When a rationale is due, it lets the request go on without
 * showing one.
 */
package app.songs.list;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.albedor.volume.booster.loud.music.volumeBooster.SplashScreenActivity;

import java.util.List;

public class SplashPermissionListener implements MultiplePermissionsListener {
   public final SplashScreenActivity activity;

   public SplashPermissionListener(SplashScreenActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPermissionsChecked(MultiplePermissionsReport report) {
      final long splashTimeOut = 6000;
      // The handler uses the calling thread's looper, so the delayed view changes run on that
      // thread.
      new Handler(Looper.myLooper()).postDelayed(new Runnable() {
         public void run() {
            activity.progressBar.setVisibility(View.GONE);
            activity.getStartedLayout.setVisibility(View.VISIBLE);
         }
      }, splashTimeOut);
   }

   @Override
   public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
      // The request continues straight away and no rationale UI is shown.
      token.continuePermissionRequest();
   }
}
