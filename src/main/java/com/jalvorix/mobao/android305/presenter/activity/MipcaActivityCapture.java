/*
 * Runs a portrait camera scan screen: once the preview surface exists, the camera driver is opened
 * and a CaptureActivityHandler drives decoding, which calls back into handleDecode with the
 * result. The hasSurface flag ties the lifecycle to the surface callbacks, so the camera starts
 * either directly in onResume or later in surfaceCreated. Each onPause stops the handler and
 * closes the camera. A decoded text triggers a beep and vibration, may get user and device ids
 * appended, is handed to RefreshWebViewActivity as a URL, and the activity then finishes.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.Toast;

import cn.ab.xz.util.CameraManager;
import cn.ab.xz.util.BeepCompletionListener;
import cn.ab.xz.util.CaptureCloseClickListener;
import cn.ab.xz.util.InactivityTimer;
import cn.ab.xz.util.DeviceInfoUtil;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.UrlUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.mobao.android305.view.mining.app.zxing.decoding.CaptureActivityHandler;
import com.jalvorix.mobao.android305.view.mining.app.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Scans a code with the camera and opens the result in a web view.
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback {

	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * True while the preview surface exists. It is set in surfaceCreated, cleared in
	 * surfaceDestroyed, and read by onResume to choose between opening the camera now or waiting
	 * for the callback.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture_activity);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// CameraManager is set up here, before onResume and onPause call
		// CameraManager.getInstance().
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		Button backButton = (Button) findViewById(R.id.button_back);
		backButton.setOnClickListener(new CaptureCloseClickListener(MipcaActivityCapture.this));
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// When the surface survived the pause, no surfaceCreated will follow, so the camera is
		// opened right away; otherwise the activity registers itself and waits for the callback.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		// Only beep when the ringer is in normal mode
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// The player is built at most once and kept across resumes until onDestroy. A silent or
		// vibrate ringer on the first resume leaves it unbuilt.
		initBeepSound();
		vibrate = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			// The decode handler is stopped before the camera driver is closed. It is nulled so
			// that initCamera builds a fresh one on the next resume.
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.getInstance().closeDriver();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.clearResultBitmap();
	}

	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		String resultString = result.getText();
		// An empty text shows a scan-failed toast instead of opening a page. In both branches the
		// activity finishes afterwards.
		if (resultString.equals("")) {
			Toast.makeText(MipcaActivityCapture.this, "扫描失败", Toast.LENGTH_SHORT)
					.show();
		} else {
			// Own pages get the user and device ids appended
			if(isOwnPage(resultString)) {
				String mUserId = UserSecretInfoUtil.getUserId();
				String deviceId = DeviceInfoUtil.getDeviceId(BaseApplication.getContext());
				Map<String, String> param = new HashMap<String, String>();
				param.put("deviceId", deviceId);
				param.put("userId", mUserId);
				resultString = UrlUtil.appendParams(resultString, param);
			}
			// The URL travels inside a nested Bundle under the WebviewBundelName extra, the same
			// layout OrderActivity uses.
			Intent resultIntent = new Intent(MipcaActivityCapture.this, RefreshWebViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("WEB_VIEW_LOAD_URL", resultString);
			resultIntent.putExtra("WebviewBundelName", bundle);
			startActivity(resultIntent);
			LogUtil.debug("ScanTest", resultString);
		}
		MipcaActivityCapture.this.finish();
	}

	private static boolean isOwnPage(String url) {
		Uri uri = Uri.parse(url);
		String host = uri.getHost();
		return "http".equals(uri.getScheme()) && uri.getUserInfo() == null && host != null
				&& (host.equals("promo.service.example") || host.equals("staging.service.example"));
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// Any IOException or RuntimeException from opening the camera returns early and leaves
		// handler null, so no decoding starts.
		try {
			CameraManager.getInstance().openDriver(surfaceHolder);
		}
		catch (IOException ioe) {
			return;
		}
		catch (RuntimeException e) {
			return;
		}
		// The null check keeps a repeated surface or resume callback from creating a second
		// handler.
		if (handler == null) {
			handler = new CaptureActivityHandler(MipcaActivityCapture.this, decodeFormats, characterSet);
		}
	}

	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// Hardware volume keys then adjust the music stream the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			}
			catch (IOException e) {
				// A failed data source or prepare leaves mediaPlayer null, so
				// playBeepSoundAndVibrate skips the beep but still vibrates.
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Vibration length in milliseconds, the unit Vibrator.vibrate(long) takes.
	 */
	private static final long VIBRATE_DURATION = 200L;

	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}


	/**
	 * Instance field initializers run before onCreate, so the listener already exists when
	 * initBeepSound attaches it.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);

}
