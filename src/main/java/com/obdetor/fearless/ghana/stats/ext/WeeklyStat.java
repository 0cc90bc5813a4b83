/*
 * Holds the sales total of one week of one year. Ordering, equality and hashing use the year and
 * week only, never the total.
 */
package com.obdetor.fearless.ghana.stats.ext;

/**
 * Sales total of one week of one year. Stats are equal when year and week are, and sort in
 * calendar order.
 */
public class WeeklyStat implements Comparable<WeeklyStat> {

    private int total;
    private int week;
    private int year;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public int compareTo(WeeklyStat stat) {
        // Comparing years first puts week 52 of 2017 before week 1 of 2018.
        if (year != stat.year) {
            return Integer.compare(year, stat.year);
        }
        return Integer.compare(week, stat.week);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WeeklyStat weeklyStat = (WeeklyStat) o;

        // Total is ignored, so a recount of the same week is equal to the original.
        return week == weeklyStat.week && year == weeklyStat.year;
    }

    @Override
    public int hashCode() {
        // Year 2018, week 5 gives 31 × 2018 + 5 = 62563; pairs that collide are still told apart
        // by equals.
        return 31 * year + week;
    }
}
