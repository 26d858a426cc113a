package com.belraria.printparatexto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracoesTest {
    /**
     * THE SAME DEFAULT PREFERENCES THE SETTINGS SCREEN READS AND WRITES, SO EACH ASSERT SEES WHAT
     * THE SCREEN STORED.
     */
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    configuracoes open(boolean pro) {
        // COMMIT WRITES AT ONCE, SO THE FLAG IS IN PLACE BEFORE setup() RUNS onCreate.
        prefs.edit().putBoolean("ispro", pro).commit();
        return Robolectric.buildActivity(configuracoes.class).setup().get();
    }

    static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void optionsAndFieldsAreKeptAndExplainedOnFirstCheckOnly() {
        configuracoes settings = open(true);
        CheckBox filtro = settings.findViewById(R.id.filtro);
        EditText inicio = settings.findViewById(R.id.inicio);
        // THE MARKER FIELD STAYS DISABLED UNTIL THE FILTER IS CHECKED.
        assertFalse(inicio.isEnabled());
        filtro.setChecked(true);
        assertEquals("FILTRO 1", title(ShadowAlertDialog.getLatestAlertDialog()));
        assertTrue(prefs.getBoolean("filtro", false));
        assertTrue(inicio.isEnabled());
        inicio.setText("#A#B");
        assertEquals("#A#B", prefs.getString("inicio", ""));
        ((EditText) settings.findViewById(R.id.isso2)).setText("0");
        assertEquals("0", prefs.getString("isso2", ""));

        // WITHOUT THIS RESET THE FIRST DIALOG WOULD STILL BE THE LATEST AND HIDE WHETHER A NEW ONE
        // OPENED.
        ShadowAlertDialog.reset();
        filtro.setChecked(false);
        filtro.setChecked(true);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // A NEW SCREEN RELOADS THE STORED VALUES, AND THE EXPLANATION STAYS SEEN ACROSS SCREENS.
        configuracoes again = open(true);
        assertTrue(((CheckBox) again.findViewById(R.id.filtro)).isChecked());
        assertEquals("#A#B", ((EditText) again.findViewById(R.id.inicio)).getText().toString());
        ((CheckBox) again.findViewById(R.id.filtro)).setChecked(false);
        ((CheckBox) again.findViewById(R.id.filtro)).setChecked(true);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void upperAndLowerCaseExcludeEachOther() {
        configuracoes settings = open(true);
        CheckBox maiusculo = settings.findViewById(R.id.maiusculo);
        CheckBox minusculo = settings.findViewById(R.id.minusculo);
        maiusculo.setChecked(true);
        // CHECKING ONE CASE OPTION UNCHECKS THE OTHER AND STORES IT AS FALSE.
        minusculo.setChecked(true);
        assertFalse(maiusculo.isChecked());
        assertFalse(prefs.getBoolean("maiusculo", true));
        maiusculo.setChecked(true);
        assertFalse(minusculo.isChecked());
        assertFalse(prefs.getBoolean("minusculo", true));
        assertTrue(prefs.getBoolean("maiusculo", false));
    }

    @Test
    public void resetClearsEverythingAndRestoresAllowedCharacters() {
        configuracoes settings = open(true);
        int[] options = {R.id.filtro, R.id.dividir, R.id.substituir, R.id.salvarlista, R.id.copiar, R.id.removerespaco, R.id.maiusculo};
        for (int id : options) ((CheckBox) settings.findViewById(id)).setChecked(true);
        ((EditText) settings.findViewById(R.id.tamanho)).setText("5");
        ((EditText) settings.findViewById(R.id.dividirtext)).setText("123");
        settings.findViewById(R.id.resetar).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // THE DIALOG BUTTON'S CLICK IS POSTED, SO THE LOOPER MUST RUN BEFORE THE RESET IS VISIBLE.
        shadowOf(Looper.getMainLooper()).idle();
        for (String key : new String[] {"filtro", "dividir", "substituir", "salvarlista", "copiar", "removerespaco", "maiusculo"}) {
            // A DEFAULT OF TRUE PROVES EACH KEY IS WRITTEN AS FALSE, NOT JUST ABSENT.
            assertFalse(key, prefs.getBoolean(key, true));
        }
        assertEquals("", prefs.getString("tamanho", null));
        // RESET WRITES THIS DEFAULT CHARACTER SET BACK, NOT AN EMPTY STRING.
        assertEquals("ABCDEFGHJKLMNOPQRSTUVWXYZ123456789", prefs.getString("dividirtext", null));
    }

    @Test
    public void withoutProTheProDialogLeadsBack() {
        configuracoes settings = open(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("VERSÃO PRO", title(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());

        // NO ispro KEY AT ALL COUNTS AS NOT PRO.
        prefs.edit().remove("ispro").commit();
        configuracoes never = Robolectric.buildActivity(configuracoes.class).setup().get();
        assertEquals("VERSÃO PRO", title(ShadowAlertDialog.getLatestAlertDialog()));
        ((CheckBox) never.findViewById(R.id.copiar)).setChecked(true);
        // WITHOUT PRO, CHECKING AN OPTION STORES NOTHING.
        assertFalse(prefs.contains("copiar"));
    }
}
