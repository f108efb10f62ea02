/*
 * Runs a pedometer screen for one tracker. onCreate finds the tracker id, calls updateDisplay to
 * show the cached record's step-mode icon and goal, builds a two-line weekly chart, then starts
 * PedometerDataTask with today's date and the hour offset of the time zone. All three buttons and
 * the chart share one PedometerClickListener. onActivityResult redraws the goal only after request
 * 128 returns 133.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentania.locationmanager.lbsservice.FunctionListLoader;
import com.zentania.locationmanager.database.ObjectCache;
import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.sportservice.PedometerDayStatisticsMan;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.XLabels;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Pedometer screen for the tracker whose id arrives as "intent_trackerid". The chosen device is
 * used when that extra is absent (the function grid opens it without one); without a chosen device
 * the screen closes at once.
 */
public class SportsPedometerActivity extends Activity {
	Context context;
	Resources resources;
	/**
	 * A value of -1 means no tracker is known, and onCreate closes the screen.
	 */
	int trackerId;
	
	private TrackerInfo pedometerRecord;

	private TextView backButton;
	private TextView mapButton;
	private TextView goalValueText;
	private TextView goalUnitText;
	TextView timeText;
	TextView journeyText;
	TextView caloriesText;
	private ImageView stateView;
	private LinearLayout stateButton;
	private LineChart lineChart;

	ArrayList records = new ArrayList();

	private View.OnClickListener clickListener = new PedometerClickListener(
			this);

	// Adds up the daily statistics of all given days
	static PedometerData sumStatistics(SportsPedometerActivity activity,
			ArrayList statisticsList) {
		// An empty list returns a new PedometerData with nothing added to it.
		PedometerData totals = new PedometerData();
		for (PedometerDayStatisticsMan.DayStatistics statistics : (ArrayList<PedometerDayStatisticsMan.DayStatistics>) statisticsList) {
			// Two days with counts of 3000 and 4500 give 7500 steps. Distance and calories add up
			// the same way.
			totals.steps += statistics.count;
			totals.distance += statistics.distance;
			totals.calories += statistics.calorie;
		}
		return totals;
	}

	private void updateDisplay() {
		// The record is read from the cache again on every call. This is what lets
		// onActivityResult show changes after request 128 returns 133.
		pedometerRecord = ObjectCache.findById(trackerId);
		
		// Modes 1 to 4 pick the move, run, cycle or climb icon. Any other mode leaves the current
		// background as it is.
		switch (pedometerRecord.stepMode) {
		case 1: {
			stateView
					.setBackgroundResource(R.drawable.sports_pedometer_move_state);
			break;
		}
		case 2: {
			stateView
					.setBackgroundResource(R.drawable.sports_pedometer_run_state);
			break;
		}
		case 3: {
			stateView
					.setBackgroundResource(R.drawable.sports_pedometer_cycle_state);
			break;
		}
		case 4: {
			stateView
					.setBackgroundResource(R.drawable.sports_pedometer_climb_state);
			break;
		}
		default:
			break;
		}
		// Duration, stored in seconds and shown in minutes, is shown whenever it is positive, and also when stepCount is not
		// positive. The count, with the kilometer unit, appears only when duration <= 0 and count
		// > 0.
		if (pedometerRecord.stepDuration > 0 || pedometerRecord.stepCount <= 0) {
			// Integer division drops leftover seconds. A duration of 1830 shows 30, and a duration
			// and count both of 0 show 0 min.
			goalValueText.setText(String.valueOf(pedometerRecord.stepDuration / 60));
			goalUnitText.setText(resources.getString(R.string.min));
		} else {
			goalValueText.setText(String.valueOf(pedometerRecord.stepCount));
			goalUnitText.setText(resources.getString(R.string.kilometer));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request or result code leaves the display unchanged.
		if (requestCode == 128 && resultCode == 133) {
			updateDisplay();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sports_pedometer);

		context = this;
		resources = getResources();
		
		Intent intent = getIntent();
		// If the extra is present but holds no int, the default -1 closes the screen just as a
		// missing device does.
		trackerId = intent.hasExtra("intent_trackerid") ? intent.getIntExtra("intent_trackerid", -1) : FunctionListLoader.chosenDevice(this);
		if (trackerId == -1) {
			// finish does not end onCreate, so the return is needed to skip the view lookups and
			// the chart setup.
			finish();
			return;
		}
		
		backButton = (TextView) findViewById(R.id.sports_pedometer_back_btn);
		mapButton = (TextView) findViewById(R.id.sports_pedometer_map_btn);
		goalValueText = (TextView) findViewById(R.id.sports_pedometer_goal_value_text);
		stateView = (ImageView) findViewById(R.id.sports_pedometer_setting_state_view);
		goalUnitText = (TextView) findViewById(R.id.sports_pedometer_goal_value_unit);
		timeText = (TextView) findViewById(R.id.sports_pedometer_time_text);
		journeyText = (TextView) findViewById(R.id.sports_pedometer_journey_text);
		caloriesText = (TextView) findViewById(R.id.sports_pedometer_calories_text);
		stateButton = (LinearLayout) findViewById(R.id.sports_pedometer_setting_state_btn);
		lineChart = (LineChart) findViewById(R.id.sports_pedometer_line_chart);

		backButton.setOnClickListener(clickListener);
		mapButton.setOnClickListener(clickListener);
		stateButton.setOnClickListener(clickListener);
		lineChart.setOnClickListener(clickListener);

		updateDisplay();
		
		this.lineChart = ((LineChart) findViewById(R.id.sports_pedometer_line_chart));
		this.lineChart.setDrawYValues(false);
		this.lineChart.setDescription(resources.getString(R.string.equipment_week_working));
		this.lineChart.setDrawVerticalGrid(false);
		this.lineChart.setDrawGridBackground(false);

		// X labels are centred under their points at the bottom, and the Y axis shows five labels.
		XLabels xLabels = this.lineChart.getXLabels();
		xLabels.setCenterXLabelText(true);
		xLabels.setPosition(XLabels.XLabelPosition.BOTTOM);
		this.lineChart.getYLabels().setLabelCount(5);
		
		// Each of the seven points is 40 plus the truncated Math.random()×65, which gives 40 to
		// 104.
		ArrayList values = new ArrayList();
		for (int i = 0; i < 7; i++){
			float val = (float) (40 + (int)(Math.random() * 65));
	        values.add(new Entry(val, i));
		}
		String labelOne = resources.getString(R.string.equipment_week_line_one_description);
	    LineDataSet d1 = new LineDataSet(values, labelOne);
	    d1.setLineWidth(3f);
	    d1.setCircleSize(5f);
	    d1.setHighLightColor(Color.rgb(244, 117, 117));

        ArrayList shiftedValues = new ArrayList();
        for (int i = 0; i < 7; i++) {
			// The second line is the first moved down by 30: 72 becomes 42, so its range is 10 to
			// 74.
			float val = ((Entry) values.get(i)).getVal() - 30f;
        	shiftedValues.add(new Entry(val, i));
        }
        String labelTwo = resources.getString(R.string.equipment_week_line_two_description);
        LineDataSet d2 = new LineDataSet(shiftedValues, labelTwo);
        d2.setLineWidth(3f);
        d2.setCircleSize(5f);
        d2.setHighLightColor(Color.rgb(244, 117, 117));
        d2.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        d2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        
        ArrayList dataSets = new ArrayList();
        dataSets.add(d1);
        dataSets.add(d2);
        
        // Seven weekday labels match entry indices 0 to 6. The eighth, empty label has no entry.
        ArrayList xValues = new ArrayList();
        xValues.add(resources.getString(R.string.monday));
        xValues.add(resources.getString(R.string.tuesday));
        xValues.add(resources.getString(R.string.wednesday));
        xValues.add(resources.getString(R.string.thursday));
        xValues.add(resources.getString(R.string.friday));
        xValues.add(resources.getString(R.string.saturday));
        xValues.add(resources.getString(R.string.sunday));
        xValues.add("");
    
        this.lineChart.setData(new LineData(xValues, dataSets));
        // The lines are drawn left to right over 1000 ms.
        this.lineChart.animateX(1000);
		
        // Milliseconds become whole hours, truncated toward zero. UTC+8 gives 28 800 000 → 8, and
        // UTC+5:30 gives 19 800 000 → 5. The raw offset leaves out daylight saving.
        int diffHours = TimeZone.getDefault().getRawOffset() / 3600 / 1000;
        new PedometerDataTask(this, context, trackerId, new SimpleDateFormat("yyyyMMdd").format(new Date()), diffHours)
        .execute(new Void[0]);
	}
}
