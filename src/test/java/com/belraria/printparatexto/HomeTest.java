package com.belraria.printparatexto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import app.ui.home.ReviewFlowListener;

import com.belraria.printparatexto.ui.home.HomeFragment;
import com.google.android.play.core.review.ReviewInfo;
import com.sun.net.httpserver.HttpsServer;

import e.b.a.c.a.e.f_2;
import e.b.a.c.a.e.j;
import e.b.a.c.a.g.r;

import infoserver.InfoServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    HttpsServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
        // isPro IS STATIC, SO IT WOULD CARRY INTO THE NEXT TEST IF NOT RESET.
        MainActivity.isPro = false;
    }

    // AS THE LAUNCHER DOES: start, THEN THE MainActivity IT OPENS
    static HomeFragment launch() {
        start launcher = Robolectric.buildActivity(start.class).setup().get();
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // THE SAME INTENT start SENT, SO MainActivity SEES WHAT THE LAUNCHER WOULD GIVE IT.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home);
    }

    // VOLLEY ANSWERS ON THE MAIN LOOPER
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // AT MOST 1000 ROUNDS OF 10 MS, ABOUT 10 SECONDS, FOR THE REAL SERVER TO ANSWER.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // FAILS THE TEST IF THE CONDITION NEVER BECAME TRUE.
        assertTrue(done.getAsBoolean());
    }

    static HomeFragment launchAndWaitForButtons() throws InterruptedException {
        final HomeFragment home = launch();
        waitFor(() -> home.printButton.getVisibility() == View.VISIBLE);
        return home;
    }

    static AlertDialog waitForDialog() throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    // THE DIALOG'S BUTTON HANDS THE CLICK ON THROUGH THE MAIN LOOPER
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void startOpensHomeAndShowsButtonsWhenNoUpdate() throws Exception {
        server = InfoServer.start();
        HomeFragment home = launchAndWaitForButtons();
        assertEquals(View.GONE, home.progressBar.getVisibility());
        assertEquals(View.VISIBLE, home.proVersionButton.getVisibility());
        assertEquals(0, home.proTimeLeft);
        // THE SERVER'S ANSWER SETS THE PRO TIME TO 0 AND THE LIMIT TO 7200 SECONDS.
        assertEquals(7200, home.proLimit);
    }

    @Test
    public void firstRunKeepsUserIdAndLaterRunKeepsIt() throws Exception {
        server = InfoServer.start();
        HomeFragment first = launch();
        String uid = PreferenceManager.getDefaultSharedPreferences(first.getContext()).getString("myuid", null);
        // THE FIRST RUN STORES A 32-CHARACTER USER ID UNDER myuid; LATER RUNS REUSE IT.
        assertEquals(32, uid.length());
        assertTrue(first.firstRun);
        HomeFragment later = launch();
        assertEquals(uid, later.userId);
        assertFalse(later.firstRun);

        // THE REVIEW ANSWER ARRIVES AFTER THE SCREEN IS GONE: IT IS LEFT ALONE, NO CRASH
        r review = new r();
        review.e(new ReviewInfo(null, false));
        new ReviewFlowListener(new HomeFragment(), new f_2(new j(later.getContext()))).a(review);
    }

    @Test
    public void forcedUpdateOpensUrlAndClosesApp() throws Exception {
        // PER THESE TWO TESTS, A SECOND ARGUMENT OF 1 MAKES THE UPDATE FORCED AND 0 OPTIONAL.
        server = InfoServer.start(5, 1, "https://updates.example/app");
        HomeFragment home = launch();
        AlertDialog dialog = waitForDialog();
        assertEquals(home.getString(R.string.att), message(dialog));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent view = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://updates.example/app", view.getDataString());
        assertTrue(home.getActivity().isFinishing());
        // A FORCED UPDATE CLOSES THE APP WITHOUT EVER SHOWING THE BUTTONS.
        assertEquals(View.GONE, home.printButton.getVisibility());
    }

    @Test
    public void optionalUpdateOpensUrlOrCancelShowsButtons() throws Exception {
        server = InfoServer.start(5, 0, "https://updates.example/app");
        HomeFragment home = launch();
        AlertDialog dialog = waitForDialog();
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://updates.example/app", shadowOf(home.getActivity()).getNextStartedActivity().getDataString());
        // AN OPTIONAL UPDATE OPENS THE LINK BUT KEEPS THE APP OPEN.
        assertFalse(home.getActivity().isFinishing());
        assertFalse(dialog.isShowing());

        // OTHERWISE waitForDialog WOULD RETURN THE DIALOG ALREADY CLICKED.
        ShadowAlertDialog.reset();
        HomeFragment again = launch();
        click(waitForDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, again.printButton.getVisibility());
        assertEquals(null, shadowOf(again.getActivity()).getNextStartedActivity());
    }

    @Test
    public void answerWithWrongKeyShowsButtonsWithoutReadingIt() throws Exception {
        server = InfoServer.start(5, 1, "https://updates.example/app");
        final HomeFragment home = launch();
        // CHANGED AFTER THE REQUEST IS SENT, SO THE ANSWER NO LONGER MATCHES ITS KEY.
        HomeFragment.timeStamp = "1000000000";
        waitFor(() -> home.printButton.getVisibility() == View.VISIBLE);
        // THE UNREAD ANSWER LEAVES THE PRO TIME AT -1 AND SHOWS NO UPDATE DIALOG, THOUGH THE
        // SERVER OFFERS ONE.
        assertEquals(-1, home.proTimeLeft);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void networkErrorShowsRetryDialogThatAsksAgain() throws Exception {
        // NO SERVER RUNS YET, SO THE FIRST REQUEST FAILS.
        final HomeFragment home = launch();
        AlertDialog dialog = waitForDialog();
        assertEquals(home.getString(R.string.error), message(dialog));
        // STARTED BEFORE THE RETRY CLICK SO THE SECOND REQUEST SUCCEEDS.
        server = InfoServer.start();
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> home.printButton.getVisibility() == View.VISIBLE);
    }

    @Test
    public void printWarnsOnFirstRunAndStartsFloatingWindowOnceOverlayAllowed() throws Exception {
        server = InfoServer.start();
        ShadowSettings.setCanDrawOverlays(true);
        HomeFragment home = launchAndWaitForButtons();
        home.interstitialAd = null; // THE AD SDK HAS NOT FINISHED STARTING YET
        home.printButton.performClick();
        // ONLY THE FIRST RUN SHOWS THIS WARNING BEFORE THE ICON STARTS.
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("AVISO", shadowOf(warning).getTitle().toString());
        click(warning, AlertDialog.BUTTON_POSITIVE);
        assertEquals(FloatingWindow.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(home.getActivity().isFinishing());

        // THE SECOND LAUNCH IS NOT A FIRST RUN, SO NO WARNING COMES UP.
        ShadowSettings.setCanDrawOverlays(false);
        HomeFragment later = launchAndWaitForButtons();
        later.printButton.performClick();
        Intent permission = shadowOf(later.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, permission.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // THE ICON STARTS ONLY IF OVERLAYS ARE ALLOWED WHEN THE SETTINGS PAGE RETURNS.
        shadowOf(later.getActivity()).receiveResult(permission, Activity.RESULT_OK, null);
        assertEquals(FloatingWindow.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void galleryAndCameraPicturesAreSavedAndOpenResult() throws Exception {
        server = InfoServer.start();
        HomeFragment home = launchAndWaitForButtons();
        // BOTH SOURCES WRITE THIS SAME FILE, WHICH resultado THEN READS.
        File saved = new File(home.getActivity().getExternalFilesDir(null), "screenshots/myscreen_1.png");
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        home.galleryButton.performClick();
        Intent pick = shadowOf(home.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home.getActivity()).receiveResult(pick, Activity.RESULT_OK, data);
        assertTrue(saved.length() > 0);
        assertEquals(resultado.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // DELETED SO THE CAMERA CHECK PROVES A NEW WRITE.
        saved.delete();
        // WITH THE PERMISSION ALREADY GRANTED, THE BUTTON OPENS THE CAMERA DIRECTLY.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.cameraButton.performClick();
        Intent camera = shadowOf(home.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(home.getActivity()).receiveResult(camera, Activity.RESULT_OK, data);
        assertTrue(saved.length() > 0);
        assertEquals(resultado.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsButtonOpensSettings() throws Exception {
        server = InfoServer.start();
        HomeFragment home = launchAndWaitForButtons();
        home.configButton.performClick();
        assertEquals(configuracoes.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proVersionButtonOffersVideoThatIsNeverAvailable() throws Exception {
        server = InfoServer.start();
        HomeFragment home = launchAndWaitForButtons();
        home.proVersionButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(message(dialog).contains("ainda não se encontra ativa"));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // NO VIDEO IS EVER AVAILABLE HERE, SO ACCEPTING ONLY SHOWS THIS TOAST.
        assertEquals("Nenhum vídeo disponível no momento! Tente novamente mais tarde.", ShadowToast.getTextOfLatestToast());

        MainActivity.isPro = true;
        home.proTimeLeft = home.proLimit + 1;
        home.proVersionButton.performClick();
        // ABOVE THE LIMIT THE DIALOG SAYS TO ENJOY; AT THE LIMIT EXACTLY IT OFFERS MORE TIME.
        assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).contains("Aproveite"));
        home.proTimeLeft = home.proLimit;
        home.proVersionButton.performClick();
        assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).contains("obter mais tempo"));
    }

    @Test
    public void proLabelCountsDownToZeroThenProEnds() throws Exception {
        server = InfoServer.start();
        HomeFragment home = launchAndWaitForButtons();
        MainActivity.isPro = true;
        home.proTimeLeft = 7200;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // HOURS : MINUTES : SECONDS OF THE TIME LEFT; STARTING FROM 7200 IT SHOWS 01 : 59 : 59.
        assertEquals("PRO ATIVADO POR: 01 : 59 : 59", home.proVersionButton.getText().toString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home.getContext()).getBoolean("ispro", false));

        home.proTimeLeft = 1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("PRO ATIVADO POR: 00 : 00 : 00", home.proVersionButton.getText().toString());
        assertFalse(MainActivity.isPro);
        // REACHING ZERO ENDS PRO IN MEMORY AND IN THE STORED ispro FLAG.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home.getContext()).getBoolean("ispro", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // ONE SECOND AFTER ZERO THE LABEL GOES BACK TO ITS PLAIN TEXT.
        assertEquals("VERSÃO PRO", home.proVersionButton.getText().toString());
        // THREE-DIGIT VALUES ARE KEPT WHOLE, NOT CUT TO TWO.
        assertEquals("120", home.formatTwoDigits(120));
    }
}
