/*
 * Plays a list of video rows, with the player at the top and the rows in a vertical list below.
 * The launching intent supplies "type_id" and "position", and the type chooses which loader fills
 * the list. `datalist` is the list object the adapter displays. Each loader appends rows to it,
 * rebuilds every row so that only the selected one has its boolean flag set, and then calls
 * `playVideo`. `playVideo` resets the player and then either hands the row to
 * `BilibiliUtil.upBiliDate` or shows the pay overlay, depending on the pay flag and VIP status.
 * `initListen` uses `dk` and `adapter`, so `initView` must run before it.
 */
package com.zaltevio.drink.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zaltevio.drink.R;
import com.zaltevio.drink.adapter.ListVideoAdapter;
import com.zaltevio.drink.api.AppService;
import com.zaltevio.drink.base.activity.BaseActivity;
import com.zaltevio.drink.bean.VideoResponse;
import com.zaltevio.drink.config.InitAdConfig;
import com.zaltevio.drink.databinding.ActivityListVideoBinding;
import com.zaltevio.drink.util.BilibiliUtil;
import com.zaltevio.drink.util.MyConstant;
import com.zaltevio.drink.util.ResponseUtils;
import com.zaltevio.drink.util.StatusBarUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqVideoExtBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.VideoView;

public class ListVideoActivity extends BaseActivity {
    private List<VideoResponse.Row> list = new ArrayList<>();
    private LinearLayoutManager manager;
    private ListVideoAdapter adapter;
    private ActivityListVideoBinding binding;
    /**
     * The adapter holds this same list object, so rows are appended or replaced in place and the
     * adapter is then notified; assigning a new list here would disconnect the adapter.
     */
    private List<VideoResponse.Row> datalist = new ArrayList<>();
    private VideoView dk;
    private StandardVideoController controller;
    private ControlWrapper wrapper;
    /**
     * Passed unchanged into every `upBiliDate` call, so the same map persists across plays.
     */
    private Map<String, String> map = new HashMap<>();
    private BilibiliUtil bilibiliUtil;
    /**
     * The selected row index, or -1 when none is selected. The intent sets it, the extended loader
     * resets it to 0, and a tap on a different row sets it to that row.
     */
    private int currentPosition = -1;
    private String typeId;

    @Override
    protected void getBinding() {
        // The cast only holds if the base class inflated the layout returned by `getLayoutId`.
        binding = ((ActivityListVideoBinding) dataBinding);
    }

    @Override
    protected void initListen() {
        dk.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Preparing shows the cover image and the spinner, and playing hides both. Every
                // other state leaves them as they are, so they stay visible until playback
                // actually starts.
                switch (playState) {
                    case VideoView.STATE_PREPARING:
                        binding.ivDkBg.setVisibility(View.VISIBLE);
                        binding.spinKit.setVisibility(View.VISIBLE);
                        break;
                    case VideoView.STATE_PLAYING:
                        binding.ivDkBg.setVisibility(View.GONE);
                        binding.spinKit.setVisibility(View.GONE);
                        break;
                }
            }
        });

        binding.ivDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportFinishAfterTransition();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cover and title are set before any branch runs. A non-VIP tap under the pay
                // flag still updates them, even though it only opens `VipActivity`.
                Glide.with(ListVideoActivity.this).load(datalist.get(position).getCoverImage()).into(binding.ivDkBg);
                ImageView ivVideo = view.findViewById(R.id.iv_video);
                binding.tvDetailTitle.setText(datalist.get(position).getTitle());
                if (InitAdConfig.isOpenPayFlag()) {
                    if (ResponseUtils.isVipUser()) {
                        // A tap on a different row switches playback to it. A tap on the current
                        // row only toggles pause and resume.
                        if (currentPosition != position) {
                            // Rows are rebuilt rather than mutated, with the flag true only at the
                            // tapped index. For example, with `currentPosition` 2, tapping row 4
                            // clears the flag on every other row, flags row 4, plays row 4 and
                            // sets `currentPosition` to 4.
                            for (int i = 0; i < datalist.size(); i++) {
                                if (i == position) {
                                    datalist.set(i, new VideoResponse.Row(datalist.get(i).getCoverImage(), datalist.get(i).getTitle(), datalist.get(i).getLink(), datalist.get(i).getSourceLink(), datalist.get(i).getAuthor(),datalist.get(i).getVideoId(), datalist.get(i).getDuration(), true));
                                    playVideo(datalist.get(i).getTitle(), i);
                                    currentPosition = i;
                                } else {
                                    datalist.set(i, new VideoResponse.Row(datalist.get(i).getCoverImage(), datalist.get(i).getTitle(), datalist.get(i).getLink(), datalist.get(i).getSourceLink(), datalist.get(i).getAuthor(),datalist.get(i).getVideoId(), datalist.get(i).getDuration(), false));
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // The icon is changed on the tapped item's own view, so the adapter is
                            // not notified for a toggle.
                            if (dk.isPlaying()) {
                                dk.pause();
                                ivVideo.setImageResource(R.drawable.pause_n);
                            } else if (!dk.isPlaying()) {
                                dk.start();
                                ivVideo.setImageResource(R.drawable.play_s);
                            }
                        }
                    } else {
                        startActivity(new Intent(ListVideoActivity.this, VipActivity.class));
                    }
                } else {
                    // With the pay flag off, the same switch-or-toggle logic runs without any VIP
                    // check.
                    if (currentPosition != position) {
                        for (int i = 0; i < datalist.size(); i++) {
                            if (i == position) {
                                datalist.set(i, new VideoResponse.Row(datalist.get(i).getCoverImage(), datalist.get(i).getTitle(), datalist.get(i).getLink(), datalist.get(i).getSourceLink(), datalist.get(i).getAuthor(),datalist.get(i).getVideoId(), datalist.get(i).getDuration(), true));
                                playVideo(datalist.get(i).getTitle(), i);
                                currentPosition = i;
                            } else {
                                datalist.set(i, new VideoResponse.Row(datalist.get(i).getCoverImage(), datalist.get(i).getTitle(), datalist.get(i).getLink(), datalist.get(i).getSourceLink(), datalist.get(i).getAuthor(), datalist.get(i).getVideoId(),datalist.get(i).getDuration(), false));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (dk.isPlaying()) {
                            dk.pause();
                            ivVideo.setImageResource(R.drawable.pause_n);
                        } else if (!dk.isPlaying()) {
                            dk.start();
                            ivVideo.setImageResource(R.drawable.play_s);
                        }
                    }
                }
            }
        });
        // This overlay is shown by `playVideo` for non-VIP users while the pay flag is on, with no
        // source loaded. It loads and plays the selected row only after a VIP check.
        binding.rlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResponseUtils.isVipUser()) {
                    binding.rlPlay.setVisibility(View.GONE);
                    playVideo(datalist.get(currentPosition).getTitle(), currentPosition);
                } else {
                    startActivity(new Intent(ListVideoActivity.this, VipActivity.class));
                }

            }
        });

    }

    @Override
    protected void initData() {
        // A type of JC_VIDEO ("0") loads through the Retrofit home endpoint, which keeps the row
        // position passed in the intent. Any other type loads the extended list and starts at row
        // 0. A null type loads nothing.
        if (typeId!=null){
            if (typeId.equals(String.valueOf(MyConstant.JC_VIDEO))){
                // Parsing is done only after the string matched `JC_VIDEO`, so the value passed is
                // always that constant.
                getData(Integer.parseInt(typeId));
            }else{
                getVideoExtList(typeId);
            }
        }

    }

    @Override
    protected void initView() {
        // `initDk` must run before `initAdapter` and `initListen` use the binding's player, and
        // `initIntentData` must fill `typeId` before `initData` reads it.
        initDk();
        initBiliUtil();
        initAdapter();
        initIntentData();

    }

    private void initBiliUtil() {
        bilibiliUtil = new BilibiliUtil();
    }

    private void initAdapter() {
        // Builds a vertical list that renders `datalist` through `item_list_video`. The list is
        // empty until a loader appends rows.
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvDetails.setLayoutManager(manager);
        adapter = new ListVideoAdapter(R.layout.item_list_video, datalist);
        binding.rvDetails.setAdapter(adapter);


    }

    private void initDk() {
        dk = binding.vvDkDetail;
        controller = new StandardVideoController(this);
        // `wrapper` pairs the player with its controller so that `onBackPressed` can query and
        // leave full screen.
        wrapper = new ControlWrapper(dk, controller);


    }

    private void initIntentData() {
        // A missing extra leaves the position at -1 and the type at null.
        currentPosition = getIntent().getIntExtra("position", -1);
         typeId = getIntent().getStringExtra("type_id");


    }

    /**
     * Requests the extended video list, using `typeId` as the video id. On success, the rows are
     * appended, row 0 is flagged and played, and `currentPosition` becomes 0, which discards any
     * position passed in the intent.
     */
    public void getVideoExtList(String typeId) {
        try {
            ReqVideoExtBean reqVideoExtBean = new ReqVideoExtBean();
            reqVideoExtBean.setVideoId(typeId);
            reqVideoExtBean.setAppId("YOUR_APP_ID");
            RequestGetVideo.geVideoExt(reqVideoExtBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network error is logged and shown; the list stays empty and nothing plays.
                    Log.d(TAG, "网络错误:" + e.getMessage());
                    Toast.makeText(ListVideoActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    // An answer that arrives after the screen closed is dropped.
                    if (isDestroyed()) {
                        return;
                    }
                    // The raw body is first unwrapped by `ResponseBaseUtils`, and only then are
                    // the success check and Gson parsing applied.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "h返回:" + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        VideoResponse videoResponse = new Gson().fromJson(realResponse, VideoResponse.class);
                        // A null or empty row list changes nothing. No row is flagged and nothing
                        // plays.
                        if (videoResponse.getRows() != null && !videoResponse.getRows().isEmpty()) {
                            datalist.addAll(videoResponse.getRows());
                            // The loop runs over all of `datalist`, so rows already present would
                            // also be reflagged, with only index 0 marked.
                            for (int i = 0; i < datalist.size(); i++){
                                if (i==0){
                                    datalist.set(i, new VideoResponse.Row(datalist.get(i).getCoverImage(), datalist.get(i).getTitle(), datalist.get(i).getLink(), datalist.get(i).getSourceLink(), datalist.get(i).getAuthor(), datalist.get(i).getVideoId(),datalist.get(i).getDuration(), true));
                                }else {
                                    datalist.set(i, new VideoResponse.Row(datalist.get(i).getCoverImage(), datalist.get(i).getTitle(), datalist.get(i).getLink(), datalist.get(i).getSourceLink(), datalist.get(i).getAuthor(), datalist.get(i).getVideoId(),datalist.get(i).getDuration(), false));
                                }
                            }
                            adapter.notifyDataSetChanged();
                            playVideo(datalist.get(0).getTitle(), 0);
                            currentPosition = 0;
                        }

                    }

                }
            });
        } catch (Exception e) {
            // This only catches exceptions thrown while the request is built or sent. Failures
            // after that arrive through `onError`.
            Log.e(TAG, "h返回:" + e);
        }
    }

    /**
     * Builds a new Retrofit client on every call, logging full bodies, and fetches the home list
     * for `type`. Unlike the extended loader, it keeps `currentPosition` from the intent.
     */
    private void getData(int type) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyConstant.BASE_URL).addConverterFactory(GsonConverterFactory.create()).client(client.build()).build();
        retrofit.create(AppService.class).getHomeData(type).enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(retrofit2.Call<VideoResponse> call, Response<VideoResponse> response) {
                // An answer that arrives after the screen closed is dropped.
                if (isDestroyed()) {
                    return;
                }
                // Retrofit returns a null body for unsuccessful HTTP codes. Such a response, like
                // an empty row list, is ignored without any message.
                VideoResponse videoResponse = response.body();
                if (videoResponse != null) {
                    if (videoResponse.getRows() != null && !videoResponse.getRows().isEmpty()) {
                        datalist.addAll(videoResponse.getRows());
                       for (int i=0;i<datalist.size();i++){
                           // Only the row at the intent's position is flagged. For example, with
                           // position 3 and 10 rows, row 3 is marked, the list scrolls to it and
                           // it plays.
                           if (i==currentPosition){
                               datalist.set(i, new VideoResponse.Row(datalist.get(i).getCoverImage(), datalist.get(i).getTitle(), datalist.get(i).getLink(), datalist.get(i).getSourceLink(), datalist.get(i).getAuthor(),datalist.get(i).getVideoId(), datalist.get(i).getDuration(), true));
                           }else {
                               datalist.set(i, new VideoResponse.Row(datalist.get(i).getCoverImage(), datalist.get(i).getTitle(), datalist.get(i).getLink(), datalist.get(i).getSourceLink(), datalist.get(i).getAuthor(),datalist.get(i).getVideoId(), datalist.get(i).getDuration(), false));

                           }
                       }
                        adapter.notifyDataSetChanged();
                        binding.rvDetails.smoothScrollToPosition(currentPosition);
                        playVideo(datalist.get(currentPosition).getTitle(), currentPosition);
                    }

                }

            }

            // A failed request is shown; the list stays empty.
            @Override
            public void onFailure(retrofit2.Call<VideoResponse> call, Throwable t) {
                Toast.makeText(ListVideoActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * `title` labels the controller, while the header text is read from the row itself. The header
     * count shows the total number of rows.
     */
    private void playVideo(String title, int position) {
        binding.tvDetailTitle.setText(datalist.get(position).getTitle());
        binding.tvAll.setText(datalist.size() + "课时");
        binding.ivDkBg.setVisibility(View.VISIBLE);
        Glide.with(this).load(datalist.get(position).getCoverImage()).into(binding.ivDkBg);
        // The player is released before it is reconfigured, so the previous stream stops before
        // the next source is set.
        dk.release();

        controller.setMediaPlayer(dk);
        dk.setVideoController(controller);
        // Audio focus is disabled, so starting a video does not ask other audio apps to pause.
        dk.setEnableAudioFocus(false);
        // Under the pay flag, non-VIP users get no source loaded and no controller components.
        // Only the `rlPlay` overlay is shown, and its click listener repeats the VIP check.
        if (InitAdConfig.isOpenPayFlag()) {
            if (ResponseUtils.isVipUser()) {
                binding.spinKit.setVisibility(View.VISIBLE);
                controller.addDefaultControlComponent(title, false);
                bilibiliUtil.upBiliDate(ListVideoActivity.this, datalist, map, true, dk, position);
            } else {
                binding.spinKit.setVisibility(View.GONE);
                binding.rlPlay.setVisibility(View.VISIBLE);
            }
        } else {
            controller.addDefaultControlComponent(title, false);
            bilibiliUtil.upBiliDate(ListVideoActivity.this, datalist, map, true, dk, position);
        }

    }

    @Override
    protected void initStatusBarHeight() {
        // Sizes the spacer view to the status bar height so that the content starts below a
        // transparent status bar with light icons.
        binding.statusBarDetail.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        ImmersionBar.with(this)
                .statusBarAlpha(0.0f)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onBackPressed() {
        // A null wrapper means the player was never set up, so the screen simply closes.
        if (wrapper == null) {
            finish();
            return;
        }
        // Back first exits full screen and takes a second press to leave the screen.
        if (wrapper.isFullScreen()) {
            wrapper.toggleFullScreen(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed, so playback does not continue
        // afterwards.
        dk.release();
    }

    @Override
    protected int getLayoutId() {
        // The layout whose generated binding `getBinding` casts to `ActivityListVideoBinding`.
        return R.layout.activity_list_video;
    }
}
