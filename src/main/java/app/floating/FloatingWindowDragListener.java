package app.floating;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.belraria.printparatexto.FloatingWindow;

public class FloatingWindowDragListener implements View.OnTouchListener {
    /** Touches within this many milliseconds of the listener's creation are ignored. */
    private static final int ACCIDENTAL_TOUCH_MARGIN_MS = 300;

    public final FloatingWindow window;

    public long createdAtMillis;

    public int startWindowX, startWindowY;
    public float startTouchX, startTouchY;

    public FloatingWindowDragListener(FloatingWindow window) {
        this.window = window;

        createdAtMillis = System.currentTimeMillis();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (System.currentTimeMillis() - createdAtMillis <= ACCIDENTAL_TOUCH_MARGIN_MS)
            return false;

        if (FloatingWindow.isPointInsideView(window, window.floatingView, (int) event.getRawX(), (int) event.getRawY())) {
            FloatingWindow.onPointInside(window);
        } else
            FloatingWindow.onPointOutside(window);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startWindowX = window.layoutParams.x;
                startWindowY = window.layoutParams.y;

                startTouchX = event.getRawX();
                startTouchY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int newX = startWindowX + (int) (event.getRawX() - startTouchX),
                        newY = startWindowY + (int) (event.getRawY() - startTouchY);

                window.layoutParams.x = newX;
                window.layoutParams.y = newY;
                window.windowManager.updateViewLayout(window.floatingView, window.layoutParams); // update the UI

                break;

            default:
                return false;
        }

        // do not consume the event
        return false;
    }
}
