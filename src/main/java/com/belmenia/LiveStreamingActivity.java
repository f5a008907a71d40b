/*
 * Shows the live-TV screen: it fetches the channel's stream address, plays it in an external
 * player package or offers other options, and briefly shows a news message. onCreate sets up two
 * identical play handlers, one on the button and one on the image, and starts a "live" request
 * when a connection is reported. getJsonRespone stores ChannelName and AndroidStream from a
 * channel response and then starts a "message" request. getJsonResponemessage puts the last
 * message text on button_news and schedules runnable to hide it again. The play handlers depend on
 * AndroidStream, so they only show a toast until a channel response has been parsed.
 */
package com.belmenia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.imageloader.ImageLoader;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveStreamingActivity extends Activity {
	
	Button button_news,button_play;
	String AndroidStream1="rtmp://live.cdn.example:1935/tvchannel/STREAM_KEY_PLACEHOLDER.sdp";
	 public ImageLoader imageLoader;
		
		/**
		 * Filled by getJsonRespone. AndroidStream stays null until a channel response parses, and
		 * the play handlers check for exactly that null.
		 */
		String ChannelName = null,AndroidStream=null,channelLogo=null;
	   public static final String TAG = "mxvp.intent.test";

	    /** MX Video Player package */
	    public static final String MXVP = "com.mxtech.videoplayer.ad";

	    /**
	     * Fully qualified playback activity inside the player package, passed to setClassName to
	     * open that screen directly.
	     */
	    public static final String MXVP_PLAYBACK_CLASS = MXVP + ".ActivityScreen";

	    public static final String EXTRA_DECODE_MODE = "decode_mode";
	    public static final String EXTRA_RETURN_RESULT = "return_result";
	    public static final String EXTRA_HEADERS = "headers";
		ImageView image_play;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_livestreaming);
		
		image_play=findViewById(R.id.image_play);
		button_news=findViewById(R.id.button_news);
		button_play=findViewById(R.id.button_play);
		
		button_play.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// AndroidStream is still null if getJsonRespone has not parsed a channel, so
				// pressing early only shows the toast at the end of this handler.
				if(AndroidStream!=null){
				
				 // An installed player is launched directly; without it the user gets a choice
				 // dialog instead.
				 if (SingleTon.appInstalledOrNot(LiveStreamingActivity.this,
						 MXVP)) {
					 final Uri videoUri = Uri.parse(AndroidStream);

				        // Create the Intent
				        final Intent intent = new Intent(Intent.ACTION_VIEW);

				        // Set the MIME type and decoder mode
				        intent.setDataAndType(videoUri, "application/*");
				        intent.putExtra(EXTRA_DECODE_MODE, (byte) 2);

				        // Optional Extras
				        intent.putExtra(EXTRA_RETURN_RESULT, true);
				        // Flat array of alternating header names and values, so it must keep an
				        // even length; here it holds two name/value pairs.
				        final String headers[] = {
				            "User-Agent", "MX Player Caller App/1.0",
				            "Extra-Header", "911",
				        };
				        intent.putExtra(EXTRA_HEADERS, headers);

				        try {
				            // setPackage together with setClassName pins the intent to the
				            // player's playback activity, so no chooser appears. If that activity
				            // is absent, the exception is caught and only logged.
				            intent.setPackage(MXVP);
				            intent.setClassName(MXVP, MXVP_PLAYBACK_CLASS);
				            startActivityForResult(intent, 0);
				        } catch (final ActivityNotFoundException e) {
				            // MXVP is not installed.
				            Log.e(TAG, "Can't find MX Video Player.");
				        }
					
				}
				else{
				// Item order matters: performPlayAction maps index 0 to the store page and index 1
				// to the in-app player.
				final String[] str = new String[] {
						"Use MX Player","Play in-app"};
		        AlertDialog.Builder playDialog = new AlertDialog.Builder(LiveStreamingActivity.this);
		        
				playDialog.setItems(str, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
						performPlayAction(which,dialog);

		            }
		            private void performPlayAction(int which,DialogInterface dialog) {
		            	if (which ==0){
		            		
		            		Toastmessage.toastMessage(LiveStreamingActivity.this,"Mx player does not install.Please intsall it");
		            		try {
		            			// Opens the store listing for the player package. A device with no
		            			// app able to handle the market: URI throws
		            			// ActivityNotFoundException, which is printed and otherwise
		            			// ignored.
		            			Uri uri = Uri.parse("market://details?id=com.mxtech.videoplayer.ad");
		            			Intent i = new Intent(Intent.ACTION_VIEW, uri);
		            			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            			startActivity(i);

		            		} catch (ActivityNotFoundException anfe) {
		            			anfe.printStackTrace();
		            		}
		            		
		            	
		            	}
		            	else if(which == 1){
		            		// In-app fallback: PlayVideoActivity receives the stream URL in the
		            		// "path" extra.
		            		Intent i=new Intent(LiveStreamingActivity.this,PlayVideoActivity.class);
		            		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            		i.putExtra("path", AndroidStream);
		            		startActivity(i);
		            	}
		            	else if(which == 3)
		            		dialog.dismiss();
		            }
		        });

		        playDialog.setTitle("Play TV");
                // The positive button only dismisses the dialog; despite its position it starts no
                // playback.
                playDialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                    	
                    	dialog.dismiss();
                    	                    }
                });

		        playDialog.show();

				
				}
				
			}
			else
				Toastmessage.toastMessage(getApplicationContext(), "No Getting the Stream");
			}
		});
		
		// Alpha runs from 0 to 255, so 80 leaves the banner background about 31% opaque (80/255).
		button_news.getBackground().setAlpha(80);
		
		// The channel request is sent only when a connection is reported. Otherwise AndroidStream
		// stays null, and both play controls keep showing the toast.
		boolean result = InternetConnection.checkinternetconnection(this);
		
		if (result) {
			
			new HitJsonWebService(this, "live",LiveStreamingActivity.this).execute();
			
		} else {
			
			Toastmessage.toastMessage(getApplicationContext(), "No Internet Connection");
		
		}
	        
		// Same flow as button_play, so tapping the image behaves exactly like the play button; a
		// change to one handler must be copied to the other.
		image_play.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(AndroidStream!=null){
				
				 if (SingleTon.appInstalledOrNot(LiveStreamingActivity.this,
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

				        try {
				            intent.setPackage(MXVP);
				            intent.setClassName(MXVP, MXVP_PLAYBACK_CLASS);
				            startActivityForResult(intent, 0);
				        } catch (final ActivityNotFoundException e) {
				            // MXVP is not installed.
				            Log.e(TAG, "Can't find MX Video Player.");
				        }
					
				}
				else{
				final String[] str = new String[] {
						"Use MX Player","Play in-app"};
		        AlertDialog.Builder playDialog = new AlertDialog.Builder(LiveStreamingActivity.this);
		        
				playDialog.setItems(str, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
						performPlayAction(which,dialog);

		            }
		            private void performPlayAction(int which,DialogInterface dialog) {
		            	if (which ==0){
		            		
		            		Toastmessage.toastMessage(LiveStreamingActivity.this,"Mx player does not install.Please intsall it");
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
		            		Intent i=new Intent(LiveStreamingActivity.this,PlayVideoActivity.class);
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
			else
				Toastmessage.toastMessage(getApplicationContext(), "No Getting the Stream");

			}
		});
		
	}
	
	/**
	 * Parses the channel response and then chains the message request. That request sits after the
	 * try/catch, so the message fetch runs after every channel response, even one that failed to
	 * parse.
	 */
	public void getJsonRespone(String value)
	{
		Log.d("Json Response",value);
		JSONObject json;
		try {
			json = new JSONObject(value);
			JSONArray upperarray = json.getJSONArray("myChannelData");
				// Only index 0 is read. An empty array makes get(0) throw JSONException, which is
				// caught below and leaves the previous ChannelName and AndroidStream in place.
				for (int i = 0; i < 1; i++) {
					JSONObject object = (JSONObject) upperarray.get(i);
					ChannelName =object.getString("ChannelName");
					AndroidStream =object.getString("AndroidStream");
					
					}

		}
				catch (JSONException e) {
			e.printStackTrace();
		}	
		catch (Exception e) {
			e.printStackTrace();
		}
		boolean result = InternetConnection.checkinternetconnection(this);
		
		if (result) {
			
			new HitJsonWebService(this, "message","",LiveStreamingActivity.this).execute();
			
		} else {
			
			Toastmessage.toastMessage(getApplicationContext(), "No Internet Connection");
		
		}
	
	}

	/**
	 * Parses a response whose "Message" field holds JSON array text, shows the last MessageMatter
	 * on button_news, and hides the banner after a delay.
	 */
	public void getJsonResponemessage(String value)

	{
		JSONObject json;
		 JSONArray jsoArray = null;
		 String messagematter=null;
		try {
			json = new JSONObject(value);
			  String string_messagematter = json.getString("Message");
			  // The field comes back as a string, so it is parsed a second time as an array; each
			  // element is then parsed again from its string form.
			  jsoArray = new JSONArray(string_messagematter);
			  // Each pass overwrites messagematter, so only the last element's text is shown; an
			  // empty array leaves it null.
			  for (int i = 0; i < jsoArray.length(); i++) {
	                //Store JSON objects as strings
	                String string = jsoArray.get(i).toString();
	                //Create another JSON object
	                JSONObject object = new JSONObject(string);
	                //Get values from JSON object and assign for each string
	                
	                messagematter = object.getString("MessageMatter");
	            
			  }  

	            // Reached only when every parse above succeeded. Any exception skips both showing
	            // the banner and scheduling the hide.
	            button_news.setVisibility(View.VISIBLE);
	            button_news.setText(messagematter);
	             // A Handler created here binds to the calling thread's Looper, and runnable runs
	             // on that thread after 10000 ms (10 seconds) to set the banner to GONE.
	             Handler handler = new Handler();
	            handler.postDelayed(runnable, 10000);   
		}
				catch (JSONException e) {
			e.printStackTrace();
		}	
		catch (Exception e) {
			e.printStackTrace();
		}
		
	
	}
	// Hides the news banner again after the delay
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			button_news.setVisibility(View.GONE);
		}
	};
}
