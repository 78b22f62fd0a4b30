package app.calendar;

import datetime.CalendarDate;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Static helpers that convert between CalendarDate, whose months run 1 to 12, and
 * java.util.Calendar, whose months run 0 to 11, and that build month grids.
 */
public abstract class DateUtils {

    /**
     * Created on first use and then shared by every parseDate call that passes a null pattern.
     */
    private static SimpleDateFormat defaultFormat;

    /**
     * This method converets instnace of CalendarDate to Date
     * without time part
     */
    public static Date toDate(CalendarDate calendarDate){
        int year = calendarDate.getYear();
        int month = calendarDate.getMonth();
        int day = calendarDate.getDay();

        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, so the Date falls at midnight in the default time zone
        // rather than carrying the current time of day.
        c.clear();

        // Calendar months are 0-based, so CalendarDate month 1 (January) becomes 0.
        c.set(year, month-1, day);

        return c.getTime();
    }

    public static CalendarDate fromDate(Date date){
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setTime(date);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The month goes back to 1-based and the time fields are zero, so any time of day in the
        // Date is dropped.
        CalendarDate calendarDate = new CalendarDate(year, month+1, day, 0, 0, 0, 0);

        return calendarDate;
    }

    /**
     * This method takes list of CalendarDate and returns list
     * of formatted dates
     */
    public static ArrayList formatDates(ArrayList dates){
        ArrayList result = new ArrayList();
        Iterator iter = dates.iterator();
        while (iter.hasNext()) {
            CalendarDate calendarDate = (CalendarDate) iter.next();
            result.add(calendarDate.format("YYYY-MM-DD"));
        }

        return result;
    }

    /**
     * This method is just wrapper around SimpleDateFormat
     * You can pass a dateFormat or you can set 'null' value
     * to dateFormat. Default pattern is: yyyy-MM-dd
     */
    public static Date parseDate(String dateSource, String dateFormat) throws ParseException {
        DateFormat sdf;
        if (dateFormat == null) {
            if (defaultFormat == null){
                initDefaultFormat();
            }
            sdf = defaultFormat;
        } else {
            sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        }
        return sdf.parse(dateSource);
    }

    /**
     * This method is wrapper around parseDate() method and returns
     * instance of CalendarDate class. If there are some parsing errors
     * then return value will be null.
     */
    public static CalendarDate parseCalendarDate(String dateSource, String dateFormat){
        CalendarDate result = null;
        try {
            Date date = parseDate(dateSource, dateFormat);
            result = fromDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * weekStart and dayOfWeek() share one 1-to-7 numbering. Returns leading days from the previous
     * month, every day of the month and trailing days to the end of the last row, so the size is a
     * multiple of 7. With showAllWeeks it is padded to 42.
     */
    public static ArrayList buildMonthGrid(int month, int year, int weekStart, boolean showAllWeeks){
        ArrayList dates = new ArrayList();

        final CalendarDate monthStartDate = new CalendarDate(year, month, 1, 0, 0, 0, 0);
        CalendarDate monthEndDate = monthStartDate.plusDays(monthStartDate.lengthOfMonth()-1);

        int firstWeekDay = monthStartDate.dayOfWeek();
        // Wraps the weekday so the number of leading days is firstWeekDay - weekStart. For
        // example, weekday 2 with weekStart 3 becomes 9, which gives 6 leading days.
        if (firstWeekDay < weekStart) {
            firstWeekDay = 7 + firstWeekDay;
        }
        // The offset i - weekStart counts down towards 0. The loop stops at the first date that is
        // not before the month start, so only previous-month days are added.
        for (int i=firstWeekDay; i>0; i--) {
            final CalendarDate date = monthStartDate.shiftDays(i - weekStart);
            if (date.isBefore(monthStartDate)){
                dates.add(date);
            } else {
                break;
            }
        }
        // monthEndDate.getDay() is the month's length, so this adds every day of the month.
        for (int i=0; i<monthEndDate.getDay(); i++) {
            dates.add(monthStartDate.plusDays(i));
        }
        // This is the weekday just before weekStart. When weekStart is 1 it wraps to 7.
        int lastWeekDay = weekStart - 1;
        if (lastWeekDay == 0) {
            lastWeekDay = 7;
        }
        // If the month already ends on the row's last weekday, nothing is appended. Otherwise the
        // do-while adds at least one day.
        if (monthEndDate.dayOfWeek() != lastWeekDay) {
            int i = 1;
            CalendarDate date;
            do {
                date = monthEndDate.plusDays(i++);
                dates.add(date);
            } while (date.dayOfWeek() != lastWeekDay);
        }
        // pad the grid to 6 weeks (rows)
        if (showAllWeeks) {
            // The list is whole weeks here. For example, 5 rows gives 7 padding days and 6 rows
            // gives none.
            int weeks = dates.size() / 7;
            int weeksToShow = 6;
            final int daysToAdd = (weeksToShow - weeks) * 7;
            CalendarDate lastDate = (CalendarDate) dates.get(dates.size()-1);
            for (int i=1; i<=daysToAdd; i++) {
                dates.add(lastDate.plusDays(i));
            }
        }
        return dates;
    }

    public static void initDefaultFormat(){
        defaultFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }

}
