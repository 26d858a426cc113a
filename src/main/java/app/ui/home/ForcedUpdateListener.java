package app.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belraria.printparatexto.ui.home.HomeFragment;

// ATUALIZAÇÃO OBRIGATÓRIA: ABRE O LINK E FECHA O APP
public class ForcedUpdateListener implements DialogInterface.OnClickListener {
    public final HomeFragment.ProDialogHandler owner;
    public final String url;

    public ForcedUpdateListener(HomeFragment.ProDialogHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        owner.outer.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        owner.outer.getActivity().finish();
    }
}
