/*
 * Calls the splash activity's jumpToTarget when run; GameHASpActivity posts it with a 4000 ms
 * delay.
 */
package com.ks.actv.bbc;

class JumpRunnable implements Runnable {
    final GameHASpActivity activity;

    JumpRunnable(GameHASpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.jumpToTarget();
    }
}
