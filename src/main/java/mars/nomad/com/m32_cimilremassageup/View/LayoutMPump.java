/*
 * One side's massage panel turns user input into pump commands and turns pump reports back into
 * screen state. A slider move or a start/pause tap is built by ByteWriter into a frame of level,
 * CPM pair and play flag, then posted as BleSendData for this panel's type. Changes of play state
 * are posted separately as BlePlayData. The owner feeds incoming packets to receivedata and play
 * changes of the other mode to receivePlayData; these lock or unlock the controls, sync battery
 * and level, and run the elapsed-time timer. Per-side play and connection flags are shared with
 * other code through static BleConstants fields. setType and setActivity must be called before
 * use, because every event carries type and every timer tick runs on mActivity's UI thread.
 */
package mars.nomad.com.m32_cimilremassageup.View;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import mars.nomad.com.m0_NsFrameWork.Abstract.AbstractSeekBarChangeListener;
import mars.nomad.com.m0_NsFrameWork.Event.EventPoster;
import mars.nomad.com.m0_NsFrameWork.Util.NSDate;
import mars.nomad.com.m0_NsFrameWork.Util.StringProcesser;
import mars.nomad.com.m0_NsFrameWork.View.BaseNsCustomView;
import mars.nomad.com.m0_commonview.View.VerticalSeekBar;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m22_ble.Constants.BleConstants;
import mars.nomad.com.m22_ble.Event.BlePlayData;
import mars.nomad.com.m22_ble.Event.BleReceiveData;
import mars.nomad.com.m22_ble.Event.BleSendData;
import mars.nomad.com.m22_ble.Util.ByteWriter;
import mars.nomad.com.m32_cimilremassageup.R;

/**
 * 설명 : 마사지 펌핑 (M 모드). One side's massage panel: level 1..9, start/pause, timer, battery.
 */
public class LayoutMPump extends BaseNsCustomView {
    private Activity mActivity;

    private LinearLayout linearLayoutPump;
    private TextView textViewTimer;
    private ImageView imageViewPumpStartPause;
    private VerticalSeekBar seekBarPump;
    private TextView textViewPumpLevel;
    private TextView textViewPumpBattery;
    private TextView textViewPumpTitle;

    /**
     * Every posted event and the packet filter in receivedata use this value, so a right-side
     * panel must get setType before any input arrives.
     */
    private int type = BleReceiveData.TYPE_LEFT; // 왼쪽 / 오른쪽 펌핑
    private String mode = "M"; // M Pump 모드
    /**
     * Only startTimer sets this to true and only stopTimer sets it to false, so it tracks whether
     * the timer is running.
     */
    private boolean isPlay = false;
    private boolean isConnect = false;
    private Timer mTimer;

    /**
     * The last level sent or received; it goes into every frame this panel builds.
     */
    private int mLevel = 1;
    // CPM 쌍 (10 버튼이 처음 선택되어 있으므로 1, 0)
    private int cpm1 = 1;
    /**
     * Replaced by receivedata whenever a CPM-change packet arrives, and used in every frame after
     * that.
     */
    private int cpm2 = 0;
    /**
     * The timer's background thread increments this value, so the count is atomic. startTimer
     * replaces it with a new instance on each start.
     */
    private AtomicInteger mTimeElasped = new AtomicInteger(0);

    public LayoutMPump(Context context) {
        super(context);
        // initView must run before setEvent, because setEvent attaches listeners to the views that
        // initView finds.
        initView();
        setEvent();
    }

    public LayoutMPump(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        setEvent();
        // Runs last, since setTypeArray writes into the title view that initView created. The
        // one-argument constructor skips this step, so the title keeps its text from the layout.
        getAttrs(attrs);
    }

    // View 초기화
    @Override
    protected void initView() {
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_m_pump, this, false);

            linearLayoutPump = (LinearLayout) layout.findViewById(R.id.linearLayoutPump);
            textViewTimer = (TextView) layout.findViewById(R.id.textViewTimer);
            imageViewPumpStartPause = (ImageView) layout.findViewById(R.id.imageViewPumpStartPause);
            seekBarPump = (VerticalSeekBar) layout.findViewById(R.id.seekBarPump);
            textViewPumpLevel = (TextView) layout.findViewById(R.id.textViewPumpLevel);
            textViewPumpBattery = (TextView) layout.findViewById(R.id.textViewPumpBattery);
            textViewPumpTitle = (TextView) layout.findViewById(R.id.textViewPumpTitle);

            addView(layout);

            linearLayoutPump.setBackgroundColor(Color.parseColor("#999999"));
            // The panel starts grey and locked, and stays that way until a connect packet arrives.
            setLayoutClickable(false);
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    // 이벤트 세팅
    @Override
    protected void setEvent() {
        try {
            seekBarPump.setOnSeekBarChangeListener(new AbstractSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The slider's 0 position is sent and shown as level 1, as on the U panel.
                    if(progress == 0) progress = 1;

                    mLevel = progress;
                    textViewPumpLevel.setText(StringProcesser.datePadding(progress));
                    // Each slider move sends the new level right away with the current play flag.
                    EventPoster.post(new BleSendData(type, ByteWriter.getSendData(mLevel, cpm1, cpm2, isPlay)));
                }
            });

            imageViewPumpStartPause.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The frame goes out first, the play-state event 100 ms later. No save dialog
                    // for massage.
                    final boolean play = !isPlay;
                    EventPoster.post(new BleSendData(type, ByteWriter.getSendData(mLevel, cpm1, cpm2, play)));
                    // The Handler is bound to the looper of the calling thread, which here is the
                    // UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventPoster.post(new BlePlayData(type, mode, play));
                        }
                    }, 100);
                    if (play) startTimer();
                    else stopTimer();
                }
            });
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    // 초기 상태로 되돌리기 (타이머 정지, 연결 해제, 회색 + 잠금); the stop is posted as pause does.
    public void setInit(){
        try {
            stopTimer();
            textViewTimer.setText("00:00");
            // With isConnect false, receivePlayData will not unlock the panel again until a
            // connect packet sets it back.
            isConnect = false;
            linearLayoutPump.setBackgroundColor(Color.parseColor("#999999"));
            setLayoutClickable(false);
            EventPoster.post(new BlePlayData(type, mode, false));
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    public void setType(int type){
        this.type = type;
    }

    // XML에서 정의한 타이틀 속성 가져오기
    @Override
    protected void setTypeArray(TypedArray typedArray) {
        try {
            textViewPumpTitle.setText(typedArray.getString(R.styleable.cimilePump_pumpTitle));
            // The array is recycled right after it is read, so each call needs a freshly obtained
            // array. If getString throws, the recycle step is skipped.
            typedArray.recycle();
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    private void getAttrs(AttributeSet attrs) {
        try {
            setTypeArray(getContext().obtainStyledAttributes(attrs, R.styleable.cimilePump));
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    // 받은 BLE 데이터 처리
    public void receivedata(BleReceiveData result) {
        try {
            // A CPM change reaches both panels whatever its type; a playing panel sends it at once.
            if (result.isChangedCpm()) {
                // This check comes before the type filter, so both sides' panels take the new
                // pair.
                cpm1 = result.getCpm1();
                cpm2 = result.getCpm2();
                if (isPlay) EventPoster.post(new BleSendData(type, ByteWriter.getSendData(mLevel, cpm1, cpm2, true)));
                return;
            }
            if(type != result.getType()) return;
            if (!result.isConnect()) {
                // A disconnect report is ignored while the global flag for this side still says
                // connected.
                if(type == BleReceiveData.TYPE_LEFT && BleConstants.IS_CONNECTION ||
                        type == BleReceiveData.TYPE_RIGHT && BleConstants.IS_CONNECTION2){
                    setLayoutClickable(true);
                    return;
                }
                // The stop is posted as pause does; the side stays locked until it connects again.
                linearLayoutPump.setBackgroundColor(Color.parseColor("#999999"));
                setLayoutClickable(false);
                isConnect = false;
                stopTimer();
                EventPoster.post(new BlePlayData(type, mode, false));
            } else {
                // A connect packet unlocks the panel and turns it white.
                isConnect = true;
                setLayoutClickable(true);
                linearLayoutPump.setBackgroundColor(Color.parseColor("#FFFFFF"));

                if (result.isPlay()) {
                    // Here only the play-state event is posted, 100 ms later; no frame is sent,
                    // because the pump reported that it is already playing.
                    startTimer();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventPoster.post(new BlePlayData(type, mode, true));
                        }
                    }, 100);
                } else if (result.getData() != null) {
                    if(!result.isUseableData()) return; // 온전하지 않은 패킷일 경우
                    try {
                        // Battery and level are handled in separate try blocks, so a bad battery
                        // field does not stop the level update.
                        textViewPumpBattery.setText(result.getBattary());
                    } catch (Exception e) {
                        ErrorController.showError(e);
                    }

                    try {
                        // A non-numeric level throws NumberFormatException, and mLevel and the
                        // views then keep their old values.
                        int level = Integer.parseInt(result.getM_level());
                        mLevel = level;
                        textViewPumpLevel.setText(StringProcesser.datePadding(level));
                        // setProgress also fires the slider listener, which ignores fromUser. The
                        // received level is therefore sent back to the pump with the current CPM
                        // pair and play flag.
                        seekBarPump.setProgress(level);
                        seekBarPump.updateThumb();
                    } catch (Exception e) {
                        ErrorController.showError(e);
                    }
                }
            }
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    // 받은 재생 상태 처리 (U 펌핑 중에는 잠금)
    public void receivePlayData(boolean isPlay) {
        try {
            // A play report always locks the panel. A stop unlocks it only while this side is
            // connected and neither side is playing in U mode.
            if (isPlay) {
                setLayoutClickable(false);
            }else{
                if(isConnect && !BleConstants.isPlayU_Left && !BleConstants.isPlayU_Right) setLayoutClickable(true);
            }
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    private void startTimer(){
        try {
            // Any running timer is cancelled first, so only one timer ever ticks.
            stopTimer();
            // The shared flag for this side is set here, so code that reads BleConstants sees that
            // M mode is playing.
            if(type == BleReceiveData.TYPE_LEFT) BleConstants.isPlayM_Left = true;
            else BleConstants.isPlayM_Right = true;

            isPlay = true;
            imageViewPumpStartPause.setSelected(true);
            String timer = textViewTimer.getText().toString();
            int sec = 0;
            try {
                // The shown "mm:ss" text is parsed so the count resumes from it.
                sec = Integer.parseInt(timer.substring(0, 2)) * 60 + Integer.parseInt(timer.substring(3, 5));
            }catch (Exception e){
                ErrorController.showError(e);
            }
            mTimeElasped = new AtomicInteger(sec);
            mTimer = new Timer();
            // With a zero delay, the first tick runs at once, so the display jumps straight from
            // 205 to 206 seconds.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    final int sec = mTimeElasped.incrementAndGet();
                    // The tick runs on the Timer's thread, so the view update is handed to
                    // mActivity's UI thread, which setActivity must have supplied.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textViewTimer.setText(NSDate.dateFormatAuthTime.format(new Date(sec * 1000)));
                        }
                    });
                }
            }, 0, 1000);
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    private void stopTimer(){
        try {
            // The timer text is not reset here, so a pause keeps the shown time and the next start
            // resumes from it. Only setInit writes "00:00".
            if(type == BleReceiveData.TYPE_LEFT) BleConstants.isPlayM_Left = false;
            else BleConstants.isPlayM_Right = false;
            isPlay = false;
            imageViewPumpStartPause.setSelected(false);
            if(mTimer != null){
                mTimer.cancel();
                // purge drops the cancelled task from the queue, and the null makes a second
                // stopTimer call skip this block.
                mTimer.purge();
                mTimer = null;
            }
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    public void setActivity(Activity mActivity){
        this.mActivity = mActivity;
    }

    /**
     * Both the slider and the start/pause button are toggled together.
     */
    private void setLayoutClickable(boolean enabled){
        try {
            // setEnabled(false) is what blocks touch on the slider; the clickable and focusable
            // flags are changed along with it.
            seekBarPump.setClickable(enabled);
            seekBarPump.setFocusable(enabled);
            seekBarPump.setEnabled(enabled);

            imageViewPumpStartPause.setClickable(enabled);
            imageViewPumpStartPause.setEnabled(enabled);
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }
}
