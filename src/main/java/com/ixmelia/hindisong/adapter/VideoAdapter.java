/*
 * Binds a list of VideoItem rows into the fragment's RecyclerView, where null entries become
 * progress-bar rows, and drives paging. A scroll listener on that RecyclerView calls the
 * registered OnLoadMoreListener once the last visible row comes within five rows of the end. It
 * then blocks further calls until setLoaded clears isLoading. Tapping a cover or title saves the
 * video id, image URL and description to the shared preferences and asks MainActivity to open the
 * item. The heart icon adds the video to the app database or removes it.
 */
package com.ixmelia.hindisong.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixmelia.hindisong.Applicationwa;
import com.ixmelia.hindisong.R;
import com.ixmelia.hindisong.fragment.AllFragment;
import com.ixmelia.hindisong.interfaces.OnLoadMoreListener;
import com.ixmelia.hindisong.model.VideoItem;
import com.ixmelia.hindisong.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The row kind is chosen only by whether the list entry is null, so callers add a null entry
     * to show the loading footer.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Set by the scroll listener and cleared only by setLoaded, so at most one load request is
     * made until the caller reports completion.
     */
    private boolean isLoading;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private Context context;
    /**
     * Held by reference, so items the caller adds to or removes from this list appear on the next
     * bind.
     */
    private ArrayList<VideoItem> videoItemArrayList;
    private OnLoadMoreListener mOnLoadMoreListener;
    AllFragment fragment;

    public VideoAdapter(Context context, ArrayList<VideoItem> videoItemArrayList, AllFragment fragment) {
        this.context =context;
        this.fragment =fragment;
        this.videoItemArrayList = videoItemArrayList;
        // The fragment's RecyclerView must already have a LinearLayoutManager. Any other manager
        // type fails this cast, and a missing one makes the scroll listener throw.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) fragment.getRecycleview().getLayoutManager();

        fragment.getRecycleview().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and row 15 last visible, 20 <= 15 + 5, so loading starts.
                // With row 14 last visible, 20 > 19, so nothing happens.
                if (!isLoading &&  totalItemCount <= (lastVisibleItem + visibleThreshold)){
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so after the first trigger only
                    // setLoaded re-enables paging.
                    isLoading = true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener){
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        return videoItemArrayList.get(position) ==  null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // Any other view type leaves viewHolder null.
        if ( viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.row_video_item, parent, false);
            viewHolder = new VideoViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(context).inflate(R.layout.progressbar, parent, false);
            viewHolder = new LoadingViewHolder(v);
        }
        return viewHolder;

    }

    static class VideoViewHolder extends RecyclerView.ViewHolder{
        public ImageView img_cover, iv_favorite;
        public TextView tv_title, tv_date;

        public VideoViewHolder(View itemView) {
            super(itemView);
            img_cover = itemView.findViewById(R.id.img_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date = itemView.findViewById(R.id.tv_date);
            // The icon view is found by the iv_unfavorite id. The drawable set in
            // onBindViewHolder, not the id, shows whether the video is a favourite.
            iv_favorite =itemView.findViewById(R.id.iv_unfavorite);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // The holder's class, not the position, decides how the row is bound.
        if (holder instanceof VideoViewHolder) {
            final VideoItem videoItem = videoItemArrayList.get(i);

            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            videoViewHolder.tv_title.setText(videoItem.getTitle());
            Picasso.with(context).load(videoItem.getMedium_url()).into(videoViewHolder.img_cover);
            videoViewHolder.img_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e("YOUTUBE_VIDEO_CODE",""+videoItem.getVideoId());
                    // context must be a MainActivity, because the clicks cast it. Each key gets
                    // its own editor and an asynchronous apply.
                    Applicationwa.getInstance().getSharedPreferences().edit().putString("YOUTUBE_VIDEO_CODE",videoItem.getVideoId()).apply();
                    Applicationwa.getInstance().getSharedPreferences().edit().putString("IMAGE_LINK",videoItem.getMedium_url()).apply();
                    Applicationwa.getInstance().getSharedPreferences().edit().putString("DESCRIPTION",videoItem.getDescription()).apply();

                    ((MainActivity)context).addFragment(videoItem);
                }
            });

            videoViewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Applicationwa.getInstance().getSharedPreferences().edit().putString("YOUTUBE_VIDEO_CODE",videoItem.getVideoId()).apply();
                    Applicationwa.getInstance().getSharedPreferences().edit().putString("IMAGE_LINK",videoItem.getMedium_url()).apply();
                    Applicationwa.getInstance().getSharedPreferences().edit().putString("DESCRIPTION",videoItem.getDescription()).apply();

                    ((MainActivity)context).addFragment(videoItem);
                }
            });
            // Example: "2019-03-07T10:00:00Z" is cut to "2019-03-07", formatted as "Mar 07", then
            // split and swapped to "07\nMar". Any exception leaves tv_date unchanged.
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
            // The icon is taken from the database on every bind, not from the VideoItem's own
            // favourite flag.
            if(Applicationwa.getInstance().getDb().isfavorite(videoItem.getVideoId()))
            {
                videoViewHolder.iv_favorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite));

            }
            else
            {
                videoViewHolder.iv_favorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unfavorite));
            }

            videoViewHolder.iv_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)context).update();
                    // The database decides the direction of the toggle. MainActivity.update runs
                    // before the change is made. Afterwards the icon and the in-memory flag are
                    // both set to match.
                    if(Applicationwa.getInstance().getDb().isfavorite(videoItem.getVideoId()))
                    {
                        Applicationwa.getInstance().getDb().deletevideo(videoItem.getVideoId());
                        videoViewHolder.iv_favorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unfavorite));
                        videoItem.setIsfavorite(false);

                    }
                    else
                    {
                        Applicationwa.getInstance().getDb().addvideo(videoItem);
                        videoViewHolder.iv_favorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite));
                        videoItem.setIsfavorite(true);
                    }

                }
            });

        }else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Loading rows have no data, so binding only starts the indeterminate spinner.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return  videoItemArrayList ==  null ? 0 : videoItemArrayList.size();
    }
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);

            progressBar = view.findViewById(R.id.progressBarLoading);
        }
    }

    /**
     * Must be called after each page has loaded; until then the scroll listener never asks for
     * more.
     */
    public void setLoaded() {
        isLoading =false;
    }
}
