package com.pelritec.readbook.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util.AppLogger;

/**
 * The shelf's top history entry: hands over to the reading history screen.
 */
public final class SearchHistoryActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(this, ReadHistoryActivity.class));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        finish();
    }
}
