/*
 * Runs a full-screen settings screen where the user picks one of three sound modes, kept as 0
 * (off), 1 or 2 in the static MyApp.sounds field. onCreate checks the radio button that matches
 * the stored value. Each sound click handler writes its value and resets all three buttons. Other
 * handlers close the screen, jump to the home screen, or open web pages, showing a dialog if the
 * page cannot be opened.
 */
package com.weltaza.tennisquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

public class settings extends Activity {
	MyApp myapp;
	RadioButton soundsoff,soundsc,soundsv;
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// Window features must be requested before setContentView, or Android throws.
	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                          WindowManager.LayoutParams.FLAG_FULLSCREEN);
	setContentView(R.layout.settings);
	soundsoff = findViewById(R.id.soundsoff);
	soundsv = findViewById(R.id.soundsv);
	soundsc = findViewById(R.id.soundsc);
	// A sounds value other than 0, 1 or 2 leaves the buttons as the layout defines them.
	if(MyApp.sounds==0){
	soundsoff.setChecked(true);soundsv.setChecked(false);soundsc.setChecked(false);}
	if(MyApp.sounds==1){
	soundsoff.setChecked(false);soundsv.setChecked(true);soundsc.setChecked(false);}
	if(MyApp.sounds==2){
	soundsoff.setChecked(false);soundsv.setChecked(false);soundsc.setChecked(true);}
	}
	// Closes this screen and returns to the home screen
	public void onClickExit(View v){
		// Any failure starting the home screen is ignored, since this screen is already finishing.
		super.finish();
		try {
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
		} catch (Exception e) {
		}
	}
	
	/**
	 * The dialog has a single button whose listener adds nothing to the default dismissal.
	 */
	public void noNetwork(){
		
		new AlertDialog.Builder(this).setTitle("No Network").setMessage
				("Sorry cannot compete action, no internet access at this time.").setPositiveButton("Ok", new DialogInterface.OnClickListener(){
				        public void onClick(DialogInterface dialog, int which){
				        }
				}).show();
	}
	/**
	 * Finishes only this activity, going back to the previous screen rather than home.
	 */
	public void onClickB(View v){
		super.finish();
	}
	
	public void onClickMore(View v){
		// startActivity throws when no installed app can open the link, and any exception leads to
		// the dialog.
		try{
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample Studio"));
		    startActivity(i); 
		}catch(Exception e){
			noNetwork();
		}
	}
	
	public void onClickGold5(View v){
		try{
			Intent i = new Intent(
		             Intent.ACTION_VIEW,Uri.parse("http://sampleblog.example/samplepage"));
		    startActivity(i); 
		}catch(Exception e){
			noNetwork();  
		}
	}
	
	/**
	 * Sets all three buttons explicitly so only the chosen mode stays checked.
	 */
	public void onClicksoundsoff(View v){
		MyApp.sounds=0;
		soundsoff.setChecked(true);soundsv.setChecked(false);soundsc.setChecked(false);
}
public void onClicksoundsv(View v){
	MyApp.sounds=1;
	soundsoff.setChecked(false);soundsv.setChecked(true);soundsc.setChecked(false);
}
public void onClicksoundsc(View v){
	MyApp.sounds=2;
	soundsoff.setChecked(false);soundsv.setChecked(false);soundsc.setChecked(true);
}
	
}
