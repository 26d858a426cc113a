/*
 * Dialog button handler that closes the dialog, then asks the home fragment held by the owning
 * handler to show its buttons again.
 */
package app.ui.home;

import android.content.DialogInterface;

import com.belraria.printparatexto.ui.home.HomeFragment;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final HomeFragment.ProDialogHandler owner;

    public DialogDismissListener(HomeFragment.ProDialogHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        HomeFragment.showButtons(owner.outer);
    }
}
