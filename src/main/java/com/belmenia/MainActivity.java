/*
 * Hosts three tabs (live streaming, news, contact) plus a separate play button that launches the
 * current channel stream. onCreate starts a "liveTv" request when a connection is reported.
 * getJsonRespone takes the first channel's AndroidStream from a response and publishes it through
 * SingleTon.setChannel. The play handler reads SingleTon.getChannel when clicked, so a click plays
 * only after that response has been stored. The tab strip gets fixed heights chosen from the
 * screen's diagonal size, and custom tab click listeners reset the backgrounds before switching
 * tabs.
 */
package com.belmenia;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends TabActivity {
	
	String  stream;
	/**
	 * Refreshed from SingleTon on each play click; the dialog branch reads it later, when an item
	 * is chosen.
	 */
	String AndroidStream=null;
	   public static final String MXVP = "com.mxtech.videoplayer.ad";

	    public static final String MXVP_PLAYBACK_CLASS = MXVP + ".ActivityScreen";

	    public static final String EXTRA_DECODE_MODE = "decode_mode";
	    public static final String EXTRA_RETURN_RESULT = "return_result";
	    public static final String EXTRA_HEADERS = "headers";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; calling it after the content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_main);
		
		Button contact_tab=findViewById(R.id.contact_tab);

		Button play_tab = findViewById(R.id.play_tab);
		
		
		boolean result = InternetConnection.checkinternetconnection(this);
		
		if (result) {
			
			new HitJsonWebService(this, "liveTv",MainActivity.this).execute();
			
		} else {
			
			Toastmessage.toastMessage(getApplicationContext(), "No Internet Connection");
		
		}
		stream=SingleTon.getChannel();
		contact_tab.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity.this,ContactActivity.class);
				startActivity(intent);
			}
		});
		
		play_tab.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {

				System.out.println("Hi hello world"+ AndroidStream);
				
				// Read at click time rather than cached, so a value that getJsonRespone published
				// after onCreate is picked up.
				AndroidStream=SingleTon.getChannel();
				// Null and empty both count as no stream. The toast then shows the current value,
				// for example "url :null".
				if(AndroidStream!=null&&!AndroidStream.equals(""))
				{
					
					 if (SingleTon.appInstalledOrNot(MainActivity.this,
							 MXVP)) {
						 final Uri videoUri = Uri.parse(AndroidStream);
	
					        // Create the Intent
					        final Intent intent = new Intent(Intent.ACTION_VIEW);
	
					        // Set the MIME type and decoder mode
					        intent.setDataAndType(videoUri, "application/*");
					        intent.putExtra(EXTRA_DECODE_MODE, (byte) 2);
	
					        // Optional Extras
					        intent.putExtra(EXTRA_RETURN_RESULT, true);
					        final String headers[] = {
					            "User-Agent", "MX Player Caller App/1.0",
					            "Extra-Header", "911",
					        };
					        intent.putExtra(EXTRA_HEADERS, headers);
	
					        // The intent is pinned to the player's playback activity; if that
					        // activity is missing the exception is only logged.
					        try {
					            intent.setPackage(MXVP);
					            intent.setClassName(MXVP, MXVP_PLAYBACK_CLASS);
					            startActivityForResult(intent, 0);
					        } catch (final ActivityNotFoundException e) {
					            // MXVP is not installed.
					            Log.e("tag ", "Can't find MX Video Player.");
					        }
						
					}
					else{
					// Index 0 opens the store page and index 1 the in-app player, matching the
					// checks in performPlayAction.
					final String[] str = new String[] {
							"Use MX Player","Play in-app"};
			        AlertDialog.Builder playDialog = new AlertDialog.Builder(MainActivity.this);
			        
					playDialog.setItems(str, new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
							performPlayAction(which,dialog);
	
			            }
			            private void performPlayAction(int which,DialogInterface dialog) {
			            	if (which ==0){
			            		
			            		Toastmessage.toastMessage(MainActivity.this,"Mx player does not install.Please intsall it");
			            		try {
			            			Uri uri = Uri.parse("market://details?id=com.mxtech.videoplayer.ad");
			            			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			            			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			            			startActivity(i);
	
			            		} catch (ActivityNotFoundException anfe) {
			            			anfe.printStackTrace();
			            		}
			            		
			            	
			            	}
			            	else if(which == 1){
			            		// In-app fallback: PlayVideoActivity receives the stream URL in
			            		// the "path" extra.
			            		Intent i=new Intent(MainActivity.this,PlayVideoActivity.class);
			            		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			            		i.putExtra("path", AndroidStream);
			            		startActivity(i);
			            	}
			            	else if(which == 3)
			            		dialog.dismiss();
			            }
			        });
	
			        playDialog.setTitle("Play TV");
	                playDialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
	
	                    public void onClick(DialogInterface dialog, int id) {
	                    	
	                    	dialog.dismiss();
	                    	                    }
	                });
	
			        playDialog.show();
	
					
					}
					
				}
			
				else{
					Toastmessage.toastMessage(MainActivity.this,"url :"+AndroidStream );
				}
				
			}
		});
	    // Each tab's content is a whole activity started from an Intent. Indicators are empty
	    // strings, so the tabs get their look only from background drawables.
	    TabHost tabHost = findViewById(android.R.id.tabhost);
	    
		TabSpec firstTabSpec = tabHost.newTabSpec("Live Streaming");
		
		TabSpec secondTabSpec = tabHost.newTabSpec("News");
		
		TabSpec thirdTabSpec = tabHost.newTabSpec("Contact");
		
		
		Intent firstIntent = new Intent(this,
		LiveStreamingActivity.class);
		firstTabSpec.setIndicator("").setContent(firstIntent);
		
		Intent secondIntent = new Intent( this,
		NewsListviewActivity.class);
		secondTabSpec.setIndicator("").setContent(secondIntent);
	
		Intent thirdIntent = new Intent(this,
		ContactActivity.class);
		
		thirdTabSpec.setIndicator("").setContent(thirdIntent);
	
		
		// The order of addTab fixes the indices used below: 0 is live streaming, 1 is news, 2 is
		// contact.
		tabHost.addTab(firstTabSpec);
		tabHost.addTab(secondTabSpec);
		tabHost.addTab(thirdTabSpec);
		
		// Only tabs 0 and 2 get a background here; tab 1 keeps its default until one of the tab
		// listeners sets it.
		tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.play_blue);
		tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.contact_blue);
		
		// Diagonal screen size in inches, used to pick the tab height
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// widthPixels/xdpi divides an int by a float, so the result is a float in inches. Example:
		// 1080×1920 at 480 dpi gives 2.25² + 4² = 21.06; its square root is about 4.59 inches,
		// which selects the 90 branch.
		double x = Math.pow(dm.widthPixels/dm.xdpi,2);
		double y = Math.pow(dm.heightPixels/dm.ydpi,2);
		double screenInches = Math.sqrt(x+y);
		Log.d("debug","Screen inches : " + screenInches);
		
		// The ranges leave gaps, such as 5.0 to 5.1 or anything above 10.1. Sizes there match no
		// branch and keep the layout's own tab height.
		if(screenInches>=5.1&&screenInches<=6.0)
		{
		
		
		// LayoutParams heights are raw pixels, not dp, so the same 90 looks shorter on denser
		// screens.
		tabHost.getTabWidget().getChildAt(0).getLayoutParams().height = 90;
		tabHost.getTabWidget().getChildAt(1).getLayoutParams().height = 90;
		tabHost.getTabWidget().getChildAt(2).getLayoutParams().height = 90;
		
		}	
		
		else if (screenInches>=3.0&&screenInches<=5.0) 
		{
			
			tabHost.getTabWidget().getChildAt(0).getLayoutParams().height = 90;
			tabHost.getTabWidget().getChildAt(1).getLayoutParams().height = 90;
			tabHost.getTabWidget().getChildAt(2).getLayoutParams().height = 90;
		}
		else if (screenInches>=6.1&&screenInches<=7.0) 
		{
			
			tabHost.getTabWidget().getChildAt(0).getLayoutParams().height = 110;
			tabHost.getTabWidget().getChildAt(1).getLayoutParams().height = 110;
			tabHost.getTabWidget().getChildAt(2).getLayoutParams().height = 110;
		}
		else if (screenInches>=7.1&&screenInches<=10.1) 
		{
			
			tabHost.getTabWidget().getChildAt(0).getLayoutParams().height = 120;
			tabHost.getTabWidget().getChildAt(1).getLayoutParams().height = 120;
			tabHost.getTabWidget().getChildAt(2).getLayoutParams().height = 120;
		}
	
		// Replacing a tab view's click listener bypasses TabHost's own switching, so each handler
		// must call setCurrentTab itself after resetting the backgrounds.
		tabHost.getTabWidget().getChildAt(0).setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View arg0)
	                    {
	                        tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.play_blue);
	                        tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.play_blue);                    
	                        tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.contact_blue);
	                        
	                        tabHost.setCurrentTab(0);
	                    }
	                });
	               
	        tabHost.getTabWidget().getChildAt(1).setOnClickListener(new View.OnClickListener()
	        {
	                    @Override
	                    public void onClick(View arg0) 
	                    {
	                    	 tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.play_blue);
		                        tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.play_blue);                    
		                        tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.contact_blue);
	                            tabHost.setCurrentTab(1);
	                    }
	                });
	                
			    tabHost.getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View arg0) 
	                    {
	                    	
	                    	 tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.play_blue);
		                        tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.play_blue);                    
		                        tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.contact_blue);
	                            tabHost.setCurrentTab(2);
	                    }

			    });

	}
	
	/**
	 * Only the first myChannelData entry is read. On any exception setChannel is skipped, so
	 * SingleTon keeps its previous value and play clicks keep showing the toast if that value was
	 * empty.
	 */
	public void getJsonRespone(String value)
	{
		JSONObject json;
		try {
			json = new JSONObject(value);
			JSONArray upperarray = json.getJSONArray("myChannelData");
				for (int i = 0; i < 1; i++) {
					JSONObject object = (JSONObject) upperarray.get(i);
					AndroidStream =object.getString("AndroidStream");
					}
				
				// Publishing through SingleTon is what lets the play handler's click-time read see
				// the stream.
				SingleTon.setChannel(AndroidStream);
			 System.out.println("url  "+AndroidStream);
		}
				catch (JSONException e) {
			e.printStackTrace();
		}	
		catch (Exception e) {
			e.printStackTrace();
		}
	
	
	}
	
	
}
