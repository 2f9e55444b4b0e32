package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.ApiResultListener;

/**
 * Says that a page cannot open, with its address; closing tells listener the address.
 */
public class ErrorDialog extends Dialog {
    public ErrorDialog(Activity activity, String title, final String url, String message,
                       final ApiResultListener listener) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText((title == null ? "" : title) + (message == null ? "" : message) + "\n" + url);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onResult(url);
                }
            }
        });
        layout.addView(text);
        layout.addView(close);
        setContentView(layout);
    }
}
