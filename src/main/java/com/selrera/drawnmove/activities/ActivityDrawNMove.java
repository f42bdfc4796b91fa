/*
 * Lets the user draw a path on the ViewMain canvas, or tap a start and a goal cell for a grid
 * path, and then drives the connected robot along it. onCreate gets the adk, moveExecutor and tts
 * components from AvatarManager, binds views, sensors and listener objects that receive this
 * instance, and the public static accessors read or write its private fields. preparePath fills
 * pathList, disables the controls and runs CountdownThread; runMoves then feeds each PlanStep to
 * the blocking executeMove and posts MoveMessageHandler messages before and after each step. An
 * accelerometer shake sets collisionDetected, which makes executeMove only stop the robot.
 * pathList, drawView, obstacleGrid, pathPoints and stepCount are static and shared by every
 * instance.
 */
package com.selrera.drawnmove.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.selrera.drawnmove.view.DegreeView;
import com.selrera.drawnmove.view.ViewMain;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.TtsEventHandler;
import unnamed.DismissScheduler;
import unnamed.AutoDrawToggleListener;
import unnamed.ReconnectClickListener;
import unnamed.TutorialClickListener;
import unnamed.ClearCanvasClickListener;
import unnamed.SettingsDialogOpener;
import unnamed.StartPathListener;
import unnamed.StartDrivingListener;
import unnamed.ToggleStateListener;
import unnamed.FinishActivityListener;
import unnamed.PictureTakenCallback;
import unnamed.DialogCancelListener;
import unnamed.DelayedRotateTask;
import unnamed.SteeringTickTask;
import unnamed.PathMarkerUpdater;
import unnamed.DelayedTurnTask;
import unnamed.EnableFlagCallback;
import unnamed.ActivityFlagSetter;
import unnamed.CollisionPopupRunnable;
import unnamed.CameraSurfaceCallback;
import unnamed.TalkPopupRunnable;
import unnamed.PopupDismissTouchListener;
import unnamed.FingerPointerTimer;
import unnamed.ConnectionStateListener;
import unnamed.CountdownTimer;
import unnamed.MoveMessageHandler;
import unnamed.DrawerScrollListener;
import unnamed.DrawerOpenListener;
import unnamed.DrawerCloseListener;
import unnamed.CountdownThread;
import unnamed.PlanRunThread;
import unnamed.PositionUpdater;
import unnamed.GridPathPlanner;
import unnamed.RefreshThread;
import unnamed.RoutePlanner;
import unnamed.PlanStep;
import unnamed.MoveDirection;
import unnamed.DriveController;
import unnamed.AdkEventListener;
import unnamed.DrawHelper;
import unnamed.TtsListener;
import unnamed.AdkComponent;
import unnamed.TtsComponent;
import unnamed.AvatarManager;
import unnamed.MoveExecutorComponent;
import unnamed.TutorialOverlay;
import unnamed.TutorialOverlayBuilder;
import unnamed.TutorialTarget;
import unnamed.ViewTutorialTarget;

/**
 * The lint check for Handler fields that may hold the activity is silenced for the whole class;
 * messageHandler and the other handlers are kept as plain instance fields.
 */
@SuppressLint("HandlerLeak")

public class ActivityDrawNMove extends Activity implements SensorEventListener 
{
	/**
	 * Null until the first preparePath call. In drawn mode it is the same list object as
	 * ViewMain.points, not a copy, so clearing the canvas list also empties it.
	 */
	public static ArrayList<Point> pathList = null;
	/**
	 * Set by bindViews. showInitDialog, onAutoDrawTap and onDestroy dereference it, so bindViews
	 * has to run before them, as it does in onCreate.
	 */
	public static ViewMain drawView = null;
	/**
	 * Scale for a distance unit. It starts at 100 and setDistanceLevel sets it to level * 100, so
	 * level 2 gives 200.
	 */
	private double unitScale = 100;
	
	
	//init
	private static DrawHelper cachedHelper = null;
	/**
	 * The obstacle map, indexed [x][y] and shared by all instances. setObstacleGrid swaps the whole
	 * array, and onAutoDrawTap rebuilds it from the painted wall cells at the grid's size.
	 */
	private static boolean[][] obstacleGrid = new boolean[16][25];
	/**
	 * Goal cell taken from the second tap in onAutoDrawTap.
	 */
	private static int cellX = 0, cellY = 0;
	/**
	 * Start cell taken from the first tap in onAutoDrawTap; it stays set when the goal can't be
	 * reached.
	 */
	private static int lastCellX = 0, lastCellY = 0;
	/**
	 * Number of cells in the last path found by onAutoDrawTap.
	 */
	public static int stepCount = 0;
	
	//move adjustments 
	private int forwardSpeed = 150;
	/**
	 * Rows of {x, y} cell coordinates from GridPathPlanner.findPath, start cell first. It is null
	 * after a new start tap, after setupTutorial, or when no path was found, and preparePath reads
	 * it in automatic mode.
	 */
	public static int[][] pathPoints;
	
	
	/**
	 * Created in showInitDialog on the UI thread and handed out through getInitHandler.
	 */
	private Handler initHandler;
	
	
	
	/**
	 * Reset to 0 by setupTutorial.
	 */
	public int autoHintStep;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Sensor proximitySensor;
	/**
	 * Compared with shakeLevel in onSensorChanged; a lower value makes a smaller jolt count as a
	 * collision.
	 */
	private float shakeThreshold = 15f;
	/**
	 * Decaying sum of the changes in acceleration magnitude, built up in onSensorChanged.
	 */
	private float shakeLevel;
	/**
	 * Both magnitudes start at standard gravity, so the first reading from a phone at rest adds
	 * almost nothing to shakeLevel.
	 */
	private float currentMagnitude;
	private float previousMagnitude;
	/**
	 * A clone of the last accelerometer values, so a later event cannot change the numbers being
	 * read.
	 */
	private float[] accelValues;
	private TextView typeLabel, distanceText;	
	private ImageButton connStatusButton, pathSettingButton, infoButton, clearButton;
	private Button startButton, startGoAndBackButton;
	private TextView lightLabel, countdownText;
	private TextView speedValueText;
	private ImageView robotImage;
	private SlidingDrawer slideDrawer;
	private SeekBar speedSeekBar, sensitivenessSeekBar, distanceRatioSeekBar;
	private Camera camera;
	
	//windows and popups
	public CheckBox blockCheck, collisionCheck;
	/**
	 * Built anew by each showTutorial call.
	 */
	public Dialog tutorialDialog;
	public RotateAnimation rotateAnim;
	/**
	 * Both set to true by setupTutorial and cleared when the back key hides the tutorial overlay.
	 */
	private boolean tutorialTwoPending, tutorialOnePending;
	/**
	 * Indeterminate progress dialog from showInitDialog, reachable through getInitDialog.
	 */
	private ProgressDialog initDialog;
	private SurfaceView cameraPreview;
	private SurfaceHolder cameraHolder;
	/**
	 * Null until setupTutorial builds it; onKeyDown checks for null before using it.
	 */
	private TutorialOverlay tutorialView;
	public ImageView handleView;
	private boolean cameraActive;
	
	/**
	 * Application context used for toasts, so they don't depend on this activity's window.
	 */
	public Context appContext = null;
	
	//the current move distance
	private int moveDistance = 0;
	/**
	 * Bound in bindViews.
	 */
	public DegreeView degreeView = null;
	private int gridOption = 0;
	
	//move toggles
	public boolean autoPath = false;
	/**
	 * wallMode is what setupBlockCheck returns.
	 */
	public  boolean wallMode = false, stopRequested = false;
	/**
	 * Slider level for speed; setSpeedLevel keeps forwardSpeed in step with it.
	 */
	private int speedLevel = 5;
	/**
	 * Slider level for distance; setDistanceLevel keeps unitScale in step with it.
	 */
	private int distanceLevel = 2;
	/**
	 * Accelerometer events are ignored unless this is true.
	 */
	private boolean motionDetecting = false;
	

	//services and controllers
	private AvatarManager serviceManager = null;
	/**
	 * Replaced with a fresh registry lookup each time reconnectAdk runs.
	 */
	private AdkComponent adkConnection = null;
	/**
	 * Sends drive and stop commands through adkConnection, which onCreate sets as its motor.
	 */
	private DriveController moveController = new DriveController();
	/**
	 * Started in onCreate and used for the angle turns in executeMove and for STOP steps.
	 */
	private MoveExecutorComponent moveExecutor = null;
	private RoutePlanner routePlanner = null;
	/**
	 * Last direction sent to the robot. executeMove only sends a new command when a step's
	 * direction differs from it.
	 */
	private MoveDirection currentMove = MoveDirection.STOP;
	private TtsComponent tts = null;
	
	/**
	 * Given to tts in onCreate before tts.open.
	 */
	TtsListener ttsListener = new TtsEventHandler(this);
	
	/**
	 * Set per robot type by updateRobotType; the side offset is only set while angleSet is false.
	 */
	public float robotFrontOffset, robotSideOffset;
	public Bitmap snapshot = null; 
	/**
	 * Camera picture callback, reachable through getPictureCallback.
	 */
	private Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);
	
	/**
	 * Null until the first onResume, which creates a new one on each resume.
	 */
	private Handler delayHandler = null;
	
	/**
	 * The two delta limits are constants exposed only through getMinDelta and getMaxDelta.
	 */
	private final Float minDelta = 0.001f;
	private final Float maxDelta = 0.1f;
	public boolean fingerHintPending = true;

	/**
	 * Added to cameraHolder in onCreate to follow the preview surface's life.
	 */
	private SurfaceHolder.Callback surfaceCallback = new CameraSurfaceCallback(this);
	/**
	 * A new PositionUpdater replaces this on each resume.
	 */
	private PositionUpdater pollThread = null;
	public boolean isRunning = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Both window features have to be set before setContentView, so they come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// the window keep it screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// super.onCreate runs only after the window features are requested.
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		
		//Initialize the layout
		setContentView(com.selrera.drawnmove.R.layout.activity_drag_move);
		// Sets the enter and exit animations for this activity's opening.
		overridePendingTransition(com.selrera.drawnmove.R.anim.activity_open_translate, com.selrera.drawnmove.R.anim.activity_close_scale);
		
		//set up services and controllers
		serviceManager = new AvatarManager(this);
		// The ADK link is looked up by name in the registry; onCreate connects it only after the
		// views are bound.
		adkConnection = (AdkComponent) serviceManager.getRegistry().getComponent("adk");
		// The executor comes from the manager directly and is started before any step can use it.
		moveExecutor = (MoveExecutorComponent) serviceManager.getComponent("moveExecutor");
		moveExecutor.start();
		// Drive commands from moveController go through this ADK connection.
		moveController.setDriveMotor(adkConnection);
		tts = (TtsComponent) serviceManager.getRegistry().getComponent("tts");
		
		//motion sensors
		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		// Either sensor may be null on a device without it; onStart checks the proximity sensor
		// before registering.
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		// Shake state starts at zero so no collision is reported at the first event.
		shakeLevel = 0.0f;
		currentMagnitude = SensorManager.GRAVITY_EARTH;
		previousMagnitude = SensorManager.GRAVITY_EARTH;
		
		//init views
		countdownText = (TextView) findViewById(com.selrera.drawnmove.R.id.countdown_number);
		// Found before setupBlockCheck, which hides it and attaches its listener.
		blockCheck = (CheckBox) findViewById(com.selrera.drawnmove.R.id.blockcheck);
		
		// Classic is the default until updateRobotType reads the type from a connected robot.
		robotType = 1;
		// The order matters: setupBlockCheck needs blockCheck, bindButtons hides countdownText
		// found just above, and bindViews sets drawView that showInitDialog redraws.
		setupBlockCheck();
		bindButtons();
		setDefaultMoveDistance();
		bindViews();
		bindTextViews();
		routePlanner = new RoutePlanner();
		handleView = (ImageView)findViewById(com.selrera.drawnmove.R.id.handle);
		robotImage = (ImageView)findViewById(com.selrera.drawnmove.R.id.tyche_img_view);
		// Shows the robot image at 30% of its size on both axes.
		robotImage.setScaleX(0.30f);
		robotImage.setScaleY(0.30f);
		// Connected only once the views exist: an already bound service reports the connection
		// at once, and the robot type is shown in them.
		adkConnection.connect(this, connectionListener);
		
		cameraPreview = (SurfaceView)findViewById(com.selrera.drawnmove.R.id.surface_camera_preview);
		cameraHolder = cameraPreview.getHolder();
		cameraHolder.addCallback(surfaceCallback);
		// The preview is 20% of the screen width and 18% of the height as stored by
		// ActivityIntroLogo; a 1080 x 1920 screen gives 216 x 345 after int truncation.
		cameraHolder.setFixedSize((int)(ActivityIntroLogo.screenWidth * 0.20), (int)(ActivityIntroLogo.screenHeight * 0.18));
		// Kept hidden until something makes it visible; the back key hides it again.
		cameraPreview.setVisibility(View.INVISIBLE);
		
		slideDrawer = (SlidingDrawer) findViewById(com.selrera.drawnmove.R.id.slide);
		// The drawer's scroll, open and close events each go to their own listener object.
		slideDrawer.setOnDrawerScrollListener(new DrawerScrollListener(this));
		slideDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		slideDrawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
		
		// Needs drawView, which bindViews has already set.
		showInitDialog();
		// The listener is set before tts.open so events from opening reach it.
		tts.setListener(ttsListener);
		tts.open();
	}
	
	/**
	 * Accessors like this one are static and take the activity instance to read or write one of
	 * its private fields.
	 */
	public static double getUnitScale(ActivityDrawNMove instance)
	{
		return instance.unitScale;
	}
	
	public static float getShakeThreshold(ActivityDrawNMove instance)
	{
		return instance.shakeThreshold;
	}
	
	public static void setShakeThreshold(ActivityDrawNMove instance, float value)
	{
		instance.shakeThreshold = value;
	}
	
	public static int getMoveDistance(ActivityDrawNMove instance)
	{
		return instance.moveDistance;
	}
	
	public static Button getStartButton(ActivityDrawNMove instance)
	{
		return instance.startButton;
	}
	
	public static Button getStartGoAndBackButton(ActivityDrawNMove instance)
	{
		return instance.startGoAndBackButton;
	}
	
	public static TextView getLightLabel(ActivityDrawNMove instance)
	{
		return instance.lightLabel;
	}
	
	public static TextView getCountdownText(ActivityDrawNMove instance)
	{
		return instance.countdownText;
	}
	
	public static TextView getSpeedValueText(ActivityDrawNMove instance)
	{
		return instance.speedValueText;
	}
	
	public static void setSpeedValueText(ActivityDrawNMove instance, TextView value)
	{
		instance.speedValueText = value;
	}
	
	public static TextView getDistanceRatioText(ActivityDrawNMove instance)
	{
		return instance.distanceRatioText;
	}
	
	public static void setDistanceRatioText(ActivityDrawNMove instance, TextView value)
	{
		instance.distanceRatioText = value;
	}
	
	public static ImageView getRobotImage(ActivityDrawNMove instance)
	{
		return instance.robotImage;
	}
	
	public static ImageButton getClearButton(ActivityDrawNMove instance)
	{
		return instance.clearButton;
	}
	
	public static ImageButton getConnStatusButton(ActivityDrawNMove instance)
	{
		return instance.connStatusButton;
	}
	
	public static int getGridOption(ActivityDrawNMove instance)
	{
		return instance.gridOption;
	}
	
	public static void setGridOption(ActivityDrawNMove instance, int value)
	{
		instance.gridOption = value;
	}
	
	/**
	 * Replaces the grid for all instances; the next goal tap in onAutoDrawTap replaces it again
	 * with a grid built from the brush cells.
	 */
	public static void setObstacleGrid( boolean[][] value)
	{
		obstacleGrid = value;
	}
	
	public static int getSpeedLevel(ActivityDrawNMove instance)
	{
		return instance.speedLevel;
	}
	
	public static int getDistanceLevel(ActivityDrawNMove instance)
	{
		return instance.distanceLevel;
	}
	
	public static boolean isMotionDetecting(ActivityDrawNMove instance)
	{
		return instance.motionDetecting;
	}
	
	public static void setMotionDetecting(ActivityDrawNMove instance, boolean value)
	{
		instance.motionDetecting = value;
	}
	
	public static AdkComponent getAdkConnection(ActivityDrawNMove instance)
	{
		return instance.adkConnection;
	}
	
	public static MoveExecutorComponent getMoveExecutor(ActivityDrawNMove instance)
	{
		return instance.moveExecutor;
	}
	
	public static RoutePlanner getRoutePlanner(ActivityDrawNMove instance)
	{
		return instance.routePlanner;
	}
	
	public static SlidingDrawer getSlideDrawer(ActivityDrawNMove instance)
	{
		return instance.slideDrawer;
	}
	
	public static SeekBar getSpeedSeekBar(ActivityDrawNMove instance)
	{
		return instance.speedSeekBar;
	}
	
	public static void setSpeedSeekBar(ActivityDrawNMove instance, SeekBar value)
	{
		instance.speedSeekBar = value;
	}
	
	public static SeekBar getSensitivenessSeekBar(ActivityDrawNMove instance)
	{
		return instance.sensitivenessSeekBar;
	}
	
	public static void setSensitivenessSeekBar(ActivityDrawNMove instance, SeekBar value)
	{
		instance.sensitivenessSeekBar = value;
	}
	
	public static SeekBar getDistanceRatioSeekBar(ActivityDrawNMove instance)
	{
		return instance.distanceRatioSeekBar;
	}
	
	public static void setDistanceRatioSeekBar(ActivityDrawNMove instance, SeekBar value)
	{
		instance.distanceRatioSeekBar = value;
	}
	
	public static SurfaceView getCameraPreview(ActivityDrawNMove instance)
	{
		return instance.cameraPreview;
	}
	
	public static Camera getCamera(ActivityDrawNMove instance)
	{
		return instance.camera;
	}
	
	public static void setCamera(ActivityDrawNMove instance, Camera value)
	{
		instance.camera = value;
	}
	
	public static void setCameraActive(ActivityDrawNMove instance, boolean value)
	{
		instance.cameraActive = value;
	}
	
	public static boolean isCameraActive(ActivityDrawNMove instance)
	{
		return instance.cameraActive;
	}
	
	public static TutorialOverlay getTutorialView(ActivityDrawNMove instance)
	{
		return instance.tutorialView;
	}
	
	public static Camera.PictureCallback getPictureCallback(ActivityDrawNMove instance)
	{
		return instance.pictureCallback;
	}
	
	public static Handler getDelayHandler(ActivityDrawNMove instance)
	{
		return instance.delayHandler;
	}
	
	public static Float getMinDelta(ActivityDrawNMove instance)
	{
		return instance.minDelta;
	}
	
	public static Float getMaxDelta(ActivityDrawNMove instance)
	{
		return instance.maxDelta;
	}
	
	public static ProgressDialog getInitDialog(ActivityDrawNMove instance)
	{
		return instance.initDialog;
	}
	
	public static Handler getInitHandler(ActivityDrawNMove instance)
	{
		return instance.initHandler;
	}
	
	/**
	 * Shows a progress dialog asking the user not to touch the robot during initialization.
	 */
	private void showInitDialog() 
	{
		// Redraws the canvas before the dialog covers it.
		drawView.invalidate();
		
		// The final true makes the progress indeterminate; the dialog is kept in initDialog so it
		// can be dismissed later.
		initDialog = ProgressDialog.show(this, "Initializing...", "Please do not touch Tyche while initializing the robot degree...", true);
		// Created on the UI thread, so posts to it run there.
		initHandler = new Handler();
		
		// Schedules the dialog's dismissal on the UI thread.
		runOnUiThread(new DismissScheduler(this));
	}

	//anytime the layout of our acitvity is visible
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// A new RefreshThread starts on each resume.
		new RefreshThread(this).start();
		delayHandler = new Handler();
		
		// Also starts a new position thread on each resume.
		startPolling();

	}
	
	/**
	 * Starts the thread that shows the robot's position.
	 */
	private void startPolling()
	{
		pollThread = new PositionUpdater(this);
		pollThread.start();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		// Cancels notification 111 only when ActivityIntroLogo has a notification manager.
		if(ActivityIntroLogo.notificationManager != null)
			ActivityIntroLogo.notificationManager.cancel(111);
		
		drawView.clearAll();
		
		// Disconnects with the same listener object that connect and reconnectAdk use.
		adkConnection.disconnect(this, connectionListener);
	}
	
	public static void applySpeedLevel(ActivityDrawNMove instance, int value)
	{
		instance.setSpeedLevel(value);
	}
	
	private void setSpeedLevel(int value)
	{
		// Marks a setting change; from then on updateRobotType keeps robotSideOffset as it is.
		angleSet = true;
		// Level 5 gives 150, the initial speed; level 0 gives 100.
		forwardSpeed = 100 + value * 10;
		speedLevel = value;
	}
	
	public static void applyDistanceLevel(ActivityDrawNMove instance, int value)
	{
		instance.setDistanceLevel(value);
	}
	
	private void setDistanceLevel(int value)
	{
		// Level 3 gives 300.
		unitScale = value * 100;
		distanceLevel = value;
		
		// Level 0 falls back to a scale of 100 and level 1; negative levels are kept as they are.
		if(unitScale == 0)
		{
			unitScale = 100;
			distanceLevel = 1;
		}
	}
	
	/**
	 * preparePath turns the controls off before a run; runMoves, onShakeDetected and onStopped
	 * turn them on again. The start buttons are also enabled or disabled, not only made
	 * unclickable.
	 */
	private void setControlsClickable(boolean value)
	{
		clearButton.setClickable(value);
		infoButton.setClickable(value);
		pathSettingButton.setClickable(value);
		blockCheck.setClickable(value);
		startButton.setClickable(value);
		startButton.setEnabled(value);
		startGoAndBackButton.setClickable(value);
		startGoAndBackButton.setEnabled(value);
	}
	
	public static void refreshRobotType(ActivityDrawNMove instance)
	{
		instance.updateRobotType();
	}
	
	/**
	 * Without a connection it shows a prompt and black start buttons. Otherwise the type byte from
	 * the robot picks the offsets, label and image: 1 Classic, 4 Sports, 2 Bulldozer, and any
	 * other value falls back to the Classic values.
	 */
	private void updateRobotType()
	{
		if(!adkConnection.isConnected())
		{
			typeLabel.setText("Please connect this cellphone to Tyche.");
			startButton.setBackgroundResource(com.selrera.drawnmove.R.drawable.btn_custom_black);
			startGoAndBackButton.setBackgroundResource(com.selrera.drawnmove.R.drawable.btn_custom_black);
		}
		else
		{
			robotType = adkConnection.getRobotType();
			if(robotType == 1)
			{
				robotFrontOffset = 26.5f;
				
				if(!angleSet)
					robotSideOffset = 53.5f;
				
				typeLabel.setText("Robot Type : Classic");
				robotImage.setBackgroundResource(com.selrera.drawnmove.R.drawable.tyche_bg);
			}
			else if(robotType == 4)
			{
				robotFrontOffset = 33.5f;
				
				if(!angleSet)
					robotSideOffset = 67.0f;
				
				typeLabel.setText("Robot Type : Sports");
				robotImage.setBackgroundResource(com.selrera.drawnmove.R.drawable.sports_bg);
			}
			else if(robotType == 2)
			{
				robotFrontOffset = 30.5f;
				
				if(!angleSet)
					robotSideOffset = 55.0f;
				
				typeLabel.setText("Robot Type : Bulldozer");
				robotImage.setBackgroundResource(com.selrera.drawnmove.R.drawable.bulldozer_bg);
			}
			else 
			{
				robotFrontOffset = 26.5f;
				
				if(!angleSet)
					robotSideOffset = 53.5f;
				
				typeLabel.setText("Robot Type : Classic");
				robotImage.setBackgroundResource(com.selrera.drawnmove.R.drawable.tyche_bg);
			}
		}
	}
	
	//listeners for connection state changes
	private AdkEventListener connectionListener = new ConnectionStateListener(this);
	/**
	 * False until the first setSpeedLevel call; while false, updateRobotType sets robotSideOffset
	 * for each type.
	 */
	private boolean angleSet = false;

	/**
	 * onCreate sets it to 1; updateRobotType replaces it with the robot's reported type.
	 */
	private byte robotType = 0;
	/**
	 * While true, stopIfPending stops the robot and a touch sets touchInterrupt2. runMoves clears
	 * it after it asks for the photo.
	 */
	private boolean showPhotoPending = false;
	public boolean photoTaken = false;
	/**
	 * Built with this activity, a 3000 ms length and a 50 ms step.
	 */
	public CountDownTimer countdownTimer = new CountdownTimer(this, 3000L, 50L);
	boolean touchInterrupt = false;
	public boolean pathDone = false;
	
	/**
	 * Hides the checkbox and attaches its listener, then returns wallMode, which is still false
	 * when onCreate calls it.
	 */
	public boolean setupBlockCheck()
	{
		blockCheck.setVisibility(View.INVISIBLE);
		blockCheck.setOnCheckedChangeListener(new AutoDrawToggleListener(this));
		return wallMode;
	}
	
	/**
	 * Binds the buttons of the bottom navigation and their click listeners.
	 */
	private void bindButtons() 
	{
		connStatusButton = (ImageButton) findViewById(com.selrera.drawnmove.R.id.ivConnStatus);
		connStatusButton.setOnClickListener(new ReconnectClickListener(this));
		
		infoButton = (ImageButton) findViewById(com.selrera.drawnmove.R.id.btn_info);
		infoButton.setOnClickListener(new TutorialClickListener(this));
		
		clearButton = (ImageButton) findViewById(com.selrera.drawnmove.R.id.btn_clear);
		clearButton.setOnClickListener(new ClearCanvasClickListener(this));
		
		pathSettingButton = (ImageButton) findViewById(com.selrera.drawnmove.R.id.path_setting_btn);
		pathSettingButton.setOnClickListener(new SettingsDialogOpener(this));
		
		startButton = (Button) findViewById(com.selrera.drawnmove.R.id.button_start);
		startButton.setOnClickListener(new StartPathListener(this));
		
		startGoAndBackButton = (Button) findViewById(com.selrera.drawnmove.R.id.button_start_goandback);
		startGoAndBackButton.setOnClickListener(new StartDrivingListener(this));
		
		lightLabel = (TextView)findViewById(com.selrera.drawnmove.R.id.textView_btn_light);
		lightLabel.setOnClickListener(new ToggleStateListener(this));
		
		// countdownText must already be found, which onCreate does before calling this method.
		countdownText.setVisibility(View.INVISIBLE);
	}
	
	public static void reconnectAdkOf(ActivityDrawNMove instance)
	{
		instance.reconnectAdk();
	}
	
	private void reconnectAdk()
	{
		// An error from disconnecting is swallowed, so the reconnect below still runs.
		try
		{
			adkConnection.disconnect(this, connectionListener);
		}
		catch(Exception e)
		{
		}
		
		// The component is fetched again from the registry, then connected with the same listener.
		adkConnection = (AdkComponent)serviceManager.getRegistry().getComponent("adk");
		adkConnection.connect(this, connectionListener);
	}
	
	public void preparePath()
	{
		// Resets the marker angle and marks the activity active before a run.
		markerAngle = 0;
		active = true;
		
		// A NullPointerException, for example from a null pathPoints in automatic mode, ends the
		// method before the controls are disabled and before the countdown starts.
		try
		{
			// Each row of pathPoints becomes a Point, so {{2,3},{2,4}} gives [(2,3), (2,4)]. With
			// an empty pathPoints the loop never assigns pathList and it keeps its previous value.
			if(autoPath)
			{
				ArrayList<Point> pathArray = new ArrayList<Point>();
				for(int i = 0; i < pathPoints.length; i++)
				{
					pathArray.add(new Point(pathPoints[i][0], pathPoints[i][1]));
					pathList = pathArray;
				}
			}
			else
			{
				setDefaultMoveDistance();
				
				// Drawn mode uses the canvas list itself, after resetting moveDistance to 150.
				pathList = ViewMain.points;
				if (pathList != null) 
				{
					
					logDebug("getPath_______________________________________");
					// Logs each segment's length, e.g. (0,0) to (3,4) gives 5.0; logDebug discards
					// the text.
					for (int i=0; i < pathList.size()-1; i++) 
					{
						double dis = Math.sqrt(Math.pow((pathList.get(i+1).x - pathList.get(i).x), 2) + Math.pow((pathList.get(i+1).y - pathList.get(i).y), 2) );  
						logDebug("i :: " + String.format("%3d", i) + "  x-> " + String.format("%4d", pathList.get(i).x) + ", y-> " + String.format("%4d", pathList.get(i).y) + ", dif-> " + dis);
					}
				}
			}
			
			// runMoves re-enables the controls when the plan ends.
			setControlsClickable(false);
			// run() is called directly, so the countdown runs on the calling thread and not on a
			// new one.
			new CountdownThread(this).run();
		}
		catch(NullPointerException e)
		{
		}
	}
	
	/**
	 * A* mode with the wall box off: the first tap (counter 0) is the start cell, the second the
	 * goal. The painted wall cells fill obstacleGrid, and the shortest path over the free cells goes
	 * to pathPoints and is drawn like a drawn path. A later tap starts again with a new start.
	 */
	public void onAutoDrawTap(int x, int y)
	{
		// A counter of 0 or 2 means no start is waiting, so this tap becomes the start and any old
		// path is dropped.
		if(ViewMain.counter != 1)
		{
			lastCellX = x;
			lastCellY = y;
			pathPoints = null;
			ViewMain.points.clear();
			// Only the start point stays on the canvas, and the goal flag is hidden.
			ViewMain.points.add(new Point(x, y));
			ViewMain.flagHidden = true;
			ViewMain.counter = 1;
		}
		else
		{
			cellX = x;
			cellY = y;
			// The grid has gridDivisions columns and enough rows to cover the view height, rounded
			// up: a height of 1000 with cells of 40 gives (1000 + 39) / 40 = 25 rows.
			obstacleGrid = new boolean[ViewMain.gridDivisions][(drawView.getHeight() + ViewMain.cellSize - 1) / ViewMain.cellSize];
			for(Point p : ViewMain.brushPoints)
			{
				// Brush cells outside the grid are dropped instead of raising an index error.
				if(p.x >= 0 && p.y >= 0 && p.x < obstacleGrid.length && p.y < obstacleGrid[0].length)
					obstacleGrid[p.x][p.y] = true;
			}
			// Returns null when the goal can't be reached over free cells.
			pathPoints = GridPathPlanner.findPath(obstacleGrid, lastCellX, lastCellY, cellX, cellY);
			if(pathPoints == null)
			{
				// The start stays, so the next tap is another goal.
				showToast("The goal can't be reached.");
			}
			else
			{
				// The canvas list is replaced by the found cells, the flag goes on the last one,
				// and counter 2 makes the next tap a new start.
				stepCount = pathPoints.length;
				ViewMain.points.clear();
				for(int i = 0; i < stepCount; i++)
					ViewMain.points.add(new Point(pathPoints[i][0], pathPoints[i][1]));
				drawView.setFlagAt(ViewMain.points.get(stepCount - 1));
				ViewMain.flagHidden = false;
				ViewMain.counter = 2;
			}
		}
		// The canvas is redrawn whether a path was found or not.
		drawView.invalidate();
	}
	
	private void bindViews() 
	{
		drawView = (ViewMain) this.findViewById(com.selrera.drawnmove.R.id.view_draw);	
		degreeView = (DegreeView) this.findViewById(com.selrera.drawnmove.R.id.degreeView1);
	}

	/**
	 * Read and written only through its static accessors.
	 */
	private TextView distanceRatioText;
	
	private void bindTextViews() 
	{
		typeLabel = (TextView) findViewById(com.selrera.drawnmove.R.id.txt_typeofcar);
		distanceText = (TextView) findViewById(com.selrera.drawnmove.R.id.txtview_distance);
	}
	
	public static void resetMoveDistance(ActivityDrawNMove instance)
	{
		instance.setDefaultMoveDistance();
	}

	/**
	 * 150 is the default move distance; preparePath restores it before each drawn run.
	 */
	private void setDefaultMoveDistance() {
		moveDistance = 150;
	}

	public static byte getRobotType(ActivityDrawNMove instance)
	{
		return instance.robotType;
	}

	public static void setShowPhotoPending(ActivityDrawNMove instance, boolean value)
	{
		instance.showPhotoPending = value;
	}

	public static void stopIfPending(ActivityDrawNMove instance)
	{
		instance.stopIfPending();
	}
	
	private void stopIfPending() {
		// stops the robot while a photo is pending
		if (showPhotoPending)
		{
			// Only moveController is stopped here; the executor keeps whatever it was doing.
			moveController.stop();
		}
	}
	
	public static void showToastFor(ActivityDrawNMove instance, String message)
	{
		instance.showToast(message);
	}
	
	private void showToast(String message)
	{
		Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Discards its message, so the path logging in preparePath has no output.
	 */
	private void logDebug(String message)
	{
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Only the back key is consumed by returning true; other keys return false and keep their
		// default handling.
		boolean value = false;
		
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// Back first closes a showing tutorial overlay and clears both pending flags.
			// Otherwise it hides the camera preview and then closes an open drawer, or asks
			// whether to exit when the drawer is closed.
			if(tutorialView!=null && tutorialView.isShowing())
			{
				tutorialView.hide();
				tutorialOnePending = false;
				tutorialTwoPending = false;

			}
			else
			{
				cameraPreview.setVisibility(View.INVISIBLE);
				if(slideDrawer.isOpened())
				{
					slideDrawer.close();
				}
				else
				{ 		
					showExitDialog();
				}
			}
			value = true;
			break;
		default:
			break;
		}
		
		return value;
	}
	
	private void showExitDialog()
	{
		Dialog myDialog;
		
		// A translucent, untitled dialog using the custom exit layout and the shared dialog
		// animation.
		myDialog = new Dialog(this, android.R.style.Theme_Translucent);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(com.selrera.drawnmove.R.layout.custom_exit_dialog);
		myDialog.getWindow().getAttributes().windowAnimations = com.selrera.drawnmove.R.style.DialogAnimation;
		
		Button yesBtn = (Button)myDialog.findViewById(com.selrera.drawnmove.R.id.btn_yes);
		Button noBtn = (Button)myDialog.findViewById(com.selrera.drawnmove.R.id.btn_no);
		yesBtn.setOnClickListener(new FinishActivityListener(this));
		
		// The no button's listener receives this dialog instance.
		noBtn.setOnClickListener(new DialogCancelListener(this, myDialog));
		
        myDialog.show();
	}
	
	public void rotateHandle(final float angle, final long duration)
	{
		// Posts the task to the UI thread, so worker threads can call this method.
		runOnUiThread(new DelayedRotateTask(this, angle, duration));
	}
	
	public void updateSteering()
	{
		runOnUiThread(new SteeringTickTask(this));
	}
	
	public static int getMoveCount(ActivityDrawNMove instance)
	{
		return instance.moveCount;
	}
	
	public void moveRobotMarker(final long delay)
	{
		// Posts a PathMarkerUpdater to the UI thread.
		runOnUiThread(new PathMarkerUpdater(this));
	}
	
	public void turnRobotMarker(final String command, final long duration)
	{
		runOnUiThread(new DelayedTurnTask(this, command, duration));
	}
	
	public void startMoveSequence()
	{
		// Runs the plan on its own thread, since runMoves and executeMove sleep while the robot
		// moves.
		new PlanRunThread(this).start();
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Cleared on pause; preparePath sets it true again.
		active = false;
		overridePendingTransition(com.selrera.drawnmove.R.anim.activity_open_scale, com.selrera.drawnmove.R.anim.activity_close_translate);
	}

	/**
	 * Counts FORWARD steps and repeated steps in the same direction; runMoves resets it for each
	 * plan.
	 */
	private int moveCount = 0;
	/**
	 * Reset to 0 by preparePath.
	 */
	public int markerAngle = 0;
	public boolean active = true;
	/**
	 * When true at the end of runMoves, a return message is sent instead of the photo message.
	 */
	public boolean returnPending = false;
	/**
	 * executeMove clears it before a turn and then polls it every 100 ms until it is true;
	 * volatile makes a write from another thread visible to that loop.
	 */
	public volatile boolean turnDone = false;
	
	/**
	 * Created with the activity, so it binds to the main thread's looper and its messages are
	 * handled on the UI thread.
	 */
	Handler messageHandler = new MoveMessageHandler(this);
	/**
	 * Set by the shake check in onSensorChanged; while true, executeMove stops the robot instead
	 * of running steps.
	 */
	private boolean collisionDetected = false;
	/**
	 * Set by a touch while a photo is pending and checked before each step in runMoves.
	 */
	boolean touchInterrupt2 = false;

	public void runMoves(ArrayList<PlanStep> moves)
	{
		moveCount = 0;
		Message moveMessage = null;
		Message doneMessage = null;
		
		for(PlanStep move : moves)
		{
			// The touch check runs before each step, so a step already running finishes first.
			if (touchInterrupt2) //if user touches the screen during execution
				{
					stopIfPending();
					touchInterrupt2 = false;
					break;
				}
			moveMessage = new Message();
			// Steps over 1000 ms announce a 180 degree turn; 300 to 1000 ms announce the direction
			// by name; 300 ms or less send no message first. A 1500 ms step gives "turn180" and a
			// 500 ms LEFT step gives the direction's toString.
			if(move.time > 1000)
			{
				Bundle bundle = new Bundle();
				bundle.putString("MoveType", "turn180");
				moveMessage.arg1 = (int) move.time;
				moveMessage.setData(bundle);
				messageHandler.sendMessage(moveMessage);
			} else if(move.time > 300)
			{
				Bundle bundle = new Bundle();
				moveMessage.arg1 = (int) move.time;
				bundle.putString("MoveType", move.direction.toString());
				moveMessage.setData(bundle);
				messageHandler.sendMessage(moveMessage);
			}
			
			// Blocks until the step's sleep or turn ends.
			executeMove(move);
			doneMessage = new Message();
			Bundle doneBundle = new Bundle();
			doneBundle.putString("MoveType", move.direction.toString());
			// arg1 of -1 marks a step as done, and arg2 carries its time.
			doneMessage.arg1 = -1;
			doneMessage.arg2= (int) move.time;
			doneMessage.setData(doneBundle);
			messageHandler.sendMessage(doneMessage);
			
		}
		// Controls are re-enabled whether the plan finished or was interrupted, undoing
		// setControlsClickable(false) in preparePath. This runs on the worker, so the views are
		// changed on the UI thread.
		runOnUiThread(() -> setControlsClickable(true));
		// Either way the robot is stopped and currentMove reset; then a return (arg1 -2) or a
		// photo (arg1 -9) is requested.
		if (returnPending)
		{
			returnPending = false;
			moveController.stop();
			currentMove=MoveDirection.STOP;
			
			// request the return to the start point
			moveMessage =new Message();
			Bundle bundle = new Bundle();
			bundle.putString("MoveType", "return");
			moveMessage.arg1 = -2;
			moveMessage.setData(bundle);
			messageHandler.sendMessage(moveMessage);
		}
		else
		{
			moveController.stop();
			currentMove=MoveDirection.STOP;
			// The canvas block flag is lifted only when no return is pending.
			ViewMain.blocked = false;
			
			// request showing the photo
			moveMessage =new Message();
			Bundle bundle = new Bundle();
			bundle.putString("MoveType", "showphoto");
			moveMessage.arg1 = -9;
			moveMessage.setData(bundle);
			
			messageHandler.sendMessage(moveMessage);
			showPhotoPending = false;
		}
	}
	
	public void executeMove(PlanStep move)
	{
		// Cleared before the step so a turn waits for a new completion signal.
		turnDone = false;
		// After a collision each remaining step only stops the robot and returns at once.
		if (collisionDetected )
		{
			moveController.stop();
			Log.d("Collision","isStucked");
		}
		else if (move.direction != currentMove)
		{
				// A new direction is recorded and the robot stopped for 100 ms before the new
				// command.
				currentMove = move.direction;
				moveController.stop();
				try {
					Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
				// Forward drives at forwardSpeed and sleeps for the step's time; the motor keeps
				// running after return until a later step changes direction.
				if(MoveDirection.FORWARD.equals(move.direction))
					{
						moveCount += 1;
						moveController.driveAt(forwardSpeed);
						try 
						{
							Thread.sleep(move.time);
						}
						catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
					}
				else if(MoveDirection.STOP.equals(move.direction))
					{
						// STOP halts both the executor and the drive controller.
						moveExecutor.stop();
						moveController.stop();
					}
				else if(MoveDirection.LEFT.equals(move.direction))
					{	
						// Turns left by -88 degrees, or -178 when the step is longer than 1000 ms,
						// matching the turn180 message in runMoves.
						int turntoangle = -88;
					    if(move.time>1000)
						    turntoangle = -178;  // turn by angle
						moveExecutor.move(1, 250.0, turntoangle, new EnableFlagCallback(this));
						// Blocks this thread with no time limit until the callback sets turnDone.
						while(!turnDone)
						{
							try {
									Thread.sleep(100);
								}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}
						}
						
					}
				else if(MoveDirection.RIGHT.equals(move.direction))
					{		
						// Same as the left turn with positive angles: 88, or 178 for steps longer
						// than 1000 ms.
						int turntoangle = 88;
						if(move.time>1000)
							turntoangle = 178;  // turn by angle
						moveExecutor.move(1, 250.0, turntoangle, new ActivityFlagSetter(this));
						while(!turnDone)
						{
							try {
									Thread.sleep(100);
								}
							catch (InterruptedException e)
							{
									e.printStackTrace();
								}
						}
					}
		} 
		else
			try
			{
				// A step in the same direction as the last one sends nothing and only waits, so
				// the motor keeps its current command; a repeated LEFT or RIGHT turns no further.
				Thread.sleep(move.time);
				moveCount += 1;
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
	
			
	}	
	
	public void onShakeDetected() //collision handler method
	{
		// Re-enables the controls and posts the collision popup to the UI thread.
		setControlsClickable(true);
		runOnUiThread(new CollisionPopupRunnable(this));
	}
	
	public void speak(String text)
	{
		// Speaks in US English through the tts component.
		tts.speak(text, 25525, 0.96f, 0.85f, Locale.US);
	}
	
	public void onStopped() 
	{	
		setControlsClickable(true);
		// Posts the talk popup to the UI thread after re-enabling the controls.
		runOnUiThread(new TalkPopupRunnable(this));
	}	
	
	public static void setCollisionDetected(ActivityDrawNMove instance, boolean value)
	{
		instance.collisionDetected = value;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	    // Both listeners are registered only when a proximity sensor exists, so without one the
	    // accelerometer is not watched either.
	    if (proximitySensor != null) {
	        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_FASTEST);
	        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
	    }
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// onStart registers them again.
		sensorManager.unregisterListener(this);
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) { 
		}

	@Override
	public void onSensorChanged(SensorEvent event) 
	{
		switch(event.sensor.getType())
		{
		case Sensor.TYPE_ACCELEROMETER:
			// Readings are ignored unless motion detection is on.
			if(motionDetecting)
			{
				accelValues = event.values.clone();
				float x = accelValues[0];
				float y = accelValues[1];
				float z = accelValues[2];
				
				previousMagnitude = currentMagnitude;
				currentMagnitude = (float)Math.sqrt(x*x + y*y + z*z);
				// Each event keeps 90% of the old level and adds the change in magnitude. At rest
				// the change is about 0 and the level decays; a jump from 9.8 to 30 adds 20.2,
				// above the default threshold of 15.
				shakeLevel = shakeLevel * 0.9f + (currentMagnitude - previousMagnitude);
				
				// Fires once, then stays quiet until setCollisionDetected clears the flag.
				if(shakeLevel > shakeThreshold && !collisionDetected)
				{
					collisionDetected = true;
					onShakeDetected();
				}
			}
			break;
		case Sensor.TYPE_PROXIMITY:
		    break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Every touch-down hides the robot image; while a photo is pending it also hides the
			// countdown and flags the run to stop before its next step.
			robotImage.clearAnimation();
			robotImage.setVisibility(View.INVISIBLE);
			if (showPhotoPending)
			{
				robotImage.clearAnimation();
				robotImage.setVisibility(View.INVISIBLE);
				countdownText.setVisibility(View.INVISIBLE);
				touchInterrupt2 = true;
			}
		}
		// The event still goes on to the views, so touches work as usual.
		return super.dispatchTouchEvent(event);
	}
	
/////////////////////// tutorial/////////////////////////////
	private boolean wallHintPending;
	/**
	 * Built in setupTutorial from view ids.
	 */
	private TutorialTarget drawViewTarget, handleTarget, blockTarget, emptyTarget1, emptyTarget2;
	
	@SuppressLint("ClickableViewAccessibility")
	public void showTutorial()
	{
		// The hand-instruction popup is rebuilt on each call, using the translucent theme and the
		// dialog animation.
		tutorialDialog = new Dialog(this, android.R.style.Theme_Translucent);
		tutorialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		tutorialDialog.setContentView(com.selrera.drawnmove.R.layout.tutorial_popup);
		tutorialDialog.getWindow().getAttributes().windowAnimations = com.selrera.drawnmove.R.style.DialogAnimation;

		tutorialDialog.show();
		
		RelativeLayout finger = (RelativeLayout)tutorialDialog.findViewById(com.selrera.drawnmove.R.id.layout_point_finger);
		// A touch on the finger layout goes to its own dismiss listener, and a FingerPointerTimer
		// is started with 1000 and 100 ms.
		finger.setOnTouchListener(new PopupDismissTouchListener(this));
		new FingerPointerTimer(this, 1000L, 100L).start();
	}
	
	public static void setTutorialTwoPending(ActivityDrawNMove instance, boolean value)
	{
		instance.tutorialTwoPending = value;
	}
	
	public static void setTutorialOnePending(ActivityDrawNMove instance, boolean value)
	{
		instance.tutorialOnePending = value;
	}
	
	public static void setWallHintPending(ActivityDrawNMove instance, boolean value)
	{
		instance.wallHintPending = value;
	}
	
	public static boolean isTutorialTwoPending(ActivityDrawNMove instance)
	{
		return instance.tutorialTwoPending;
	}
	
	public static boolean isTutorialOnePending(ActivityDrawNMove instance)
	{
		return instance.tutorialOnePending;
	}
	
	public static boolean isWallHintPending(ActivityDrawNMove instance)
	{
		return instance.wallHintPending;
	}
	
	public static TutorialTarget getEmptyTarget1(ActivityDrawNMove instance)
	{
		return instance.emptyTarget1;
	}
	
	public static TutorialTarget getHandleTarget(ActivityDrawNMove instance)
	{
		return instance.handleTarget;
	}
	
	public static TutorialTarget getBlockTarget(ActivityDrawNMove instance)
	{
		return instance.blockTarget;
	}
	
	public static TutorialTarget getEmptyTarget2(ActivityDrawNMove instance)
	{
		return instance.emptyTarget2;
	}
	
	public static TutorialTarget getDrawViewTarget(ActivityDrawNMove instance)
	{
		return instance.drawViewTarget;
	}
	
	public static void initTutorial(ActivityDrawNMove instance)
	{
		instance.setupTutorial();
	}
	
	private void setupTutorial()
	{
		// Counter 0 makes the next onAutoDrawTap tap a new start.
		ViewMain.counter = 0;
		autoHintStep = 0;
		
		tutorialOnePending = true;
		tutorialTwoPending = true;
		wallHintPending = true;
		drawViewTarget = new ViewTutorialTarget(com.selrera.drawnmove.R.id.view_draw, this);
		handleTarget = new ViewTutorialTarget(com.selrera.drawnmove.R.id.handle, this);
		blockTarget = new ViewTutorialTarget(com.selrera.drawnmove.R.id.blockcheck,this);
		emptyTarget1 = new ViewTutorialTarget(findViewById(com.selrera.drawnmove.R.id.txt_empty_tutorial1).getId(), this);
		emptyTarget2 = new ViewTutorialTarget(findViewById(com.selrera.drawnmove.R.id.txt_empty_tutorial2).getId(), this);
		
		// Clears the brush cells, canvas points and grid path, and unchecks the block box, so the
		// tutorial starts on an empty canvas.
		ViewMain.brushPoints.clear();
		ViewMain.points.clear();				
		pathPoints = null;				
		blockCheck.setChecked(false);
		
		// The overlay starts with no target; each branch below sets its showcase.
		tutorialView = new TutorialOverlayBuilder(this, true).setTarget(TutorialTarget.NONE).build();
		
		// Automatic mode highlights the block checkbox at a small scale; drawn mode also shows the
		// hand popup and highlights the canvas at scale 1.7.
		if (autoPath)
		{
			slideDrawer.close();
			tutorialView.prepare();
			tutorialView.setContentTitle("Automatic Path Drawing");
			tutorialView.setContentText("If you want to add obstacles then check the option");
			tutorialView.setScaleMultiplier(0.3f);
			tutorialView.setShowcase(blockTarget, true);
		}
		else
		{
			showTutorial();//the hand instructions on how to draw
			slideDrawer.close();
			tutorialView.prepare();
			tutorialView.setScaleMultiplier(1.7f);
			tutorialView.setShowcase(drawViewTarget, true);
		}
	}
}
