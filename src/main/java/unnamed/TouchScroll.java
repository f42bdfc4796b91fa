/*
 * Keeps a one-dimensional scroll offset over equal-sized items and animates it frame by frame.
 * Callers report touch-down, drags, flings and touch-up, then call update once per frame until it
 * returns false. Two motions exist: inertial scrolling driven by a velocity that decays each step,
 * and a fixed-step animation toward a target offset, used to snap to an item or pull back inside
 * the range. Each offset change recomputes the item index and tells the listener when it changes.
 * setRange must come first, since itemSize starts at zero.
 */
package unnamed;

/**
 * 터치 스크롤 제어
 */
public class TouchScroll {
	/**
	 * Offset in pixels; the current index is this offset divided by itemSize, truncated.
	 */
	private float currentOffset;
	private float targetOffset;
	private float minBound;
	private float maxBound;
	private float itemSize;
	private boolean scrollable;
	private float velocity;
	private boolean animating;
	private boolean circular;
	/**
	 * Pixels added per frame while animating; its sign gives the direction.
	 */
	private float animationStep;
	/**
	 * Once the target is closer than one step, the offset jumps onto it.
	 */
	private float animationThreshold;
	private TabIndexListener listener = null;
	private static boolean logEnabled = false; // 로그를 보여줄지말지.

	private int currentIndex = 0;

	public TouchScroll(TabIndexListener listener) {
		if (logEnabled)
			System.out.println("=TouchScroll class - >  TouchScroll");
		this.listener = listener;
	}

	/**
	 * 스크롤 범위를 결정한다.
	 *
	 * @param maxBounds     0 부터 몇까지 스크롤할건지
	 * @param itemSize      한개의 아이템 사이즈.
	 * @param isDataCircled 스크롤을 하고 끝에 다다르면 붙어서 끊이지 않는 데이터인지 여부.
	 */
	public void setRange(float maxBounds, float itemSize, boolean isDataCircled) {

		if (logEnabled)
			System.out.println("=TouchScroll class - >  setRange");

		// 초기화
		reset();

		// 둥근 데이터인지 알기 위함.
		this.circular = isDataCircled;
		// 스크롤 할 범위가 0부터 시작하니까 항상 0이라고 보면 됨
		this.minBound = 0;
		// 아이템의 정보 (Tab의 영향을 받는다.)
		this.itemSize = itemSize;
		this.maxBound = maxBounds;

		if (isDataCircled) {
			// For circular data the wrap length becomes maxBounds plus itemSize minus one: 700 and
			// 100 give 799.
			this.maxBound += (itemSize - 1);
		}

	}

	/**
	 * 초기화 메소드 -> 애니메이션 속도가 0으로 되면서 item이 그 상태로 멈춰버린다.
	 */
	public void reset() {

		if (logEnabled)
			System.out.println("=TouchScroll class - >  reset");

		scrollable = false;
		animating = false;
		velocity = 0;
		animationStep = 0;
	}

	/**
	 * 스크롤 작업
	 */
	public void scroll(float distanceX, float distanceY) {
		if (logEnabled)
			System.out.println("=TouchScroll class - >  scroll");
		scrollable = false;
		animating = false;
		updateCurrentPoint(currentOffset + distanceX);
		checkOverScrollRange();
	}

	public void fling(float velocityX, float velocityY) {

		if (logEnabled)
			System.out.println("=TouchScroll class - >  velocity");

		// A fling during a bounce or snap animation is dropped.
		if (animating)
			scrollable = false;
		else {
			// Per-frame velocity is the fling speed divided by 50: 500 gives 10, which passes the
			// cutoff of 7, while 300 gives 6 and is dropped.
			float dv = velocityX / 50.0f;
			if (Math.abs(dv) < 7)
				scrollable = false;
			else {
				velocity = dv;
				scrollable = true;
			}
		}
	}

	public void touchDown() {
		if (logEnabled)
			System.out.println("=TouchScroll class - >  onDown");

		scrollable = false;
		animating = false;

	}

	/**
	 * 업되는 순간 상태를 필요시 맞출때 쓰임
	 */
	public void touchUp() {

		if (logEnabled)
			System.out.println("=TouchScroll class - >  onUp");

		if (!isScrollable()) {
			// 움직이는 중이 아니면 가장 가까운 아이템 위치로 맞춘다.
			checkAdjustLabel();
		}
	}

	public boolean isScrollable() {
		if (logEnabled)
			System.out.println("=TouchScroll class - >  isScrollable");
		return scrollable || animating;
	}

	public void moveToIndex(int index) {
		if (logEnabled)
			System.out.println("=TouchScroll class - >  moveToIndex");
		// Step is a third of the distance, capped at 80: moving from offset 0 to index 2 with
		// itemSize 100 gives about 66.67 pixels per frame.
		float moveSpeed = Math.min(Math.abs((index * itemSize - currentOffset) / 3.0f), 80);
		moveToIndexAnimated(index, moveSpeed);
	}

	/**
	 * 현재 색인
	 */
	public int getCurrentIndex() {
		if (logEnabled)
			System.out.println("=TouchScroll class - >  getCurrentIndex :: ---------" + (int) (currentOffset / itemSize) + "     ==> 표시되는 숫자 " + ((int) (currentOffset / itemSize) + 3));

		// Truncates toward zero, so an overscroll offset of -50 with itemSize 100 still gives
		// index 0.
		return (int) (currentOffset / itemSize);
	}

	public int getCurrentLabelOffset() {
		if (logEnabled)
			System.out.println("=TouchScroll class - >  getCurrentLabelOffset");
		// The remainder keeps the offset's sign, so during left overscroll it is negative and
		// onDraw shifts the icons right.
		return (int) (this.currentOffset % itemSize);
	}

	/**
	 * 터치스크롤 업데이트
	 *
	 * @return 애니메이션 계속 이펙트가 필요하신지 true false 로 리턴
	 */
	public boolean update() {
		if (logEnabled)
			System.out.println("=TouchScroll class - >  update");
		boolean updated = false;
		if (scrollable) {
			// Below 7 the fling ends and a snap to the nearest item begins; the return value then
			// reports whether an animation is running.
			if (Math.abs(velocity) < 7) {
				scrollable = false;
				// If an overscroll pull-back is already pending, it takes over and no snap is
				// started.
				if (!isScrollable())
					checkAdjustLabel();
				updated = isScrollable();
			} else {
				updateCurrentPoint(currentOffset - velocity);
				// Each frame keeps 92% of the velocity, and 60% of that once past an end, where a
				// pull-back animation is also queued.
				velocity *= 0.92f;
				// check range
				if (this.checkOverScrollRange())
					velocity *= 0.6f;
				updated = true;
			}
		} else if (animating) {
			float diff = Math.abs(targetOffset - currentOffset);
			// Within one step of the target the offset lands exactly on it: with step 5 and 3
			// pixels left, the next frame sets the target.
			if (diff < animationThreshold) {
				updateCurrentPoint(targetOffset);
				animating = false;
				updated = isScrollable();
			} else {
				updateCurrentPoint(currentOffset + animationStep);
				updated = true;
			}
		} else
			updated = false;
		return updated;
	}

	private void updateCurrentPoint(float newOffset) {
		if (logEnabled)
			System.out.println("=TouchScroll class - >  updateCurrentPoint");
		currentOffset = newOffset;

		// The listener fires only on an actual index change: moving from 190 to 210 with itemSize
		// 100 reports index 2 once. The index is taken before circular wrapping.
		int newIndex = (int) (currentOffset / itemSize);
		if (newIndex != currentIndex) {
			currentIndex = newIndex;
			if (listener != null)
				this.listener.onIndexChanged(currentIndex);

		}

		// Check circular
		if (this.circular) {
			// Circular offsets wrap into 0 to maxBound; Java's % keeps the sign, so negatives get
			// maxBound added.
			currentOffset = currentOffset % maxBound;
			if (currentOffset < 0)
				currentOffset += maxBound;

		}
	}

	private boolean checkOverScrollRange() {
		if (logEnabled)
			System.out.println("=TouchScroll class - >  checkOverScrollRange");
		boolean over = false;
		if (!circular) {

			// Past either end, a 50-pixel-per-frame animation back to that boundary starts and
			// true is returned; inside the range nothing changes.
			if (currentOffset < minBound) {
				animationStep = 50;
				targetOffset = minBound;
			} else if (currentOffset > maxBound) {
				animationStep = -50;
				targetOffset = maxBound;
			} else
				return over;

			animationThreshold = Math.abs(animationStep);
			animating = true;
			over = true;
		}
		return over;
	}

	/**
	 * 가장 가까운 아이템 위치로 이동하는 애니메이션을 시작한다.
	 */
	private void checkAdjustLabel() {
		if (logEnabled)
			System.out.println("=TouchScroll class - >  checkAdjustLabel");
		// Rounds to the nearest item, away from zero on halves: offset 160 with itemSize 100 gives
		// (160 + 50) / 100, index 2, and -60 gives (-60 - 50) / 100, index -1.
		if (currentOffset < 0) {
			moveToIndexAnimated((int) ((currentOffset - itemSize / 2.0f) / itemSize), 5);
		} else {
			moveToIndexAnimated((int) ((currentOffset + itemSize / 2.0f) / itemSize), 5);
		}
	}

	private void moveToIndexAnimated(int index, float step) {
		if (logEnabled)
			System.out.println("=TouchScroll class - >  moveToIndex");
		targetOffset = index * itemSize;
		float testOffset = targetOffset;
		// For circular data, compares going straight to the target with going around the wrap and
		// takes the shorter way; testOffset decides only the direction.
		if (circular) {
			targetOffset = targetOffset % maxBound;

			float tmpTarget = testOffset % maxBound;
			float tmpCurrent = currentOffset % maxBound;

			if (tmpTarget < tmpCurrent)
				testOffset = maxBound + tmpTarget;
			else
				testOffset = tmpTarget - maxBound;

			float diff = Math.abs(tmpCurrent - tmpTarget);
			float testDiff = Math.abs(tmpCurrent - testOffset);

			if (diff <= testDiff)
				testOffset = tmpTarget;

			if (targetOffset < 0)
				targetOffset += maxBound;
		}
		if (testOffset < currentOffset) {
			animationStep = -step;
		} else if (testOffset > currentOffset) {
			animationStep = step;
		} else {
			animating = false;
			return;
		}

		animationThreshold = Math.abs(animationStep);
		animating = true;
	}
}
