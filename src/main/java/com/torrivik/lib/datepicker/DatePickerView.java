/*
 * Shows a labelled date row that opens a DatePickerDialog when the root view is tapped and writes
 * the chosen date back into pickerResult. The constructors store the hint, an optional
 * TextWatcher, an optional starting date in yyyyMMdd form and the future-date flag, then call
 * initViews, which inflates and binds the views. Each tap runs prepareDatePicker. It first calls
 * getCurrentDate to fill year, month and day from the displayed text, then builds a new dialog
 * limited to ten years either side of today. The displayed text is also the stored value: getDate
 * returns it, and the next dialog opens on it.
 */
package com.torrivik.lib.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivik.R;
import com.torrivik.helper.FormatHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerView extends LinearLayout {

    @BindView(R.id.label)
    WMTextView label;
    @BindView(R.id.picker_result)
    public WMTextView pickerResult;
    @BindView(R.id.picker_button)
    WMButton pickerButton;

    /**
     * Holds the most recently shown dialog; it is null until the first tap, which is why
     * dismissDatePicker checks it.
     */
    private DatePickerDialog datePicker;
    String hintText;
    TextWatcher textWatcher;
    String currentDate;
    /**
     * Scratch values written by getCurrentDate right before each dialog is built; month is
     * zero-based as in Calendar, so March is 2.
     */
    int year, month, day;
    /**
     * Stays false in the constructors that do not take it, so those pickers cap the latest date at
     * the current time.
     */
    boolean supportDatesInFuture;

    public DatePickerView(String hintText) {
        super(SharedInstance.getInstance().getContext());
        this.hintText = hintText;

        initViews();
    }

    public DatePickerView(String hintText, TextWatcher textWatcher) {
        super(SharedInstance.getInstance().getContext());
        this.hintText = hintText;
        this.textWatcher = textWatcher;

        initViews();
    }

    public DatePickerView(String hintText, boolean supportDatesInFuture, TextWatcher textWatcher) {
        super(SharedInstance.getInstance().getContext());
        this.hintText = hintText;
        this.textWatcher = textWatcher;
        this.supportDatesInFuture = supportDatesInFuture;

        initViews();
    }

    public DatePickerView(String hintText, boolean supportDatesInFuture, String currentDate, TextWatcher textWatcher) {
        super(SharedInstance.getInstance().getContext());
        this.hintText = hintText;
        this.currentDate = currentDate;
        this.textWatcher = textWatcher;
        this.supportDatesInFuture = supportDatesInFuture;

        initViews();
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ScannerEmbeddedView,
                0, 0
        );
        try {
            this.hintText = a.getString(0);
        } finally {
            a.recycle();
        }

        initViews();
    }

    private void initViews() {
        inflate(SharedInstance.getInstance().getContext(), R.layout.datepicker_embedded_view, this);
        // Binding must follow the inflate, because ButterKnife looks the annotated ids up among
        // the inflated children and fails if they are missing.
        ButterKnife.bind(this);

        label.setText(hintText);
        // Converts the optional yyyyMMdd start date into the dd-MM-yyyy text that getCurrentDate
        // later parses back.
        pickerResult.setText(FormatHelper.formatDate(currentDate, "yyyyMMdd", "dd-MM-yyyy"));
        // The watcher is attached after the initial text is set, so it is not told about that
        // starting value.
        if (textWatcher != null)
            pickerResult.addTextChangedListener(textWatcher);
        TypeFaceHelper.setFontAwesome(pickerButton);
    }

    @OnClick(R.id.root)
    public void openDatePicker() {
        prepareDatePicker();
    }

    private void getCurrentDate() {
        Calendar c = Calendar.getInstance();
        // An empty result keeps today's date. Text such as 05-03-2021 sets the calendar to 5 March
        // 2021, giving year 2021, month 2, day 5. A parse failure is only printed and also leaves
        // today's date.
        if (pickerResult.getText().toString().length() != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            try {
                c.setTime(sdf.parse(pickerResult.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    private void prepareDatePicker() {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        // Both bounds keep today's day and time and shift only the year, so on 15 March of year Y
        // the range runs from 15 March Y-10 to 15 March Y+10.
        now.set(Calendar.YEAR, now.get(Calendar.YEAR) - 10);
        then.set(Calendar.YEAR, then.get(Calendar.YEAR) + 10);

        // Must run before the dialog is constructed, since the constructor reads year, month and
        // day as the initial selection.
        getCurrentDate();

        datePicker = new DatePickerDialog(
                SharedInstance.getInstance().getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        // selectedMonth arrives zero-based from the DatePicker and is passed to
                        // the formatter unchanged.
                        pickerResult.setText(FormatHelper.dateToDutchDate(selectedDay, selectedMonth, selectedYear));
                    }
                },
                year, month, day);
        datePicker.getDatePicker().setMinDate(now.getTimeInMillis());
        datePicker.getDatePicker().setMaxDate(then.getTimeInMillis());

        // Passing the dialog itself as the button listener keeps DatePickerDialog's own click
        // handling. Positive reports the picked date to the OnDateSetListener above, and negative
        // cancels.
        datePicker.setButton(DialogInterface.BUTTON_POSITIVE, ResourceHelper.getString(R.string.datepicker_dialog_positive), datePicker);
        datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, ResourceHelper.getString(R.string.datepicker_dialog_negative), datePicker);

        // Overrides the ten-year upper bound set above, so without future support the latest
        // selectable moment is now.
        if (!supportDatesInFuture)
            datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());

        datePicker.show();
    }

    public void dismissDatePicker() {
        if (datePicker != null) {
            datePicker.dismiss();
        }
    }

    public String getDate() {
        return pickerResult.getText().toString();
    }
}
