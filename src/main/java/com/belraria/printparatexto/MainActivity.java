package com.belraria.printparatexto;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    // VERSÃO PRO ATIVA (DEFINIDO PELA RESPOSTA DO SERVIDOR)
    public static boolean isPro = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
