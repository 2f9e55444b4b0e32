package app.auth.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.ApiResultListener;

/**
 * The QQ sign-in dialog: confirm hands the action to listener, close and cancel tell
 * dialogListener.
 */
public class LoginDialog extends Dialog {
    public LoginDialog(Activity activity, String type, String action, ApiResultListener listener,
                       ApiResultListener dialogListener) {
        super(activity);
        AuthManager.AuthDialog auth = new AuthManager.AuthDialog();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText("QQ登录");
        Button confirm = new Button(activity);
        confirm.setText("确定");
        confirm.setOnClickListener(new ConfirmButtonListener(auth, this, listener, action));
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new CloseButtonListener(auth, this, dialogListener, type));
        layout.addView(title);
        layout.addView(confirm);
        layout.addView(close);
        setContentView(layout);
        setOnCancelListener(new CancelListener(auth, dialogListener, type));
    }
}
