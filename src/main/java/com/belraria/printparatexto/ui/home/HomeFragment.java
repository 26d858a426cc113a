/*
 * Runs the home screen: it gives each install a stored random user id, sets up interstitial and
 * rewarded ads, and wires five buttons. The buttons start a floating-window service, pick or
 * capture an image, open settings, or offer a rewarded video. Picked or captured bitmaps are
 * written to a fixed file under the app's external files directory before the resultado activity
 * opens. checkUpdate sends the current epoch second and the user id to a server, and
 * ProDialogHandler decrypts the reply with a key built from that same static timestamp before
 * reading the update state and remaining pro seconds from it. Pro status lives in the static
 * MainActivity.isPro flag, mirrored to the ispro preference, and ad callbacks resume a deferred
 * print through pendingPrint.
 */
package com.belraria.printparatexto.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.belraria.printparatexto.FloatingWindow;
import com.belraria.printparatexto.MainActivity;
import com.belraria.printparatexto.R;
import com.belraria.printparatexto.configuracoes;
import com.belraria.printparatexto.resultado;

import app.ui.home.DialogDismissListener;
import app.ui.home.ForcedUpdateListener;
import app.ui.home.HomeViewModel;
import app.ui.home.OptionalUpdateListener;
import app.ui.home.ProLabelUpdater;
import app.ui.home.ReviewFlowListener;

import e.b.a.c.a.e.f_2;
import e.b.a.c.a.e.j;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Also acts as the listener for both ad objects, so every callback below must tell the
 * interstitial and rewarded units apart by ad unit id.
 */
public class HomeFragment extends Fragment implements MaxRewardedAdListener {

    /**
     * Reused by both image-saving branches of onActivityResult; each branch opens a new stream on
     * the same file and closes it after compressing.
     */
    public FileOutputStream outputStream = null;
    /**
     * Ends in a slash; onActivityResult appends "/myscreen_1.png", so every pick or capture
     * overwrites the same file.
     */
    public String screenshotDir;
    public Button printButton, galleryButton, configButton, cameraButton, proVersionButton;
    public ProgressBar progressBar;
    /**
     * Set when the print button is pressed so the overlay flow can continue from onAdHidden or
     * onAdDisplayFailed after an interstitial closes or fails to show.
     */
    public Boolean pendingPrint = false;

    public MaxInterstitialAd interstitialAd;
    /**
     * Threshold in seconds that the pro button compares proTimeLeft against; the 7200 default
     * holds only until a server reply replaces it with the fifth field.
     */
    public int proLimit = 7200;
    /**
     * True only on the launch that created the myuid preference; it makes
     * showOverlayPermissionDialog show its explanation first.
     */
    public Boolean firstRun = false;

    /**
     * Static and shared: checkUpdate overwrites it with the current epoch second before each
     * request, and decrypt reads it when the reply arrives, so both must see the same value for
     * the key to match.
     */
    public static String timeStamp = "123456789";

    public String cipherAlgorithm = "AES";
    /**
     * Rebuilt on every decrypt call from timeStamp and the app name.
     */
    public byte[] cipherKey;

    /**
     * -1 means no server reply has been parsed yet; countDownPro leaves the pro state alone while
     * it is negative.
     */
    public int proTimeLeft = -1;
    /**
     * Set by countDownPro itself, so the first parsed reply starts the countdown and later replies
     * only update proTimeLeft.
     */
    public Boolean countdownStarted = false;
    public MaxRewardedAd rewardedAd;
    /**
     * Shared by both ad units: a failure of either raises the delay for the next retry of either,
     * and any successful load resets it to zero.
     */
    public int loadRetryCount;
    public String userId = "";
    /**
     * Created lazily on the first checkUpdate and reused for retries; onDestroy stops it.
     */
    public RequestQueue requestQueue;

    /**
     * Sets up the user id, pro preference, ads and button handlers, then fires the first server
     * check; the buttons' visibility is switched on later by showButtons once the reply is
     * handled.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new ViewModelProvider(this).get(HomeViewModel.class);
        final View root = inflater.inflate(R.layout.fragment_home, container, false);

        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs1.edit();
        // CHECA NO LOCAL PRIVADO DO APP SE NÃO É A PRIMEIRA EXECUÇÃO DO APP
        try {
            // A stored myuid marks a returning user; only this branch runs the ReviewFlowListener
            // flow, so a first launch never reaches it.
            if (prefs1.contains("myuid")) {
                userId = prefs1.getString("myuid", "null");

                Context currentActivity = getActivity();
                // Falls back to the activity itself when no application context is returned.
                Context context = currentActivity.getApplicationContext();
                if (context == null) {
                    context = currentActivity;
                }
                f_2 manager = new f_2(new j(context));
                manager.a().a(new ReviewFlowListener(this, manager));
            } else {
                // A random UUID has 36 characters with four dashes, so the stored id is 32 hex
                // characters; it is also sent to the ad SDK and the server.
                userId = UUID.randomUUID().toString().replace("-", "");
                editor.putString("myuid", userId);
                editor.apply();
                firstRun = true;
            }
        } catch (Exception e) {}

        try {
            // Mirrors the current static pro flag into preferences; this runs before any server
            // reply, so it stores whatever MainActivity.isPro held at startup.
            editor.putBoolean("ispro", MainActivity.isPro);
            editor.apply();
        } catch (Exception e) {
        }

        AppLovinSdk.getInstance(getActivity()).setMediationProvider("max");
        AppLovinSdk.getInstance(getContext()).setUserIdentifier(userId);
        // Both ad objects are created only inside this callback, which is why every click handler
        // checks them for null before use.
        AppLovinSdk.initializeSdk(getActivity(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                rewardedAd = MaxRewardedAd.getInstance( "YOUR_REWARDED_AD_UNIT_ID", getActivity() );
                rewardedAd.setListener( HomeFragment.this );
                // Loading starts right away; a failed load goes to onAdLoadFailed, which schedules
                // the retry.
                rewardedAd.loadAd();
                interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", getActivity());
                interstitialAd.setListener(HomeFragment.this);
                interstitialAd.loadAd();
            }
        });

        printButton = root.findViewById(R.id.button5);
        galleryButton = root.findViewById(R.id.button4);
        configButton = root.findViewById(R.id.config);
        cameraButton = root.findViewById(R.id.button);
        proVersionButton = root.findViewById(R.id.versaopro);
        progressBar = root.findViewById(R.id.progressBar);

        // ADICIONA EVENTO AO BOTÃO PARA QUANDO CLICAR
        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before branching so that, if an interstitial is shown, its
                // hidden or failed callback knows to continue with the overlay flow.
                pendingPrint = true;
                // Pro users skip ads and go straight to the overlay flow.
                if (MainActivity.isPro) {showOverlayPermissionDialog();return;}
                // When an ad is shown the overlay flow is not started here; it waits for
                // onAdHidden or onAdDisplayFailed, which clear pendingPrint.
                if (interstitialAd != null && interstitialAd.isReady()) {interstitialAd.showAd();} else {showOverlayPermissionDialog();}
            }
        });
        // ADICIONA EVENTO AO BOTÃO PARA QUANDO CLICAR
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the print button, the picker opens at once even when an ad is shown,
                // without waiting for it to close.
                if (!MainActivity.isPro && interstitialAd != null && interstitialAd.isReady()) {interstitialAd.showAd(); }
                try {pickCroppedImage();} catch (Exception e) {}
            }
        });

        // If external storage is unavailable this returns null and screenshotDir stays unset.
        File baseDir = getActivity().getExternalFilesDir(null);
        if (baseDir != null) {
            screenshotDir = baseDir.getAbsolutePath() + "/screenshots/";
            File storageTest = new File(screenshotDir);
            if (!storageTest.exists()) {
                // Creates every missing parent so the later FileOutputStream can open its file.
                storageTest.mkdirs();
            }
        }

        // ADICIONA EVENTO AO BOTÃO PARA QUANDO CLICAR
        configButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MainActivity.isPro && interstitialAd != null && interstitialAd.isReady()) {interstitialAd.showAd(); }
                Intent intent = new Intent();
                intent.setClass(getContext(), configuracoes.class);
                HomeFragment.this.startActivity(intent);
            }
        });

        // ADICIONA EVENTO AO BOTÃO PARA QUANDO CLICAR
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MainActivity.isPro && interstitialAd != null && interstitialAd.isReady()) {interstitialAd.showAd(); }
                try {
                    // The permission request and the capture share request code 1888;
                    // onRequestPermissionsResult launches the capture after a grant, and
                    // onActivityResult handles the photo.
                    if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[] { android.Manifest.permission.CAMERA }, 1888);
                    } else {
                        // With no output URI, the camera app returns a small bitmap in the "data"
                        // extra, which onActivityResult reads.
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(openCameraIntent, 1888);
                    }
                } catch (Exception e) {}
            }
        });

        proVersionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses between three dialogs: pro with more time than proLimit, pro with
                // proLimit or less left, and not pro.
                if (MainActivity.isPro) {
                    int timeLeftFormated = (proTimeLeft);
                    AlertDialog alertDialog;
                    // MODO PRO ATIVO
                    if(timeLeftFormated > proLimit) {
                        alertDialog = new AlertDialog.Builder(getContext()).create();
                        alertDialog.setTitle("VERSÃO PRO");
                        alertDialog.setCancelable(true);
                        alertDialog.setIcon(android.R.drawable.presence_online);
                        alertDialog.setMessage("A versão PRO já se encontra ativa! Aproveite e desfrute de todas as funções do APP e sem anúncios!");
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK!", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        alertDialog = new AlertDialog.Builder(getContext()).create();
                        alertDialog.setTitle("VERSÃO PRO");
                        alertDialog.setCancelable(true);
                        alertDialog.setIcon(android.R.drawable.presence_online);
                        alertDialog.setMessage("A versão PRO já se encontra ativa! Você deseja ver um vídeo e obter mais tempo de versão PRO?");
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ver Vídeo", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The reward is handled in onUserRewarded; if no ad is loaded,
                                // only a toast is shown.
                                if ( rewardedAd != null && rewardedAd.isReady() ) {
                                    rewardedAd.showAd();
                                } else {
                                    Toast.makeText(getActivity(),"Nenhum vídeo disponível no momento! Tente novamente mais tarde.",Toast.LENGTH_SHORT).show();
                                }
                                dialog.dismiss();
                            }
                        });
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Voltar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                    alertDialog.show();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                    alertDialog.setTitle("VERSÃO PRO");
                    alertDialog.setCancelable(true);
                    alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                    alertDialog.setMessage("A versão PRO ainda não se encontra ativa! Você deseja ver um vídeo e remover anúncios e desfrutar de todos benefícios do APP?");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ver Vídeo", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if ( rewardedAd != null && rewardedAd.isReady() ) {
                                rewardedAd.showAd();
                            } else {
                                Toast.makeText(getActivity(),"Nenhum vídeo disponível no momento! Tente novamente mais tarde.",Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Voltar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            }
        });

        // Runs on every view creation, so each time the screen is rebuilt it fetches a fresh reply
        // and restarts the timestamp-based key.
        checkUpdate();
        return root;
    }



    /**
     * Completes the camera flow started by the camera button: the capture starts only if the first
     * result is a grant, and a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1888: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1888);
                }
            }
        }
    }

    /**
     * Starts the floating window, asking for the draw-over-apps permission first on Android M and
     * later; a missing permission opens the system settings page with request code 251, and
     * onActivityResult re-checks it there.
     */
    public void showOverlayPermissionDialog() {
        // On the first launch the same permission check runs only after the user taps OK on a
        // non-cancelable explanation.
        if (firstRun) {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
            alertDialog.setTitle("AVISO");
            alertDialog.setCancelable(false);
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
            alertDialog.setMessage("Um ícone flutuante irá aparecer, dê a permissão necessária! Para tirar print, basta clicar no ícone flutuante e o resultado em formato de texto será exibido!");
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(getActivity())) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getActivity().getPackageName()));
                            startActivityForResult(intent, 251);
                        } else {
                            startFloatingWindow();
                        }
                    } else {
                        // Before Android M the overlay permission is granted at install, so the
                        // window starts directly.
                        startFloatingWindow();
                    }
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(getActivity())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getActivity().getPackageName()));
                    startActivityForResult(intent, 251);
                } else {
                    startFloatingWindow();
                }
            } else {
                startFloatingWindow();
            }
        }
    }

    /**
     * Sends the epoch-second timestamp and user id to the server; the reply goes to
     * ProDialogHandler and any network error to a blocking retry dialog.
     */
    public final void checkUpdate() {
        // Must be written before the request is built, since decrypt uses the same static value to
        // rebuild the key.
        timeStamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://updates.example/printparatexto/info.php?time=" + timeStamp + "&uid=" + userId,
                new ProDialogHandler(),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // Not cancelable, so the only way out is Tentar Novamente, which calls
                            // checkUpdate again and sends a new request with a new timestamp.
                            final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                            alertDialog.setTitle("Print Para Texto PRO");
                            alertDialog.setCancelable(false);
                            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                            alertDialog.setMessage(getString(R.string.error));
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Tentar Novamente", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    checkUpdate();
                                }
                            });
                            alertDialog.show();
                        }catch (Exception e) {
                            // If building or showing the dialog throws, only a short toast reports
                            // the error.
                            Toast.makeText(getContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        requestQueue.add(stringRequest);
    }

    // TRATA A RESPOSTA DO SERVIDOR: ATUALIZAÇÃO E VERSÃO PRO
    public final class ProDialogHandler implements Response.Listener<String> {
        public final HomeFragment outer = HomeFragment.this;

        @Override
        public void onResponse(String response) {
            // DECRYPT RESPONSE
            response = decrypt(response);

            // A null reply, from a failed decrypt or empty input, or one without "@", skips
            // parsing and just reveals the buttons.
            if (response != null && response.contains("@")) {
                try {
                    String[] tkn = response.split("@");

                    // Fewer than five fields, or a non-numeric field, throws inside this try and
                    // falls through to showButtons.
                    int verCode = Integer.parseInt(tkn[0]);
                    String versbd = tkn[1];
                    String updateurl = tkn[2];
                    // proLimit and proTimeLeft are replaced before any version check, so an update
                    // dialog does not stop the pro state from being refreshed.
                    proLimit = Integer.parseInt(tkn[4]);
                    proTimeLeft = Integer.parseInt(tkn[3]);

                    if (!countdownStarted) {
                        countDownPro(HomeFragment.this);
                    }

                    // A positive time sets pro on; a zero or negative time does not clear it here,
                    // which is left to countDownPro.
                    if (proTimeLeft > 0) {
                        MainActivity.isPro = true;
                        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(getContext());
                        SharedPreferences.Editor editor = prefs1.edit();
                        try {
                            editor.putBoolean("ispro", MainActivity.isPro);
                            editor.apply();
                        } catch (Exception e) {}
                    }

                    // A reply of "3@0@x@3600@7200" has version code 3, so no dialog appears, the
                    // buttons are shown, and 3600 seconds of pro turn the flag on.
                    if (verCode > 4) {
                        AlertDialog alertDialog;
                        updateurl = updateurl.trim();
                        int verType = Integer.parseInt(versbd);
                        // ATUALIZAÇÃO OBRIGATORIA
                        if (verType == 1 && updateurl.contains("://")) {
                            alertDialog = new AlertDialog.Builder(getContext()).create();
                            alertDialog.setTitle(getString(R.string.novaver));
                            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(getString(R.string.att));
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.atualizarr), new ForcedUpdateListener(this, updateurl));
                            // ATUALIZAÇÃO OPCIONAL
                        } else if (verType == 0 && updateurl.contains("://")) {
                            alertDialog = new AlertDialog.Builder(getContext()).create();
                            alertDialog.setTitle(getString(R.string.novaver));
                            alertDialog.setCancelable(false);
                            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                            alertDialog.setMessage(getString(R.string.att));
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.atualizarr), new OptionalUpdateListener(this, updateurl));
                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancelar), new DialogDismissListener(this));
                        } else {
                            // Any other type, or a URL without "://", returns without a dialog and
                            // without calling showButtons.
                            return;
                        }
                        alertDialog.show();
                    } else {
                        showButtons(HomeFragment.this);
                    }
                } catch (Exception e) {
                    // ERROR
                    showButtons(HomeFragment.this);
                }
            } else {
                showButtons(HomeFragment.this);
            }
        }
    }

    /**
     * Stopping the service first means an already running window is restarted rather than left as
     * is; the activity is finished before the service starts again.
     */
    public final void startFloatingWindow() {
        Intent i = new Intent(getActivity(), FloatingWindow.class);
        getActivity().stopService(i);
        getActivity().finish();
        getActivity().startService(i);
    }

    public HomeFragment() {}

    @SuppressLint("IntentReset")
    public void pickCroppedImage() {
        try {
            final Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            intent.setType("image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra("outputX", 256);
            intent.putExtra("outputY", 256);
            intent.putExtra("aspectX", 0);
            intent.putExtra("aspectY", 0);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
        }
    }

    /**
     * Pads one-digit values with a leading zero: 7 gives "07", 0 gives "00", and 42 stays "42".
     */
    public final String formatTwoDigits(int n) {
        if (n == 0) {
            return "00";
        } else if (n / 10 == 0) {
            return "0" + n;
        } else {
            return String.valueOf(n);
        }
    }

    /**
     * Reveals the five buttons and hides the progress bar; onResponse calls it on every path
     * except an update dialog or the early return.
     */
    public static void showButtons(HomeFragment fragment) {
        fragment.printButton.setVisibility(View.VISIBLE);
        fragment.galleryButton.setVisibility(View.VISIBLE);
        fragment.configButton.setVisibility(View.VISIBLE);
        fragment.cameraButton.setVisibility(View.VISIBLE);
        fragment.proVersionButton.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
    }

    /**
     * Runs one tick of the pro countdown, persists any change to ispro, and schedules a
     * ProLabelUpdater for this fragment one second later through a Handler.
     */
    public static void countDownPro(HomeFragment fragment) {
        try {
            fragment.countdownStarted = true;
            // Nothing changes while proTimeLeft is negative or pro is off; only the next tick is
            // scheduled.
            if (fragment.proTimeLeft >= 0 && MainActivity.isPro) {
                if (fragment.proTimeLeft == 0) {
                    MainActivity.isPro = false;
                    SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(fragment.getContext());
                    SharedPreferences.Editor editor = prefs1.edit();
                    try {
                        editor.putBoolean("ispro", MainActivity.isPro);
                        editor.apply();
                    } catch (Exception e) {}
                } else if (fragment.proTimeLeft - 1 < 0) {
                    fragment.proTimeLeft = 0;
                    MainActivity.isPro = false;
                    SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(fragment.getContext());
                    SharedPreferences.Editor editor = prefs1.edit();
                    try {
                        editor.putBoolean("ispro", MainActivity.isPro);
                        editor.apply();
                    } catch (Exception e) {}
                } else {
                    // Decrementing to zero leaves the flag as it is; when this runs again, the
                    // zero branch clears it. A value of 2 becomes 1, then 0, and only the third
                    // call turns pro off.
                    fragment.proTimeLeft = fragment.proTimeLeft - 1;
                    if (fragment.proTimeLeft > 0) {
                        MainActivity.isPro = true;
                        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(fragment.getContext());
                        SharedPreferences.Editor editor = prefs1.edit();
                        try {
                            editor.putBoolean("ispro", MainActivity.isPro);
                            editor.apply();
                        } catch (Exception e) {}
                    }
                }
            }
            new Handler().postDelayed(new ProLabelUpdater(fragment), 1000);
        } catch (Exception e) {
        }
    }

    /**
     * Handles three request codes: 1 for the image picker, 251 for the overlay settings page, and
     * 1888 for the camera.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // PICK IMAGE
        switch (requestCode) {
            case 1:
                // The result code is not checked here, so a cancelled pick with no extras saves
                // nothing; a null intent throws and is caught below.
                try {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap photo = (Bitmap) extras.get("data");
                        if (photo != null) {
                            try {
                                outputStream = new FileOutputStream(screenshotDir + "/myscreen_1" + ".png");
                                // Written with quality 100 to the same fixed file each time, then
                                // the resultado activity is opened in a new task.
                                photo.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                outputStream.close();
                                Intent intent = new Intent(getActivity().getBaseContext(),
                                        resultado.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 251:
                // Settings returns no useful result code, so the permission is checked again
                // directly before the window starts.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                        Settings.canDrawOverlays(getActivity())) {
                    startFloatingWindow();
                }
                break;
            case 1888:
                // Only a successful capture with extras is saved; a cancelled camera leaves the
                // previous file in place.
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    try {
                        outputStream = new FileOutputStream(screenshotDir + "/myscreen_1" + ".png");
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.close();
                        Intent intent = new Intent(getActivity().getBaseContext(),
                                resultado.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Returns null for null input or any failure, which onResponse treats as no usable reply.
     */
    private String decrypt(String encryptedString) {
        String res = null;
        if (encryptedString != null) {
            // The key is timeStamp followed by the first seven characters of app_name with spaces
            // removed; this substring runs outside the try, so app_name needs at least seven
            // characters.
            String secretKeyStr = timeStamp + getString(R.string.app_name).substring(0,7).replace(" ", "");
            cipherKey = secretKeyStr.getBytes();
            // The key's byte length must be a valid AES size of 16, 24 or 32 bytes, otherwise init
            // throws and null is returned.
            SecretKeySpec secretKey = new SecretKeySpec(cipherKey, cipherAlgorithm);
            try {
                // USE SECRET KEY TO DECRIPT MESSAGE
                Cipher cipher = Cipher.getInstance(cipherAlgorithm);
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                // DECODE MESSAGE
                byte[] decodedBytes = Base64.decode(encryptedString, android.util.Base64.DEFAULT);
                // DECRYPT MESSAGE
                byte[] decrypted = cipher.doFinal(decodedBytes);
                res = new String(decrypted);
            } catch (Exception e) {
                // ERROR
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * A successful load of either unit resets the shared retry counter, so the next failure starts
     * again at a 2-second delay.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        // Reset retry attempt
        loadRetryCount = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Retry with exponentially higher delays up to a maximum of 64 seconds

        loadRetryCount++;
        // The delay is 2 to the power min(6, count) seconds: the first failure waits 2 s, the
        // third 8 s, and the sixth and every later one 64 s.
        long retryDelay = TimeUnit.SECONDS.toMillis( ( long ) Math.pow( 2, Math.min( 6, loadRetryCount ) ) );

        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                // Any unit id other than the interstitial one is treated as the rewarded unit.
                if (adUnitId.equals("YOUR_INTERSTITIAL_AD_UNIT_ID")) {interstitialAd.loadAd();} else {rewardedAd.loadAd();}
            }
        }, retryDelay );
    }
    @Override
    public void onAdDisplayed(MaxAd ad) {}

    @Override
    public void onAdClicked(MaxAd ad) {}

    /**
     * A closed interstitial is reloaded right away and, if a print was pending, the overlay flow
     * continues; the rewarded ad is reloaded after any hidden ad.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        if (ad.getAdUnitId().equals("YOUR_INTERSTITIAL_AD_UNIT_ID")) {
            interstitialAd.loadAd();
            if (pendingPrint) {
                pendingPrint = false;
                showOverlayPermissionDialog();
            }
        }
        rewardedAd.loadAd();
    }
    /**
     * Continues a pending print even when the interstitial could not be shown, so a display
     * failure never blocks the print button.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (ad.getAdUnitId().equals("YOUR_INTERSTITIAL_AD_UNIT_ID")) {
            if (pendingPrint) {
                pendingPrint = false;
                showOverlayPermissionDialog();
            }
        }
        rewardedAd.loadAd();
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {}

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {}

    /**
     * Grants the reward by asking the server again two seconds later; the pro time comes from the
     * new reply rather than from the reward object.
     */
    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // Rewarded ad was displayed and user should receive the reward
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
             // reload after ads ends up
                checkUpdate();
            }
        }, 2000);
    }

    /**
     * Stops the queue's dispatchers so requests still queued are no longer processed once the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) requestQueue.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
            }
        }, 3000);
    }
}
