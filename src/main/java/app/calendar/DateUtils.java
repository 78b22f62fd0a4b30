package app.calendar;

import hirondelle.date4j.DateTime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Static helpers that convert between DateTime, whose months run 1 to 12, and
 * java.util.Calendar, whose months run 0 to 11, and that build month grids.
 */
public abstract class DateUtils {

    /**
     * Created on first use and then shared by every parseDate call that passes a null pattern.
     */
    private static SimpleDateFormat defaultFormat;

    /**
     * This method converets instnace of DateTime to Date
     * without time part
     */
    public static Date toDate(DateTime calendarDate){
        int year = calendarDate.getYear();
        int month = calendarDate.getMonth();
        int day = calendarDate.getDay();

        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, so the Date falls at midnight in the default time zone
        // rather than carrying the current time of day.
        c.clear();

        // Calendar months are 0-based, so DateTime month 1 (January) becomes 0.
        c.set(year, month-1, day);

        return c.getTime();
    }

    public static DateTime fromDate(Date date){
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setTime(date);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The month goes back to 1-based and the time fields are zero, so any time of day in the
        // Date is dropped.
        DateTime calendarDate = new DateTime(year, month+1, day, 0, 0, 0, 0);

        return calendarDate;
    }

    /**
     * This method takes list of DateTime and returns list
     * of formatted dates
     */
    public static ArrayList formatDates(ArrayList dates){
        ArrayList result = new ArrayList();
        Iterator iter = dates.iterator();
        while (iter.hasNext()) {
            DateTime calendarDate = (DateTime) iter.next();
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
     * instance of DateTime class. If there are some parsing errors
     * then return value will be null.
     */
    public static DateTime parseCalendarDate(String dateSource, String dateFormat){
        DateTime result = null;
        try {
            Date date = parseDate(dateSource, dateFormat);
            result = fromDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * weekStart and getWeekDay() share one 1-to-7 numbering. Returns leading days from the previous
     * month, every day of the month and trailing days to the end of the last row, so the size is a
     * multiple of 7. With showAllWeeks it is padded to 42.
     */
    public static ArrayList buildMonthGrid(int month, int year, int weekStart, boolean showAllWeeks){
        ArrayList dates = new ArrayList();

        final DateTime monthStartDate = new DateTime(year, month, 1, 0, 0, 0, 0);
        DateTime monthEndDate = monthStartDate.plusDays(monthStartDate.getNumDaysInMonth()-1);

        int firstWeekDay = monthStartDate.getWeekDay();
        // Wraps the weekday so the number of leading days is firstWeekDay - weekStart. For
        // example, weekday 2 with weekStart 3 becomes 9, which gives 6 leading days.
        if (firstWeekDay < weekStart) {
            firstWeekDay = 7 + firstWeekDay;
        }
        // The offset i - weekStart counts down towards 0. The loop stops at the first date that is
        // not before the month start, so only previous-month days are added.
        for (int i=firstWeekDay; i>0; i--) {
            final DateTime date = monthStartDate.minusDays(i - weekStart);
            if (date.lt(monthStartDate)){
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
        if (monthEndDate.getWeekDay() != lastWeekDay) {
            int i = 1;
            DateTime date;
            do {
                date = monthEndDate.plusDays(i++);
                dates.add(date);
            } while (date.getWeekDay() != lastWeekDay);
        }
        // pad the grid to 6 weeks (rows)
        if (showAllWeeks) {
            // The list is whole weeks here. For example, 5 rows gives 7 padding days and 6 rows
            // gives none.
            int weeks = dates.size() / 7;
            int weeksToShow = 6;
            final int daysToAdd = (weeksToShow - weeks) * 7;
            DateTime lastDate = (DateTime) dates.get(dates.size()-1);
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
