/*
 * Hosts the Unity game activity and wires it to the platform SDK singletons. onCreate sets up two
 * helper hooks, registers listeners for login, payment and ad results, and schedules a banner.
 * Successful payments are matched by product ID and then consumed, while rewarded-video results
 * are passed to CustomAdCallbackSns as success or failure. Most lifecycle callbacks are forwarded
 * to SDKPlatform, and onResume and onPause also reapply the full-screen flags. The back key goes
 * through the SDK's exit flow, and destroying the task's root activity tears down the SDK and ends
 * the process.
 */
package com.Aldatro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.lt.sdk.base.listener.IAdListener;
import com.lt.sdk.base.listener.IExitListener;
import com.lt.sdk.base.listener.ISDKListener;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.pub.SDKAdPlatform;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.verify.UToken;
import com.mobbanana.host.CustomAdCallbackSns;
import com.mobbanana.host.MobAssist;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AldatroActivity extends UnityPlayerActivity {

        /**
         * Set to this activity in onCreate; the exit dialog's builder reads it, so showExitDialog
         * must not run before onCreate.
         */
        private Context context;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Both helper hooks receive this activity before initSDK registers the ad listener, so
            // they are set up before any video result reaches CustomAdCallbackSns.
            MobAssist.initActivity(this, this);

            CustomAdCallbackSns.initActivity(this, this);


            context = this;

            // 初始化
            initSDK();

            // The banner is not shown at once; showBanner only schedules it four seconds later.
            showBanner();
        }

        /**
         * Schedules an interstitial check every 60 seconds: each run shows one only when
         * getIntersFlag reports it, then calls this method again to queue the next run, so the
         * chain never stops on its own. new Handler() binds to the calling thread's looper, so the
         * first call must come from a thread that has one, such as the main thread.
         */
        public void looperInterstitial() {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    //执行任务
                    if (SDKAdPlatform.getInstance().getIntersFlag()){
                        SDKAdPlatform.getInstance().showInters();
                    }

                    // Re-posting instead of looping keeps the thread free between runs; each call
                    // makes a fresh Handler and Runnable.
                    looperInterstitial(); // 60秒后继续执行任务
                }
            };
            handler.postDelayed(runnable, 60 * 1000);
        }


        private void initSDK() {
            // 初始化sdk
            SDKPlatform.getInstance().initSDK(this, new ISDKListener() {
                @Override
                public void onLoginResult(int code, UserInfo userInfo) {
                }

                @Override
                public void onLogout() {
                }

                @Override
                public void onSwitchAccount(UToken uToken) {
                }

                // Parses data as a JSON object with orderId, productId and payResult, where a
                // payResult of 0 counts as success. Only on success is the product matched and the
                // order consumed, so a failed payment leaves the order untouched. Malformed JSON
                // is rethrown as an unchecked RuntimeException.
                @Override
                public void onPayResult(int code, String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String orderId = jsonObject.optString("orderId");    // 订单号
                        String productId = jsonObject.optString("productId");    // 商品ID

                        // 支付结果码
                        boolean payResult = jsonObject.optInt("payResult") == 0;
                        if (payResult) {
                            // optString returns an empty string rather than null for a missing
                            // key, so this switch cannot throw; an unknown product ID matches no
                            // case and grants nothing, but its order is still consumed below.
                            switch (productId) {
                                case "testProductId1":
                                    // 给玩家加钱
                                    break;
                                case "testProductId2":
                                    // 给玩家加钱/加成就等
                                    break;
                            }

                            // 发起消耗订单请求
                            SDKPlatform.getInstance().consumeOrder(orderId);
                        }

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onInitResult(int result, String msg) {
                    // 初始化结果回调
                }

                @Override
                public void onRedeemResult(String result) {
                    // 兑换结果回调
                }


                @Override
                public void onResult(int code, String msg) {

                }
            });

            // Each ad result arrives as a code plus AdParams. Code 1002 with an interstitial does
            // nothing yet, code 1004 with a video reports reward or failure through isReward, and
            // every other combination is ignored.
            SDKAdPlatform.getInstance().addAdListener(new IAdListener() {
                @Override
                public void onResult(int code, AdParams adParams) {
                    if (code == 1002) {
                        // 判断类型，做相应的事情
                        if (adParams.getType() == AdType.Inters) {
                        }
                    }
                    else if (code == 1004 && adParams.getType() == AdType.Video){
                        if (adParams.isReward()) {
                            // 视频播放成功奖励用户
                            CustomAdCallbackSns.videoSuccess();
                        } else {
                            // 视频播放失败
                            CustomAdCallbackSns.videoFail();
                            // Only the failure path logs, under the tag zl.
                            Log.d("zl", "video fail");
                        }
                    }
                }
            });
        }

        /**
         * Posts a single banner request 4000 ms after the call, on the calling thread's looper; it
         * does not repeat.
         */
        public void showBanner() {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    SDKAdPlatform.getInstance().showBanner(0);
                }
            };
            handler.postDelayed(runnable, 4 * 1000);
        }


        /**
         * Builds the quit confirmation on the main looper, so it can be called from any thread. It
         * is not cancelable, so back or an outside tap cannot dismiss it: the positive button
         * finishes the activity and the negative button only closes the dialog.
         */
        private void showExitDialog() {
            // Builder创建Dialog
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("您确定退出游戏吗？")
                            .setCancelable(false)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        // 确认按钮
                                        public void onClick(DialogInterface dialog, int id) {
                                            AldatroActivity.this.finish();
                                        }
                                    })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        // 取消按钮
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            dialog.cancel();
                                        }
                                    }).show();
                }
            });
        }

        /**
         * Forwards to the SDK first, then hides the system bars again so the game returns to full
         * screen each time it resumes.
         */
        @Override
        public void onResume() {
            super.onResume();
            SDKPlatform.getInstance().onResume();
            // 为了退出全屏体验效果
            hideBottomUIMenu();
        }

        @Override
        public void onPause() {
            super.onPause();
            SDKPlatform.getInstance().onPause();
            // 为了退出全屏体验效果
            hideBottomUIMenu();
        }

        /**
         * Only the task's root activity tears down the SDK and then ends the whole process with
         * System.exit(0); any other instance returns after super.onDestroy and leaves the SDK
         * running.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();

            if (!isTaskRoot()) {
                return;
            }
            SDKPlatform.getInstance().onDestroy();
            System.exit(0);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Every activity result is also passed to the SDK, whatever its request code.
            SDKPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onNewIntent(Intent intent) {
            super.onNewIntent(intent);

        }

        @Override
        protected void onRestart() {
            super.onRestart();
            SDKPlatform.getInstance().onRestart();
        }

        @Override
        public void onStop() {
            super.onStop();
            SDKPlatform.getInstance().onStop();
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
        }

        @Override
        public void onStart() {
            super.onStart();
            SDKPlatform.getInstance().onStart();
        }

        /**
         * Every back key press goes to the SDK exit flow, which finishes the activity only when it
         * calls onGameExit. The method returns false for every key, so no key, back included, is
         * reported as handled here.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                SDKPlatform.getInstance().exit(new IExitListener() {
                    @Override
                    public void onGameExit() {
                        AldatroActivity.this.finish();
                    }
                });

            }
            return false;
        }

        protected void hideBottomUIMenu() {
            // Ranges: API 12–18 takes the first branch, 19–27 the second and 28 (P) and later the
            // third, which also sets the cutout mode. API 11 and lower match nothing.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                View v = this.getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION_CODES.P > Build.VERSION.SDK_INT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //for new api versions.
                View decorView = getWindow().getDecorView();
                // IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide again;
                // LAYOUT_FULLSCREEN lays the content out under the status bar.
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }

            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();

                // 设置页面全屏显示
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The cutout mode is set only in landscape; in portrait the attributes are
                    // written back unchanged.
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                // Changes to the attributes object take effect on the window only through this
                // setAttributes call.
                getWindow().setAttributes(attributes);

                View decorView = getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }
