/*
 * Screen that drives a free path. onCreate wires the connect, start and colour buttons to listener
 * objects, starts the move executor and the accessory connection, and then starts a
 * SensorPollThread. The accessory and the move executor live in static fields, and helper classes
 * reach them and this activity's private state through static accessors. A touch down while a path
 * is running sets the interrupted flag, which isInterrupted exposes. The colour picker starts from
 * the current colour and reports back through FreePathColorListener.
 */
package com.selrera.drawnmove.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.selrera.drawnmove.R;

import unnamed.AdkComponent;
import unnamed.AdkEventListener;
import unnamed.AvatarManager;
import unnamed.ColorPickerDialog;
import unnamed.FreePathColorListener;
import unnamed.FreePathStartClickListener;
import unnamed.FreePathConnectionListener;
import unnamed.FreePathReconnectClickListener;
import unnamed.FreePathMessageCallback;
import unnamed.FreePathColorPickerClickListener;
import unnamed.MoveExecutorComponent;
import unnamed.SensorPollThread;

public class ActivityFreePath extends Activity {

	/**
	 * Static, so these are shared by every instance; initMoveExecutor replaces them on each
	 * onCreate.
	 */
	private static AdkComponent				accessoryManager	= null;
	private static MoveExecutorComponent	moveExecutor		= null;
	
	private ImageButton						connectButton;
	private ImageButton 					startButton;
	private ImageButton						colorPickerButton;
	private ColorPickerDialog				dialog;

	private AvatarManager					serviceManager		= null;
	/**
	 * Opaque mid grey in ARGB, the starting colour shown by the picker.
	 */
	private int 							color				= 0xff888888;
	private SensorPollThread				moveThread			= null;
	private float							heading				= 0.0f;
	private boolean							pathRunning			= false;
	private boolean 						interrupted			= false;
	
	/**
	 * The same callback object is passed to both connect and disconnect.
	 */
	private AdkEventListener 				accessoryCallback 	= new FreePathConnectionListener(this);
	/**
	 * Messages posted here are handled by a FreePathMessageCallback that holds this activity.
	 */
	public Handler 							handler = new Handler(new FreePathMessageCallback(this));

	public static AdkComponent getAccessoryManager() {
		return accessoryManager;
	}

	public static MoveExecutorComponent getMoveExecutor() {
		return moveExecutor;
	}

	/**
	 * These static accessors take the activity so that separate listener and thread classes can
	 * read and write its private fields.
	 */
	public static ImageButton getConnectButton(ActivityFreePath activityFreePath) {
		return activityFreePath.connectButton;
	}

	public static ImageButton getStartButton(ActivityFreePath activityFreePath) {
		return activityFreePath.startButton;
	}

	public static ColorPickerDialog getDialog(ActivityFreePath activityFreePath) {
		return activityFreePath.dialog;
	}

	public static void setColor(ActivityFreePath activityFreePath, int color) {
		activityFreePath.color = color;
	}

	public static SensorPollThread getMoveThread(ActivityFreePath activityFreePath) {
		return activityFreePath.moveThread;
	}

	public static void setHeading(ActivityFreePath activityFreePath, float f) {
		activityFreePath.heading = f;
	}

	public static float getHeading(ActivityFreePath activityFreePath) {
		return activityFreePath.heading;
	}

	public static void setPathRunning(ActivityFreePath activityFreePath, boolean b) {
		activityFreePath.pathRunning = b;
	}

	public static void setInterrupted(ActivityFreePath activityFreePath, boolean b) {
		activityFreePath.interrupted = b;
	}

	public static boolean isInterrupted(ActivityFreePath activityFreePath) {
		return activityFreePath.interrupted;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_draw);
		
		connectButton 		= (ImageButton) findViewById(R.id.imageButton_connect);
		connectButton.setOnClickListener(new FreePathReconnectClickListener(this));
		
		startButton 	= (ImageButton) findViewById(R.id.imageButton_start);
		startButton.setOnClickListener(new FreePathStartClickListener(this));
		
		colorPickerButton 	= (ImageButton) findViewById(R.id.imageButton_color_picker);
		colorPickerButton.setOnClickListener(new FreePathColorPickerClickListener(this));
		
		initMoveExecutor();
		// Runs after initMoveExecutor, so the static executor and accessory are already set when
		// the thread starts.
		new SensorPollThread(this).start();
	}
	
	public static void reconnectAccessory(ActivityFreePath activityFreePath){
		activityFreePath.connectAccessory();
	}
	
	private void connectAccessory(){
		// Any exception from disconnect is swallowed, including one from a null manager, so the
		// reconnect still goes ahead.
		try {
			accessoryManager.disconnect(this, accessoryCallback);
		} catch (Exception e) {
		}

		// The adk component is looked up again each time and connected with the same callback.
		accessoryManager = (AdkComponent) serviceManager.getRegistry().getComponent("adk");
		accessoryManager.connect(this, accessoryCallback);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// Only touch down is acted on. Every event is still passed to super, so views receive the
		// touch as usual.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			try{
				if(pathRunning){
					interrupted = true;	
					SensorPollThread.interrupted();
				}
			}catch(NullPointerException e){
				// Caught NPE because Sensor_Poll_Thread not ready yet. Ignored
			}
		}
		
		return super.dispatchTouchEvent(event);
	}
	
	private void initMoveExecutor() {
		// The executor is fetched directly from the manager and the accessory through its
		// registry, each under a fixed name.
		serviceManager = new AvatarManager(this);
		moveExecutor = (MoveExecutorComponent) serviceManager
				.getComponent("moveExecutor");
		accessoryManager = (AdkComponent) serviceManager
				.getRegistry().getComponent("adk");
		// The move executor must be started first
		moveExecutor.start();
		//Connect the accessory to this activity
		accessoryManager.connect(this, accessoryCallback);

	}

	public void showColorPicker() {
		// A new dialog is built on each call, seeded with the current colour; it is kept in dialog
		// so getDialog can return it.
		dialog = new ColorPickerDialog(this, color, new FreePathColorListener(this));
		dialog.show();
	}
	
	/**
	 * Instance form of the static setHeading; both write the same field.
	 */
	public void setHeading(float heading){
		this.heading = heading;
	}
	
	public float getHeading(){
		return heading;
	}
}
