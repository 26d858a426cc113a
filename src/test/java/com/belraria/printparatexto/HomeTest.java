package com.belraria.printparatexto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belraria.printparatexto.ui.home.HomeFragment;
import com.sun.net.httpserver.HttpsServer;

import infoserver.InfoServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    HttpsServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
        MainActivity.isPro = false;
    }

    HomeFragment launch() {
        start launcher = Robolectric.buildActivity(start.class).setup().get();
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home);
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void startOpensHomeAndShowsButtonsWhenNoUpdate() throws Exception {
        server = InfoServer.start();
        final HomeFragment home = launch();
        waitFor(() -> home.proButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.proButton.getVisibility());
        assertEquals(View.GONE, home.progressBar.getVisibility());
    }
}
