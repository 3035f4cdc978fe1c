/*
 * Drives one side's U pump panel: it inflates a timer, a start/pause button and a vertical level
 * slider, keeps them grey and locked until a matching BLE report says the device is connected, and
 * turns user actions into posted BLE events. A slider level is split into tens and ones digits and
 * posted as send data together with the play flag. Start/pause posts send data, posts a play event
 * 100 ms later, and starts or stops a one-second Timer. receivedata and receivePlayData take
 * incoming state for this side and share the static play and connection flags in BleConstants with
 * other code. Pausing opens a save dialog, and a saved result is appended to the current day's
 * JSON list in the database.
 */
package mars.nomad.com.m30_cimilremain.View;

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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import mars.nomad.com.m0_NsFrameWork.Abstract.AbstractSeekBarChangeListener;
import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.Event.EventPoster;
import mars.nomad.com.m0_NsFrameWork.Util.NSDate;
import mars.nomad.com.m0_NsFrameWork.Util.StringProcesser;
import mars.nomad.com.m0_NsFrameWork.View.BaseNsCustomView;
import mars.nomad.com.m0_commonview.View.VerticalSeekBar;
import mars.nomad.com.m0_database.DbManager.CommonDbManager;
import mars.nomad.com.m0_database.Util.DbPredicate;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m22_ble.Constants.BleConstants;
import mars.nomad.com.m22_ble.Event.BlePlayData;
import mars.nomad.com.m22_ble.Event.BleReceiveData;
import mars.nomad.com.m22_ble.Event.BleSendData;
import mars.nomad.com.m22_ble.Util.ByteWriter;
import mars.nomad.com.m29_cimilrecommon.DataModel.UDataListModel;
import mars.nomad.com.m29_cimilrecommon.DataModel.UDataModel;
import mars.nomad.com.m29_cimilrecommon.Dialog.DialogSaveU;
import mars.nomad.com.m29_cimilrecommon.Event.CimlreUpdateLogEvent;
import mars.nomad.com.m29_cimilrecommon.Util.DateUtil;
import mars.nomad.com.m30_cimilremain.R;

/**
 * 설명 : 유 펌핑
 */
public class LayoutUPump extends BaseNsCustomView {
    /**
     * The timer tick reaches the UI thread through this Activity, so it must be set with
     * setActivity before startTimer runs.
     */
    private Activity mActivity;

    private LinearLayout linearLayoutPump;
    private TextView textViewTimer;
    private ImageView imageViewPumpStartPause;
    private LinearLayout linearLayoutIconSet;
    private ImageView imageViewPumpIcon1;
    private ImageView imageViewPumpIcon2;
    private VerticalSeekBar seekBarPump;
    private RelativeLayout relativeLayoutLevel1;
    private TextView textViewPumpLevel;
    private TextView textViewPumpBattery;
    private ImageView imageViewPumpSubBar;
    private TextView textViewPumpTitle;

    private int type = BleReceiveData.TYPE_LEFT; // 왼쪽 / 오른쪽 펌핑
    /**
     * Sent with every play-state event to tag which pump mode it concerns.
     */
    private String mode = "U"; // U Pump 모드
    /**
     * Goes into every send packet and decides which branch the start/pause click takes.
     */
    private boolean isPlay = false;
    /**
     * Set only when receivedata gets a connected report and cleared on disconnect or setInit;
     * receivePlayData unlocks the panel only while it is true.
     */
    private boolean isConnect = false;
    /**
     * Null whenever no count is running; startTimer replaces it and stopTimer cancels and clears
     * it.
     */
    private Timer mTimer;

    /**
     * Tens and ones digits of the current level, sent as two slots; the defaults 0 and 1 stand for
     * level 1.
     */
    private int uLevel1 = 0;
    private int uLevel2 = 1;
    /**
     * The Timer thread increments this while openSaveDataPopup reads it on the UI thread;
     * startTimer replaces it with a fresh counter seeded from the displayed text.
     */
    private AtomicInteger mTimeElasped = new AtomicInteger(0);

    /**
     * No XML attributes are read here, so the title stays as the layout inflated it.
     */
    public LayoutUPump(Context context) {
        super(context);
        initView();
        setEvent();
    }

    public LayoutUPump(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        setEvent();
        // Runs after initView so the title TextView already exists when the attribute is applied.
        getAttrs(attrs);
    }

    // View 초기화
    @Override
    protected void initView() {
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching to this view, then added once by addView below.
            View layout = inflater.inflate(R.layout.layout_u_pump, this, false);

            linearLayoutPump = (LinearLayout) layout.findViewById(R.id.linearLayoutPump);
            textViewTimer = (TextView) layout.findViewById(R.id.textViewTimer);
            imageViewPumpStartPause = (ImageView) layout.findViewById(R.id.imageViewPumpStartPause);
            linearLayoutIconSet = (LinearLayout) layout.findViewById(R.id.linearLayoutIconSet);
            imageViewPumpIcon2 = (ImageView) layout.findViewById(R.id.imageViewPumpIcon2);
            imageViewPumpIcon1 = (ImageView) layout.findViewById(R.id.imageViewPumpIcon1);
            seekBarPump = (VerticalSeekBar) layout.findViewById(R.id.seekBarPump);
            relativeLayoutLevel1 = (RelativeLayout) layout.findViewById(R.id.relativeLayoutLevel1);
            textViewPumpBattery = (TextView) layout.findViewById(R.id.textViewPumpBattery);
            imageViewPumpSubBar = (ImageView) layout.findViewById(R.id.imageViewPumpSubBar);
            textViewPumpLevel = (TextView) layout.findViewById(R.id.textViewPumpLevel);
            textViewPumpTitle = (TextView) layout.findViewById(R.id.textViewPumpTitle);

            addView(layout);

            // Starts grey and locked; receivedata turns it white and unlocks it when a connected
            // report for this side arrives.
            linearLayoutPump.setBackgroundColor(Color.parseColor("#999999"));
            setLayoutClickable(false);
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    // 이벤트 세팅
    @Override
    protected void setEvent() {
        try {
            // Matches the icon state changeProgress gives levels of 5 and below, the default level
            // being 1.
            imageViewPumpIcon1.setSelected(false);
            imageViewPumpIcon2.setSelected(true);

            seekBarPump.setOnSeekBarChangeListener(new AbstractSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Level 0 is lifted to 1, so the lowest value sent is slots 0 and 1; progress
                    // 23 gives slots 2 and 3.
                    if(progress == 0) progress = 1;

                    textViewPumpLevel.setText(StringProcesser.datePadding(progress));
                    uLevel1 = progress / 10; //첫번째 슬롯 (십의 자리)
                    uLevel2 = progress % 10; //두번째 슬롯 (일의 자리)
                    // fromUser is not checked, so a progress change made from code, such as
                    // seekBarPump.setProgress in receivedata, also posts a send with the current
                    // play flag.
                    EventPoster.post(new BleSendData(type, ByteWriter.getSendData(uLevel1, uLevel2, isPlay)));

                    changeProgress(progress);
                }
            });

            imageViewPumpStartPause.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pausing sends the current level with play false, posts the play-state event
                    // 100 ms later, stops the count and offers to save the session; starting does
                    // the same with true and starts the count.
                    if (isPlay) {
                        EventPoster.post(new BleSendData(type, ByteWriter.getSendData(uLevel1, uLevel2, false)));
                        // A Handler made here uses the looper of the click's thread, the main
                        // thread, so the play event follows the send after about 100 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventPoster.post(new BlePlayData(type, mode, false));
                            }
                        }, 100);
                        stopTimer();
                        // stopTimer has already run, but the timer text and counter still hold the
                        // session length used for the dialog title.
                        openSaveDataPopup("Pump" + type);
                    } else {
                        EventPoster.post(new BleSendData(type, ByteWriter.getSendData(uLevel1, uLevel2, true)));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventPoster.post(new BlePlayData(type, mode, true));
                            }
                        }, 100);
                        startTimer();
                    }
                }
            });
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    /**
     * Unlike a disconnect in receivedata, the slider level and the two slots are left unchanged.
     */
    public void setInit(){
        try {
            // 초기 상태로: timer stopped and shown as 00:00, connection forgotten, grey and locked
            // as initView leaves it; the stop is posted as pause does.
            stopTimer();
            textViewTimer.setText("00:00");
            isConnect = false;
            linearLayoutPump.setBackgroundColor(Color.parseColor("#999999"));
            setLayoutClickable(false);
            EventPoster.post(new BlePlayData(type, mode, false));
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    /**
     * Selects which side's reports this panel accepts and which side its events address;
     * receivedata drops reports of the other type.
     */
    public void setType(int type){
        this.type = type;
    }

    // XML에서 정의한 타이틀 속성 가져오기
    @Override
    protected void setTypeArray(TypedArray typedArray) {
        try {
            String title = typedArray.getString(R.styleable.cimilePump_pumpTitle);
            textViewPumpTitle.setText(title);
            // The array is recycled here, so getAttrs must not touch it afterwards.
            typedArray.recycle();
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }
    private void getAttrs(AttributeSet attrs) {
        try {
            // Reads the cimilePump styleable; setTypeArray takes the title from it and recycles
            // it.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.cimilePump);
            //타이틀 텍스트 뽑기
            setTypeArray(typedArray);
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    // 진동레벨에 따른 Progress Color. Thumb Image 설정
    private void changeProgress(int level) {
        try {
            // Levels 1 to 5 get the green drawables with icon 2 selected; level 6 and up get the
            // blue ones with icon 1.
            if (level <= 5) {
                seekBarPump.setProgressDrawable(getResources().getDrawable(R.drawable.cimile_progress_2));
                seekBarPump.setThumb(getResources().getDrawable(R.drawable.img_jog_green_android));
                imageViewPumpIcon1.setSelected(false);
                imageViewPumpIcon2.setSelected(true);
            } else {
                seekBarPump.setProgressDrawable(getResources().getDrawable(R.drawable.cimile_progress_1));
                seekBarPump.setThumb(getResources().getDrawable(R.drawable.img_jog_blue_android));
                imageViewPumpIcon1.setSelected(true);
                imageViewPumpIcon2.setSelected(false);
            }
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    // 받은 BLE 데이터 처리
    public void receivedata(BleReceiveData result) {
        try {
            // Reports for the other side are ignored.
            if(type != result.getType()) return;
            if (!result.isConnect()) {
                // A not-connected report is overridden while this side's global connection flag is
                // still set: the panel is only unlocked and nothing else changes.
                if(type == BleReceiveData.TYPE_LEFT && BleConstants.IS_CONNECTION ||
                        type == BleReceiveData.TYPE_RIGHT && BleConstants.IS_CONNECTION2){
                    setLayoutClickable(true);
                    return;
                }
                // On a real disconnect the panel is greyed out, locked, and its timer stopped; the
                // stop is posted as pause does, and the side stays locked until it connects again.
                linearLayoutPump.setBackgroundColor(Color.parseColor("#999999"));
                setLayoutClickable(false);
                isPlay = false;
                isConnect = false;
                stopTimer();
                EventPoster.post(new BlePlayData(type, mode, false));
            } else {
                // Any connected report unlocks and whitens the panel before its contents are
                // examined.
                isConnect = true;
                setLayoutClickable(true);
                linearLayoutPump.setBackgroundColor(Color.parseColor("#FFFFFF"));

                // A playing report restarts the count from the displayed time and posts the play
                // state after 100 ms, as the start click does, but sends no level.
                if (result.isPlay()) {
                    isPlay = true;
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
                        textViewPumpBattery.setText(result.getBattary());
                    } catch (Exception e) {
                        ErrorController.showError(e);
                    }

                    try {
                        // The two received digit strings rebuild the level, so "2" and "3" give
                        // 2*10+3 = 23. A non-numeric digit throws here, before the slots change,
                        // leaving the old level.
                        int level = Integer.parseInt(result.getU_level1()) * 10 + Integer.parseInt(result.getU_level2());
                        uLevel1 = Integer.parseInt(result.getU_level1());
                        uLevel2 = Integer.parseInt(result.getU_level2());

                        textViewPumpLevel.setText(StringProcesser.datePadding(level));
                        changeProgress(level);
                        // setProgress fires the slider listener when the value changes, which pads
                        // the text and posts the level back out.
                        seekBarPump.setProgress(level);
                        seekBarPump.updateThumb();
                    } catch (Exception e) {
                        ErrorController.showError(e);
                    }
                } else return;
            }
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }
    // 받은 재생 상태 처리
    public void receivePlayData(boolean isPlay) {
        try {
            if (isPlay) {
                setLayoutClickable(false);
            }else{
                // A start always locks the panel; after a stop it unlocks only if this side is
                // connected and neither isPlayM flag is set.
                if(isConnect && !BleConstants.isPlayM_Left && !BleConstants.isPlayM_Right) setLayoutClickable(true);
            }
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    /**
     * The label passed in is appended to the dialog title in parentheses.
     */
    private void openSaveDataPopup(String type) {
        try {
            // The start time is now minus the elapsed seconds, so after 90 seconds it is 90000 ms
            // before now.
            Date startDate = new Date(System.currentTimeMillis() - mTimeElasped.get() * 1000);
            String endTime = DateUtil.getTime();
            String title = NSDate.dateFormatTime.format(startDate) + " ~ " + endTime + " (" + type + ")";

            // onFailed does nothing, so after a dismissal the timer text survives and the next
            // start counts on from it.
            new DialogSaveU(getContext(), title, new CommonCallback.SingleObjectCallback<UDataModel>() {
                @Override
                public void onSuccess(UDataModel dataModel) {
                    // Only a saved session resets the display, so the next start then counts from
                    // zero.
                    textViewTimer.setText("00:00");

                    final String date = DateUtil.getDate();

                    // Finds today's record by its date string, ignoring case and skipping rows
                    // with no date; only the first match is used.
                    List<UDataListModel> uList = CommonDbManager.getList(UDataListModel.class, new DbPredicate<UDataListModel>() {
                        @Override
                        public boolean apply(UDataListModel object) {
                            return (object != null && object.getDate() != null && object.getDate().equalsIgnoreCase(date));
                        }
                    });

                    Type token;
                    Gson gson = new Gson();
                    // The anonymous subclass keeps the generic List type, so Gson rebuilds
                    // UDataModel items rather than plain maps.
                    token = new TypeToken<List<UDataModel>>() {  }.getType(); //Type 변환

                    if (uList != null && uList.size() > 0) {
                        UDataListModel uModel = uList.get(0);
                        // The stored JSON list is read back, the new entry is appended, and the
                        // list is written again under the same date; setList sums the day's totals
                        // again over the whole list.
                        List<UDataModel> uDataList = gson.fromJson(uModel.getList(), token);

                        uDataList.add(dataModel);
                        uModel.setList(gson.toJson(uDataList));
                        // Saved with the condition date = ? and today's date, so the write targets
                        // the existing day row.
                        uModel.saveOrUpdate("date = ?", uModel.getDate());

                        CommonDbManager.Print(UDataListModel.class);

                    } else {
                        UDataListModel uModel = new UDataListModel();
                        uModel.setDate(date);
                        // A new day's totals are its first entry's amounts.
                        uModel.setTotalOZ(dataModel.getDataOZ());
                        uModel.setTotalML(dataModel.getDataML());

                        List<UDataModel> uDataList = new ArrayList<>();
                        uDataList.add(dataModel);

                        uModel.setList(gson.toJson(uDataList));
                        uModel.save();
                    }

                    // Posted after either path, once the day row is stored.
                    EventPoster.post(new CimlreUpdateLogEvent(0));
                }

                @Override
                public void onFailed(String comment) {

                }
            }).show();
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    /**
     * Resumes from the displayed mm:ss rather than zero, so a paused session continues unless the
     * text was reset to 00:00.
     */
    public void startTimer(){
        try {
            // Cancels any running Timer first so only one ticks; this also clears isPlay and this
            // side's flag, which are set again just below.
            stopTimer();
            if(type == BleReceiveData.TYPE_LEFT) BleConstants.isPlayU_Left = true;
            else BleConstants.isPlayU_Right = true;

            isPlay = true;
            imageViewPumpStartPause.setSelected(true);
            String timer = textViewTimer.getText().toString();
            int sec = 0;
            try {
                // Expects two-digit minutes and seconds around a separator: "01:05" gives 1*60+5 =
                // 65. Other text is reported and counting starts at 0.
                sec = Integer.parseInt(timer.substring(0, 2)) * 60 + Integer.parseInt(timer.substring(3, 5));
            }catch (Exception e){
                ErrorController.showError(e);
            }
            mTimeElasped = new AtomicInteger(sec);
            // Runs on a background thread with no initial delay and then every 1000 ms, so from
            // "01:05" the first tick already shows 66 seconds.
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    final int sec = mTimeElasped.incrementAndGet();
                    // Views may only be changed on the UI thread, hence the hop through the
                    // Activity.
                    getActivity().runOnUiThread(new Runnable() {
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

    /**
     * Clears this side's global play flag and the button state even when no Timer is running; the
     * timer text is left as is.
     */
    public void stopTimer(){
        try {
            if(type == BleReceiveData.TYPE_LEFT) BleConstants.isPlayU_Left = false;
            else BleConstants.isPlayU_Right = false;
            isPlay = false;
            imageViewPumpStartPause.setSelected(false);
            if(mTimer != null){
                mTimer.cancel();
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

    public Activity getActivity(){
        return this.mActivity;
    }

    /**
     * Locks or unlocks both the slider and the start/pause button; the slider also loses
     * focusability while locked.
     */
    private void setLayoutClickable(boolean enabled){
        try {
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
