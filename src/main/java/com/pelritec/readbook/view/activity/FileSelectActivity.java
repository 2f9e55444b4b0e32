package com.pelritec.readbook.view.activity;

/**
 * The shelf's "import local books" screen (request 1, result 2): the file picker of
 * SelectFileActivity, under the name the shelf starts.
 */
public final class FileSelectActivity extends SelectFileActivity {
}
