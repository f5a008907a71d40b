/*
 * Lists news headlines and texts: onCreate starts a "news" request when a connection is reported,
 * and getJsonRespone turns a newsData array into two parallel lists that feed a
 * NewsListView_adapter on listview_news.
 */
package com.belmenia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NewsListView_adapter;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListviewActivity extends Activity {
ListView listview_news;
/**
 * Kept in step with array_newsMatter: index i of both lists comes from the same newsData element.
 */
ArrayList<String> array_NewsHead=new ArrayList<String>();
ArrayList<String> array_newsMatter=new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_newslistviewactivity);
		
		listview_news=findViewById(R.id.listview_news);
		
		boolean result = InternetConnection.checkinternetconnection(this);
		
		if (result) {
			
			new HitJsonWebService(this, "news",NewsListviewActivity.this).execute();
			
		} else {
			
			Toastmessage.toastMessage(getApplicationContext(), "No Internet Connection");
		
		}
	
	}

public void getJsonRespone(String value)
{
	
	JSONObject json;
	try {
		 // Cleared first, so a repeated response replaces the contents instead of appending to
		 // them. If parsing fails midway, the lists keep the partial entries but no new adapter is
		 // set.
		 array_NewsHead.clear();array_newsMatter.clear();
		json = new JSONObject(value);
		JSONArray upperarray = json.getJSONArray("newsData");
		for (int i = 0; i < upperarray.length(); i++) {
			JSONObject jsonObject = new JSONObject(upperarray.get(i).toString());		
			array_NewsHead.add(jsonObject.getString("NewsHead"));
			array_newsMatter.add(jsonObject.getString("newsMatter"));

		}
	
		listview_news.setAdapter(new NewsListView_adapter(getApplicationContext(),array_NewsHead,array_newsMatter));

		
	}
	catch (Exception e) {
		e.printStackTrace();
	}

	
	
}
}
