/*
 * Shows a text field prefilled from the launching intent's "default" extra and, when the button is
 * tapped, returns the edited text in a "text" extra with result code s_iActivityResultId, then
 * finishes. The button label switches to Chinese when the device's first locale language is "zh".
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.kwad.sdk.R;

public class EnterActivity extends Activity
{
    /**
     * On API 24 and later this reads the first entry of the locale list, the user's top
     * preference; older releases expose only the single locale field.
     */
    private String getLanguage()
{
    android.content.res.Configuration conf = this.getResources().getConfiguration();
    String lang;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    {
        lang = conf.getLocales().get(0).getLanguage();
    }
    else
    {
        lang = conf.locale.getLanguage();
    }
    return lang;
}

    public static int s_iActivityResultId = 89762;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        final Intent intent = this.getIntent();
        Bundle datas = intent.getExtras();
        String defaultStr = datas.getString("default");
        // A missing extra becomes empty, so setText and length below get a real string.
        if(defaultStr == null)defaultStr = "";
        SDKWrapper.n7jlog("EnterActivity:default:msg:" + defaultStr);
        final EditText edit = findViewById(R.id.textView);
        edit.setText(defaultStr);
        // Puts the cursor after the prefilled text, e.g. "abc" places it at index 3.
        edit.setSelection(defaultStr.length());
        Button button = findViewById(R.id.button);
        String language = getLanguage();
        if (language.equals("zh")) {
            button.setText("确定");
        }
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                String en = edit.getText().toString();
                SDKWrapper.n7jlog("EnterActivity:msg:" + en);

                Intent data = new Intent();
                data.putExtra("text", en);
                // The result code is this custom value rather than RESULT_OK, so the caller must
                // compare resultCode against it to pick up the "text" extra.
                EnterActivity.this.setResult(s_iActivityResultId, data);
                finish();
            }
        });

    }
}
