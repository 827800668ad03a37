/*
 * Tracks one touch from down to up: it records where the touch started, shifts the whole layout
 * right by the drag distance on each move, and on release either calls the listener or snaps back.
 */
package bob.sun.bender.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Follows a horizontal drag to the right. Released past half its width it tells the listener,
 * released short of that it goes back.
 */
public class SlidingFinishLayout extends FrameLayout {

	private SlidingFinishListener listener;
	/**
	 * Raw screen x of the last ACTION_DOWN; moves are measured from it.
	 */
	private float downX;

	public SlidingFinishLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSlidingFinishListener(SlidingFinishListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Raw coordinates are used because the view itself moves; leftward drags clamp to 0, so
		// the layout never shifts left.
		float distance = Math.max(0, event.getRawX() - downX);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getRawX();
				break;
			case MotionEvent.ACTION_MOVE:
				setTranslationX(distance);
				break;
			// With a width of 480 and a release 300 px right of downX, 300 > 240 and the listener
			// is called while the layout stays shifted.
			case MotionEvent.ACTION_UP:
				// Decided on the release itself, with no animation, so no drawn frame is needed.
				if (distance > getWidth() / 2f && listener != null) {
					listener.onSlidingFinish();
				} else {
					setTranslationX(0);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				setTranslationX(0);
				break;
		}
		// Consuming every event, ACTION_DOWN included, is what makes the moves and the release
		// arrive here.
		return true;
	}

	public interface SlidingFinishListener {
		void onSlidingFinish();
	}
}
