/*
 * Shows the favourite videos held by FavouriteFragment, using the same row layout as the main
 * list. Every row gets a filled heart, because each listed item is already a favourite. Tapping
 * the heart passes the row's position to the fragment's removeFavourite, which does the removal.
 * Tapping the cover saves the video id, image URL and description to the shared preferences before
 * starting PlayerActivity.
 */
package com.ixmelia.hindisong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixmelia.hindisong.Applicationwa;
import com.ixmelia.hindisong.R;
import com.ixmelia.hindisong.fragment.FavouriteFragment;
import com.ixmelia.hindisong.model.VideoItem;
import com.ixmelia.hindisong.ui.PlayerActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VideoFavouriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private Context context;
    /**
     * Held by reference. The fragment's changes to this list are seen by getItemCount and the next
     * bind.
     */
    private ArrayList<VideoItem> videoItemArrayList;
    FavouriteFragment fragment;

    public VideoFavouriteAdapter(Context context, ArrayList<VideoItem> videoItemArrayList, FavouriteFragment fragment) {
        this.context =context;
        this.fragment =fragment;
        this.videoItemArrayList = videoItemArrayList;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is reported as the loading type, just as in VideoAdapter.
        return videoItemArrayList.get(position) ==  null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // Only the item type inflates a layout; for any other type, viewHolder stays null.
        if ( viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.row_video_item, parent, false);
            viewHolder = new VideoViewHolder(v);
        }
        return viewHolder;

    }

    /**
     * Looks up the same views as VideoAdapter's holder, including the icon found by the
     * iv_unfavorite id.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder{
        public ImageView img_cover, iv_favorite;
        public TextView tv_title, tv_date;

        public VideoViewHolder(View itemView) {
            super(itemView);
            img_cover = itemView.findViewById(R.id.img_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date = itemView.findViewById(R.id.tv_date);
            iv_favorite =itemView.findViewById(R.id.iv_unfavorite);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof VideoViewHolder) {
            final VideoItem videoItem = videoItemArrayList.get(position);

            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            videoViewHolder.tv_title.setText(videoItem.getTitle());
            Picasso.with(context).load(videoItem.getMedium_url()).into(videoViewHolder.img_cover);
            videoViewHolder.img_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e("YOUTUBE_VIDEO_CODE",""+videoItem.getVideoId());
                    // Each key gets its own editor and an asynchronous apply, all done before the
                    // player activity is started.
                    Applicationwa.getInstance().getSharedPreferences().edit().putString("YOUTUBE_VIDEO_CODE",videoItem.getVideoId()).apply();
                    Applicationwa.getInstance().getSharedPreferences().edit().putString("IMAGE_LINK",videoItem.getMedium_url()).apply();
                    Applicationwa.getInstance().getSharedPreferences().edit().putString("DESCRIPTION",videoItem.getDescription()).apply();
                    // Opens PlayerActivity directly, unlike the main list, which opens the detail
                    // screen first.
                    context.startActivity(new Intent(context,PlayerActivity.class));
                }
            });
            // Example: "2021-11-30T08:15:00Z" becomes "2021-11-30", then "Nov 30", and is shown as
            // "30\nNov". A parse or split failure is swallowed and leaves tv_date as it was.
            try
            {
                String string=videoItem.getPublishedAt();
                String[] dateArray=string.split("T");
                String date = dateArray[0];
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date newDate = sdf.parse(date);
                sdf = new SimpleDateFormat("MMM dd");
                date = sdf.format(newDate);
                String[] formtdate=date.split(" ");
                String dateFinal=formtdate[1]+"\n"+formtdate[0];

                videoViewHolder.tv_date.setText(dateFinal);
            }
            catch (Exception e)
            {

            }
                // Set without a database check, because only favourites are listed here.
                videoViewHolder.iv_favorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite));

            videoViewHolder.iv_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The adapter does not change its list or the database itself; the fragment
                    // handles both.
                    fragment.removeFavourite(position);

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return  videoItemArrayList ==  null ? 0 : videoItemArrayList.size();
    }
}
