/*
 * Takes a phone number or username and hands it to the confirmation-code screen. onCreate inflates
 * the layout and binds the three views. onViewClicked either closes the screen or, when the input
 * is not empty, passes its trimmed text under the key "user" and finishes, so back skips this
 * screen.
 */
package com.telreza.qddriver.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.utils.T;

public class ForgetPasswordActivity extends BaseActivity {

    private static final String TAG = "ForgetPasswordActivity";
    @Bind(R.id.forget_back)
    ImageView forgetBack;
    @Bind(R.id.forget_user)
    EditText forgetUser;
    @Bind(R.id.forget_btn)
    TextView forgetBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pass_activity);
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    /**
     * Both hooks report the same single input to BaseActivity, here as a view and below as an id.
     */
    @Override
    public View[] filterViewByIds() {

        return new View[]{forgetUser};
    }

    @Override
    public int[] hideSoftByEditViewIds() {

        return new int[]{R.id.forget_user};
    }


    @OnClick({R.id.forget_back, R.id.forget_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_back:
                finish();
                break;
            case R.id.forget_btn:
                // The emptiness test uses the raw text, while the bundle receives the trimmed
                // value.
                if (!forgetUser.getText().toString().equals("")){
                    Bundle bundle = new Bundle();
                    bundle.putString("user",forgetUser.getText().toString().trim());
                    startActivity(ConfirmCodeActivity.class,bundle);
                    finish();
                }else {
                    // An empty entry only shows a prompt, and the screen stays open.
                    T.showShort(this,"请先填写手机号或用户名");
                }
                break;
        }
    }

}
