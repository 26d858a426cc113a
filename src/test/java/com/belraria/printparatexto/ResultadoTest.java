package com.belraria.printparatexto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpsServer;

import infoserver.InfoServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultadoTest {
    /**
     * THE TEXT READ FROM /ocr.png, ONE LINE PER PARAGRAPH.
     */
    static final String TEXT = "Codigo AB12 pronto\nTotal 345 reais";

    final Application app = RuntimeEnvironment.getApplication();
    HttpsServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    // THE SCREENSHOT (TWO PARAGRAPHS OF PRINTED TEXT) AND THE SETTINGS AS configuracoes KEEPS THEM
    ActivityController<resultado> open(boolean screenshot, Object... settings) throws Exception {
        if (screenshot) {
            File dir = new File(app.getExternalFilesDir(null), "screenshots");
            dir.mkdirs();
            // REPLACE_EXISTING, SINCE ONE TEST MAY OPEN SEVERAL SCREENS.
            Files.copy(getClass().getResourceAsStream("/ocr.png"), new File(dir, "myscreen_1.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // CLEARED SO EACH SCREEN SEES ONLY THE SETTINGS GIVEN HERE.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit().clear();
        // SETTINGS COME AS KEY, VALUE PAIRS; AN ODD COUNT THROWS ArrayIndexOutOfBoundsException.
        for (int i = 0; i < settings.length; i += 2) {
            // A VALUE THAT IS NEITHER Boolean NOR String THROWS ClassCastException.
            if (settings[i + 1] instanceof Boolean) editor.putBoolean((String) settings[i], (Boolean) settings[i + 1]);
            else editor.putString((String) settings[i], (String) settings[i + 1]);
        }
        editor.commit();
        return Robolectric.buildActivity(resultado.class).setup();
    }

    String textWithPro(Object... settings) throws Exception {
        // ispro GOES FIRST SO THE OTHER SETTINGS ARE APPLIED.
        Object[] all = new Object[settings.length + 2];
        all[0] = "ispro";
        all[1] = true;
        System.arraycopy(settings, 0, all, 2, settings.length);
        return open(true, all).get().resultText.getText().toString();
    }

    String clipboard() {
        // THROWS IF NOTHING WAS EVER COPIED.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void screenshotTextIsShownCopiedAndSharedWithoutProSettings() throws Exception {
        server = InfoServer.start();
        resultado result = open(true, "ispro", false, "maiusculo", true).get();
        // WITHOUT PRO THE UPPERCASE OPTION IS IGNORED AND THE TEXT SHOWS AS READ.
        assertEquals("PRO DESATIVADO! As configurações não serão aplicadas!", ShadowToast.getTextOfLatestToast());
        assertEquals(TEXT, result.resultText.getText().toString());

        result.copyButton.performClick();
        assertEquals(TEXT, clipboard());
        result.shareButton.performClick();
        Intent share = shadowOf(result).getNextStartedActivity();
        // THE CHOOSER WRAPS THE SHARE INTENT, AND THE TEXT IS SENT WITH ONE LEADING AND TWO
        // TRAILING LINE BREAKS.
        assertEquals("\n" + TEXT + "\n\n", share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));
        result.saveButton.performClick();
        assertEquals("Escolha onde salvar!", shadowOf(result).getNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE));

        // THE SERVER ANSWERS THE PRO STATUS CHECK, AND IT REFUSES PRO
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(MainActivity.isPro);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("ispro", true));
    }

    @Test
    public void spaceAndCaseOptions() throws Exception {
        // WITH THIS OPTION THE TWO PARAGRAPHS COME OUT SEPARATED BY A BLANK LINE.
        assertEquals("CodigoAB12pronto\n\nTotal345reais", textWithPro("removerespaco", true));
        assertEquals(TEXT.toUpperCase(), textWithPro("maiusculo", true));
        assertEquals(TEXT.toLowerCase(), textWithPro("minusculo", true));
    }

    @Test
    public void startFilterKeepsTextAfterEachMarker() throws Exception {
        // ONLY TEXT FROM A MARKER ON IS KEPT, AND THE SPACE RIGHT AFTER IT GOES; "#" SEPARATES
        // MARKERS.
        assertEquals("CodigoAB12 pronto", textWithPro("filtro", true, "inicio", "Codigo"));
        assertEquals("CodigoAB12 pronto\n\nTotal345 reais", textWithPro("filtro", true, "inicio", "Codigo#Total"));
        // WITH THE FILTER OFF THE MARKER IS IGNORED.
        assertEquals(TEXT, textWithPro("filtro", false, "inicio", "Codigo"));
    }

    @Test
    public void sizeFilterCutsLinesAndLeavesOutShorterOnes() throws Exception {
        // 17 CUTS THE 18-CHARACTER FIRST LINE TO 17 AND LEAVES OUT THE 15-CHARACTER SECOND.
        assertEquals("Codigo AB12 pront", textWithPro("filtro", true, "tamanho", "17"));
        assertEquals("", textWithPro("filtro", true, "tamanho", "-1"));
        // A SIZE THAT IS NOT A NUMBER CUTS NOTHING, BUT THE PARAGRAPHS STILL GET A BLANK LINE
        // BETWEEN THEM.
        assertEquals("Codigo AB12 pronto\n\nTotal 345 reais", textWithPro("filtro", true, "tamanho", "dezessete"));
    }

    @Test
    public void replaceAndAllowedCharacters() throws Exception {
        // EVERY "o" BECOMES "0"; THE UPPERCASE "C" AND "T" STAY.
        assertEquals("C0dig0 AB12 pr0nt0\n\nT0tal 345 reais", textWithPro("substituir", true, "isso1", "o", "isso2", "0"));
        // THE ALLOWED SET IS UPPERCASE, SO IT MATCHES WITH maiusculo ON; THE SECOND LINE, WITH
        // CHARACTERS OUTSIDE THE SET, DOES NOT APPEAR.
        assertEquals("CODIGO AB12 PRONTO", textWithPro("maiusculo", true, "dividir", true, "dividirtext", "ABCDGINOPRT12 "));
        // WITHOUT A SPACE IN THE SET, SPACES MUST ALSO BE REMOVED TO KEEP THE FIRST LINE.
        assertEquals("CODIGOAB12PRONTO", textWithPro("removerespaco", true, "maiusculo", true, "dividir", true, "dividirtext", "ABCDGINOPRT12"));
    }

    @Test
    public void copyFirstLineAndSaveEachLineInList() throws Exception {
        resultado result = open(true, "ispro", true, "copiar", true, "salvarlista", true).get();
        // copiar PUTS ONLY THE FIRST LINE ON THE CLIPBOARD.
        assertEquals("Codigo AB12 pronto", clipboard());
        // salvarlista GIVES ONE ROW PER LINE; EACH ROW'S BUTTON COPIES ITS OWN LINE.
        assertEquals(2, result.listView.getAdapter().getCount());
        result.listView.getAdapter().getView(1, null, result.listView).findViewById(R.id.btn).performClick();
        assertEquals("Total 345 reais", clipboard());
        assertEquals("Copiado: Total 345 reais", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensHomeAndSettingsAndAsksBeforeClosing() throws Exception {
        resultado result = open(false).get();
        // A REAL MENU FOR THE SCREEN TO INFLATE ITS ITEMS INTO.
        Menu menu = new PopupMenu(result, null).getMenu();
        result.onCreateOptionsMenu(menu);
        result.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // A NEW SCREEN FOR EACH ITEM, SINCE EACH ONE STARTED ANOTHER SCREEN.
        result = open(false).get();
        result.onOptionsItemSelected(menu.findItem(R.id.action_settings));
        assertEquals(configuracoes.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        result = open(false).get();
        result.onOptionsItemSelected(menu.findItem(R.id.sair));
        // AN ANDROIDX DIALOG, SO IT IS FOUND THROUGH ShadowDialog.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // THE EXIT ITEM ONLY ASKS; THE SCREEN CLOSES ON CONFIRMATION.
        assertFalse(result.isFinishing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.isFinishing());
    }

    @Test
    public void fabAndBackStartFloatingWindow() throws Exception {
        // WITH OVERLAYS ALLOWED THE ICON STARTS WITHOUT ASKING.
        ShadowSettings.setCanDrawOverlays(true);
        resultado result = open(false).get();
        result.findViewById(R.id.fab2).performClick();
        assertEquals(FloatingWindow.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // BACK ALSO RESTARTS THE ICON, THEN CLOSES THE SCREEN.
        result.onBackPressed();
        assertEquals(FloatingWindow.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void closeBroadcastOrGoingToBackgroundFinishes() throws Exception {
        resultado result = open(false).get();
        // A LOCAL BROADCAST WITH THIS ACTION CLOSES THE RESULT SCREEN.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.belraria.resultado.close"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.isFinishing());

        // ProcessLifecycleOwner MUST BE STARTED FOR THE BACKGROUND SIGNAL TO ARRIVE.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<resultado> controller = open(false);
        controller.pause().stop();
        // ProcessLifecycleOwner REPORTS THE STOP ONLY AFTER ITS 700 MS DELAY.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(controller.get().isFinishing());

        // A CLOSED SCREEN IS NO LONGER TOLD THAT THE APP WENT TO THE BACKGROUND
        ActivityController<resultado> closed = open(false);
        closed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(closed.get().isFinishing());
    }
}
