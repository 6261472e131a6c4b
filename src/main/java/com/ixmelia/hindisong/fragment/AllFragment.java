/*
 * Shows a paged list of playlist videos, fetched from a remote API, in a RecyclerView. init reads
 * a playlist id from shared preferences and binds a VideoAdapter to videoItemArrayList. It then
 * starts the first request, or shows an indefinite snackbar when offline. A null entry is added to
 * the list before each request. apiCall picks the first-page or token-based request, and
 * jsonparsing or onFailure removes that entry, updates the paging fields, appends the parsed items
 * and calls setLoaded so the adapter can ask for another page.
 */
package com.ixmelia.hindisong.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmelia.hindisong.Applicationwa;
import com.ixmelia.hindisong.R;
import com.ixmelia.hindisong.adapter.VideoAdapter;
import com.ixmelia.hindisong.interfaces.OnLoadMoreListener;
import com.ixmelia.hindisong.interfaces.VideoListCall;
import com.ixmelia.hindisong.model.VideoItem;
import com.ixmelia.hindisong.util.NetworkCheck;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllFragment extends Fragment {
    private RecyclerView rv_video;
    private ArrayList<VideoItem> videoItemArrayList;
    private VideoAdapter videoAdapter;
    private Snackbar snackbar;
    private View parentlayout;
    /**
     * nextPageToken starts as "" so the first apiCall uses the first-page request, and every
     * parsed page overwrites it.
     */
    private String nextPageToken = "", playlistId;
    /**
     * Both are overwritten from each page's pageInfo, and resultsPerPage is sent as maxResults, so
     * after the first page the request size follows what the server reported; for example, a
     * reported 5 makes the next request ask for maxResults=5.
     */
    private int totalResults = 0, resultsPerPage = 10;
    private ImageView iv_favorite, iv_more, iv_share;
    private TextView tv_notfound, textView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated unattached, and its children are looked up in init once
        // onViewCreated runs.
        return inflater.inflate(R.layout.fragment_all, container, false);
    }

    @Override

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    // All View initialization and declaration done here
    private void init(View view) {
        parentlayout = view.findViewById(R.id.parentlayout);
        videoItemArrayList = new ArrayList<>();
        tv_notfound = view.findViewById(R.id.textView);
        rv_video = view.findViewById(R.id.recycleViewVideo);
        // The playlist id is read from the preference key "temp", with "" when unset, and is sent
        // unchanged as the playlistId query.
        playlistId = Applicationwa.getInstance().getSharedPreferences().getString("temp", "");
        rv_video.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the same list object that this fragment mutates, so each add or remove
        // here must be followed by a notify call.
        videoAdapter = new VideoAdapter(getActivity(), videoItemArrayList,this);
        rv_video.setAdapter(videoAdapter);

        // Every response path ends in setLoaded, which re-arms this listener for the next page.
        videoAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (NetworkCheck.isInternetOn(getActivity())) {
                    if (snackbar != null)
                        snackbar.dismiss();
                    Log.e("haint", "Load More");
                    // Skip when totalResults is still 0 (no page parsed yet, or the playlist is
                    // empty), when every result is already loaded or when the last page had no
                    // nextPageToken; otherwise a null placeholder and a request would be added
                    // for nothing.
                    if (totalResults != 0 && totalResults != videoItemArrayList.size() && !nextPageToken.equals("")) {
                        // The null entry marks a pending request, and the response handlers remove
                        // the last element, so it must still be last when the response arrives.
                        videoItemArrayList.add(null);
                        videoAdapter.notifyItemInserted(videoItemArrayList.size() - 1);
                        apiCall();
                    }
                } else {
                    // When offline, no request is made, and the snackbar's Ok action closes the
                    // host activity.
                    Snackbar.make(parentlayout, "Please check your internet connection.", Snackbar.LENGTH_INDEFINITE)
                            .setAction("Ok", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getActivity().finish();
                                }
                            }).setActionTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light)).show();
                }
            }
        });

        if (NetworkCheck.isInternetOn(getActivity())) {
            // This is the same placeholder as in onLoadMore, shown while the first page loads.
            videoItemArrayList.add(null);
            videoAdapter.notifyItemInserted(videoItemArrayList.size() - 1);
            apiCall(); // Get Data by using api call
        } else {
            Snackbar.make(parentlayout, "Please check your internet connection.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Ok", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity().finish();
                        }
                    }).setActionTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light)).show();
        }
    }

    /**
     * It returns the RecyclerView bound in init, which is null until onViewCreated has run.
     */
    public RecyclerView getRecycleview() {
        return rv_video;
    }

    // video list page get from the api
    private void apiCall() {
        // An empty nextPageToken selects getVideolistfirst; otherwise the token goes out as
        // pageToken, so after a page whose token was "X" the next call adds pageToken=X.
        VideoListCall videoListCall = Applicationwa.getInstance().getAdapter();
        Call<ResponseBody> videoListCalls;
        if (nextPageToken.equalsIgnoreCase(""))
            videoListCalls = videoListCall.getVideolistfirst(String.valueOf(resultsPerPage), playlistId, getResources().getString(R.string.app_devkey));
        else
            videoListCalls = videoListCall.getVideolistSecond(String.valueOf(resultsPerPage), playlistId, getResources().getString(R.string.app_devkey), nextPageToken);

        videoListCalls.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body() is null for an error response, which is handled as a failed call.
                    if (!response.isSuccessful())
                        throw new IOException("HTTP " + response.code());
                    // string() reads the whole body, and an IOException here is caught and handled
                    // like a network failure.
                    String responseResult = response.body().string();
                    Log.e("Responce", "" + responseResult);
                    if (responseResult != null)
                        jsonparsing(responseResult);
                } catch (IOException e) {
                    Log.e("ResponceError", e.getMessage());
                    // Calling onFailure directly reuses its placeholder removal and setLoaded.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The null placeholder is removed and setLoaded lets onLoadMore try again.
                Log.e("ErrorApicall", t.getMessage());
                // size() after removal equals the placeholder's old index; for example, a list of
                // 11 with the placeholder at index 10 becomes size 10, and index 10 is reported
                // removed.
                videoItemArrayList.remove(videoItemArrayList.size() - 1);
                videoAdapter.notifyItemRemoved(videoItemArrayList.size());
                videoAdapter.setLoaded();
            }
        });
    }

    // parsing response of the api
    public void jsonparsing(String jsondata) {
        try {
            // The placeholder is removed before parsing, so new items are appended after real
            // items only.
            videoItemArrayList.remove(videoItemArrayList.size() - 1);
            videoAdapter.notifyItemRemoved(videoItemArrayList.size());
            JSONObject jsonObjectMain = new JSONObject(jsondata);
            // optString returns "" when the last page has no nextPageToken, so a further apiCall
            // would request the first page again; the nextPageToken check in onLoadMore keeps this
            // from happening.
            nextPageToken = jsonObjectMain.optString("nextPageToken");
            // onLoadMore compares totalResults with the list size; for example, with 25 results
            // and 10 per page, size 20 after two pages still differs, so a third request runs, and
            // size 25 ends paging.
            totalResults = jsonObjectMain.optJSONObject("pageInfo").optInt("totalResults");
            resultsPerPage = jsonObjectMain.optJSONObject("pageInfo").optInt("resultsPerPage");
            JSONArray jsonArrayItem = jsonObjectMain.optJSONArray("items");
            // For an empty playlist, the list is hidden and the not-found text is shown; the loop
            // then adds nothing because the items array has no entries.
            if (totalResults == 0) {
                rv_video.setVisibility(View.GONE);
                tv_notfound.setVisibility(View.VISIBLE);
            }
            JSONObject jsonObjectTmp;
            // If items, snippet, thumbnails, a thumbnail size or resourceId is absent, the opt
            // call returns null and the next access throws NullPointerException; it is caught
            // below, the loop stops and items already added stay.
            for (int i = 0; i < jsonArrayItem.length(); i++) {
                Log.e("Loooppppp==>", "" + i);
                VideoItem videoItem = new VideoItem();
                jsonObjectTmp = jsonArrayItem.optJSONObject(i);
                JSONObject jsonObjectSnippet = jsonObjectTmp.optJSONObject("snippet");
                JSONObject jsonObjectThumbnails = jsonObjectSnippet.optJSONObject("thumbnails");
                JSONObject jsonObjectdefault = jsonObjectThumbnails.optJSONObject("default");
                JSONObject jsonObjectmedium = jsonObjectThumbnails.optJSONObject("medium");
                JSONObject jsonObjecthigh = jsonObjectThumbnails.optJSONObject("high");

                videoItem.setKind(jsonObjectTmp.optString("kind"));
                videoItem.setEtag(jsonObjectTmp.optString("etag"));
                videoItem.setId(jsonObjectTmp.optString("id"));
                videoItem.setPublishedAt(jsonObjectSnippet.optString("publishedAt"));
                videoItem.setChannelId(jsonObjectSnippet.optString("channelId"));
                videoItem.setTitle(jsonObjectSnippet.optString("title"));
                videoItem.setDescription(jsonObjectSnippet.optString("description"));
                videoItem.setDefault_url(jsonObjectdefault.optString("url"));
                videoItem.setDefault_width(jsonObjectdefault.optInt("width"));
                videoItem.setDefault_height(jsonObjectdefault.optInt("height"));
                videoItem.setMedium_url(jsonObjectmedium.optString("url"));
                videoItem.setMedium_width(jsonObjectmedium.optInt("width"));
                videoItem.setMedium_height(jsonObjectmedium.optInt("height"));
                videoItem.setHigh_url(jsonObjecthigh.optString("url"));
                videoItem.setHigh_width(jsonObjecthigh.optInt("width"));
                videoItem.setHigh_height(jsonObjecthigh.optInt("height"));
                videoItem.setPosition(jsonObjectSnippet.optInt("position"));
                // The videoId comes from snippet.resourceId and differs from the item id set
                // above; FavouriteFragment deletes favourites by this videoId.
                videoItem.setVideoId(jsonObjectSnippet.optJSONObject("resourceId").optString("videoId"));
                Log.e("VideoId", videoItem.getVideoId());
                videoItemArrayList.add(videoItem);
            }
        } catch (Exception e) {
            Log.e("ParsingError", e.getMessage());
        }
        // This runs even after a parsing error, so the adapter sees the placeholder removal and
        // any items added, and paging is re-enabled.
        videoAdapter.notifyDataSetChanged();
        videoAdapter.setLoaded();
    }
}
