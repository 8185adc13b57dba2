/*
 * Rewinds the capture screen's beep player to position zero each time playback completes, so the
 * same sound can be played again from its start.
 */
package cn.ab.xz.util;

import android.media.MediaPlayer;

import com.jalvorix.mobao.android305.presenter.activity.MipcaActivityCapture;

public class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final MipcaActivityCapture capture;

    public BeepCompletionListener(MipcaActivityCapture mipcaActivityCapture) {
        this.capture = mipcaActivityCapture;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
