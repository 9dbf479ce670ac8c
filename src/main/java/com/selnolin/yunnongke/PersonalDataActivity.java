/*
 * Shows the logged-in user's profile and lets them change it. onCreate asks for storage and camera
 * permissions, then posts a user-info request whose "token" header is the stored "uid"; the
 * response fills the rows and seeds the shared Params fields. The edit rows open other screens,
 * and onResume copies back whatever those screens left in Params, applying the area only once per
 * Params.Area_success flag. Changing the avatar goes through an action sheet, then the camera or
 * gallery, then the system crop screen. The result is shown at once and the cropped file is
 * uploaded, which sets Params.Mine_Refresh on success.
 */
package com.selnolin.yunnongke;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.demon.ChangeHeadM;
import com.selnolin.demon.UserInfoM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.Utils;
import com.selnolin.view.CircleImageView;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.io.File;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class PersonalDataActivity extends BaseActivity {

    @BindView(R.id.iv_touxiang)
    CircleImageView ivTouxiang;
    @BindView(R.id.ll_my_touxiang)
    LinearLayout llMyTouxiang;
    @BindView(R.id.ll_my_nicheng)
    LinearLayout llMyNicheng;
    @BindView(R.id.ll_my_job)
    LinearLayout llMyJob;
    @BindView(R.id.ll_my_address)
    LinearLayout llMyAddress;
    @BindView(R.id.ll_my_email)
    LinearLayout llMyEmail;
    @BindView(R.id.ll_my_phone)
    LinearLayout llMyPhone;
    @BindView(R.id.tv_nicheng)
    TextView tvNicheng;
    @BindView(R.id.tv_zhiye)
    TextView tvZhiye;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_my_phone)
    TextView tvMyPhone;

    /**
     * Reused by onClick for whichever edit screen is being launched; nothing else reads it.
     */
    private Intent intent;

    /**
     * Null until getData's response arrives, so onClick checks it before reading extras, while
     * SetData runs only from that response.
     */
    UserInfoM userInfoM;
    /**
     * Last avatar-upload response; its message is toasted and its object is used as the new image
     * path.
     */
    ChangeHeadM changeHeadM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personaldata);
        ButterKnife.bind(this);
        ChangLayTitle("个人资料");
        
        // Both permission checks use request code 0 and both fire before the profile request, so
        // their results all land in the single case of onRequestPermissionsResult.
        checkReadPermission();
        checkCameraPermission();

        getData();
    }

    private void getData() {
        // mRequest is a single shared field, so getData and uploadPic each overwrite it with their
        // own request.
        mRequest = NoHttp.createStringRequest(HttpIP.UserInfo, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));

        // On success the parsed model is stored first, because SetData reads the field rather than
        // a parameter.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<UserInfoM>(this, true, UserInfoM.class) {
            @Override
            public void doWork(UserInfoM o, boolean isOne) {
                userInfoM = o;
                SetData();
            }

            @Override
            public void onFinally(JSONObject needListObject) throws JSONException {
                super.onFinally(needListObject);
            }
        }, true, true);
    }

    private void SetData() {
        // The avatar URL is Base_IpIMage with the server's relative userhead path appended.
        ImgDataUtil.loadYuanImage(this, HttpIP.Base_IpIMage + userInfoM.getObject().getUserhead(), ivTouxiang);

        tvNicheng.setText(userInfoM.getObject().getNickName());
        tvZhiye.setText(userInfoM.getObject().getTradeName());
        tvAddress.setText(userInfoM.getObject().getAddress());
        tvEmail.setText(userInfoM.getObject().getEmail());
        tvMyPhone.setText(userInfoM.getObject().getTelephone());

        // Seeds Params.myjob, myemail and myusername with the server values, so onResume keeps
        // showing this user's values until their edit screens change them.
        Params.myjob = userInfoM.getObject().getTradeName();
        Params.myemail = userInfoM.getObject().getEmail();
        Params.myusername = userInfoM.getObject().getNickName();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, before the response, so only non-empty Params
        // values overwrite the rows and empty ones leave the current text.
        if (!TextUtils.isEmpty(Params.myjob)) {
            tvZhiye.setText(Params.myjob);
        }

        if (!TextUtils.isEmpty(Params.myemail)) {
            tvEmail.setText(Params.myemail);
        }

        if (!TextUtils.isEmpty(Params.myusername)) {
            tvNicheng.setText(Params.myusername);
        }

        // Area_success is a one-shot flag set to 1 by QuActivity; clearing it here keeps later
        // resumes from reapplying the same area text.
        if (Params.Area_success == 1) {
            Params.Area_success = 0;
            tvAddress.setText(Params.Area);
        }
    }

    @Override
    @OnClick({R.id.ll_my_touxiang, R.id.ll_my_nicheng, R.id.ll_my_job, R.id.ll_my_address, R.id.ll_my_email, R.id.ll_my_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_my_touxiang:
                ActionSheetDialog();
                break;
            case R.id.ll_my_nicheng:
                intent = new Intent(this, ChangeNiChengActivity.class);
                // The current nickname is passed only once the profile has loaded and the value is
                // non-empty; otherwise the edit screen opens without it.
                if (userInfoM != null && !TextUtils.isEmpty(userInfoM.getObject().getNickName()))
                    intent.putExtra("UserName", userInfoM.getObject().getNickName());
                startActivity(intent);
                break;
            case R.id.ll_my_job:
                intent = new Intent(this, SelectJobActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
            case R.id.ll_my_address:
                intent = new Intent(this, AreaActivity.class);
                // QuActivity treats a non-empty "per" extra as a request to save the chosen area
                // to the server before returning.
                intent.putExtra("per", "1");
                startActivity(intent);
                break;
            case R.id.ll_my_email:
                intent = new Intent(this, MyEmailActivity.class);
                if (userInfoM != null && !TextUtils.isEmpty(userInfoM.getObject().getEmail()))
                    intent.putExtra("UserEmail", userInfoM.getObject().getEmail());
                startActivity(intent);
                break;
        }
    }

    /**
     * Sheet position 0 opens the camera and position 1 opens the gallery; the dialog is dismissed
     * after either choice.
     */
    private void ActionSheetDialog() {
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择上传方式")
                .titleTextSize_SP(16)
                .itemTextColor(getResources().getColor(R.color.SeconedGray))
                .cancelText(getResources().getColor(R.color.FirstGray))
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 拍照结果写入外部存储的 image.jpg
                        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        //开启意图
                        startActivityForResult(openCameraIntent, TAKE_PICTURE);
                        break;
                    case 1:
                        //在相册中选取图片
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        //开启意图
                        startActivityForResult(intent1, CHOOSE_PICTURE);
                        break;
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Static, so it is shared by all instances of this screen. It first holds the camera file,
     * then startPhotoZoom replaces it with the crop source, which setImageToView passes to
     * Utils.toRoundBitmap.
     */
    protected static Uri tempUri;

    /**
     * The three request codes must stay distinct because onActivityResult dispatches on them.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored. A gallery result feeds its data URI to the crop,
        // a camera result feeds tempUri, and a crop result is applied only when an intent came
        // back.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    startPhotoZoom(data.getData());
                    break;
                case TAKE_PICTURE:
                    startPhotoZoom(tempUri);
                    break;
                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 150×150. It sets return-data so the
     * bitmap comes back in the "data" extra, and it also names crop.png as the output file.
     */
    protected void startPhotoZoom(Uri uri) {
        //保存原始路径
        tempUri = uri;
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //设置宽高比例（x:y）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // set if return data
        intent.putExtra("return-data", true);
        // This path must match the file uploadPic sends; the returned bitmap is only used for
        // display.
        Uri cropUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/crop.png"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        //开启剪切图片意图
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    protected void setImageToView(Intent data) {
        // A crop result without extras changes nothing. Otherwise the bitmap is rounded and shown
        // before the server has confirmed the upload.
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            Bitmap photo = bundle.getParcelable("data");
            photo = Utils.toRoundBitmap(photo, tempUri);

            ivTouxiang.setImageBitmap(photo);

            uploadPic(photo);
        }
    }

    private void uploadPic(Bitmap bitmap) {
        mRequest = NoHttp.createStringRequest(HttpIP.UserInfoUpdateHead, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        // The part named "userhead" is the crop.png file written by the crop step, read from disk
        // at send time.
        mRequest.add("userhead", new FileBinary(new File(Environment.getExternalStorageDirectory().getPath() + "/crop.png")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ChangeHeadM>(this, true, ChangeHeadM.class) {
            @Override
            public void doWork(ChangeHeadM o, boolean isOne) {
                changeHeadM = o;
                CommonUtil.showToask(PersonalDataActivity.this, changeHeadM.getMsg());
                // The server's returned path replaces the locally shown bitmap with the stored
                // image.
                ImageLoader.getInstance().displayImage(HttpIP.Base_IpIMage + changeHeadM.getObject(), ivTouxiang);

                // A flag set to 1 for other code that checks Params.Mine_Refresh.
                Params.Mine_Refresh = 1;
            }

            @Override
            public void onFinally(JSONObject needListObject) throws JSONException {
                super.onFinally(needListObject);
            }
        }, true, true);
    }

    private void checkCameraPermission() {
        // Below API 23, permissions are granted at install time, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Whether or not a rationale is due, camera access is requested; the rationale case
            // only adds a toast first.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            }
        }
    }

    private void checkReadPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // The rationale branch requests read access alone, while the first-time branch asks
            // for read and write together.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 0: {
                // if the request is cancelled, the result array is empty
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
