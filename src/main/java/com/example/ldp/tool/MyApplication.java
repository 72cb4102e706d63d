/*
 * Runs once per process: the static block configures log4j before any instance exists, and
 * onCreate opens the writable database that other classes reach through the static field.
 */
package com.example.ldp.tool;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.example.ldp.db.DBTool;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's database at start for every db class, and holds the app's logger and the screens
 * opened so far.
 */
public class MyApplication extends Application {
	public static SQLiteDatabase database;
	public static Logger loger = Logger.getLogger(MyApplication.class);
	private static List<Activity> activities = new ArrayList<Activity>();

	static {
		// Adds a console appender to the root logger, so messages logged through loger are
		// printed.
		BasicConfigurator.configure();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		database = DBTool.getInstance(this).getWritableDatabase();
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}
}
