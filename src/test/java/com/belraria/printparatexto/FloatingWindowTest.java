package com.belraria.printparatexto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {
    final Application app = RuntimeEnvironment.getApplication();

    static void touch(View view, int action, int x, int y) {
        // A FRESH EVENT WITH META STATE 0; RECYCLE RETURNS IT TO THE POOL AFTER DISPATCH.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void iconIsShownAndFollowsTheFingerAfterTheFirst300ms() throws InterruptedException {
        ServiceController<FloatingWindow> controller = Robolectric.buildService(FloatingWindow.class).create();
        FloatingWindow window = controller.get();
        // ADDING THE ICON TO THE WINDOW IS POSTED, SO THE LOOPER RUNS FIRST.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.floatingView.isAttachedToWindow());
        View icon = window.floatingView.findViewById(R.id.icone);

        touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
        touch(icon, MotionEvent.ACTION_MOVE, 60, 90);
        // A DRAG IN THE FIRST 300 MS AFTER CREATION DOES NOT MOVE THE ICON.
        assertEquals(0, window.layoutParams.x);

        // REAL TIME, JUST PAST THE 300 MS WINDOW.
        Thread.sleep(310);
        touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
        touch(icon, MotionEvent.ACTION_MOVE, 460, 890);
        // POSITION IS START PLUS FINGER OFFSET: 0 + (460 - 10) = 450 AND 0 + (890 - 10) = 880.
        assertEquals(450, window.layoutParams.x);
        assertEquals(880, window.layoutParams.y);
        assertEquals(0.5f, window.floatingView.getAlpha(), 0);
        touch(icon, MotionEvent.ACTION_MOVE, 20, 20);
        // MOVING BACK TO AN OFFSET OF 10, 10 RESTORES FULL ALPHA.
        assertEquals(1f, window.floatingView.getAlpha(), 0);

        controller.destroy();
        // DESTROYING THE SERVICE REMOVES THE ICON FROM THE WINDOW.
        assertFalse(window.floatingView.isAttachedToWindow());
    }

    @Test
    public void closeButtonClosesResultStopsCaptureAndOpensStart() {
        resultado result = Robolectric.buildActivity(resultado.class).setup().get();
        FloatingWindow window = Robolectric.setupService(FloatingWindow.class);
        window.floatingView.findViewById(R.id.fechar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.isFinishing());
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(com.belraria.printparatexto.start.class.getName(), start.getComponent().getClassName());

        // ONLY A SERVICE STOPPED BY start SHOULD BE FOUND BELOW.
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(com.belraria.printparatexto.start.class, start).setup();
        assertEquals(FloatingWindow.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // start CONSUMES THE CLOSE REQUEST, SO THE NEXT LAUNCH KEEPS THE ICON.
        assertFalse(FloatingWindow.closeRequested);
    }

    @Test
    public void tapAsksConsentAndHandsItToTheCaptureService() {
        FloatingWindow window = Robolectric.setupService(FloatingWindow.class);
        window.floatingView.findViewById(R.id.icone).performClick();
        Intent consent = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenCaptureActivity.class.getName(), consent.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(ScreenCaptureActivity.class, consent).setup().get();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // THE TOKEN MARKS THIS CONSENT DATA SO ITS HAND-OFF TO THE SERVICE CAN BE CHECKED.
        Intent granted = new Intent().putExtra("token", 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, granted);
        assertTrue(activity.isFinishing());
        Intent capture = shadowOf(app).getNextStartedService();
        assertEquals(ScreenCaptureService.class.getName(), capture.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, capture.getIntExtra("resultCode", 0));
        // THE CONSENT RESULT IS PASSED ON UNCHANGED AS THE data EXTRA.
        assertEquals(7, capture.getParcelableExtra("data", Intent.class).getIntExtra("token", 0));

        // THIS HOST GIVES NO MediaProjection FOR THE CONSENT: THE SERVICE STOPS
        ScreenCaptureService service = Robolectric.buildService(ScreenCaptureService.class, capture).create().startCommand(0, 1).get();
        assertEquals(null, service.mediaProjection);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
