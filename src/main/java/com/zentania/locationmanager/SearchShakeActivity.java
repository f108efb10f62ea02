/*
 * Runs a shake-to-search screen. onCreate gets the vibrator, creates a SoundPool for two streams,
 * starts SoundLoadThread with this activity, and attaches ShakeSensorListener to a new
 * ShakeDetector. onPause stops the detector. startShakeAnimation moves the upper and lower image
 * halves apart and back together over two seconds.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentania.locationmanager.sensor.ShakeDetector;

import java.util.HashMap;

public class SearchShakeActivity extends Activity {
	Vibrator vibrator;
	ShakeDetector shakeDetector = null;
	SoundPool soundPool;
	HashMap soundMap = new HashMap();
	/**
	 * This starts as true, so Back goes to super until something sets it to false.
	 */
	boolean backBlocked = true;

	private TextView backButton;
	private RelativeLayout shakeUpImage;
	private RelativeLayout shakeDownImage;

	public final void startShakeAnimation() {

		// The upper half moves up by half its own height over 1000 ms. A second translation,
		// starting at 1000 ms, moves it down by the same amount. The set combines them, so the net
		// offset is zero at 2000 ms.
		AnimationSet upSet = new AnimationSet(true);
		TranslateAnimation upSlide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
				0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, -0.5F);
		upSlide.setDuration(1000L);
		TranslateAnimation upBack = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
				0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		upBack.setDuration(1000L);
		upBack.setStartOffset(1000L);
		upSet.addAnimation(upSlide);
		upSet.addAnimation(upBack);
		shakeUpImage.startAnimation(upSet);

		// The lower half mirrors the upper one: down by half its height, then back up, with the
		// same timing, so the two halves open and close together.
		AnimationSet downSet = new AnimationSet(true);
		TranslateAnimation downSlide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
				0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		downSlide.setDuration(1000L);
		TranslateAnimation downBack = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
				0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, -0.5F);
		downBack.setDuration(1000L);
		downBack.setStartOffset(1000L);
		downSet.addAnimation(downSlide);
		downSet.addAnimation(downBack);
		shakeDownImage.startAnimation(downSet);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_shake);

		backButton = (TextView) findViewById(R.id.search_shake_back_btn);
		backButton.setOnClickListener(new ShakeCloseClickListener(this));
		vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		shakeUpImage = (RelativeLayout) findViewById(R.id.shakeImgUp);
		shakeDownImage = (RelativeLayout) findViewById(R.id.shakeImgDown);
		// Allows at most two sounds at once on the system stream. A third play while two are
		// sounding stops one of them.
		soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
		new SoundLoadThread(this).start();
		
		shakeDetector = new ShakeDetector(this);
		shakeDetector.setListener(new ShakeSensorListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// It consumes a first, non-repeated Back press while backBlocked is false; every other key
		// goes to super, which closes the screen on Back.
		return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
				&& !backBlocked || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (shakeDetector != null)
			shakeDetector.stop();
	}
}
