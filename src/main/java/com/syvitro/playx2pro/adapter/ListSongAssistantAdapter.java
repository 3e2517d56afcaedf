/*
 * Shows a numbered list of songs in a RecyclerView, with a two-digit index and a title in the
 * given typeface on each row. The caller fills or empties the backing list through clear and
 * setItemList, and both refresh the whole list. setShowSinger and setKeyword change how titles are
 * built but do not trigger a refresh themselves, so set them before binding or refresh afterwards.
 */
package com.syvitro.playx2pro.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvitro.playx2pro.R;
import com.syvitro.playx2pro.object.SongObject;

import java.util.List;

public class ListSongAssistantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ListSongAssistantAdapter";
    private Context mContext;
    private List<SongObject> mList;
    private Typeface mTypeface;
    private boolean isShowSinger;
    private String mKeyword;

    public ListSongAssistantAdapter(Context context, List<SongObject> listSong, Typeface typeface) {
        this.mContext = context;
        this.mList = listSong;
        this.mTypeface = typeface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assistant_list_song, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongObject object = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Positions 0 to 8 get a leading zero: position 4 shows "05" and position 9 shows "10".
        // From position 99 on, the index has three digits.
        viewHolder.tvCount.setText(((position < 9) ? "0" : "") + String.valueOf(position + 1));
        if (isShowSinger) {
            // The singer name is appended only when a keyword is set and differs from the song's
            // full name, ignoring case. With an empty or null keyword, only the description is
            // shown.
            boolean isColSinger = (TextUtils.isEmpty(mKeyword) || mKeyword.toUpperCase().equals(object.getFullName().toUpperCase())) ? false : true;
            viewHolder.tvSongName.setText(object.getDescription() + (isColSinger ? " - " + object.getFullName() : ""));
        } else {
            viewHolder.tvSongName.setText(object.getFullName());
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setItemList(List<SongObject> itemList) {
        // Appends rather than replaces, so call clear first to swap the contents. Both methods
        // change the list passed to the constructor.
        mList.addAll(itemList);
        notifyDataSetChanged();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCount;
        private TextView tvSongName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvCount.setTypeface(mTypeface);
            tvSongName = itemView.findViewById(R.id.tv_song_name);
            tvSongName.setTypeface(mTypeface);
            tvSongName.setSelected(true);
        }
    }

    public void setShowSinger(boolean showSinger) {
        isShowSinger = showSinger;
    }

    public void setKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }
}
