package com.belraria.printparatexto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class start extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // O BOTÃO FECHAR DO ÍCONE FLUTUANTE ABRE ESTA TELA: O ÍCONE TAMBÉM É FECHADO
        if (FloatingWindow.closeRequested) {
            // CLEARED BEFORE STOPPING, SO A LATER LAUNCH LEAVES A NEW ICON RUNNING.
            FloatingWindow.closeRequested = false;
            stopService(new Intent(this, FloatingWindow.class));
        }
        startActivity(new Intent(this, MainActivity.class));
        // ONLY MainActivity STAYS OPEN.
        finish();
    }
}
