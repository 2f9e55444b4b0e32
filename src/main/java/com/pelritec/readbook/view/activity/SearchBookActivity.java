package com.pelritec.readbook.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util.AppLogger;

/**
 * The shelf's top search entry: hands over to the search screen.
 */
public final class SearchBookActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(this, SearchActivity.class));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        finish();
    }
}
