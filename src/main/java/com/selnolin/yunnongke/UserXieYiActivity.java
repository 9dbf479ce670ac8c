/*
 * Shows the static usage-agreement layout under the title "使用协议", with no logic of its own.
 */
package com.selnolin.yunnongke;

import android.os.Bundle;

public class UserXieYiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_xie_yi);
        ChangLayTitle("使用协议");

    }
}
