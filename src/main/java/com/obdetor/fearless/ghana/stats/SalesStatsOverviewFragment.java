/*
 * Draws one sales chart and an animated sales total for the range given in the fragment arguments.
 * onCreateView reads the StatsType and registers the matching chart observer. It then sets the
 * view model's start date from a DateCalculator moved back by 0, 7 or 31 days. The total observer
 * animates its first value and shows later values directly. The three chart methods follow one
 * pattern. Each stats list becomes line entries indexed from zero, an axis formatter maps each
 * index back to a day, week or month label, and drawChart replaces the chart data.
 */
package com.obdetor.fearless.ghana.stats;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.stats.ext.SalesStatRepository;
import com.obdetor.fearless.ghana.stats.ext.StatsViewModel;
import com.obdetor.fearless.ghana.util.DateCalculator;
import com.obdetor.fearless.ghana.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SalesStatsOverviewFragment extends Fragment {

    /**
     * Key under which newInstance stores the range and onCreateView reads it back.
     */
    private static final String ARG_STATS_TYPE = "ARG_STARTS_TYPE";

    private StatsViewModel viewModel;
    /**
     * Created only on the first total emission. Once it exists, the count-down has already run for
     * this view.
     */
    private ValueAnimator valueAnimator;

    public enum StatsType {
        DAILY, WEEKLY, MONTHLY
    }

    /**
     * The range goes into the arguments rather than a field, so it survives the system recreating
     * the fragment.
     */
    public static SalesStatsOverviewFragment newInstance(StatsType statsType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_STATS_TYPE, statsType);
        SalesStatsOverviewFragment statsFragment = new SalesStatsOverviewFragment();
        statsFragment.setArguments(bundle);
        return statsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_sales_stats_overview, container, false);
        LineChart chartView = layout.findViewById(R.id.sales_chart_view);
        TextView totalSalesView = layout.findViewById(R.id.stats_total_sales_view);

        Button viewAllEntry = layout.findViewById(R.id.stats_view_entries_btn);
        viewAllEntry.setOnClickListener(v -> {
            Intent listIntent = new Intent(getContext(), SalesStatsListActivity.class);
            startActivity(listIntent);
            UIUtils.animateGoingForward(getActivity());
        });
        SalesStatRepository repository = UIUtils.initAppComponent(getActivity()).salesStatRepository();
        viewModel = ViewModelProviders.of(this).get(StatsViewModel.class);
        viewModel.setRepository(repository);

        StatsType statsType = (StatsType) getArguments().getSerializable(ARG_STATS_TYPE);

        // A missing argument falls back to the daily range.
        statsType = statsType == null ? StatsType.DAILY : statsType;
        // Days to move back for the start date: 0 for daily, 7 for weekly, 31 for monthly.
        int offset = 0;
        switch (statsType) {
            case MONTHLY:
                offset = 31;
                monthlyChart(chartView);
                break;
            case WEEKLY:
                offset = 7;
                weeklyChart(chartView);
                break;
            case DAILY:
            default:
                dailyChart(chartView);
        }


        DateCalculator dateCalculator = new DateCalculator();
        // The offset is passed negated to addDays after toStartOfDay; for the weekly range that is
        // addDays(-7).
        Date from = dateCalculator.toStartOfDay().addDays(-offset).getTime();
        viewModel.setFrom(from);

        viewModel.getTotalSales().observe(this, total -> {
            // A null total is shown as 0.
            int value = total == null ? 0 : total;
            // Later totals cancel any running count-down and are written straight to the view, so
            // the animation plays only once per view.
            if (valueAnimator != null) {
                valueAnimator.cancel();
                totalSalesView.setText(getString(R.string.currency_value, (double)value));
            } else {
                // First time: count down to the total
                valueAnimator = new ValueAnimator();
                // Counts down from 1000 above the total. For a total of 250, the text runs from
                // 1250 to 250 over one second.
                valueAnimator.setObjectValues(value + 1000, value);
                valueAnimator.addUpdateListener(animation -> {
                    // The listener can fire after the fragment is detached, when getString would
                    // throw, so updates are skipped then.
                    if (isAdded()) {
                        // The animated Integer is converted to a Double to match the double passed
                        // to the same format string above.
                        totalSalesView.setText(getString(R.string.currency_value, Double.valueOf(animation.getAnimatedValue().toString())));
                    }
                });
                // Interpolates linearly between the two ints and rounds. At fraction 0.5 between
                // 1250 and 250, it gives 750.
                valueAnimator.setEvaluator(new TypeEvaluator<Integer>() {
                    @Override
                    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                        return Math.round(startValue + (endValue - startValue) * fraction);
                    }
                });
                valueAnimator.setDuration(1000);
                valueAnimator.start();
            }

        });

        return layout;
    }

    private void weeklyChart(LineChart chart) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM", Locale.ENGLISH);
        viewModel.getWeeklyStats().observe(this, weeklyStats -> {
            List<Entry> entries = new ArrayList<>();
            // With a null list the entries stay empty and the previous formatter is kept, but
            // drawChart still replaces the points.
            if (weeklyStats != null) {
                for (int i = 0; i < weeklyStats.size(); i++) {
                    // X is the list index rather than a date, so the axis formatter has to map
                    // indexes back to labels.
                    entries.add(new Entry((float) i, weeklyStats.get(i).getTotal()));
                }
                // The formatter captures this emission's list, so labels follow the latest data.
                chart.getXAxis().setValueFormatter((value, axis) -> {
                    int index = (int) value;
                    Calendar calendar = Calendar.getInstance();
                    // Weeks numbered as strftime('%W') numbers them: from Monday, and the days
                    // before a year's first Monday are its week 0.
                    calendar.setFirstDayOfWeek(Calendar.MONDAY);
                    calendar.setMinimalDaysInFirstWeek(7);
                    // An out-of-range index leaves the calendar at the current time, so that label
                    // shows today's day and month.
                    if (index < weeklyStats.size()) {
                        calendar.set(Calendar.YEAR, weeklyStats.get(index).getYear());
                        calendar.set(Calendar.WEEK_OF_YEAR, weeklyStats.get(index).getWeek());
                    }
                    // The label is the date the calendar lands on for that year and week,
                    // formatted as day-month, for example 05-03.
                    return format.format(calendar.getTime());
                });
            }

            drawChart(entries, getString(R.string.stats_label_weekly_sales), chart);
        });
    }

    private void monthlyChart(LineChart chart) {
        viewModel.getMonthlyStats().observe(this, monthlyStats -> {
            List<Entry> entries = new ArrayList<>();
            if (monthlyStats != null) {
                for (int i = 0; i < monthlyStats.size(); i++) {
                    entries.add(new Entry((float) i, monthlyStats.get(i).getTotal()));
                }
                IAxisValueFormatter formatter = (value, axis) -> {
                    int index = (int) value;
                    // Indexes past the end of the list fall back to the raw axis value, for
                    // example 12.0.
                    if (index < monthlyStats.size()) {
                        return monthlyStats.get(index).getMonth();
                    }
                    return String.valueOf(value);
                };
                chart.getXAxis().setValueFormatter(formatter);
            }

            drawChart(entries, getString(R.string.stats_label_monthly_sales), chart);
        });
    }

    private void dailyChart(LineChart chart) {
        viewModel.getDailyStats().observe(this, dailyStats -> {
            List<Entry> entries = new ArrayList<>();
            if (dailyStats != null) {
                for (int i = 0; i < dailyStats.size(); i++) {
                    entries.add(new Entry((float) i, dailyStats.get(i).getTotal()));
                }
                IAxisValueFormatter formatter = (value, axis) -> {
                    int index = (int) value;
                    if (index < dailyStats.size()) {
                        // Each point is labelled with the day of month from its stats row.
                        return dailyStats.get(index).getDay_of_month();
                    }
                    return String.valueOf(value);
                };
                chart.getXAxis().setValueFormatter(formatter);
            }

            drawChart(entries, getString(R.string.stats_label_daily_sales), chart);
        });
    }

    /**
     * Each call builds a new data set from the entries, so earlier points are replaced rather than
     * merged. invalidate makes the chart redraw.
     */
    private void drawChart(List<Entry> entries, String label, LineChart chart) {
        LineDataSet lineDataSet = new LineDataSet(entries, label);
        LineData lineData = new LineData(lineDataSet);
        chart.setData(lineData);
        chart.invalidate();
        chart.getDescription().setText(getString(R.string.stats_label_performance));
    }
}
