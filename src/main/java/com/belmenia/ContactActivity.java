package com.belmenia;

import android.app.Activity;
import android.os.Bundle;

/**
 * Contact tab, also opened by the contact button. It shows the contact text.
 */
public class ContactActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
	}
}
