/*
 * The hour and minute pickers are bounded in initView, and setEvent wires the type switch and the
 * save button. saveAlarm reads the checked type, the picker values and, for an interval alarm, the
 * typed minutes into one CimilreAlarmDataModel. AlarmPresenter.setAlarm receives that model before
 * the activity finishes. The view fields are filled in initView and read later by the listeners,
 * so initView has to run before setEvent.
 */
package mars.nomad.com.m33_cimilrealaram;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import mars.nomad.com.m0_NsFrameWork.Util.StringChecker;
import mars.nomad.com.m0_NsFrameWork.View.BaseActivity;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimilreAlarmDataModel;
import mars.nomad.com.m29_cimilrecommon.Info.CimilreConstants;
import mars.nomad.com.m33_cimilrealaram.mvp.AlarmPresenter;

/**
 * Adds an alarm: a daily one at the chosen hour and minute, or an interval one that starts there
 * and repeats every given number of minutes. Saving schedules it and closes the screen.
 */
public class ActivityAddAlarm extends BaseActivity {

    private RadioGroup radioGroupType;
    private RadioButton radioButtonInterval;
    private NumberPicker numberPickerHour;
    private NumberPicker numberPickerMinute;
    private EditText editTextInterval;
    private Button buttonSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alarm);

        // initView runs first because setEvent registers listeners on the fields it assigns. If a
        // lookup failed, the field would stay null and setEvent's catch would report the
        // exception.
        initView();
        setStatusBarWrapper();
        setEvent();
    }

    @Override
    protected void initView() {
        try {
            // saveAlarm uses mContext both for its toasts and for the presenter call.
            mContext = this;

            radioGroupType = (RadioGroup) findViewById(R.id.radioGroupType);
            radioButtonInterval = (RadioButton) findViewById(R.id.radioButtonInterval);
            numberPickerHour = (NumberPicker) findViewById(R.id.numberPickerHour);
            numberPickerMinute = (NumberPicker) findViewById(R.id.numberPickerMinute);
            editTextInterval = (EditText) findViewById(R.id.editTextInterval);
            buttonSave = (Button) findViewById(R.id.buttonSave);

            // The pickers follow a 24-hour clock, 0 to 23 and 0 to 59, so saveAlarm stores their
            // values without any conversion.
            numberPickerHour.setMinValue(0);
            numberPickerHour.setMaxValue(23);
            numberPickerMinute.setMinValue(0);
            numberPickerMinute.setMaxValue(59);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    @Override
    protected void setEvent() {
        try {
            radioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The minutes field is only asked for an interval alarm.
                    editTextInterval.setVisibility(checkedId == R.id.radioButtonInterval ? View.VISIBLE : View.GONE);
                }
            });

            buttonSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveAlarm();
                }
            });
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * An interval alarm without a whole number of minutes gets a toast and the screen
     * stays; a daily alarm has interval 0.
     */
    private void saveAlarm() {
        try {
            // These defaults describe a daily alarm. They change only when the interval option is
            // checked and its text passes both checks below.
            String type = CimilreConstants.ALARM_TYPE_NORMAL;
            long interval = 0;

            if (radioButtonInterval.isChecked()) {
                String minutes = editTextInterval.getText().toString();
                // Each check shows its own toast and returns before anything is built, so nothing
                // is saved and the screen stays open for the user to correct the field.
                if (!StringChecker.isStringNotNull(minutes)) {
                    ErrorController.showToast(mContext, "간격(분)을 입력해 주세요.");
                    return;
                }
                if (!StringChecker.isInteger(minutes)) {
                    ErrorController.showToast(mContext, "간격(분)을 숫자로 입력해 주세요.");
                    return;
                }
                type = CimilreConstants.ALARM_TYPE_INTERVAL;
                // parseInt runs only after isInteger accepted the text; for example, "15" gives an
                // interval of 15, widened to long. Text that parseInt still rejects throws into
                // the catch below, which reports it and leaves the screen open.
                interval = Integer.parseInt(minutes);
            }

            CimilreAlarmDataModel dataModel = new CimilreAlarmDataModel();
            dataModel.setType(type);
            dataModel.setHour(numberPickerHour.getValue());
            dataModel.setMinute(numberPickerMinute.getValue());
            dataModel.setInterval(interval);
            dataModel.setIsOnline(1);

            // The presenter computes the request code, schedules the system alarm and saves the row.
            new AlarmPresenter().setAlarm(mContext, dataModel);
            // finish runs only after setAlarm returns. If setAlarm throws, the catch shows the
            // error and the screen remains.
            finish();
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
