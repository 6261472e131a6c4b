/*
 * Lists videos saved in the app database and lets the user remove them after confirming. init
 * loads all rows once through getDb().getallvideo() into the list shown by VideoFavouriteAdapter,
 * which is given this fragment. removeFavourite shows a Yes/No dialog, and Yes calls removeItem,
 * which drops the row from both the list and the database by videoId and then updates the
 * not-found text. onHiddenChanged refreshes the adapter from the list it already holds.
 */
package com.ixmelia.hindisong.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmelia.hindisong.Applicationwa;
import com.ixmelia.hindisong.R;
import com.ixmelia.hindisong.adapter.VideoFavouriteAdapter;
import com.ixmelia.hindisong.model.VideoItem;

import java.util.ArrayList;

public class FavouriteFragment extends Fragment {
    private RecyclerView rv_video;
    private ArrayList<VideoItem> videoItemArrayList;
    private VideoFavouriteAdapter videoAdapter;
    private TextView tv_notfound;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    // init all the view
    private void init(View view) {
        tv_notfound = view.findViewById(R.id.textView);
        rv_video = view.findViewById(R.id.recycleViewVideo);
        videoItemArrayList = Applicationwa.getInstance().getDb().getallvideo();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_video.setLayoutManager(layoutManager);
        videoAdapter = new VideoFavouriteAdapter(getActivity(), videoItemArrayList, this);
        rv_video.setAdapter(videoAdapter);
        // The layout is shared with AllFragment, so the not-found text is replaced here.
        tv_notfound.setText("No favourite found");
        if (videoItemArrayList.size() == 0)
            tv_notfound.setVisibility(View.VISIBLE);
        else
            tv_notfound.setVisibility(View.GONE);
    }

    // Remove favourite dialog
    public void removeFavourite(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure you want to remove from favourite?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    // The position is captured when the dialog opens, so it must still index the
                    // same item when Yes is pressed.
                    public void onClick(final DialogInterface dialog, int id) {
                        removeItem(position);
                        dialog.cancel();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    // remove item
    private void removeItem(int position) {
        // The item is read before removal so its videoId is still available for the database
        // delete; position must be a valid index into the current list.
        VideoItem videoItem = videoItemArrayList.get(position);
        videoItemArrayList.remove(position);
        Applicationwa.getInstance().getDb().deletevideo(videoItem.getVideoId());
        videoAdapter.notifyDataSetChanged();
        if (videoItemArrayList.size() == 0)
            tv_notfound.setVisibility(View.VISIBLE);
        else
            tv_notfound.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This only rebinds the current list and does not call getallvideo again.
        videoAdapter.notifyDataSetChanged();
    }
}
