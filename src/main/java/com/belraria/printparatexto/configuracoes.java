package com.belraria.printparatexto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

/**
 * Settings screen that keeps each checkbox and text field in step with a key of the same name in
 * the default shared preferences, writing every change as it happens.
 */
public class configuracoes extends AppCompatActivity {
    // Set to true when the option has no saved value yet; the explanation dialog is then shown once on first check.
    public Boolean  filtroDialogPending = false,
                    dividirDialogPending = false,
                    substituirDialogPending = false,
                    salvarListaDialogPending = false,
                    copiarDialogPending = false,
                    maiusculoDialogPending = false,
                    minusculoDialogPending = false,
                    removerEspacoDialogPending = false;


    /**
     * The dialog cannot be cancelled, so its only button is the way out, and that button leaves
     * this screen through onBackPressed.
     */
    public void showProVersionDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(configuracoes.this).create();
        alertDialog.setTitle("VERSÃO PRO");
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Para usar as configurações, filtros, etc... você precisa obter a versão PRO, portanto, bastar assistir um vídeo curto na tela inicial do APP!");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Voltar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Leaving the activity first means dismissing the dialog afterwards only tidies up
                // a window that is already going away.
                onBackPressed();
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configuracoes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        final SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(this);

        // Both PreferenceManager classes return the same default preferences file for this
        // context, so "ispro" here and the option keys below live in one store.
        SharedPreferences adPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        adPreferences.edit();

        // "ispro" has three outcomes. If it is absent, the dialog is shown and onCreate returns
        // before any view is restored or given a listener. If it is false, the dialog is shown but
        // setup still runs underneath it. If it is true, there is no dialog.
        try {
            if (!adPreferences.contains("ispro")) {
                showProVersionDialog();
                // After this return the screen shows only layout defaults, and nothing typed or
                // toggled on it is written to the preferences.
                return;
            } else if (!adPreferences.getBoolean("ispro", false)){
                showProVersionDialog();
            }
        } catch (Exception e) {

        }

        final CheckBox filtro = findViewById(R.id.filtro);
        final EditText inicio = findViewById(R.id.inicio);
        final EditText tamanho = findViewById(R.id.tamanho);
        final EditText dividir_text = findViewById(R.id.dividirtext);
        final EditText isso1 = findViewById(R.id.isso1);
        final EditText isso2 = findViewById(R.id.isso2);
        final Button resetar = findViewById(R.id.resetar);


        // Saved state is restored before the listener is attached, so these setChecked calls
        // neither write back to the preferences nor open the explanation dialog.
        if (prefs.contains("filtro")) {
            if (prefs.getBoolean("filtro", false)) {
                filtro.setChecked(true);
                inicio.setEnabled(true);
                tamanho.setEnabled(true);
            } else {
                filtro.setChecked(false);
                inicio.setEnabled(false);
                tamanho.setEnabled(false);
            }
        } else {
            // A missing key means the option was never toggled. The next check then shows the
            // explanation. Toggling either way writes the key, so after a restart the explanation
            // stays hidden.
            filtroDialogPending = true;
            inicio.setEnabled(false);
            tamanho.setEnabled(false);
        }


        filtro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The two text fields are enabled only while the filter is on. The enabled state
                // is kept in step here and in the restore block above.
                if (compoundButton.isChecked()) {
                    prefs.edit().putBoolean("filtro", true).apply();
                    inicio.setEnabled(true);
                    tamanho.setEnabled(true);
                    // The flag is cleared before the dialog is built, so repeated checking in this
                    // session shows the dialog only once.
                    if (filtroDialogPending) {
                        filtroDialogPending = false;
                        AlertDialog alertDialog = new AlertDialog.Builder(configuracoes.this).create();
                        alertDialog.setTitle("FILTRO 1");
                        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                        alertDialog.setCancelable(true);
                        alertDialog.setMessage("Aqui você escolhe pegar apenas os textos iniciados com uma sequência específica de characteres, use # para multiplas sequencias! Além disso, você consegue pegar apenas textos de um determinado tamanho!");
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                } else {
                    prefs.edit().putBoolean("filtro", false).apply();
                    inicio.setEnabled(false);
                    tamanho.setEnabled(false);
                }

            }
        });

        final CheckBox dividir = findViewById(R.id.dividir);

        if (prefs.contains("dividir")) {
            if (prefs.getBoolean("dividir", false)) {
                dividir.setChecked(true);
                dividir_text.setEnabled(true);
            } else {
                dividir.setChecked(false);
                dividir_text.setEnabled(false);
            }
        } else {
            // Same first-use rule as the filter: no saved key means the explanation is shown on
            // the first check.
            dividirDialogPending = true;
            dividir_text.setEnabled(false);
        }


        dividir.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isChecked()) {
                    prefs.edit().putBoolean("dividir", true).apply();
                    dividir_text.setEnabled(true);
                    if (dividirDialogPending) {
                        dividirDialogPending = false;
                        AlertDialog alertDialog = new AlertDialog.Builder(configuracoes.this).create();
                        alertDialog.setTitle("FILTRO 2");
                        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                        alertDialog.setCancelable(true);
                        alertDialog.setMessage("Aqui você escolhe pegar apenas os textos que possuem os characteres pré definidos por você! Por exemplo, se você colocar apenas números, será exibido apenas números nos resultados!");
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                } else {
                    prefs.edit().putBoolean("dividir", false).apply();
                    dividir_text.setEnabled(false);
                }

            }
        });

        final CheckBox substituir = findViewById(R.id.substituir);

        if (prefs.contains("substituir")) {
            if (prefs.getBoolean("substituir", false)) {
                substituir.setChecked(true);
                isso1.setEnabled(true);
                isso2.setEnabled(true);
            } else {
                substituir.setChecked(false);
                isso1.setEnabled(false);
                isso2.setEnabled(false);
            }
        } else {
            substituirDialogPending = true;
            isso1.setEnabled(false);
            isso2.setEnabled(false);
        }


        substituir.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isChecked()) {
                    prefs.edit().putBoolean("substituir", true).apply();
                    isso1.setEnabled(true);
                    isso2.setEnabled(true);
                    if (substituirDialogPending) {
                        substituirDialogPending = false;
                        AlertDialog alertDialog = new AlertDialog.Builder(configuracoes.this).create();
                        alertDialog.setTitle("SUBSTITUIR");
                        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                        alertDialog.setCancelable(true);
                        alertDialog.setMessage("Em alguns casos, o aplicativo pode confundir algumas letras e acabar exibindo um resultado diferente, portanto, você pode substituir qualquer character por outro character aqui nas configurações!");
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                } else {
                    prefs.edit().putBoolean("substituir", false).apply();
                    isso1.setEnabled(false);
                    isso2.setEnabled(false);
                }

            }
        });


        final CheckBox salvar_lista = findViewById(R.id.salvarlista);

        // These options have no dependent fields, so only the checked state and the first-use
        // explanation are handled.
        if (prefs.contains("salvarlista")) {
            if (prefs.getBoolean("salvarlista", false)) {
                salvar_lista.setChecked(true);
            } else {
                salvar_lista.setChecked(false);
            }
        } else {
            salvarListaDialogPending = true;
        }


        salvar_lista.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isChecked()) {
                    prefs.edit().putBoolean("salvarlista", true).apply();
                    if (salvarListaDialogPending) {
                        salvarListaDialogPending = false;
                        AlertDialog alertDialog = new AlertDialog.Builder(configuracoes.this).create();
                        alertDialog.setTitle("SALVAR EM LISTA");
                        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                        alertDialog.setCancelable(true);
                        alertDialog.setMessage("Salve o resultado em LISTA, deixando mais organizado e permitindo à copia individual de cada resultado!");
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                } else {
                    prefs.edit().putBoolean("salvarlista", false).apply();
                }

            }
        });

        final CheckBox copiar = findViewById(R.id.copiar);

        if (prefs.contains("copiar")) {
            if (prefs.getBoolean("copiar", false)) {
                copiar.setChecked(true);
            } else {
                copiar.setChecked(false);
            }
        } else {
            copiarDialogPending = true;
        }


        copiar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isChecked()) {
                    prefs.edit().putBoolean("copiar", true).apply();
                    if (copiarDialogPending) {
                        copiarDialogPending = false;
                        AlertDialog alertDialog = new AlertDialog.Builder(configuracoes.this).create();
                        alertDialog.setTitle("COPIAR");
                        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                        alertDialog.setCancelable(true);
                        alertDialog.setMessage("Será copiado automaticamente a primeira linha do texto!");
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                } else {
                    prefs.edit().putBoolean("copiar", false).apply();
                }

            }
        });

        final CheckBox removerespaco = findViewById(R.id.removerespaco);
        final CheckBox maiusculo = findViewById(R.id.maiusculo);
        final CheckBox minusculo = findViewById(R.id.minusculo);


        // If this key is missing, the checkbox keeps whatever checked state the layout gives it.
        if (prefs.contains("removerespaco")) {
            if (prefs.getBoolean("removerespaco", false)) {
                removerespaco.setChecked(true);
            } else {
                removerespaco.setChecked(false);
            }
        } else {
            removerEspacoDialogPending = true;
        }


        removerespaco.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isChecked()) {
                    prefs.edit().putBoolean("removerespaco", true).apply();
                    if (removerEspacoDialogPending) {
                        removerEspacoDialogPending = false;
                        AlertDialog alertDialog = new AlertDialog.Builder(configuracoes.this).create();
                        alertDialog.setTitle("REMOVER ESPAÇOS");
                        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                        alertDialog.setCancelable(true);
                        alertDialog.setMessage("Remova os espaços do resultado!");
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                } else {
                    prefs.edit().putBoolean("removerespaco", false).apply();
                }

            }
        });

        // Restoring runs before the maiusculo listener exists. When both keys are saved as true,
        // both boxes are checked on load and neither clears the other.
        if (prefs.contains("maiusculo")) {
            if (prefs.getBoolean("maiusculo", false)) {
                maiusculo.setChecked(true);
            } else {
                maiusculo.setChecked(false);
            }
        } else {
            maiusculoDialogPending = true;
        }


        maiusculo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isChecked()) {
                    prefs.edit().putBoolean("maiusculo", true).apply();
                    if (maiusculoDialogPending) {
                        maiusculoDialogPending = false;
                        AlertDialog alertDialog = new AlertDialog.Builder(configuracoes.this).create();
                        alertDialog.setTitle("MAIÚSCULO");
                        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                        alertDialog.setCancelable(true);
                        alertDialog.setMessage("Deixe o resultado em MAIÚSCULO!");
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }

                    // Upper and lower case exclude each other. Unchecking minusculo fires its own
                    // listener, which stores "minusculo" as false. An uncheck never re-checks
                    // anything, so the two listeners cannot loop.
                    minusculo.setChecked(false);
                } else {
                    prefs.edit().putBoolean("maiusculo", false).apply();
                }
            }
        });

        // The minusculo listener is attached only after this restore, so checking it here does not
        // clear maiusculo.
        if (prefs.contains("minusculo")) {
            if (prefs.getBoolean("minusculo", false)) {
                minusculo.setChecked(true);
            } else {
                minusculo.setChecked(false);
            }
        } else {
            minusculoDialogPending = true;
        }

        minusculo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isChecked()) {
                    prefs.edit().putBoolean("minusculo", true).apply();
                    if (minusculoDialogPending) {
                        minusculoDialogPending = false;
                        AlertDialog alertDialog = new AlertDialog.Builder(configuracoes.this).create();
                        alertDialog.setTitle("MINÚSCULO");
                        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                        alertDialog.setCancelable(true);
                        alertDialog.setMessage("Deixe o resultado em MINÚSCULO!");
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();

                    }


                    // The mirror of the rule in the maiusculo listener: checking lower case clears
                    // upper case and stores "maiusculo" as false.
                    maiusculo.setChecked(false);
                } else {
                    prefs.edit().putBoolean("minusculo", false).apply();
                }
            }
        });



        // Unlike tamanho and dividirtext, a missing key is not seeded here. "inicio" stays absent
        // until the user first edits the field.
        if (prefs.contains("inicio")) {

            inicio.setText(prefs.getString("inicio", ""));

        }
        // The watcher is added after the saved text is set, so restoring does not trigger a write.
        // Afterwards every keystroke stores the whole field through an asynchronous apply.
        inicio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                prefs.edit().putString("inicio", String.valueOf(inicio.getText())).apply();
            }
        });


        if (prefs.contains("tamanho")) {

            tamanho.setText(prefs.getString("tamanho", ""));

        } else {
            // Seeding the key with the layout's text means later readers of "tamanho" find the key
            // present, holding that default, even if the field was never edited.
            prefs.edit().putString("tamanho", String.valueOf(tamanho.getText())).apply();
        }
        tamanho.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                prefs.edit().putString("tamanho", String.valueOf(tamanho.getText())).apply();
            }
        });

        if (prefs.contains("dividirtext")) {

            dividir_text.setText(prefs.getString("dividirtext", ""));

        } else {
            // The same seeding as tamanho: the layout's default text becomes the stored
            // "dividirtext" value on first visit.
            prefs.edit().putString("dividirtext", String.valueOf(dividir_text.getText())).apply();
        }
        dividir_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                prefs.edit().putString("dividirtext", String.valueOf(dividir_text.getText())).apply();
            }
        });

        // Like "inicio", "isso1" and "isso2" are written only once the user edits them. The two
        // are stored separately, one key per field.
        if (prefs.contains("isso1")) {

            isso1.setText(prefs.getString("isso1", ""));

        }
        isso1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                prefs.edit().putString("isso1", String.valueOf(isso1.getText())).apply();
            }
        });


        if (prefs.contains("isso2")) {

            isso2.setText(prefs.getString("isso2", ""));

        }
        isso2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                prefs.edit().putString("isso2", String.valueOf(isso2.getText())).apply();
            }
        });

        // Reset works through the widgets rather than the preferences. Each change fires the
        // listeners above, and those do the writes and the enabling or disabling of fields.
        // "ispro" and the in-memory dialog flags are left untouched.
        resetar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog alertDialog = new AlertDialog.Builder(configuracoes.this).create();
                alertDialog.setTitle("RESETAR CONFIGURAÇÕES");
                alertDialog.setCancelable(true);
                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                alertDialog.setMessage("Deseja limpar todas as configurações?");
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"SIM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // setChecked only notifies listeners when the state really changes. A box
                        // that is already unchecked writes nothing, so a key that was never set
                        // stays absent.
                        filtro.setChecked(false);
                        dividir.setChecked(false);
                        removerespaco.setChecked(false);
                        substituir.setChecked(false);
                        salvar_lista.setChecked(false);
                        copiar.setChecked(false);
                        maiusculo.setChecked(false);
                        minusculo.setChecked(false);
                        // Each setText fires that field's watcher, so the stored strings become
                        // empty, or become the character set below for "dividirtext".
                        inicio.setText("");
                        tamanho.setText("");
                        isso1.setText("");
                        isso2.setText("");
                        // "dividirtext" is reset to this fixed character set rather than to an
                        // empty string, and that set becomes the stored value.
                        dividir_text.setText("ABCDEFGHJKLMNOPQRSTUVWXYZ123456789");

                        dialog.dismiss();
                    }
                });
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"NÃO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alertDialog.show();

            }
        });
    }

    /**
     * The action bar's up arrow, enabled in onCreate, is handled the same way as the system back
     * button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
