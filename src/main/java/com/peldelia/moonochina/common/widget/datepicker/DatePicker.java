/*
 * Combines three wheel pickers into a year-month-day selector kept inside a range set by
 * setDateRange, which must run first because it creates all three calendars. setSelectedTime
 * clamps a time into the range, fills the years and calls updateMonths. updateMonths rebuilds the
 * months for the selected year and clamps the month, then posts updateDays, which rebuilds and
 * clamps the days. Scrolling a wheel reaches onPickerSelected, which writes into selectedCalendar
 * and cascades the same refresh downward. selectedCalendar is the shared state that
 * getSelectedTime reads.
 */
package com.peldelia.moonochina.common.widget.datepicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import butterknife.ButterKnife;

import com.peldelia.moonochina.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 用于选择日期的选择器
 */
public class DatePicker extends RelativeLayout implements PickerView.OnSelectListener {
    public Context context;//上下文引用
    public PickerView pickerYear;//年选择器
    public PickerView pickerMonth;//月选择器
    public PickerView pickerDay;//日选择器

    /**
     * Range bounds; the int fields below are read from these, with months stored 1-based.
     */
    public Calendar minCalendar;//最小日期
    public Calendar maxCalendar;//最大日期
    /**
     * The one mutable selection: every wheel writes into it and each refresh clamps it back inside
     * the range.
     */
    public Calendar selectedCalendar;//选中日期
    public int minYear;//最小年
    public int maxYear;//最大年
    public int minMonth;//最小月
    public int maxMonth;//最大月
    public int minDay;//最小日
    public int maxDay;//最大日

    /**
     * Pads to two digits, e.g. 7 becomes "07".
     */
    public DecimalFormat twoDigitFormat = new DecimalFormat("00");//两位数的格式
    public List<String> years = new ArrayList<>();
    public List<String> months = new ArrayList<>();
    public List<String> days = new ArrayList<>();

    /**
     * Month labels, looked up with index month-1 in both directions.
     */
    public List<String> monthNames = Arrays.asList(getResources().getStringArray(R.array.picker_month));

    /**
     * 用于监听日期选择的接口类
     */
    public interface OnDatePickerListener{

    }

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating first and then binding fills pickerYear, pickerMonth and pickerDay; the
        // listener calls below would dereference null fields otherwise.
        inflate(this.context, R.layout.view_date_picker, this);
        ButterKnife.bind(this, this);
        pickerYear.setOnSelectListener(this);
        pickerMonth.setOnSelectListener(this);
        pickerDay.setOnSelectListener(this);
    }

    /**
     * 设置日期范围
     */
    public void setDateRange(long startTimeInMillis, long endTimeInMillis){
        //初始化
        minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(startTimeInMillis);
        maxCalendar = Calendar.getInstance();
        maxCalendar.setTimeInMillis(endTimeInMillis);
        selectedCalendar = Calendar.getInstance();
        // Selection starts at the range start.
        selectedCalendar.setTimeInMillis(minCalendar.getTimeInMillis());
        //取出最小和最大的年月日
        minYear = minCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so +1 gives 1..12.
        minMonth = minCalendar.get(Calendar.MONTH)+1;
        minDay = minCalendar.get(Calendar.DAY_OF_MONTH);
        maxYear = maxCalendar.get(Calendar.YEAR);
        maxMonth = maxCalendar.get(Calendar.MONTH)+1;
        maxDay = maxCalendar.get(Calendar.DAY_OF_MONTH);
        //判断多种情况
        boolean isMultipleYears = minYear != maxYear;
        boolean isMultipleMonths = !isMultipleYears && minMonth != maxMonth;
        boolean isMultipleDays = !isMultipleMonths && minDay != maxDay;
        if (isMultipleYears){//多年
            // E.g. 2023-11-20 to 2025-02-05 gives years 2023..2025, months 11..12 and days 20..30,
            // since November has 30 days.
            populateLists(12, minCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }else if(isMultipleMonths){//同一年,多月
            // E.g. 2024-03-10 to 2024-06-02 gives months 03..06 and days 10..31.
            populateLists(maxMonth, minCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }else if (isMultipleDays){//同一年,同一月,多日
            populateLists(maxMonth, maxDay);
        }

    }

    /**
     * 填充选择器中的数据
     */
    public final void populateLists(int maxMonth, int maxDay){
        // The lists are cleared first, so each call replaces what they held before.
        years.clear();
        months.clear();
        days.clear();
        // The upper bounds come from the parameters, which shadow the fields of the same name,
        // while the lower bounds come from the min fields.
        for (int year = minYear; year<=maxYear; year++){
            years.add(String.valueOf(year));
        }
        for (int month = minMonth; month<= maxMonth; month++){
            months.add(twoDigitFormat.format(month));
        }
        for (int day = minDay; day<=maxDay; day++){
            days.add(twoDigitFormat.format(day));
        }

        pickerYear.setDataList(years);
        pickerYear.setSelected(0);
        pickerMonth.setDataList(months);
        pickerMonth.setSelected(0);
        pickerDay.setDataList(days);
        pickerDay.setSelected(0);

        //是否能够滚动
        pickerYear.setCanScroll(years.size()>1);
        pickerMonth.setCanScroll(months.size()>1);
        pickerDay.setCanScroll(days.size()>1);
    }

    public final void updateMonths(final boolean animate, final long animationTime){
        int selectedFullYear = selectedCalendar.get(Calendar.YEAR);
        int startMonth = minMonth;
        int maxMonthOfYear = 12;
        // Chooses the month span for the selected year: the minimum year runs from minMonth to 12,
        // the maximum year from 1 to maxMonth, and years in between run 1..12.
        if (minYear == maxYear){//同一年
            startMonth = minMonth;
            maxMonthOfYear = maxMonth;
        }else{
            if (selectedFullYear == minYear){//不同年,且选中最小年
                startMonth = minMonth;
            }else if (selectedFullYear == maxYear){//不同年,且选中最大年
                startMonth = 1;
                maxMonthOfYear = maxMonth;
            }else{//不同年,且选中中间年
                startMonth = 1;
            }
        }
        months.clear();
        for (int month = startMonth; month<=maxMonthOfYear; month++){
            months.add(monthNames.get(month - 1));
        }
        //设置数据
        pickerMonth.setDataList(months);
        // Clamps the kept month into the span, e.g. month 2 with startMonth 5 becomes 5, which is
        // wheel index 0.
        int selectedMonth = selectedCalendar.get(Calendar.MONTH)+1;
        if (selectedMonth<startMonth){
            selectedMonth = startMonth;
        }else if (selectedMonth>maxMonthOfYear){
            selectedMonth = maxMonthOfYear;
        }
        // Written before the days refresh, so getActualMaximum there sees the new month.
        selectedCalendar.set(Calendar.MONTH, selectedMonth-1);
        pickerMonth.setSelected(selectedMonth-startMonth);
        if (animate){
            pickerMonth.showSelectAnim();
        }

        // The day list is rebuilt animationTime ms later, after the month animation; with 0 it
        // still waits for the next message-loop turn.
        pickerMonth.postDelayed(new Runnable() {
            @Override
            public void run() {
                DatePicker.updateDaysDelayed(DatePicker.this, animate, animationTime);
            }
        }, animationTime);
    }

    public static void updateDaysDelayed(DatePicker picker, boolean animate, long animationTime) {
        picker.updateDays(animate);
    }

    /**
     * 更新天数据
     */
    public final void updateDays(boolean animate){
        /*
            计算年,月,日范围的各种情况
         */
        int startDay = 1;
        // Defaults to the whole selected month, e.g. 29 for February 2024; the checks below narrow
        // it at the range edges, with a single year-month range taking precedence.
        int maxDayOfMonth = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int selectedYear = selectedCalendar.get(Calendar.YEAR);
        int selectedMonth = selectedCalendar.get(Calendar.MONTH)+1;
        if (minYear == maxYear && minMonth == maxMonth){//同一年月
            startDay = minDay;
            maxDayOfMonth = maxDay;
        }else if (selectedYear == minYear && selectedMonth == minMonth){//选中最小年月
            startDay = minDay;
        }else if (selectedYear == maxYear && selectedMonth == maxMonth){//选中最大年月
            startDay = 1;
            maxDayOfMonth = maxDay;
        }

        days.clear();
        for (int day = startDay; day<= maxDayOfMonth; day++){//添加日数据
            days.add(twoDigitFormat.format(day));
        }
        pickerDay.setDataList(days);
        int selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        // Clamps the day into the span, and the wheel index is its offset from startDay, e.g. day
        // 5 with startDay 20 becomes 20 at index 0.
        if (selectedDay<startDay){//设置当前日索引位置
            selectedDay = startDay;
        }else if (selectedDay>maxDayOfMonth){
            selectedDay = maxDayOfMonth;
        }
        selectedCalendar.set(Calendar.DAY_OF_MONTH, selectedDay);
        pickerDay.setSelected(selectedDay - startDay);

        if (animate){
            pickerDay.showSelectAnim();
        }
    }

    /**
     * 返回选中时间的毫秒值
     */
    public long getSelectedTime(){
        // Includes the time of day carried by whichever millisecond value was last set.
        return selectedCalendar.getTimeInMillis();
    }

    /**
     * 设置是否有刻度动画
     */
    public void setCanShowAnim(boolean show){
        pickerYear.setCanShowAnim(show);
        pickerMonth.setCanShowAnim(show);
        pickerDay.setCanShowAnim(show);
    }

    /**
     * 设置当前选中文本颜色
     */
    public void setCurrTextColor(@ColorInt int color){
        pickerYear.setCurrTextColor(color);
        // postInvalidate requests a redraw and may be called from any thread.
        pickerYear.postInvalidate();

        pickerMonth.setCurrTextColor(color);
        pickerMonth.postInvalidate();

        pickerDay.setCurrTextColor(color);
        pickerDay.postInvalidate();
    }

    /**
     * 设置文本颜色
     */
    public void setTextColor(@ColorInt int color){
        pickerYear.setTextColor(color);
        pickerYear.postInvalidate();

        pickerMonth.setTextColor(color);
        pickerMonth.postInvalidate();

        pickerDay.setTextColor(color);
        pickerDay.postInvalidate();
    }

    /**
     * 设置循环滚动
     */
    public void setScrollLoop(boolean canLoop){
        pickerYear.setCanScrollLoop(canLoop);
        pickerMonth.setCanScrollLoop(canLoop);
        pickerDay.setCanScrollLoop(canLoop);
    }

    /**
     * 设置已选时间
     */
    public boolean setSelectedTime(long startTime, boolean animate){
        // Clamps the requested time to the range, e.g. a time before the start becomes the start.
        long minCalendarDat = minCalendar.getTimeInMillis();
        long maxCalendarDat = maxCalendar.getTimeInMillis();
        if (startTime<minCalendarDat){
            startTime = minCalendarDat;
        }else if (startTime>maxCalendarDat){
            startTime = maxCalendarDat;
        }
        selectedCalendar.setTimeInMillis(startTime);

        //填充年数据
        years.clear();
        for (int year = minYear; year <= maxYear; year++) {//添加年
            years.add(String.valueOf(year));
        }
        pickerYear.setDataList(years);
        // Year index is the offset from minYear.
        pickerYear.setSelected(selectedCalendar.get(Calendar.YEAR)-minYear);

        // Animated changes delay the day refresh by 100 ms; otherwise it is posted with no delay.
        int animationTime = animate?100:0;
        //月数据
        updateMonths(animate, animationTime);
        return true;
    }

    /**
     * 设置监听接口
     */
    public void setOnDatePickerListener(OnDatePickerListener onDatePickerListener){

    }

    /**
     * onPicker 选择
     */
    @Override
    public void onPickerSelected(View view, String text) {
        // Empty text or a null view is ignored.
        if (view==null || TextUtils.isEmpty(text)){
            return;
        }
        int textVal;
        try{
            if (view.getId() == R.id.picker_month){
                // Month wheels show names, so the number is the name's position+1; an unknown name
                // gives 0.
                textVal = monthNames.indexOf(text)+1;
            }else{
                // Non-numeric text throws, and the catch below drops the event.
                textVal = Integer.parseInt(text);
            }
        } catch (Throwable e) {
            return;
        }

        switch (view.getId()){
            case R.id.picker_year:
                // Changing the year cascades through updateMonths, which clamps the month and then
                // refreshes the days.
                selectedCalendar.set(Calendar.YEAR, textVal);
                updateMonths(true, 100);
                break;
            case R.id.picker_month:
                int currentMonth = selectedCalendar.get(Calendar.MONTH)+1;
                // Shifts by the difference instead of setting the month; Calendar.add pins a day
                // past the new month's end to its last day, e.g. January 31, 2024 moved to
                // February gives February 29.
                selectedCalendar.add(Calendar.MONTH, textVal-currentMonth);
                updateDays(true);
                break;
            case R.id.picker_day:
                // No cascade is needed because the day list already matches the month.
                selectedCalendar.set(Calendar.DAY_OF_MONTH, textVal);
                break;
        }
    }
}
