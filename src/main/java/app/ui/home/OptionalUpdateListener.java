package app.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belraria.printparatexto.ui.home.HomeFragment;

// ATUALIZAÇÃO OPCIONAL: ABRE O LINK
public class OptionalUpdateListener implements DialogInterface.OnClickListener {
    public final HomeFragment.ProDialogHandler owner;
    public final String url;

    public OptionalUpdateListener(HomeFragment.ProDialogHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        owner.outer.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        dialog.dismiss();
    }
}
