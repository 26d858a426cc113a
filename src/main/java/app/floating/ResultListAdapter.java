/*
 * List adapter that shows each string as a row with its text and a copy button. Pressing the
 * button puts that row's string on the clipboard and shows a short toast with it. A row reuses the
 * convert view when one is given and is inflated otherwise. Each bind sets a fresh click listener,
 * so a reused row copies its current item and not the one it showed before.
 */
package app.floating;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.belraria.printparatexto.R;

import java.util.ArrayList;

public class ResultListAdapter extends BaseAdapter implements ListAdapter {


    public ArrayList<String> items = new ArrayList<>();
    public Context context;

    public ResultListAdapter(ArrayList<String> items, Context context) {
        // The caller's list is kept, not copied, so later changes to it are read directly by every
        // method here.
        this.items = items;
        this.context = context;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so an item's id changes if items before it are added or
        // removed.
        return pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root's layout parameters from the layout file are
            // not applied against the list.
            view = inflater.inflate(R.layout.listaitems, null);
        }

        TextView resultadoTXT = view.findViewById(R.id.resultadotext);
        resultadoTXT.setText(items.get(position));
        Button cpybtn = view.findViewById(R.id.btn);
        cpybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", items.get(position));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Copiado: " + items.get(position),
                        Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }
}
