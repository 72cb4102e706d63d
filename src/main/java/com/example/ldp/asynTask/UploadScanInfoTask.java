/*
 * Runs UploadService.uploadData on the AsyncTask background thread, ignoring the string arguments.
 */
package com.example.ldp.asynTask;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.example.ldp.entity.resultinfo.Result;

public class UploadScanInfoTask extends AsyncTask<String, String, Result> {

	private UploadService up;
	private ImageView imgeView;
	
	public UploadScanInfoTask(UploadService up,ImageView imageView ){
		this.up=up;
		imgeView=imageView;
	}
	
	
	@Override
	protected Result doInBackground(String... arg0) {
		// Anything uploadData produces is not passed on, and onPostExecute always receives null.
		up.uploadData();
		return null;
	}
	
    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
       
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
       
        
    }

}
