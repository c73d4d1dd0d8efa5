/*
 * Runnable that re-enables its view when run; preventTwoClick posts it on that view after 8000 ms.
 */
package com.albedor.volume.booster.loud.music.albedor.activity;

import android.view.View;

public final class ReEnablePreventTask implements Runnable {
    public final View view;

    public ReEnablePreventTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setEnabled(true);
    }
}
