/*
 * Refreshes the fragment's pro button label on each run, then hands control to the fragment's
 * countdown step.
 */
package app.ui.home;

import com.belraria.printparatexto.MainActivity;
import com.belraria.printparatexto.ui.home.HomeFragment;

public class ProLabelUpdater implements Runnable {
    public final HomeFragment fragment;

    public ProLabelUpdater(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (MainActivity.isPro) {
            // Splits the remaining count into hours, minutes and seconds: 3725 gives 3725/3600 =
            // 1, 3725 % 3600 / 60 = 2 and 3725 % 60 = 5.
            fragment.proVersionButton.setText("PRO ATIVADO POR: " + fragment.formatTwoDigits(fragment.proTimeLeft /3600) + " : " + fragment.formatTwoDigits(fragment.proTimeLeft % 3600 / 60) + " : " + fragment.formatTwoDigits(fragment.proTimeLeft % 60));
        } else {
            fragment.proVersionButton.setText("VERSÃO PRO");
        }
        HomeFragment.countDownPro(fragment);
    }
}
