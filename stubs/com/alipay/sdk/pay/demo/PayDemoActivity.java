// Billing stand-in for the payment SDK's pay page: no payment service is reached, the page only says
// that the payment is not made, and nothing marks a user paid.
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PayDemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("支付未完成：此版本不连接支付服务");
        setContentView(textView);
    }
}
