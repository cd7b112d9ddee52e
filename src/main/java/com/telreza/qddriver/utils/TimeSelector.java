/*
 * Shows a DatePickerDialog limited to two dates that are parsed when the selector is constructed.
 * The dialog opens on the date already in the target TextView. The picked date is written back to
 * that TextView as zero-padded yyyy-MM-dd and passed to the optional ResultHandler. A bound that
 * fails to parse becomes null, which leaves that side of the picker open.
 */
package com.telreza.qddriver.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择：只能选startDate到endDate之间的日期，选中后以"yyyy-MM-dd"写进TextView并回调
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    private Context context;
    private ResultHandler resultHandler;
    private Date startDate;
    private Date endDate;
    /**
     * This numeric pattern accepts both "1992-1-1" and the padded "2019-05-20", so text written by
     * outputFormat can be parsed again.
     */
    private final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
    private final SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * @param resultHandler 选中后的回调，可以为null
     * @param startDate     最早日期，如"1992-1-1"
     * @param endDate       最晚日期，如"2019-05-20"
     */
    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.resultHandler = resultHandler;
        this.startDate = parse(startDate);
        this.endDate = parse(endDate);
    }

    private Date parse(String date) {
        try {
            return inputFormat.parse(date);
        } catch (ParseException e) {
            L.e("TimeSelector", "日期格式错误：" + date);
            return null;
        }
    }

    /**
     * 弹出日期选择框，初始日期为TextView里的日期，没有时为最晚日期
     */
    public void show(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        Date current = null;
        String text = textView.getText().toString().trim();
        if (text.length() > 0) {
            current = parse(text);
        }
        // Falls back to endDate when the TextView is empty or holds unparsable text. If both are
        // missing, the calendar stays on today.
        if (current == null) {
            current = endDate;
        }
        if (current != null) {
            calendar.setTime(current);
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar selected = Calendar.getInstance();
                // clear() zeroes the time-of-day fields that getInstance filled with the current
                // time, leaving only the picked day.
                selected.clear();
                // DatePicker months start at 0, as Calendar.set expects, so no offset is needed.
                selected.set(year, month, dayOfMonth);
                String time = outputFormat.format(selected.getTime());
                textView.setText(time);
                if (resultHandler != null) {
                    resultHandler.handle(time);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTime());
        }
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTime());
        }
        dialog.show();
    }
}
