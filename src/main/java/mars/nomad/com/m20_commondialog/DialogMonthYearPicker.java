/*
 * Shows a dialog with three number pickers for year, month and day, starting at tomorrow's date,
 * and passes the chosen values to a listener set beforehand. Changing the month resizes the day
 * range for that month in the currently selected year. The confirm button calls the listener
 * directly with no null check, so setListener must run before the dialog is confirmed. The second
 * button only cancels the dialog.
 */
package mars.nomad.com.m20_commondialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DialogMonthYearPicker extends DialogFragment {

	private static final int MAX_YEAR = 2099;
	private DatePickerDialog.OnDateSetListener listener;
	public void setListener(DatePickerDialog.OnDateSetListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Get the layout inflater
		LayoutInflater inflater = getActivity().getLayoutInflater();
		Calendar cal = Calendar.getInstance();


		// Adding one day makes tomorrow the default and also sets the lower year bound: on 31
		// December the pickers start at 1 January and the year picker cannot go back to the
		// current year.
		cal.add(Calendar.DATE, 1);
		View dialog = inflater.inflate(R.layout.dialog_date_picker, null);
		final NumberPicker monthPicker = (NumberPicker)dialog.findViewById(R.id.picker_second);
		final NumberPicker yearPicker = (NumberPicker)dialog.findViewById(R.id.picker_first);
		final NumberPicker dayPicker = (NumberPicker)dialog.findViewById(R.id.picker_third);
		monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		// Calendar.MONTH is 0-based, so adding 1 maps it onto the picker's 1..12 range.
		monthPicker.setValue(cal.get(Calendar.MONTH) + 1);
		monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				Calendar cal = Calendar.getInstance();
				// days of the newly selected month
				cal.set(yearPicker.getValue(), newVal - 1, 1);
				int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
				// The day is reset to 1 before the maximum shrinks, so moving from 31 March to
				// April lands on day 1 rather than day 30.
				if (dayPicker.getValue() > days) { dayPicker.setValue(1); }
				dayPicker.setMaxValue(days);
			}
		});
		final int year = cal.get(Calendar.YEAR);
		yearPicker.setMinValue(year);
		yearPicker.setMaxValue(MAX_YEAR);
		yearPicker.setValue(year);

		// The initial day range comes from tomorrow's month, matching the month the picker starts
		// on.
		final int day = cal.getActualMaximum(Calendar.DATE);
		dayPicker.setMinValue(1);
		dayPicker.setMaxValue(day);
		dayPicker.setValue(cal.get(Calendar.DAY_OF_MONTH));


		builder.setView(dialog)
				// Add action buttons
				.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// The month goes out as shown in the picker, 1 to 12, and the view
						// argument is null, so the receiver must not rely on either the DatePicker
						// or a 0-based month.
						listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
					}
				})
				.setNegativeButton("삭제", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						getDialog().cancel();
					}
				});
		return builder.create();
	}

}
