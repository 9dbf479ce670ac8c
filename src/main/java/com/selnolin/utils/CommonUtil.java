/*
 * Gathers unrelated static helpers for messages, input checks, password hashing and saving images.
 * None keeps state, so each can be called on its own. The toast and dialog helpers need a thread
 * with a Looper, normally the main thread.
 */
package com.selnolin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 常用工具
 */
public class CommonUtil {

    public static void showToask(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // 输入框里的文字（去掉首尾空白）
    public static String getEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Same trimming as getEditText, for text views that cannot be edited.
     */
    public static String getTextView(TextView textView) {
        return textView.getText().toString().trim();
    }

    // 11 位、1 开头、第二位 3-9 的大陆手机号
    public static boolean isMobileNumber(String mobile) {
        // null returns false instead of throwing, and the whole string must match, so spaces or a
        // leading +86 fail.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    // 本地只存密码的摘要（PBKDF2，以账号为盐），不存明文
    public static String pswHash(String psw, String account) {
        try {
            // PBKDF2 with HMAC-SHA1, 10000 iterations and a 256-bit output, salted with a fixed
            // prefix plus the account. The same password gives different digests for different
            // accounts, and always the same digest for one account, so a stored value can be
            // compared.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(psw.toCharArray(), ("yunnongke:" + account).getBytes(), 10000, 256)).getEncoded();
            // 256 bits are 32 bytes, which NO_WRAP Base64 writes as one 44-character line.
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Reached if the algorithm or key spec is refused; it is wrapped unchecked, so callers
            // need no try block.
            throw new IllegalStateException(e);
        }
    }

    // 没有网络时提示，可去系统设置里打开网络
    public static void setNetDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("网络设置提示")
                .setMessage("网络连接不可用，是否进行设置？")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // context should be an Activity, both for the dialog window and because
                        // this intent carries no new-task flag.
                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // 把图片以 JPEG 存到 path
    public static void saveBitmapFile(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality 80 on the 0–100 scale; opening the stream creates the file at path or
            // empties an existing one.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            // Open and write errors are printed and swallowed, so the method returns normally
            // either way.
            e.printStackTrace();
        } finally {
            // out stays null when opening fails, so only a stream that was opened is closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
