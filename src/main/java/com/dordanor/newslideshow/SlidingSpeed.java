/*
 * Lets the user pick one of ten slide speeds, 0 to 9, stores it through Utility and closes. The
 * slideshow waits (speed + 1) seconds between slides, so speed 4, the fallback for unknown values,
 * means 5 seconds.
 */
package com.dordanor.newslideshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SlidingSpeed extends Activity {
	private RadioGroup rgSlidingSpeed;
	private RadioButton rbSpeed0,rbSpeed1,rbSpeed2,rbSpeed3,rbSpeed4,rbSpeed5,rbSpeed6,rbSpeed7;
	private RadioButton rbSpeed8,rbSpeed9;
	DatabaseHandler dbh;
	Context mContext;
	Intent myIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.sliding_speed);
		dbh=new DatabaseHandler(mContext);
		initLayout();
	}
/**
 * Binds the speed radio buttons and saves the chosen speed.
 */
	public void initLayout() {
		rgSlidingSpeed = (RadioGroup) findViewById(R.id.rgSlidingSpeed);

		rbSpeed0=(RadioButton)findViewById(R.id.rbSpeed0);
		rbSpeed1 = (RadioButton) findViewById(R.id.rbSpeed1);
		rbSpeed2 = (RadioButton) findViewById(R.id.rbSpeed2);
		rbSpeed3 = (RadioButton) findViewById(R.id.rbSpeed3);
		rbSpeed4 = (RadioButton) findViewById(R.id.rbSpeed4);
		rbSpeed5 = (RadioButton) findViewById(R.id.rbSpeed5);
		rbSpeed6 = (RadioButton) findViewById(R.id.rbSpeed6);
		rbSpeed7 = (RadioButton) findViewById(R.id.rbSpeed7);
		rbSpeed8 = (RadioButton) findViewById(R.id.rbSpeed8);
		rbSpeed9 = (RadioButton) findViewById(R.id.rbSpeed9);
		
		// Checked before the listener is attached, so restoring the stored speed does not save and
		// finish.
		setRBChecked();
		
		rgSlidingSpeed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {

				case R.id.rbSpeed0:
					saveSlidingSpeed(0);
					break;

				case R.id.rbSpeed1:
					saveSlidingSpeed(1);
					break;

				case R.id.rbSpeed2:
					saveSlidingSpeed(2);
					break;

				case R.id.rbSpeed3:
					saveSlidingSpeed(3);
					break;

				case R.id.rbSpeed4:
					saveSlidingSpeed(4);
					break;

				case R.id.rbSpeed5:
					saveSlidingSpeed(5);
					break;

				case R.id.rbSpeed6:
					saveSlidingSpeed(6);
					break;
				case R.id.rbSpeed7:
					saveSlidingSpeed(7);
					break;
				case R.id.rbSpeed8:
					saveSlidingSpeed(8);
					break;
				case R.id.rbSpeed9:
					saveSlidingSpeed(9);
					break;
				default:
					saveSlidingSpeed(4);
					break;

				}
			}
		});
	}

	/**
	 * Finishing right after saving returns to the caller, and the slideshow picks up the new speed
	 * for its next delay.
	 */
	public void saveSlidingSpeed(final Integer speedIndex) {
		Utility.setSlidingTime(mContext, speedIndex);
			finish();
	}


	/**
	 * rbSpeedN stands for speed N; any stored value outside 0 to 9 shows as speed 4.
	 */
	public void setRBChecked() {
		int currSpeed = Utility.getSlidingTime(this);
		switch (currSpeed) {
		case 0:
			rbSpeed0.setChecked(true);
			break;
		case 1:
			rbSpeed1.setChecked(true);
			break;
		case 2:
			rbSpeed2.setChecked(true);
			break;
		case 3:
			rbSpeed3.setChecked(true);
			break;
		case 4:
			rbSpeed4.setChecked(true);
			break;
		case 5:
			rbSpeed5.setChecked(true);
			break;
		case 6:
			rbSpeed6.setChecked(true);
			break;
		case 7:
			rbSpeed7.setChecked(true);
			break;
		case 8:
			rbSpeed8.setChecked(true);
			break;
		case 9:
			rbSpeed9.setChecked(true);
			break;
		default:
			rbSpeed4.setChecked(true);
			break;
		}
	}
}
