/*
 * Runnable that re-enables its view when run; onClick posts it on the main looper after one
 * second.
 */
package com.albedor.volume.booster.loud.music.albedor.activity;

import android.view.View;

public final class ReEnableOnClickTask implements Runnable {
    public final View view;

    public ReEnableOnClickTask(View view) {
        this.view = view;
    }


    @Override
    public final void run() {
        this.view.setEnabled(true);
    }
}
