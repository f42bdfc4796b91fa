/*
 * Splash screen. onCreate goes full screen without a title, posts a notification that reopens
 * ActivityDrawNMove, fades the logo in over splashDelay and posts a delayed message to
 * IntroHandler. When onSplashTimeout is called, the logo drawable is detached, ActivityDrawNMove
 * is started and the splash finishes. The screen size is stored in public statics each time window
 * focus changes.
 */
package com.selrera.drawnmove.activities;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.selrera.drawnmove.R;

import unnamed.IntroHandler;

/**
 * Splash activity that shows the logo and then starts ActivityDrawNMove.
 */
public class ActivityIntroLogo extends Activity {

	public static NotificationManager notificationManager;
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	
	private ImageView logoView = null;
	private AlphaAnimation fadeIn = null;
	private AlphaAnimation fadeOut = null;
	private AnimationSet animationSet = null;
	private int splashDelay = 1200;
	
	private Handler handler = new IntroHandler(this);
	
	
	/** Creates the activity view */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature and flags are set before setContentView, which requestWindowFeature
		// requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Requests for
														// non-titled
														// activity
		// Requests for full-screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro_logo);
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
		
		notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
		int m = 111; // m為顯示通知ID

		Intent intent = new Intent(this, ActivityDrawNMove.class); // 將按下通知後開啟的程式
		// CLEAR_TOP with SINGLE_TOP brings an existing ActivityDrawNMove to the front instead of
		// stacking a new one; NEW_TASK lets the notification start it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				|Intent.FLAG_ACTIVITY_SINGLE_TOP
				|Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT reuses a matching pending intent and updates it with this intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = new Notification.Builder(this);
		Notification notification;
		// setAutoCancel(false) keeps the notification after a tap, and notifying again with the
		// same id replaces it.
		builder.setSmallIcon(R.drawable.steering).setTicker("Plan and Move")
				.setWhen(System.currentTimeMillis())
				.setContentTitle("Plan and Move")
				.setContentText("Plan and Move is running.").setAutoCancel(false)
				.setContentIntent(pendingIntent);
		notification = builder.build();
		notificationManager.notify(m, notification);
		
		createAnimations();
		createAnimationSet();
		showLogo();
		// The delay equals the fade-in length, so the logo reaches full opacity at 1200 ms, when
		// message 0 reaches IntroHandler.
		handler.sendEmptyMessageDelayed(0, splashDelay);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}

	/** Treats the pression of a key (back) */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back is ignored; the splash moves on to the main activity by itself
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void createAnimations()
	{
		// Alpha runs from 0.1 to 1.0 across splashDelay; fadeOut's start offset places it where
		// fadeIn ends, at 1200 ms.
		fadeIn = new AlphaAnimation(0.1f, 1.0f);
		fadeIn.setDuration(splashDelay);
		fadeIn.setStartOffset(0L);
		
		fadeOut = new AlphaAnimation(1.0f, 0.1f);
		fadeOut.setDuration(splashDelay);
		fadeOut.setStartOffset(splashDelay);
	}
	
	private void createAnimationSet()
	{
		// Passing true makes the set's linear interpolator apply to every child animation.
		animationSet = new AnimationSet(true);
		animationSet.setInterpolator(new LinearInterpolator());
		animationSet.addAnimation(fadeIn);
	}
	
	/** Shows the logo with the fade-in animation */
	private void showLogo() {
		logoView = (ImageView) findViewById(R.id.image);
		logoView.setImageResource(R.drawable.map_logo);
		logoView.startAnimation(animationSet);
	}
	
	public static void onSplashTimeout(ActivityIntroLogo activity)
	{
		activity.launchMain();
	}
	
	private void launchMain()
	{
		// Clearing the drawable's callback drops its reference to the view before the activity
		// finishes.
		logoView.getDrawable().setCallback(null); 
		logoView = null;
		startActivity(new Intent(this, ActivityDrawNMove.class));
		overridePendingTransition(
				R.anim.activity_open_scale,
				R.anim.activity_open_translate);
		finish();
	}
	
	@Override
	public void onWindowFocusChanged (boolean hasFocus) {

		// Runs on every focus change, whether focus is gained or lost, and refreshes the static
		// screenWidth and screenHeight.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;

		super.onWindowFocusChanged(hasFocus);
	}
}
