/*
 * Adapts a table of string rows to song_list_row views, with column 0 as the title and column 1 as
 * the second line. The strTitle and position constructor arguments are not kept. The row index
 * doubles as the item id.
 */
package com.zenlelia.timesmusic.face_gym.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlelia.timesmusic.face_gym.R;

/**
 * Shows rows of title, second line and URI: the title and the second line.
 */
public class SongListAdapter extends BaseAdapter {

    private final Context context;
    private final String[][] data;

    public SongListAdapter(Context context, String[][] data, String strTitle, int position) {
        this.context = context;
        this.data = data;
    }

    public int getCount() {
        return data.length;
    }

    public Object getItem(int position) {
        // Returns the whole row array, which callers such as StartApp cast back to String[].
        return data[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and a new one is inflated only when the list offers none. Both
        // texts are set on every call, so a reused row never shows stale values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.song_list_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txtPrimary_SongTitle)).setText(data[position][0]);
        ((TextView) convertView.findViewById(R.id.txtSecondary_SongArtist)).setText(data[position][1]);
        return convertView;
    }
}
