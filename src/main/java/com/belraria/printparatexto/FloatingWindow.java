package com.belraria.printparatexto;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.floating.FloatingWindowDragHandler;
import app.floating.ServiceStopClickListener;

public class FloatingWindow extends Service {

    public static boolean closeRequested = false;

    public WindowManager windowManager;
    public View floatingView;
    public WindowManager.LayoutParams layoutParams;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_window, null);

        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        windowManager.addView(floatingView, layoutParams);

        View icon = floatingView.findViewById(R.id.icone);
        icon.setOnTouchListener(new FloatingWindowDragHandler(this));
        // TIRA O PRINT AO CLICAR NO ÍCONE
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FloatingWindow.this, ScreenCaptureActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        floatingView.findViewById(R.id.fechar).setOnClickListener(new ServiceStopClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        windowManager.removeView(floatingView);
    }

    public static boolean isPointInsideView(FloatingWindow window, View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    public static void onPointInside(FloatingWindow window) {
        window.floatingView.setAlpha(1f);
    }

    public static void onPointOutside(FloatingWindow window) {
        window.floatingView.setAlpha(0.5f);
    }
}
