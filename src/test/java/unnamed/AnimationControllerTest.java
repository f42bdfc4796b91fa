/*
 * Robolectric tests of face animation drawn onto FaceView, with ShadowBitmapSurface keeping a
 * bitmap of every frame drawn. Expression events come from the render thread into blocking queues,
 * which the tests poll with timeouts. Together the tests check that a smile plays to its end with
 * changing frames, that a touch on the left eye is reported, that SPEAK loops until BASIC is set,
 * and that angry eyebrows move alike on tall blocks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationControllerTest {
	/** The README's example. */
	public static class FaceActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			FaceView face = new FaceView(this);
			setContentView(face);
			// The expression is set in onCreate, before the view has been laid out or shown. It
			// plays once the activity becomes visible.
			AnimationController controller = new AnimationController(face, new FaceAnimationModel(this, RobotType.CLASSIC));
			controller.setExpression(Expression.SMILE);
		}
	}

	/**
	 * Blocking queues because the listener is called from the render thread; poll with a timeout
	 * waits for the event.
	 */
	private final LinkedBlockingQueue<Expression> changed = new LinkedBlockingQueue<>();
	private final LinkedBlockingQueue<Expression> ended = new LinkedBlockingQueue<>();
	private final ExpressionListener listener = new ExpressionListener() {
		@Override
		public void onExpressionChanged(Expression expression) {
			changed.add(expression);
		}

		@Override
		public void onExpressionEnded(Expression expression) {
			ended.add(expression);
		}
	};
	/**
	 * Kept in a field so tearDown can remove it from its window.
	 */
	private FaceView face;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		// Leaving the window destroys the surface, which stops the render thread.
		if (face != null && face.getParent() != null) {
			((ViewGroup) face.getParent()).removeView(face);
		}
	}

	private List<Bitmap> frames() {
		// Every frame the face has drawn so far, in order.
		return ((ShadowBitmapSurface) Shadow.extract(face)).getFrames();
	}

	private AnimationController laidOutFace() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		face = new FaceView(activity);
		face.setExpressionListener(listener);
		activity.setContentView(face);
		// Idling the main looper lets layout run, so the face has a size before the controller is
		// built.
		shadowOf(Looper.getMainLooper()).idle();
		return new AnimationController(face, new FaceAnimationModel(activity, RobotType.CLASSIC));
	}

	@Test
	public void smilePlaysToItsEndWithChangingFrames() throws Exception {
		// Only created so far, so the listener is attached before start, resume and visible let
		// the smile play.
		ActivityController<FaceActivity> controller = Robolectric.buildActivity(FaceActivity.class).create();
		face = (FaceView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		face.setExpressionListener(listener);
		controller.start().resume().visible();

		assertEquals(Expression.SMILE, ended.poll(10, TimeUnit.SECONDS));
		assertEquals(Expression.SMILE, changed.poll());
		List<Bitmap> frames = frames();
		// 60 SMILE frames and the closing BASIC frame.
		assertEquals(61, frames.size());
		// Frames 0 and 29 differ, so the smile really moves rather than repeating one picture.
		assertFalse(frames.get(0).sameAs(frames.get(29)));
	}

	@Test
	public void touchOnTheLeftEyeNamesIt() throws Exception {
		laidOutFace().setExpression(Expression.BASIC);
		assertEquals(Expression.BASIC, ended.poll(10, TimeUnit.SECONDS));
		final LinkedBlockingQueue<FacePart> touched = new LinkedBlockingQueue<>();
		face.setTouchListener(new PartTouchListener() {
			@Override
			public void onPartTouched(FacePart part) {
				touched.add(part);
			}
		});

		// The left eye's block spans the block size left of the face centre, which lies at the
		// middle of the view's width and just below the middle of its height.
		float x = face.getWidth() / 2f - face.getBlockSize() / 2f;
		float y = face.getHeight() / 2f;
		face.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));

		assertEquals(FacePart.EYE_LEFT, touched.poll());
	}

	@Test
	public void speakLoopsUntilBasicIsSet() throws Exception {
		AnimationController controller = laidOutFace();
		controller.setExpression(Expression.SPEAK);
		// 10 SPEAK frames and the closing BASIC frame make one round.
		long deadline = System.currentTimeMillis() + 10000;
		// Waits for more than three rounds, that is over 33 frames, or until 10 s have passed.
		while (frames().size() <= 3 * 11 && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}
		assertTrue(frames().size() > 3 * 11);
		// A looping SPEAK never reports an end on its own.
		assertTrue(ended.isEmpty());

		controller.setExpression(Expression.BASIC);

		assertEquals(Expression.BASIC, ended.poll(10, TimeUnit.SECONDS));
		// Exactly one end event arrives, for BASIC; SPEAK was never reported as ended.
		assertTrue(ended.isEmpty());
	}

	@Test
	public void angryEyebrowsRiseAlikeOnATallBlock() {
		// Every part gets a 100 by 100 block except the two eyebrows, which get 100 by 200.
		Point[] sizes = new Point[FacePart.values().length];
		for (int i = 0; i < sizes.length; i++)
			sizes[i] = new Point(100, 100);
		sizes[FacePart.EYEBROW_LEFT.ordinal()] = new Point(100, 200);
		sizes[FacePart.EYEBROW_RIGHT.ordinal()] = new Point(100, 200);
		int[] parts = new int[FacePart.values().length];
		AngryExpression angry = new AngryExpression(sizes, parts);
		// Across all 60 frames, both eyebrows have the same y on their point tracks.
		for (int frame = 0; frame < 60; frame++)
			assertEquals(angry.parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.getPointTrack().valueAt(frame).y,
					angry.parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.getPointTrack().valueAt(frame).y);
	}
}
