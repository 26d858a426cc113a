/*
 * Shows the text recognized in a saved screenshot file and lets the user copy, share or save it.
 * onCreate does all the work in sequence. It reads the pro flag and uid from preferences, decodes
 * the screenshot and runs on-device text recognition on it. For pro users only, it passes each
 * recognized block through the preference-driven transforms before writing the joined result into
 * the text field, and optionally into the clipboard and a list. It then stops the floating window
 * service, sends a GET request whose time parameter becomes the static sessionId, wires the three
 * buttons, and restarts the floating window one second later. The screen closes on a local close
 * broadcast, when the whole app leaves the foreground, and on back press.
 */
package com.belraria.printparatexto;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.safedk.android.utils.Logger;

import app.floating.ResultListAdapter;
import app.floating.ProStatusResponseListener;
import app.floating.ProStatusErrorListener;

import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Registered in onCreate as an observer of the process-wide lifecycle rather than its own, so its
 * ON_START and ON_STOP handlers fire when the app as a whole enters or leaves the foreground.
 */
public class resultado extends AppCompatActivity implements LifecycleObserver {

/**
 * Registered with the local broadcast manager in onCreate for the close action and unregistered in
 * onDestroy; a matching broadcast sent from elsewhere in the app finishes this screen.
 */
public BroadcastReceiver closeReceiver = new BroadcastReceiver() {
@Override
public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("com.belraria.resultado.close")) {
finish();
    }
}
};
    public LocalBroadcastManager localBroadcastManager;


/**
 * Filled once in onCreate from the processed recognition result; copy, share and save read its
 * current contents, so any edits the user makes in the field are what gets exported.
 */
public  EditText resultText = null;


/**
 * Static, so it is shared across instances; onCreate overwrites it with the current Unix time in
 * seconds, and that value is both sent as the time parameter of the status request and used as the
 * start of the key in decrypt.
 */
public static String sessionId = "123456789";

    /**
     * Stays empty unless the default preferences hold a myuid entry; it is appended unchanged to
     * the status request URL.
     */
    public String uid = "";


    @Override
    public void onDestroy() {
        super.onDestroy();
// Unregisters from the same LocalBroadcastManager instance the receiver was registered with in
// onCreate.
localBroadcastManager.unregisterReceiver(closeReceiver);
        // Stops the queue's dispatchers, so the status request queued in onCreate is not processed
        // after this screen is destroyed.
        requestQueue.stop();
        // Needed because the observer was added to the process lifecycle, which outlives this
        // activity; without it later background events would still call finish() on the destroyed
        // instance and keep it referenced.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
public void onAppForegrounded() {
        }

/**
 * The process ON_STOP event is dispatched once no activity of the app is started, so the result
 * screen closes whenever the user leaves the app.
 */
@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
public void onAppBackgrounded() {
        finish();
        }


    /**
     * Restarts the FloatingWindow service by stopping and then starting it. On Android 6.0 (M) and
     * later it first checks the draw-over-other-apps permission; if that is missing, it opens the
     * system permission screen for this package with request code 251 and returns without starting
     * the service.
     */
    public void startFloatingWindow()
    {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if(!Settings.canDrawOverlays(resultado.this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));

                safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(this, intent, 251);

                return;

            }

            Intent intent = new Intent(resultado.this, FloatingWindow.class);
            // Stopping first means a window that is already running is torn down before the new
            // start request, instead of receiving a second start command.
            stopService(intent);
            startService(intent);

        }else {
        // Below M the platform has no runtime overlay permission check, so the service is
        // restarted directly.
        Intent intent = new Intent(resultado.this, FloatingWindow.class);
        stopService(intent);
        startService(intent);

    }



}
    //Shared Preferences variable
    public SharedPreferences prefs;


 /**
  * Read once in onCreate from the ispro preference and defaults to false; while false, none of the
  * text transforms, the auto-copy or the result list are applied.
  */
 public Boolean isPro = false;

    /**
     * Filled only for pro users with salvarlista enabled, holding one trimmed, non-empty line of
     * the result per entry.
     */
    public ArrayList<String> lines;
    /**
     * Looked up only in the pro branch of onCreate, so it stays null for other users.
     */
    public ListView listView;

    public TextToSpeech tts;
    /**
     * Created in onCreate just before the status request is queued, and stopped in onDestroy.
     */
    public RequestQueue requestQueue;

    public ImageView image;

    public Button copyButton;
    public Button saveButton;
    public Button shareButton;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and removes the
            // activities above it; this screen is then finished as well.
            case android.R.id.home:{

                Intent myIntent = new Intent(this, MainActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, myIntent);
                finish();
                break;
            }
            // Opens the settings screen and finishes this one; the changed settings only take
            // effect when this activity is created again, because onCreate is the only place that
            // reads them.
            case R.id.action_settings: {
                Intent i = new Intent();
                i.setClass(this, configuracoes.class);
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, i);
                finish();
                break;
            }
            // Asks for confirmation in a non-cancelable dialog; only "Sim" stops the services and
            // finishes, while "Não" just dismisses the dialog.
            case R.id.sair: {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Você deseja fechar o APP?")
                       ;
                builder.setCancelable(false).setPositiveButton("Sim",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                final int id) {

                                // Each stop sits in its own try block, so a failure in one cannot
                                // skip the remaining stops or the finish() call.
                                try {
                                    Intent intent = new Intent(resultado.this, FloatingWindow.class);
                                    stopService(intent);
                                } catch (Exception e) {
                                }
                                try {
                                    Intent intent = new Intent(resultado.this, MainActivity.class);
                                    stopService(intent);
                                } catch (Exception e) {
                                }

                                try {
                                    Intent intent = new Intent(resultado.this, configuracoes.class);
                                    stopService(intent);
                                } catch (Exception e) {
                                }
                                finish();

                            }

                        });


                builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
        // Handled items return true so the framework does not dispatch them further; ids not
        // listed fall through to the superclass.
        return true;
    }
    /**
     * Returns null for null input or on any failure, such as bad Base64, a key length AES rejects
     * (it accepts 16, 24 or 32 bytes) or a padding error. The key is the bytes of sessionId
     * followed by the first seven characters of the app name with spaces removed. The result
     * therefore depends on sessionId at the time of the call, and onCreate replaces that value
     * before sending the status request.
     */
    public String decrypt(String str) {

        if(str == null) return null;
        String finalStr = "";
        // Writes the keyBytes field, so the most recent key stays on the instance after the call.
        keyBytes = (sessionId + getString(R.string.app_name).substring(0, 7).replace(" ", "")).getBytes();
        SecretKeySpec key = new SecretKeySpec(keyBytes, algorithm);



        try {

            // Cipher.getInstance with the bare name "AES" uses the provider's default mode and
            // padding.
            Cipher c = Cipher.getInstance(algorithm);
            c.init(Cipher.DECRYPT_MODE, key);

            byte[] decryptedText = c.doFinal(Base64.decode(str, Base64.DEFAULT));
            // Decodes the plaintext bytes with the platform default charset.
            finalStr = new String(decryptedText);


        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }

        return finalStr;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menuresultado, menu);
        return true;
    }
    /**
     * Overwritten by every call to decrypt.
     */
    public byte[] keyBytes;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.belraria.resultado.close");
        // Registers for the close action only, so the receiver sees no other broadcasts.
        localBroadcastManager.registerReceiver(closeReceiver, intentFilter);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        final SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(this);
        // edit() returns an editor that is discarded, so nothing is written to the preferences.
        settings.edit();

        try {

            // Same result as getBoolean with a false default; a stored value of another type makes
            // getBoolean throw, which is caught and leaves isPro false.
            if (settings.contains("ispro")) {
                isPro = settings.getBoolean("ispro", false);
            }else{
                isPro = false;
            }
        } catch (Exception e) {
        }
        if(!isPro) {
            Toast.makeText(this,"PRO DESATIVADO! As configurações não serão aplicadas!",Toast.LENGTH_SHORT).show();
        }

        try {

            // A stored myuid replaces the empty default; the "null" fallback cannot apply because
            // the key is checked first.
            if (settings.contains("myuid")) {
                uid = settings.getString("myuid","null");
            }
        } catch (Exception e) {
        }

        // setContentView must run before the findViewById calls below, or they return null.
        setContentView(R.layout.resultado);
        // The up arrow shown here is handled by the android.R.id.home case in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        FloatingActionButton fab = findViewById(R.id.fab2);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startFloatingWindow();

            }
        });





      // prefs holds the transform settings read below, while settings above supplied ispro and
      // myuid.
      prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);




  resultText  = findViewById(R.id.resut);

   image = findViewById(R.id.imageView2);


tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {


            }
        });

        TextRecognizer rec = new TextRecognizer.Builder(getApplicationContext()).build();

        // Reads a fixed file from the app's external files directory; decodeFile returns null if
        // the file is missing or cannot be decoded, in which case no recognition runs and the
        // result stays empty.
        Bitmap myBitmap = BitmapFactory.decodeFile(this.getExternalFilesDir(null).getAbsolutePath() + "/screenshots//myscreen_1.png");

        image.setImageBitmap(myBitmap);

        String texto = "";

        if(myBitmap != null){



            TextRecognizer textRecognizer = new TextRecognizer.Builder(getBaseContext()).build();

            // If the recognizer's native dependencies are not available, it is released and no
            // text is produced.
            if(!textRecognizer.isOperational()){

                textRecognizer.release();
            }
else {
                Frame frame = new Frame.Builder().setBitmap(myBitmap).build();

                // Each TextBlock is processed in the SparseArray's key order, and each one adds
                // its own lines to texto.
                SparseArray<TextBlock> items = textRecognizer.detect(frame);
                for (int i = 0; i < items.size(); i++) {


                    TextBlock item = items.valueAt(i);


                    // Blocks that are empty after trimming are skipped entirely.
                    if (item.getValue().trim().length() > 0) {
                        String line = item.getValue().trim();

                        // The transforms run in a fixed order: remove spaces, upper case, lower
                        // case, start-marker filter with length cut, replace, and
                        // allowed-character check. Several of them append a line break, so the
                        // blank lines they create are removed only by the later trim at the ends
                        // and by the result list.
                        if (isPro) {
                            if (prefs.contains("removerespaco") && prefs.getBoolean("removerespaco", false)) {
                                // Removes only space characters, not tabs or line breaks, and adds
                                // a break: "ab c d" becomes "abcd\n".
                                line = line.replace(" ", "") + "\n";
                            }
                            // Both case options can be on at once; lower case runs second and
                            // wins.
                            if (prefs.contains("maiusculo") && prefs.getBoolean("maiusculo", false)) {
                                line = line.toUpperCase();
                            }
                            if (prefs.contains("minusculo") && prefs.getBoolean("minusculo", false)) {
                                line = line.toLowerCase();
                            }

                            // The tamanho length cut below is nested inside this branch, so it has
                            // no effect unless filtro is enabled.
                            if (prefs.contains("filtro") && prefs.getBoolean("filtro", false)) {
                                String start = "";
                                if (prefs.contains("inicio")) {
                                    start = prefs.getString("inicio", "");
                                }
                                if (start.length() > 0) {
                                    // keep only the text that follows each start marker ("#" separates several markers)
                                    String filtered = "";
                                    // Example with inicio "A:#B:" and line "x A:1 B:2". Splitting
                                    // on "A:" gives ["x ", "1 B:2"] and emits "A:1 B:2\n";
                                    // splitting on "B:" gives ["x A:1 ", "2"] and emits "B:2\n".
                                    // Text before a marker is dropped, and a line containing no
                                    // marker becomes empty.
                                    if (start.contains("#")) {
                                        String[] starts = start.split("#");
                                        for (String part : starts) {
                                            if (part.trim().length() > 0) {
                                                String prefix = part.trim();
                                                // Pattern.quote makes the marker match literally, so
                                                // characters such as "$" or "." are not treated as
                                                // regex syntax.
                                                String[] pieces = line.split(Pattern.quote(prefix));
                                                for (int j = 1; j < pieces.length; j++) {
                                                    if (pieces[j].trim().length() > 0) {
                                                        filtered = filtered + prefix + pieces[j].trim() + "\n";
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Example with inicio "ID" and line "ID 5 ID 7": the split
                                        // gives ["", " 5 ", " 7"], so the output is "ID5\nID7\n".
                                        // The split uses the trimmed marker, but the untrimmed
                                        // marker is what gets prepended.
                                        String[] pieces = line.split(Pattern.quote(start.trim()));
                                        for (int j = 1; j < pieces.length; j++) {
                                            if (pieces[j].trim().length() > 0) {
                                                filtered = filtered + start + pieces[j].trim() + "\n";
                                            }
                                        }
                                    }
                                    line = filtered;
                                } else {
                                    // An empty marker leaves the line unchanged apart from a
                                    // trailing break.
                                    line = line + "\n";
                                }

                                if (prefs.contains("tamanho")) {
                                    String size = prefs.getString("tamanho", "");
                                    if (size.length() > 0) {
                                        try {
                                            // A negative length blanks the line, while a
                                            // non-numeric value is swallowed by the
                                            // NumberFormatException catch and leaves the line as
                                            // it is.
                                            if (Integer.parseInt(size) < 0) {
                                                line = "";
                                            } else {
                                                // Example with tamanho "3" and line "abcdef\nxy\n":
                                                // "abcdef" becomes "abc\n", and "xy" throws in
                                                // substring and is dropped. With "0", every
                                                // non-empty part becomes an empty line.
                                                String[] parts = line.split("\n");
                                                String cut = "";
                                                for (String part : parts) {
                                                    if (part.length() > 0) {
                                                        try {
                                                            cut = cut + part.substring(0, Integer.parseInt(size)) + "\n";
                                                        } catch (Exception e) {
                                                            // lines shorter than the limit are left out
                                                        }
                                                    }
                                                }
                                                line = cut;
                                            }
                                        } catch (NumberFormatException e) {
                                        }
                                    }
                                }
                            }

                            // With both keys present, every occurrence of isso1 is replaced
                            // literally (String.replace, not regex) and a break is added; if
                            // either key is missing, only the break is added.
                            if (prefs.contains("substituir") && prefs.getBoolean("substituir", false)) {
                                if (prefs.contains("isso1") && prefs.contains("isso2")) {
                                    line = line.replace(prefs.getString("isso1", ""), prefs.getString("isso2", "")) + "\n";
                                } else {
                                    line = line + "\n";
                                }
                            }

                            if (prefs.contains("dividir") && prefs.getBoolean("dividir", false)) {
                                String allowed = "";
                                if (prefs.contains("dividirtext")) {
                                    allowed = prefs.getString("dividirtext", "");
                                }
                                if (allowed.length() > 0) {
                                    // the line is kept only if every character is one of the allowed ones (line breaks aside)
                                    boolean onlyAllowed = true;
                                    // Example with dividirtext "0123456789.": "12.5\n" passes and
                                    // becomes "12.5\n\n", while "12a" becomes empty. An empty
                                    // allowed set keeps the line and only adds a break.
                                    for (char ch : line.toCharArray()) {
                                        if (ch != '\n' && !allowed.contains(String.valueOf(ch))) {
                                            onlyAllowed = false;
                                            break;
                                        }
                                    }
                                    if (onlyAllowed) {
                                        line = line + "\n";
                                    } else {
                                        line = "";
                                    }
                                } else {
                                    line = line + "\n";
                                }
                            }
                        }

                        // Each block ends with at least one break, so blocks stay on separate
                        // lines in the text field.
                        texto += line + "\n";
                    }

                }

                textRecognizer.release();
            }
        }
        // Both objects are released before onCreate returns, so neither is available to later
        // callbacks.
        tts.shutdown();
        rec.release();

        String str = texto;



// Removes leading and trailing blank lines left by the transforms; blank lines in the middle
// remain.
str = str.trim();
        resultText.setText(str);





        if (isPro) {


            // Copies only the first line of the result; for an empty result, split yields one
            // empty string, so an empty clip is set without an index error.
            if (prefs.contains("copiar")) {
                if (prefs.getBoolean("copiar", false)) {
                    String[] resultadoslist = str.split("\n");

                    try {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Copied Text", resultadoslist[0]);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(resultado.this, "Copiado: " + resultadoslist[0] , Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            }





            listView = findViewById(R.id.resutlista);

        lines = new ArrayList<String>();

            // Only non-empty lines are listed, each trimmed, and the adapter is attached only when
            // salvarlista is true.
            if (prefs.contains("salvarlista")) {

                if(prefs.getBoolean("salvarlista",false))
                {

                    String[] resultadoslist = str.split("\n");
                    for (String line : resultadoslist) {

                        if (line.length() > 0 ) {


                            lines.add(line.trim());
                        }

            }


            ResultListAdapter listAdapter = new ResultListAdapter(lines, getBaseContext());listView.setAdapter(listAdapter);


            }}
        }


        // Stops any running floating window while the result is shown; the delayed runnable at the
        // end of onCreate starts it again.
        Intent intent = new Intent(resultado.this, FloatingWindow.class);
        stopService(intent);


        long time = System.currentTimeMillis();
        // Seconds since the epoch as decimal text, stored in the static field so that decrypt
        // builds its key from the same value that is sent as time.
        sessionId = Long.valueOf(time / 1000).toString();
        requestQueue = Volley.newRequestQueue(this);
        String URL = "https://api.example/printparatexto/info.php?time="+sessionId+"&uid="+uid;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new ProStatusResponseListener(this),
                new ProStatusErrorListener(this));

        requestQueue.add(stringRequest);

copyButton = findViewById(R.id.button3);
saveButton = findViewById(R.id.button6);
shareButton = findViewById(R.id.button7);


        // Copies the field's current text, including any edits the user made after recognition.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", resultText.getText());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(resultado.this, "Copiado!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }

            }
        });

        // Share and save build the same intent and differ only in the chooser title; the body is
        // the text with one leading and two trailing line breaks.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "PRINT PARA TEXTO PRO");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + resultText.getText() + "\n" + "\n");


                    safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(resultado.this, Intent.createChooser(sendIntent, "Escolha onde compartilhar!"));

                } catch (Exception e) {

                }




            }
        });


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "PRINT PARA TEXTO PRO");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + resultText.getText() + "\n" + "\n");


                    safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(resultado.this, Intent.createChooser(sendIntent, "Escolha onde salvar!"));

                } catch (Exception e) {

                }




            }
        });



        // A Handler created without a looper binds to the calling thread's looper, here the main
        // thread, so startFloatingWindow runs on the UI thread one second later.
        Handler handler = new Handler();

        // Create a new Runnable object to define the work to be done
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Start the Floating Window
                startFloatingWindow();
            }
        };

        // Schedule the Runnable to be executed after 1 second
        handler.postDelayed(runnable, 1000); // 1000 milliseconds = 1 second

    }
    /**
     * Transformation name passed to both SecretKeySpec and Cipher.getInstance in decrypt.
     */
    public String algorithm = "AES";
    /**
     * Logs the call, silently ignores a null intent and otherwise starts the activity; the
     * navigation, share and save paths here all go through it.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
/**
 * Replaces the default back handling (super is not called): the floating window is restarted
 * before the screen is finished.
 */
@Override
public void onBackPressed() {
        startFloatingWindow();
        finish();
        }
    /**
     * Same pattern as the wrapper above, for startActivityForResult; the overlay permission
     * request in startFloatingWindow is what calls it.
     */
    public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity componentActivity, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        componentActivity.startActivityForResult(intent, i);
    }
}
