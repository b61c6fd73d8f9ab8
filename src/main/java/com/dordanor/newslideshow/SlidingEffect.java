/*
 * Lets the user pick one of fifteen slide effects from a radio group, stores the choice through
 * Utility and closes at once. On open, the radio button matching the stored effect is checked.
 * Effect 0 is the random choice in the slideshow, and values 1 to 14 map to fixed animations.
 * Unknown stored values and unknown radio ids both fall back to effect 3.
 */
package com.dordanor.newslideshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SlidingEffect extends Activity {

	private RadioGroup rgSlidingEffect;
	private RadioButton rbEffect0,rbEffect1,rbEffect2,rbEffect3,rbEffect4,rbEffect5,rbEffect6,rbEffect7;
	private RadioButton rbEffect8,rbEffect9,rbEffect10,rbEffect11,rbEffect12,rbEffect13,rbEffect14;
	Context mContext;
	Intent myIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sliding_effect);

		mContext = this;
		initLayout();

	}

	/**
	 * Binds the effect radio buttons and saves the chosen effect.
	 */

	public void initLayout() {
		rgSlidingEffect = (RadioGroup) findViewById(R.id.rgSlidingEffect);

		rbEffect0=(RadioButton)findViewById(R.id.rbEffect0);
		rbEffect1 = (RadioButton) findViewById(R.id.rbEffect1);
		rbEffect2 = (RadioButton) findViewById(R.id.rbEffect2);
		rbEffect3 = (RadioButton) findViewById(R.id.rbEffect3);
		rbEffect4 = (RadioButton) findViewById(R.id.rbEffect4);
		rbEffect5 = (RadioButton) findViewById(R.id.rbEffect5);
		rbEffect6 = (RadioButton) findViewById(R.id.rbEffect6);
		rbEffect7 = (RadioButton) findViewById(R.id.rbEffect7);
		rbEffect8 = (RadioButton) findViewById(R.id.rbEffect8);
		rbEffect9 = (RadioButton) findViewById(R.id.rbEffect9);
		rbEffect10 = (RadioButton) findViewById(R.id.rbEffect10);
		rbEffect11 = (RadioButton) findViewById(R.id.rbEffect11);
		rbEffect12 = (RadioButton) findViewById(R.id.rbEffect12);
		rbEffect13 = (RadioButton) findViewById(R.id.rbEffect13);
		rbEffect14 = (RadioButton) findViewById(R.id.rbEffect14);

		
		// Runs before the listener is attached, so checking the stored effect does not itself save
		// and finish.
		setRBChecked();
		
		rgSlidingEffect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {

				case R.id.rbEffect0:
					saveSlidingEffect(0);
					break;

				case R.id.rbEffect1:
					saveSlidingEffect(1);
					break;

				case R.id.rbEffect2:
					saveSlidingEffect(2);
					break;

				case R.id.rbEffect3:
					saveSlidingEffect(3);
					break;

				case R.id.rbEffect4:
					saveSlidingEffect(4);
					break;

				case R.id.rbEffect5:
					saveSlidingEffect(5);
					break;

				case R.id.rbEffect6:
					saveSlidingEffect(6);
					break;
				case R.id.rbEffect7:
					saveSlidingEffect(7);
					break;
				case R.id.rbEffect8:
					saveSlidingEffect(8);
					break;
				case R.id.rbEffect9:
					saveSlidingEffect(9);
					break;
				case R.id.rbEffect10:
					saveSlidingEffect(10);
					break;
				case R.id.rbEffect11:
					saveSlidingEffect(11);
					break;
				case R.id.rbEffect12:
					saveSlidingEffect(12);
					break;
				case R.id.rbEffect13:
					saveSlidingEffect(13);
					break;
				case R.id.rbEffect14:
					saveSlidingEffect(14);
					break;
				// Reached only for an id outside the fifteen buttons; it saves effect 3.
				default:
					saveSlidingEffect(3);
					break;

				}
			}
		});
	}

	/**
	 * Saving also closes the screen, so one tap both stores the effect and returns to the caller.
	 */
	public void saveSlidingEffect(final Integer effectIndex) {
		Utility.setSlidingEffect(mContext, effectIndex);
			finish();
	}

	/**
	 * Maps the stored effect number to its button, where rbEffectN stands for effect N.
	 */
	public void setRBChecked() {
		int currEffect = Utility.getSlidingEffect(this);
		switch (currEffect) {

		case 0:
			rbEffect0.setChecked(true);
			break;
		case 1:
			rbEffect1.setChecked(true);
			break;
		case 2:
			rbEffect2.setChecked(true);
			break;
		case 3:
			rbEffect3.setChecked(true);
			break;
		case 4:
			rbEffect4.setChecked(true);
			break;
		case 5:
			rbEffect5.setChecked(true);
			break;
		case 6:
			rbEffect6.setChecked(true);
			break;
		case 7:
			rbEffect7.setChecked(true);
			break;
		case 8:
			rbEffect8.setChecked(true);
			break;
		case 9:
			rbEffect9.setChecked(true);
			break;
		case 10:
			rbEffect10.setChecked(true);
			break;
		case 11:
			rbEffect11.setChecked(true);
			break;
		case 12:
			rbEffect12.setChecked(true);
			break;
		case 13:
			rbEffect13.setChecked(true);
			break;
		case 14:
			rbEffect14.setChecked(true);
			break;
		// Uses the same fallback as the listener, so an out-of-range value shows as effect 3.
		default:
			rbEffect3.setChecked(true);
			break;
		}
	}
}
