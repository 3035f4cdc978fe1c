/*
 * Shows the installed version next to the store version and shows either a "current" or a "new
 * version" button, depending on which is newer. Version reads go through CheckVersionPresenter,
 * the store lookups run on worker threads, and every view change is posted back with
 * runOnUiThread. The new-version button opens a dialog that either sends the user to the store
 * listing or closes the screen. Tapping the version image three times within a second calls
 * displayAdminPwDialog, using a counter that delayed Handler posts reset to zero.
 */
package mars.nomad.com.m14_etc;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.View.BaseActivity;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m14_etc.mvp.CheckVersionPresenter;

public class ActivityVersionInfo extends BaseActivity {

    /* 프로그램 버전 체크 및 업데이트 대응 */
    private RelativeLayout relativeLayoutBack;
    private LinearLayout activityversioninfo;
    private Button buttonNewVersion;
    private Button buttonNowVersion;
    private TextView textViewNewVersion;
    private TextView textViewNowVersion;
    private ImageView imageViewVersion;

    private CheckVersionPresenter mPresenter;

    /* 시크릿메뉴 연출 변수 */
    private AtomicInteger mSecret = new AtomicInteger(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info);

        initView();
        setStatusBarWrapper();
        // setEvent must follow initView because it attaches listeners to the views found there.
        setEvent();
        setUI();
        // setUI fills both text views; getNewVersionName fetches the store version on a worker
        // thread.
        setVersion();
    }

    @Override
    protected void initView() {
        try {
            mContext = this;

            mPresenter = new CheckVersionPresenter();

            activityversioninfo = (LinearLayout) findViewById(R.id.activity_version_info);
            buttonNewVersion = (Button) findViewById(R.id.buttonNewVersion);
            buttonNowVersion = (Button) findViewById(R.id.buttonNowVersion);
            textViewNewVersion = (TextView) findViewById(R.id.textViewNewVersion);
            textViewNowVersion = (TextView) findViewById(R.id.textViewNowVersion);
            imageViewVersion = (ImageView) findViewById(R.id.imageViewVersion);
            relativeLayoutBack = (RelativeLayout) findViewById(R.id.relativeLayoutBack);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    @Override
    protected void setEvent() {
        try {
            relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            buttonNewVersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(mContext)
                            .setMessage("앱 스토어에 새로운 버전이 있습니다. 업데이트를 클릭하시면 앱스토어로 이동합니다.")
                            .setPositiveButton("업데이트", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // The market: scheme points at the store page for this
                                        // same app, since getPackageName returns the running app's
                                        // own id.
                                        intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
                                        mContext.startActivity(intent);
                                    } catch (Exception e) {
                                        ErrorController.showError(e);
                                        ErrorController.showToast(mContext, "정식 출시 안됨. 정식 출시 후 동작합니다.");
                                        dialog.dismiss();
                                        finish();
                                    }
                                }
                            })
                            .setCancelable(false)
                            .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                }
            });
            imageViewVersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the tap that makes the count exactly 3 opens the dialog: taps at 0 ms,
                    // 300 ms and 600 ms reach 3 before the first reset at 1000 ms, while a fourth
                    // quick tap reaches 4 and does nothing.
                    if (mSecret.incrementAndGet() == 3) {
                        displayAdminPwDialog();
                    } else {
                        // Each tap below 3 schedules its own reset one second later, so all three
                        // taps must land within a second of the first; the Handler is created in a
                        // click handler and so posts to the main looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSecret.set(0);

                                ErrorController.showMessage("[ActivityVersionInfo] secret cnt initialized.");
                            }
                        }, 1000);
                    }
                }
            });
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    private void displayAdminPwDialog() {
    }

    private void setUI() {
        try {
            // The installed version is read synchronously from PackageManager, and the presenter
            // substitutes "1.0" if the lookup throws.
            textViewNowVersion.setText(mPresenter.getNowVersionName(mContext));
            // The store version is fetched on a worker thread and shown on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String newVersion = mPresenter.getNewVersionName(mContext);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textViewNewVersion.setText(newVersion);
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    private void setVersion() {
        // This runs a store lookup of its own, apart from the one in setUI; its result only
        // decides which button is visible.
        mPresenter.getVersionCheckThread(mContext, new CommonCallback.SingleObjectCallback<Boolean>() {
            @Override
            public void onSuccess(final Boolean result) {
                // onSuccess arrives on the presenter's worker thread, so the visibility change has
                // to be posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // true means the store version is newer, so the update button is shown and
                        // the current-version button hidden; false, for equal or older, shows the
                        // reverse.
                        if (result) {
                            buttonNowVersion.setVisibility(View.GONE);
                            buttonNewVersion.setVisibility(View.VISIBLE);
                        } else {
                            buttonNowVersion.setVisibility(View.VISIBLE);
                            buttonNewVersion.setVisibility(View.GONE);
                        }
                    }
                });
            }
            @Override
            public void onFailed(String reason) {
                // A failed lookup is only logged, and neither button's visibility is changed.
                ErrorController.showMessage(reason);
            }
        });
    }
}
