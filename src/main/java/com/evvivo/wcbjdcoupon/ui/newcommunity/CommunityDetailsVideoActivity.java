/*
 * Shows one community post as a full-screen video page. It reads the post id from the launching
 * Intent, fetches the post details with a signed POST, and fills the author, text, goods card and
 * like/comment counters. It then passes the video URL to an AliPlayer that draws into the bound
 * SurfaceView. Player callbacks move the seek bar, total-time label and cover overlay; the seek
 * bar and the tap handlers control the player in turn, through the shared fields
 * videoCurrentProgress, videoTotalProgress and videoPlayerState. Likes and comments use their own
 * signed requests, and the comments dialog reports count changes back through
 * onCommunityItemClickListener.
 */
package com.evvivo.wcbjdcoupon.ui.newcommunity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.CommunityDetailsInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.CommentsDialogFragment;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.widget.CircleImageView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 社群视频播放页面
 */

public class CommunityDetailsVideoActivity extends BaseActivity implements CommentsDialogFragment.onCommunityItemClickListener {

    /**
     * Back row in the title area. Clicking it hides the keyboard and finishes the activity, and it
     * is hidden while the seek bar is being dragged.
     */
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    /**
     * Cover image. Once the bitmap loads, its height is recomputed so the bitmap keeps its aspect
     * ratio at full screen width.
     */
    @BindView(R.id.aty_community_bg)
    ImageView atyCommunityBg;
    /**
     * Overlay around the cover and play button. It is shown when playback pauses or finishes, and
     * hidden when playback is prepared, started or resumed.
     */
    @BindView(R.id.aty_community_bg_rl)
    RelativeLayout atyCommunityBgRl;
    @BindView(R.id.aty_community_details_pic_pagetitle)
    RelativeLayout atyCommunityDetailsPicPagetitle;

    @BindView(R.id.aty_community_details_userhead)
    CircleImageView atyCommunityDetailsUserhead;
    @BindView(R.id.aty_community_details_username)
    TextView atyCommunityDetailsUsername;

    /**
     * Share button. Like the other chrome around the video, it is hidden during a seek-bar drag
     * and shown again when the drag stops.
     */
    @BindView(R.id.aty_community_details_video_share)
    RelativeLayout atyCommunityDetailsVideoShare;

    /**
     * Goods card. Clicking its close row or atyCommunityDetailsVideoGoodsAbout swaps their
     * visibility, so after either click one of the two is visible and the other is gone.
     */
    @BindView(R.id.aty_community_details_pic_goods_rl)
    RelativeLayout atyCommunityDetailsPicGoodsRl;

    @BindView(R.id.aty_community_details_pic_bottom_ll)
    LinearLayout atyCommunityDetailsPicBottomLl;

    @BindView(R.id.aty_community_details_video_right_bottom)
    LinearLayout atyCommunityDetailsVideoRightBottom;


    @BindView(R.id.aty_community_details_pic_goodspic)
    ImageView atyCommunityDetailsPicGoodspic;
    @BindView(R.id.aty_community_details_pic_name)
    TextView atyCommunityDetailsPicName;
    @BindView(R.id.aty_community_details_pic_money)
    TextView atyCommunityDetailsPicMoney;
    @BindView(R.id.aty_community_details_pic_buy)
    TextView atyCommunityDetailsPicBuy;


    /**
     * Like count text. setGiveLike and the dialog callback read it back and parse it as an int, so
     * it must hold a plain number.
     */
    @BindView(R.id.aty_community_details_pic_givelike_bottomnum)
    TextView atyCommunityDetailsPicGivelikeBottomnum;
    @BindView(R.id.aty_community_details_pic_givelike_bottomnum_iv)
    ImageView atyCommunityDetailsPicGivelikeBottomnumIv;
    /**
     * Comment count text. A successful posted comment parses it and writes it back plus one.
     */
    @BindView(R.id.aty_community_details_pic_comment_bottomnum)
    TextView atyCommunityDetailsPicCommentBottomnum;
    @BindView(R.id.aty_community_details_pic_comment_bottomnum_iv)
    ImageView atyCommunityDetailsPicCommentBottomnumIv;
    @BindView(R.id.aty_community_details_pic_bottom)
    LinearLayout atyCommunityDetailsPicBottom;
    /**
     * Comment input. The keyboard's send action submits it through setComment.
     */
    @BindView(R.id.aty_community_details_pic_commentset)
    EditText atyCommunityDetailsPicCommentset;
    @BindView(R.id.aty_community_details_pic_commentset_iv)
    ImageView atyCommunityDetailsPicCommentsetIv;

    @BindView(R.id.aty_community_details_pic_tip1)
    TextView atyCommunityDetailsPicTip1;
    @BindView(R.id.aty_details_pic_head_rl)
    RelativeLayout atyDetailsPicHeadRl;
    @BindView(R.id.aty_community_details_pic_add_del)
    ImageView atyCommunityDetailsPicAddDel;
    @BindView(R.id.aty_community_details_pic_add_del_rl)
    RelativeLayout atyCommunityDetailsPicAddDelRl;
    /**
     * Dim layer under the description, visible only while the description is expanded.
     */
    @BindView(R.id.aty_community_details_des_bg)
    View atyCommunityDetailsVideoDesBg;

    /**
     * Line count of the description, read right after its text is set in modifDate. A value above
     * 2 makes the expand toggle show its expand label.
     */
    int lineCount=0;



    @BindView(R.id.aty_community_details_video_goods_title)
    TextView atyCommunityDetailsVideoGoodsTitle;
    @BindView(R.id.aty_community_details_video_goods_desc)
    TextView atyCommunityDetailsVideoGoodsDesc;
    /**
     * Toggle whose label switches between the expand and collapse texts. OnClickView picks its
     * branch by checking which of the two the label ends with.
     */
    @BindView(R.id.aty_community_details_video_goods_close)
    TextView atyCommunityDetailsVideoGoodsClose;
    @BindView(R.id.aty_community_details_video_goods_about)
    LinearLayout atyCommunityDetailsVideoGoodsAbout;

    /**
     * Seek bar measured in milliseconds. onPrepared sets its max to the media duration and
     * CurrentPosition info events set its progress, so a progress value can be passed straight to
     * seekTo.
     */
    @BindView(R.id.aty_community_details_video_seekbar)
    SeekBar atyCommunityDetailsVideoSeekbar;
    @BindView(R.id.aty_community_details_video_tiptime_current_tv)
    TextView atyCommunityDetailsVideoTiptimeCurrentTv;
    @BindView(R.id.aty_community_details_video_tiptime_all_tv)
    TextView atyCommunityDetailsVideoTiptimeAllTv;
    /**
     * Time tip showing the drag position and total length. It is visible only while a drag is in
     * progress.
     */
    @BindView(R.id.aty_community_details_video_seekbar_tiptime)
    RelativeLayout atyCommunityDetailsVideoSeekbarTiptime;

    /**
     * Video surface. Tapping it pauses or resumes playback, depending on videoPlayerState and the
     * known position.
     */
    @BindView(R.id.aty_community_surfaceview)
    SurfaceView surfaceView;
    //开发者设置的SurfaceView

    @BindView(R.id.aty_community_player)
    ImageView atyCommunityPlayer;

    /**
     * Single player, created in initAliyunVodPlayer and released on a worker thread in onDestroy.
     * Listeners and click handlers use it without a null check.
     */
    AliPlayer aliyunVodPlayer;

    /**
     * Token and user id from the cached login. Both stay null when no login object is cached.
     */
    String token;
    String userID;

    //数据实体--------------------------------------------
    Context mContext;
    ACache aCache;
    UserLoginInfo userLoginInfo;
    //数据字段-------------------------------------------------------------
    String zanNum;
    /**
     * Like and comment counts as strings from the details response. zanNum is passed to the
     * comments dialog.
     */
    String pingNum;
    String isLike;
    /**
     * Integer copies of the counts. likeNum is set by modifDate and the dialog callback;
     * commentNum is also set after a successful comment.
     */
    int likeNum;
    int commentNum;
    /**
     * Share values copied by modifDate. They are null until the details response has been handled,
     * and are passed to ShareDialog as they are.
     */
    String shareLink;
    String shareTitle;
    String shareContent;
    String shareImg;

    /**
     * communityId comes from the Intent extra; gressId and skuId come from the details response
     * and are used to open the goods page.
     */
    String communityId;
    String gressId;
    String skuId;
    //视频播放
    String videoDownloadUrl;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. The delayed runnables posted
     * during a drag check it before changing the UI.
     */
    boolean seekbarProgressFlag = false;
    /**
     * Created together with the activity, so its runnables run on the main thread.
     */
    Handler handler = new Handler();
    /**
     * Last reported position and the media duration, both in milliseconds. Both are 0 until the
     * first CurrentPosition event and onPrepared, and the play and surface taps use this to choose
     * a branch.
     */
    long videoCurrentProgress = 0;
    long videoTotalProgress = 0;
    /**
     * Written only by onStateChanged. onRestart, onResume and the surface tap read it.
     */
    int videoPlayerState=0;//播放器状态，3为播放中，4为已暂停
    /**
     * Intent extra key under which onCreate reads the post id.
     */
    public static  String COMMUNITY_ID="community_id";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested on the window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_community_details_video);
        // Binding must happen before initView and the player setup, because both use the bound
        // views.
        ButterKnife.bind(this);
        mContext = this;
        aCache = ACache.get(mContext);
       // The login object is cached under the key token. If it is missing, token and userID stay
       // null and are sent that way.
       userLoginInfo=(UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
           token = userLoginInfo.getData().getToken();
            userID = userLoginInfo.getData().getUserID();
        }

        Intent intent = getIntent();
        if (intent != null) {
            communityId = intent.getStringExtra(COMMUNITY_ID);
            // The details request is only queued here. Its success callback calls modifDate, which
            // uses aliyunVodPlayer; that player is created a few lines below, so the callback is
            // expected to arrive after onCreate returns.
            getCommunityDetails(token, communityId);
        }

        // Order matters: initAliyunVodPlayer creates the player, and setAliyunVodPlayer then
        // registers listeners on that instance.
        initView();
        initAliyunVodPlayer();
        setAliyunVodPlayer();

    }

    /**
     * Sets decor-view flags by API level. From Lollipop it hides the status and navigation bars in
     * sticky immersive mode with a stable layout. From Jelly Bean up to Lollipop it only hides the
     * status bar, and below Jelly Bean it sets the visible flag.
     */
    public void initSystemUiVisibility(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //防止系统菜单，导航栏状态栏再次显示时，界面大小发生变化
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏虚拟按键(导航栏)
                        | View.SYSTEM_UI_FLAG_FULLSCREEN; // 隐藏状态栏
                decorView.setSystemUiVisibility(option);
            } else {
                // 隐藏状态栏
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } else {
            // Android 4.1以下的全屏不做处理
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Wires the listeners that need no response data: posting a comment from the keyboard's send
     * action, seek-bar drag handling, and long-press copying of the title and description.
     */
    public void initView() {
        atyCommunityDetailsPicCommentset.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    KeyboardUtils.hideSoftInput(v);
                    setComment();
                }
                // Returning false does not mark the editor action as handled.
                return false;
            }
        });
        atyCommunityDetailsVideoSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Latest progress from onProgressChanged, kept inside the listener. Both the delayed
            // runnables and onStopTrackingTouch read the newest value from it.
            int aProgress=0;
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                aProgress=progress;
                // Every progress change posts its own runnable that runs 1.5 s later. It changes
                // the UI only if a drag is still in progress at that moment, and it reads
                // aProgress when it runs, so it shows the newest position. Example: progress 83000
                // formats 83 seconds.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (seekbarProgressFlag) {
                            atyCommunityDetailsVideoSeekbarTiptime.setVisibility(View.VISIBLE);
                            atyCommunityDetailsPicBottomLl.setVisibility(View.GONE);
                            atyCommunityDetailsVideoRightBottom.setVisibility(View.GONE);
                            commonTitleLlBack.setVisibility(View.GONE);
                            atyCommunityDetailsVideoShare.setVisibility(View.GONE);
                            atyCommunityDetailsVideoTiptimeCurrentTv.setText(ToolUtils.formatSeconds(aProgress / 1000));
                            // The total-time text is filled here only if onPrepared has not
                            // already set it.
                            if (TextUtils.isEmpty(atyCommunityDetailsVideoTiptimeAllTv.getText().toString().trim())){
                                atyCommunityDetailsVideoTiptimeAllTv.setText(String.valueOf(ToolUtils.formatSeconds(aliyunVodPlayer.getMediaInfo().getDuration() / 1000)));
                            }


                        }
                    }
                }, 1500);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekbarProgressFlag = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekbarProgressFlag = false;
                atyCommunityDetailsVideoSeekbarTiptime.setVisibility(View.GONE);
                atyCommunityDetailsPicBottomLl.setVisibility(View.VISIBLE);
                atyCommunityDetailsVideoRightBottom.setVisibility(View.VISIBLE);
                commonTitleLlBack.setVisibility(View.VISIBLE);
                atyCommunityDetailsVideoShare.setVisibility(View.VISIBLE);
                // Seeks to the drag position in milliseconds, which matches the seek bar max set
                // in onPrepared. Playback then starts and the cover overlay is hidden, even if the
                // video was paused before the drag.
                aliyunVodPlayer.seekTo(aProgress, IPlayer.SeekMode.Accurate);
                Log.i("onProgressChanged", "当前进度值: onStopTrackingTouch" + aProgress + "   " + atyCommunityDetailsVideoSeekbar.getMax());
                aliyunVodPlayer.start();
                atyCommunityBgRl.setVisibility(View.GONE);
                surfaceView.setVisibility(View.VISIBLE);


            }
        });

        // Long-press copies the trimmed title and shows a toast. Returning false leaves the long
        // press unconsumed.
        atyCommunityDetailsVideoGoodsTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //长按复制标题
                ClipboardUtils.copyText(atyCommunityDetailsVideoGoodsTitle.getText().toString().trim(),mContext);
                ToastUtils.toast("复制成功");
                return false;
            }
        });
        atyCommunityDetailsVideoGoodsDesc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //长按复制描述
                ClipboardUtils.copyText(atyCommunityDetailsVideoGoodsDesc.getText().toString().trim(),mContext);
                ToastUtils.toast("复制成功");
                return false;
            }
        });
    }

    /**
     * Creates the player, tunes its network and buffering, enables a disk cache, and ties the
     * player's display to the SurfaceView's surface lifecycle. No data source is set here;
     * modifDate sets it once the details arrive.
     */
    public void initAliyunVodPlayer() {
        //创建播放器实例，一个播放器实例只提供一个显示窗口，切换窗口时需要重新创建播放器
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
        // 获取播放器配置
        PlayerConfig config = aliyunVodPlayer.getConfig();
        // Values are in milliseconds: a 5 s network timeout with 2 retries.
        config.mNetworkTimeout = 5000;
        config.mNetworkRetryCount = 2;

        config.mMaxDelayTime = 5000;
        // Buffer limits in milliseconds: up to 50 s buffered, 3 s counted as high, and 1 s needed
        // before playback starts.
        config.mMaxBufferDuration = 50*1000;
        config.mHighBufferDuration = 3000;
        config.mStartBufferDuration = 1000;

        aliyunVodPlayer.setConfig(config);
        //设置本地缓存
        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        //能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS=100;
        //缓存目录的位置
        cacheConfig.mDir=mContext.getCacheDir().toString() + "/video";
        //缓存最大占用空间
        cacheConfig.mMaxSizeMB = 200;
        //设置缓存配置给到播放器
        aliyunVodPlayer.setCacheConfig(cacheConfig);
        // The player draws only while the surface exists. It is attached when the surface is
        // created, redrawn when the surface changes, and detached when the surface is destroyed.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                //给播放器设置surface
                aliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                //通知播放器surface发生变化
                aliyunVodPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                aliyunVodPlayer.setDisplay(null);
            }
        });

    }


    /**
     * Registers the player callbacks. The callbacks that do work are completion (show overlay,
     * reset the seek bar), prepared (duration and seek bar max), position info (seek bar
     * progress), loading (progress dialog) and state changes (videoPlayerState).
     */
    public void setAliyunVodPlayer() {
        //设置播放监听--------------------------------
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                //播放结束
                atyCommunityBgRl.setVisibility(View.VISIBLE);
                // At the end of playback the overlay returns and the seek bar goes back to 0.
                // videoCurrentProgress keeps its last reported value.
                surfaceView.setVisibility(View.VISIBLE);
                atyCommunityDetailsVideoSeekbar.setProgress(0);


            }
        });

        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                //播放出错
            }
        });
        aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                //准备完成
                String first_play_viedo = getSharedPreferences("is_video_player", MODE_PRIVATE).getString(FIRST_PLAYER_VIDEO, "");
                // An empty string ends with x only when x is empty, so the warning is shown when
                // the flag was never set and Wi-Fi is off. After that, the flag is stored and the
                // warning is not shown again.
                if (("").endsWith(first_play_viedo) && !NetworkUtils.isWifiConnected()) {
                    ToastUtils.toast(mContext.getResources().getString(R.string.network_tip1));
                    SharedPreferences with_whether_player = getSharedPreferences("is_video_player", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = with_whether_player.edit();
                    editor.putString(FIRST_PLAYER_VIDEO, "1");
                    // commit writes the flag synchronously before playback continues.
                    editor.commit();
                }
                    // The duration is in milliseconds; dividing by 1000 gives seconds. Example:
                    // 65000 ms is formatted as 65 s.
                    atyCommunityDetailsVideoTiptimeAllTv.setText(String.valueOf(ToolUtils.formatSeconds(  aliyunVodPlayer.getMediaInfo().getDuration() / 1000)));

                    atyCommunityBgRl.setVisibility(View.GONE);
                    surfaceView.setVisibility(View.VISIBLE);
                // Kept in milliseconds and also used as the seek bar max, so positions and seeks
                // need no conversion.
                videoTotalProgress = aliyunVodPlayer.getMediaInfo().getDuration();
                atyCommunityDetailsVideoSeekbar.setMax((int) aliyunVodPlayer.getMediaInfo().getDuration());
            }
        });
        aliyunVodPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int i, int i1) {
                //视频分辨率变化回调
            }
        });
        aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                //视频渲染开始，监听到此回调，可以去除封面显示
            }
        });
        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                //参考 infoBean.getCode() 的事件回调
                if (infoBean.getCode() == InfoCode.AutoPlayStart) {
                    //自动播放开始事件
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    //当前播放位置
                    Log.i("onProgressChanged", "当前进度值:" + infoBean.getExtraValue() + "   ");
                    videoCurrentProgress = infoBean.getExtraValue();
                    // The extra value is the position in milliseconds. It is converted through a
                    // string to an int because the seek bar takes an int.
                    atyCommunityDetailsVideoSeekbar.setProgress(Integer.parseInt(String.valueOf(infoBean.getExtraValue())));
                } else if (infoBean.getCode() == InfoCode.CacheSuccess) {
                    //缓存成功
                } else if (infoBean.getCode() == InfoCode.CacheError) {
                    //缓存失败
                }
            }
        });
        aliyunVodPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // Buffering shows a progress dialog, and onLoadingEnd dismisses it.
                showProgressDialog("缓冲中...");

            }

            @Override
            public void onLoadingProgress(int i, float v) {
            }

            @Override
            public void onLoadingEnd() {
                dismissProgressDialog();
            }
        });
        aliyunVodPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                //拖动完成事件

            }
        });
        aliyunVodPlayer.setOnSubtitleDisplayListener(new IPlayer.OnSubtitleDisplayListener() {
            @Override
            public void onSubtitleShow(long l, String s) {

            }

            @Override
            public void onSubtitleHide(long l) {

            }

        });
        aliyunVodPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {
                //切换音/视/字幕轨道成功;
            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
                //切换音/视/字幕轨道失败;
            }
        });
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                // Stores the raw player state; the code treats 3 as playing and 4 as paused.
                videoPlayerState=i;
            }
        });
        aliyunVodPlayer.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int i, int i1) {
                //截图事件这里注意，截图是一个耗时的操作，这里会有一次bitmap的拷贝操作，所以建议在子线程中去完成截图，以免阻塞UI线程
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return to the activity, playback restarts only if autoplay is on and the last
        // reported state was 3.
        if(aliyunVodPlayer!=null&&aliyunVodPlayer.isAutoPlay()&&videoPlayerState==3){
            aliyunVodPlayer.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //应用回到前台后，重新开始播放
        if (aliyunVodPlayer != null&&videoPlayerState==3) {
            // Playback restarts only when autoplay is on and the last reported state was 3, the
            // same rule as onRestart.
            if(aliyunVodPlayer.isAutoPlay()){
                aliyunVodPlayer.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //应用切换到后台后，播放会暂停
        if (aliyunVodPlayer != null) {
            // Playback is paused whenever the activity leaves the foreground.
            aliyunVodPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁播放器，释放资源
        if (aliyunVodPlayer != null) {
            // The player is stopped on the main thread and then released on a new thread. The
            // field is not cleared, so nothing may use the player after this.
            aliyunVodPlayer.stop();
            //在子线程中释放播放器
            new Thread(new Runnable() {
                @Override
                public void run() {
                    aliyunVodPlayer.release();
                }
            }).start();
        }

    }

    /**
     * Single click handler for the bound views; it dispatches by view id. An id with no matching
     * case, such as the goods title or description, does nothing here.
     */
    @OnClick({R.id.common_title_ll_back, R.id.aty_community_details_pic_add_del_rl, R.id.aty_community_details_video_goods_close,
            R.id.aty_community_details_video_goods_about, R.id.aty_community_player, R.id.aty_community_surfaceview,R.id.aty_community_details_pic_goods_rl
    ,R.id.aty_community_details_pic_buy,R.id.aty_community_details_pic_givelike_bottomnum,R.id.aty_community_details_pic_givelike_bottomnum_iv,
    R.id.aty_community_details_pic_comment_bottomnum,R.id.aty_community_details_pic_comment_bottomnum_iv,R.id.aty_community_details_video_share,R.id.aty_community_details_video_goods_desc,
    R.id.aty_community_details_video_goods_title})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back: //返回
                KeyboardUtils.hideSoftInput(atyCommunityDetailsPicCommentset);
                finish();
                break;
            case R.id.aty_community_details_pic_goods_rl: //查看商品
                goDetails();
                break;
            case R.id.aty_community_details_video_share: //分享
                communityShare();
                break;
            case R.id.aty_community_details_pic_buy:
                goDetails();
                break;
            case R.id.aty_community_details_pic_givelike_bottomnum: //点赞
                // isLike "1" means the post is already liked, so type 2 is sent to remove the
                // like; any other value sends type 1 to add one.
                if ("1".equals(isLike)){ //取消赞
                    setGiveLike(token,communityId,"2");
                }else { //点赞
                    setGiveLike(token,communityId,"1");
                }
                break;
            case R.id.aty_community_details_pic_givelike_bottomnum_iv: //点赞
                if ("1".equals(isLike)){ //取消赞
                    setGiveLike(token,communityId,"2");
                }else { //点赞
                    setGiveLike(token,communityId,"1");
                }
                break;
            case R.id.aty_community_details_pic_comment_bottomnum: //评论
                displayCommentsPopup();
                break;
            case R.id.aty_community_details_pic_comment_bottomnum_iv: //评论
                displayCommentsPopup();
                break;
            // Collapses the goods card into the small about row; the next case reverses this.
            case R.id.aty_community_details_pic_add_del_rl: //收起商品小窗口
                atyCommunityDetailsPicGoodsRl.setVisibility(View.GONE);
                atyCommunityDetailsVideoGoodsAbout.setVisibility(View.VISIBLE);
                break;
            case R.id.aty_community_details_video_goods_about: //打开商品小窗口
                atyCommunityDetailsPicGoodsRl.setVisibility(View.VISIBLE);
                atyCommunityDetailsVideoGoodsAbout.setVisibility(View.GONE);
                break;

            case R.id.aty_community_details_video_goods_close: //展开详情描述
                // Picks the branch by the label's suffix: expanding allows up to 30 lines and
                // shows the dim layer, collapsing returns to 2 lines. A label ending in neither
                // text changes nothing.
                String label = atyCommunityDetailsVideoGoodsClose.getText().toString();
                if (label.endsWith("展开")) {
                    atyCommunityDetailsVideoGoodsClose.setText("收起");
                    atyCommunityDetailsVideoGoodsDesc.setMaxLines(30);
                    atyCommunityDetailsVideoDesBg.setVisibility(View.VISIBLE);
                } else if (label.endsWith("收起")) {
                    atyCommunityDetailsVideoGoodsClose.setText("展开");
                    atyCommunityDetailsVideoGoodsDesc.setMaxLines(2);
                    atyCommunityDetailsVideoDesBg.setVisibility(View.GONE);
                }
                break;
            case R.id.aty_community_player:
                // Both progress fields are 0 before the first report, so an early tap takes the
                // else branch and prepares again. Later taps start playback and seek back to the
                // last reported position.
                if (videoCurrentProgress<videoTotalProgress){
                    aliyunVodPlayer.start();
                    aliyunVodPlayer.seekTo(videoCurrentProgress, IPlayer.SeekMode.Accurate);
                    surfaceView.setVisibility(View.VISIBLE);
                    atyCommunityBgRl.setVisibility(View.GONE);

                }else {
                    aliyunVodPlayer.prepare();
                    aliyunVodPlayer.start();
                    surfaceView.setVisibility(View.VISIBLE);
                    atyCommunityBgRl.setVisibility(View.GONE);
                }

                break;
            case R.id.aty_community_surfaceview: //点击画面暂停/继续播放，3为播放中，4为已暂停
                // Toggles only while the known position is strictly between 0 and the duration:
                // state 3 pauses and shows the overlay, state 4 resumes and hides it, and any
                // other state does nothing. Outside that range, a tap pauses and shows the
                // overlay.
                if (videoCurrentProgress<videoTotalProgress&&videoCurrentProgress>0){
                    if (videoPlayerState==3){
                        aliyunVodPlayer.pause();
                        atyCommunityBg.setVisibility(View.GONE);
                        atyCommunityBgRl.setVisibility(View.VISIBLE);
                    }else if(videoPlayerState==4) {
                        aliyunVodPlayer.start();
                        atyCommunityBg.setVisibility(View.GONE);
                        atyCommunityBgRl.setVisibility(View.GONE);
                    }
                }else {
                    aliyunVodPlayer.pause();
                   atyCommunityBgRl.setVisibility(View.VISIBLE);
                   surfaceView.setVisibility(View.VISIBLE);
                }

                break;
        }
    }
    //分享
    public void communityShare() {
        // The share values and download URL are null until modifDate has run.
        ShareDialog.showBottomByCommunityShare(mContext, shareTitle, shareContent, shareLink, shareImg, videoDownloadUrl, communityId);
    }

    //进入商品详情
    public void goDetails() {
        // skuId is sent both as the sku and as the goods id. Any exception while building or
        // starting the Intent is logged, not thrown.
        try {
            Bundle mybundle = new Bundle();
            mybundle.putString("goods_skuid", skuId);
            mybundle.putString("goods_id",skuId);
            mybundle.putString("goods_gressid",gressId);
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            intent.putExtras(mybundle);
            mContext.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e("跳转  " + e.toString());
        }

    }

    //获取社区详情
    public void getCommunityDetails(String token, String id) {
        // With no connection, a toast is shown and nothing is requested, so the page keeps its
        // empty views.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        // 创建请求对象。
        Request<String> request = NoHttp.createStringRequest("https://api.community-shop.example/rest/v130/make/grass/info.do", RequestMethod.POST);
        // 添加参数。
        request.add("token", token);
        request.add("id", id);
        String currentTime = String.valueOf(System.currentTimeMillis());
        // Query-style string of the request's id and token. It is passed to BaseSignUtils.sign
        // together with the same timestamp that is sent as current_time.
        String param = "?id=" + id + "&token=" + token;
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        // An empty app version name falls back to BaseSignUtils.VERSIONNAME, and empty device info
        // falls back to BaseSignUtils.UUID.
        request.add("version", (StringUtils.isEmpty(AppUtils.getAppVersionName())) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", (StringUtils.isEmpty(BaseSignUtils.deviceInfo())) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, param, currentTime));
        // 添加到请求队列。
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    CommunityDetailsInfo communityDetailsInfo = new Gson().fromJson(response.get(), CommunityDetailsInfo.class);
                    // Code 1 means success. Any other code goes to CheckReturnState with the
                    // server message, and parse exceptions are only logged.
                    if (communityDetailsInfo.getCode() == 1) {
                        modifDate(communityDetailsInfo);
                    } else {
                        CheckReturnState.check(mContext, communityDetailsInfo.getCode(), communityDetailsInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // A transport failure shows a generic toast and leaves the page unchanged.
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
    //修改数据
    public void modifDate(CommunityDetailsInfo communityDetailsInfo) {

        // Copies the response into fields and views inside one try. An exception at any step, such
        // as a null section or a non-numeric count, skips every later step, including the player
        // setup at the end.
        try {
            skuId=communityDetailsInfo.getData().getGoodsInfo().getSkuId();
            shareLink = communityDetailsInfo.getData().getShare().getShareLink();
            shareTitle = communityDetailsInfo.getData().getShare().getShareTitle();
            shareContent = communityDetailsInfo.getData().getShare().getShareContent();
            shareImg = communityDetailsInfo.getData().getShare().getShareImg();
            gressId = communityDetailsInfo.getData().getInfo().getId();
            zanNum=communityDetailsInfo.getData().getInfo().getLikeNum();
            pingNum=communityDetailsInfo.getData().getInfo().getCommentNum();
            videoDownloadUrl = communityDetailsInfo.getData().getInfo().getDownUrl();
            GlideUtil.getInstance().loadRoundHeadImage(mContext, atyCommunityDetailsUserhead, communityDetailsInfo.getData().getUserInfo().getPicUrl(), 2, mContext.getResources().getColor(R.color.white));


            // Loads the cover as a bitmap and sizes its view to full screen width. Example: screen
            // 1080 px and bitmap 720x1280 give s = 1.5 and a height of 1920 px.
            Glide.with(mContext)
                    .asBitmap()
                    .load(communityDetailsInfo.getData().getInfo().getCoverImg())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            double width1 = ScreenUtils.getScreenWidth();
                            double width2 = resource.getWidth();
                            double s = width1 / width2;
                            double height1 = resource.getHeight();
                            double height2 = height1 * s;
                            ViewGroup.LayoutParams layoutParams = atyCommunityBg.getLayoutParams();
                            layoutParams.height = (int) height2;
                            atyCommunityBg.setLayoutParams(layoutParams);
                            atyCommunityBg.setImageBitmap(resource);
                        }
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });


            try {
                // The nested try means a missing user section skips only the name, not the rest of
                // the page.
                String userName = communityDetailsInfo.getData().getUserInfo().getUsername();
                atyCommunityDetailsUsername.setText(userName);
            } catch (Exception e) {
                LogUtils.e("显示昵称");
            }
            atyCommunityDetailsVideoGoodsTitle.setText(communityDetailsInfo.getData().getInfo().getTitle());
            atyCommunityDetailsVideoGoodsDesc.setText(communityDetailsInfo.getData().getInfo().getContent());
            // The line count read right after setText decides the toggle. Two or fewer lines hide
            // it with INVISIBLE, which still keeps its space.
            lineCount = atyCommunityDetailsVideoGoodsDesc.getLineCount();
            if (lineCount > 2) {
                atyCommunityDetailsVideoGoodsClose.setText("展开");
            } else {
                atyCommunityDetailsVideoGoodsClose.setVisibility(View.INVISIBLE);
            }
            // The description starts collapsed to 2 lines whatever its length.
            atyCommunityDetailsVideoGoodsDesc.setMaxLines(2);

            GlideUtil.getInstance().loadImageByCommunity(mContext, atyCommunityDetailsPicGoodspic, communityDetailsInfo.getData().getGoodsInfo().getImg(), 0, 0);
            SpannableString goodsTitle = GoodsUtils.getGoodsTitileSpannableString(mContext, communityDetailsInfo.getData().getGoodsInfo());
            atyCommunityDetailsPicName.setText(goodsTitle);
            atyCommunityDetailsPicMoney.setText("¥" + communityDetailsInfo.getData().getGoodsInfo().getPrice());

            // The counts arrive as strings. A non-numeric value throws here and lands in the outer
            // catch.
            likeNum=Integer.parseInt(communityDetailsInfo.getData().getInfo().getLikeNum());
            commentNum=Integer.parseInt(communityDetailsInfo.getData().getInfo().getCommentNum());
            atyCommunityDetailsPicGivelikeBottomnum.setText(communityDetailsInfo.getData().getInfo().getLikeNum());
            atyCommunityDetailsPicCommentBottomnum.setText(communityDetailsInfo.getData().getInfo().getCommentNum());
            // The like flag is stored as a string; "1" selects the red icon and anything else the
            // white one.
            isLike = String.valueOf(communityDetailsInfo.getData().getInfo().getIsLike());
            if ("1".equals(isLike)){
                atyCommunityDetailsPicGivelikeBottomnumIv.setBackgroundResource(R.drawable.ic_community_givelike_big_red);
            }else {
                atyCommunityDetailsPicGivelikeBottomnumIv.setBackgroundResource(R.drawable.ic_community_givelike_big_white);
            }


            // Player setup comes last: the source is the video URL, with autoplay on and looping
            // off. prepare then leads to onPrepared, which fills the duration and the seek bar
            // max.
            UrlSource urlSource = new UrlSource();
            String video_url = communityDetailsInfo.getData().getInfo().getVideo_url();
            urlSource.setUri(video_url);
            aliyunVodPlayer.setDataSource(urlSource);
            aliyunVodPlayer.setAutoPlay(true);
            aliyunVodPlayer.setLoop(false);//不循环播放
            aliyunVodPlayer.prepare();


        } catch (Exception e) {
            LogUtils.e("社区播放视频");
        }
    }
/***********************************************点赞开始*******************************************************************************/
    public void setGiveLike(String token, String id,String type) {
        // Sends a like (type 1) or unlike (type 2) for the post. On success it updates the shown
        // count and icon from the displayed number.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        // 创建请求对象。
        Request<String> request = NoHttp.createStringRequest("https://api.community-shop.example/rest/v130/make/grass/like.do", RequestMethod.POST);
        // 添加参数。
        request.add("token", token);
        request.add("id", id);
        request.add("type",type);
        String currentTime = String.valueOf(System.currentTimeMillis());
        // The signed string adds type after id and token, matching the extra parameter.
        String param = "?id=" + id + "&token=" + token+ "&type=" + type;
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        request.add("version", (StringUtils.isEmpty(AppUtils.getAppVersionName())) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", (StringUtils.isEmpty(BaseSignUtils.deviceInfo())) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, param, currentTime));
        // 添加到请求队列。
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    // The count is read from the text view, not from likeNum, so it includes
                    // changes made in the comments dialog. Example: text 10 with isLike 0 and type
                    // 1 shows 11; text 10 with type 2 shows 9; an already-liked post with type 1
                    // keeps 10.
                    int    zanNum = Integer.parseInt(atyCommunityDetailsPicGivelikeBottomnum.getText().toString().trim());
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    if (baseInfo.getCode()==1) {
                        if ("1".equals(type)) {
                            if ("1".equals(isLike)) {
                                atyCommunityDetailsPicGivelikeBottomnum.setText(String.valueOf(zanNum));
                            } else {
                                atyCommunityDetailsPicGivelikeBottomnum.setText(String.valueOf(zanNum + 1));
                            }
                            isLike="1";
                            atyCommunityDetailsPicGivelikeBottomnumIv.setBackgroundResource(R.drawable.ic_community_givelike_big_red);
                        } else {
                            atyCommunityDetailsPicGivelikeBottomnum.setText(String.valueOf(zanNum - 1));
                            isLike="0";
                            atyCommunityDetailsPicGivelikeBottomnumIv.setBackgroundResource(R.drawable.ic_community_givelike_big_white);
                        }

                    } else {
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
    /***********************************************点赞结束*******************************************************************************/
    /***********************************************评论开始*******************************************************************************/
    public void displayCommentsPopup(){
        // Current counts are taken from the views. The like count is parsed to an int for the
        // dialog, and the comment count is passed as text.
        String givelikeNumText = atyCommunityDetailsPicGivelikeBottomnum.getText().toString();
        String commentNumText = atyCommunityDetailsPicCommentBottomnum.getText().toString();

        // A new dialog is created on each call and this activity is registered as its listener, so
        // count changes come back through onCommunityItemClickListener.
        final CommentsDialogFragment fragment = CommentsDialogFragment.newInstance(communityId,token,userID,zanNum,commentNumText,isLike,Integer.parseInt(givelikeNumText));
        fragment.setCommunityItemClickListener(this);
        if (!fragment.isAdded() && !fragment.isVisible()){
            fragment.show(getSupportFragmentManager(),"");
        }
    }

    /**
     * 评论弹窗回调
     * @param type 1点赞数，2评论数，3是否已点赞
     * @param num
     */
    @Override
    public void onCommunityItemClickListener(final int type, final int num) {
        // Posted with zero delay on a Handler bound to the calling thread's looper, so the UI
        // update runs after the current call returns.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (type==1){
                    // The icon follows the direction of the change. A num one above the shown
                    // count turns it red, one below turns it white, and any other value leaves it
                    // as it is. Example: shown 5 and num 6 gives red.
                    final int   zanNum2 = Integer.parseInt(atyCommunityDetailsPicGivelikeBottomnum.getText().toString().trim());
                    if (zanNum2+1==num){
                        atyCommunityDetailsPicGivelikeBottomnumIv.setBackgroundResource(R.drawable.ic_community_givelike_big_red);
                    }
                    if (zanNum2-1==num){
                        atyCommunityDetailsPicGivelikeBottomnumIv.setBackgroundResource(R.drawable.ic_community_givelike_big_white);
                    }
                    likeNum=num;
                    atyCommunityDetailsPicGivelikeBottomnum.setText(String.valueOf(num));

                }else if (type==2){
                    commentNum=num;
                    atyCommunityDetailsPicCommentBottomnum.setText(String.valueOf(num));
                }else if (type==3){
                    isLike= String.valueOf(num);
                }

            }
        },0);

    }

    /**
     * Validates the typed comment, rewrites two characters, and posts it.
     */
    private void setComment(){
        KeyboardUtils.hideSoftInput(atyCommunityDetailsPicCommentset);
        String commentText = atyCommunityDetailsPicCommentset.getText().toString();
        // Only an empty string is rejected here; text made only of spaces still passes and is
        // posted.
        if (TextUtils.isEmpty(commentText)){
            ToastUtils.toast("请输入评论");
        }else {
            if( !StringUtils.isEmpty(commentText) ){
                 // & and ? are replaced by full-width forms because the text goes inside the
                 // query-style string that is signed, where these characters act as separators.
                 if (commentText.contains("&")){
                     commentText= commentText.replace("&","＆");
                 }
                if (commentText.contains("?")){
                    commentText=commentText.replace("?","？");
                }

            }
            setCommentData(communityId,commentText);
        }
    }
    /**
     * 发表评论
     * @param id
     * @param commentText
     */
    public void setCommentData(String id,String commentText) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        // 创建请求对象。
        Request<String> request = NoHttp.createStringRequest("https://api.community-shop.example/rest/v130/make/grass/releaseComment.do", RequestMethod.POST);
        // 添加参数。
        request.add("token", token);
        request.add("content",commentText);
        request.add("id",id);
        String currentTime = String.valueOf(System.currentTimeMillis());
        // The content sits between id and token in the signed string, in the same form as it is
        // sent.
        String param = "?id=" + id + "&content=" + commentText + "&token=" + token;
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        request.add("version", (StringUtils.isEmpty(AppUtils.getAppVersionName())) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", (StringUtils.isEmpty(BaseSignUtils.deviceInfo())) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, param, currentTime));
        // 添加到请求队列。
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    if (baseInfo.getCode() == 1) {

                        atyCommunityDetailsPicCommentset.setText("");
                        String comementNum = atyCommunityDetailsPicCommentBottomnum.getText().toString();
                        // On success the input is cleared and the shown count goes up by one, for
                        // example 7 becomes 8.
                        commentNum = Integer.parseInt(comementNum)+1;
                        atyCommunityDetailsPicCommentBottomnum.setText(String.valueOf(commentNum));

                    } else {
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /***********************************************评论结束*******************************************************************************/
    public static String FIRST_PLAYER_VIDEO="first_player_video";
}
