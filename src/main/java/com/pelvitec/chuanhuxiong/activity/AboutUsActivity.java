/*
 * Shows the app version and the about-screen links. Tapping the filing number opens an external
 * registry page in the browser, and a long press copies the number to the clipboard. The two
 * manifest entries open their pages only after an agreement check and a login check. Both checks
 * read the saved agreement flag and login object at each tap, so they reflect changes made
 * elsewhere after this screen opened.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.utils.LoginTypeUtils;
import com.pelvitec.chuanhuxiong.utils.SPUtil;
import com.pelvitec.chuanhuxiong.utils.VersionUtil;

public class AboutUsActivity extends BaseActivity {

    private TextView manifest_1;
    private TextView manifest;
    private LoginEntity mLoginEntity;


    @Override
    protected void initView() {
        mTitleText.setText(getString(R.string.about_us));
        TextView tv_version = findViewById(R.id.tv_version);
        manifest = findViewById(R.id.tv_manifest);
        manifest_1 = findViewById(R.id.tv_manifest_1);
        tv_version.setText(VersionUtil.getVerName(this));
        // 设置备案号点击事件
        findViewById(R.id.tv_icp).setOnClickListener(v -> {
            Uri uri = Uri.parse("https://beian.miit.gov.cn/#/home");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
        // Returning true consumes the long press, so the tap listener that opens the browser does
        // not also fire.
        findViewById(R.id.tv_icp).setOnLongClickListener(v -> {
            copyToClipboard("浙ICP备2021003980号-2A");
            Toast.makeText(AboutUsActivity.this, getString(R.string.copied), Toast.LENGTH_SHORT).show();
            return true;
        });
        manifest_1.setOnClickListener(v -> {
            checkAgreementAndNavigate(AgreementActivity.class, 4);
        });
        //个人清单
        manifest.setOnClickListener(v -> {
            // Passing -1 means no type extra is sent to the manifest screen.
            checkAgreementAndNavigate(ManifestActivity.class, -1);
        });
    }

    /**
     * Agreement is checked before login. Without the saved flag, the terms dialog shows and
     * nothing opens, even for a logged-in user. With the flag but no saved login object, the login
     * flow starts instead of the target screen.
     */
    private void checkAgreementAndNavigate(Class<?> targetActivity, int type) {
        mLoginEntity = (LoginEntity) SPUtil.getObject(this, "login");
        boolean isAgree = SPUtil.getBoolean(this, "is_agree", false);

        if (!isAgree) {
            showServiceTermsDialog();
            return;
        }

        if (mLoginEntity != null) {
            Intent intent = new Intent(this, targetActivity);
            if (type != -1) {
                intent.putExtra("type", type);
            }
            startActivity(intent);
        } else {
            LoginTypeUtils.getInstance().login(this);
        }
    }

    // 显示服务条款对话框
    private void showServiceTermsDialog() {
        // The dialog is not cancelable, so the user must pick a button. Choosing the full version
        // restarts at the welcome screen and closes this one.
        new AlertDialog.Builder(this)
                .setTitle("服务条款")
                .setMessage("使用完整功能需同意我们的隐私政策")
                .setPositiveButton("使用完整版", (dialog, which) -> {
                    startActivity(new Intent(AboutUsActivity.this, WelcomeActivity.class));
                    finish();
                })
                .setNegativeButton("继续使用基础版", (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }


    /**
     * 复制文本到剪贴板
     */
    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_about_us;
    }
}
